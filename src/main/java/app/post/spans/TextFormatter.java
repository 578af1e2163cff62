/*
 * Text helpers for posts: regex escaping, keyword highlighting and, above all, cutting a post to a
 * maximum length without splitting a link, a #topic# or a listed keyword. truncateWithLinks first
 * marks topics and swaps each URL for a short placeholder, so long addresses count little toward
 * the limit. It then records ranges that must not be split, moves the cut point past any such
 * range, and finally puts the URLs back. The links list passed in is both input and output,
 * because placeholders, characters found by getEmoji and fixed tokens are appended to it.
 */
package app.post.spans;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import util.UrlBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本格式化工具类
 */
public final class TextFormatter {

    /**
     * 转义正则字符串
     *
     * @param str 要转义的字符串
     * @return 转义后的字符串
     */
    public static String $escapeRegex(String str) {
        // Null and empty input come back unchanged.
        if (!TextUtils.isEmpty(str)) {
            // Backslash comes first because escaping it later would double the backslashes already
            // inserted before $, ( and the rest.
            String[] keys = new String[]{
                    "\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"
            };

            int size = keys.length;

            for (int i = 0; i < size; i++) {
                String key = keys[i];

                if (str.contains(key)) {
                    String target = "\\" + key;
                    // Every occurrence gets a prefix, so a.b(c) becomes a\.b\(c\).
                    str = str.replace(key, target);
                }
            }
        }

        return str;
    }


    // Same as truncateWithLinks
    public static String truncate(int maxLength, String text, ArrayList<String> links) {
        // Passes the same arguments on, so the same links list is appended to.
        return truncateWithLinks(maxLength, text, links);
    }

    /**
     * 根据最大长度截断文本，截断时保留所有超链接
     *
     * @param maxLength 最大长度
     * @param text      内容
     * @param links     关键词
     * @return 处理后的文本，发生截断时末尾追加“...查看更多”
     */
    public static String truncateWithLinks(int maxLength, String text, ArrayList<String> links) {
        // -----------------------------
        // #话题#，特殊处理
        // -----------------------------

        text = text.replace("##", "#\u2005#");
        // Each #...# run with at least one character between the hashes is a topic, and a
        // zero-width space is appended after it. For example, #a##b# becomes #a#, U+200B, U+2005,
        // #b#, U+200B.
        Pattern regexTopic = Pattern.compile("#[^#]+?#");
        Matcher mthTopic = regexTopic.matcher(text);
        StringBuilder stringBuilder = new StringBuilder();

        int lastEnd = 0;
        while (mthTopic.find()) {
            stringBuilder.append(text, lastEnd, mthTopic.end());
            stringBuilder.append("\u200B");
            lastEnd = mthTopic.end();
        }
        stringBuilder.append(text.substring(lastEnd));
        text = stringBuilder.toString();
        // topicText holds the marked text with the original URLs and is returned whenever nothing
        // ends up being cut.
        String topicText = text;


        // -----------------------------
        // 长度不足时直接返回原文
        // -----------------------------
        if (text.length() <= maxLength) {
            // The inserted marker characters count toward this length.
            return text;
        }

        ArrayList<UrlPlaceholder> urlPlaceholders = new ArrayList<>();
        ArrayList<Integer[]> unsplittable = new ArrayList<>();
        // Matches http, https, ftp and ftps addresses that have at least two dot-separated host
        // labels, an optional port and a path running to the next whitespace.
        Pattern urlPattern = Pattern.compile("(ht|f)tps?://[\\w\\-]+(\\.[\\w\\-]+)+(:\\d+)?(/[^\\s]*)?");
        Matcher urlMatcher = urlPattern.matcher(text);
        int matchNumber = 0;
        while (urlMatcher.find()) {
            int pos_start = urlMatcher.start();
            int pos_end = urlMatcher.end();
            System.out.println("关键词：  pos_start = " + pos_start);
            System.out.println("关键词：  pos_end = " + pos_end);
            String url = urlMatcher.group();
            // Placeholders are numbered within each call, so each one is unique and a plain
            // replace can swap it back.
            String placeholder = "查看链接" + matchNumber;
            links.add(placeholder);
            matchNumber++;
            System.out.println("关键词：  url = " + url);
            UrlPlaceholder urlPlaceholder = new UrlPlaceholder();
            urlPlaceholder.url = url;
            urlPlaceholder.placeholder = placeholder;
            urlPlaceholders.add(urlPlaceholder);
            String s = text.substring(pos_start, pos_end);
            System.out.println("关键词：  获取的文本 = " + s);
            System.out.println("关键词：  pos_start = " + pos_start);
            // The text changes, so the matcher is rebuilt below and the search restarts from the
            // beginning. Earlier placeholders no longer look like URLs, so each URL is replaced
            // only once.
            text = text.substring(0, pos_start) + placeholder + text.substring(pos_end);

            // Once a placeholder would end past maxLength the loop stops, and any later URLs stay
            // in full.
            if (placeholder.length() + pos_start > maxLength) {
                break;
            }
            urlMatcher = urlPattern.matcher(text);
        }


        // -----------------------------
        // 长度未超出时则还原 url 并直接返回
        // -----------------------------
        if (text.length() >= maxLength) {

            // -----------------------------
            // 遍历关键词，记录不可分割段
            // -----------------------------
            String[] emojisArr = getEmoji(topicText);
            // The caller's list grows here: besides the placeholders, it receives these characters
            // and the tokens {e1} to {e143}.
            links.addAll(Arrays.asList(emojisArr));
            for (int i = 1; i < 144; i++) {
                links.add("{e" + i + "}");
            }
            for (String keyword : links) {
                // Keywords whose trimmed length is two characters or fewer get no protection from
                // splitting.
                if (keyword.trim().length() <= 2) {
                    continue;
                }

                {
                    // Quoting makes the keyword match literally. Every occurrence adds a half-open
                    // [start, end) range, and ranges may overlap or repeat.
                    Pattern p1 = Pattern.compile(Pattern.quote(keyword));
                    Matcher matcher1 = p1.matcher(text);
                    while (matcher1.find()) {
                        unsplittable.add(new Integer[]{matcher1.start(), matcher1.end()});
                        System.out.println("关键词：  找到了 = " + keyword);
                        System.out.println("关键词：  matcher1.start() = " + matcher1.start());
                        System.out.println("关键词：  matcher1.end() = " + matcher1.end());
                    }
                }
            }

            // -----------------------------
            // 检测 Cursor 是否合法
            // -----------------------------
            int cursor = maxLength - 1;
            System.out.println("关键词：  初始截断位置 = " + cursor);

            // The cut point starts at maxLength - 1 and moves right while it lies inside any
            // range, so it stops at the end of that range. For a range [8, 14) and maxLength 10,
            // the cursor goes 9, 10 and on to 14, and the whole keyword is kept. All ranges are
            // rescanned after each step, which handles ranges that chain into one another.
            boolean crossed = true;
            while (crossed) {
                crossed = false;
                for (Integer[] positions : unsplittable) {
                    if (cursor >= positions[0] && cursor < positions[1]) {
                        crossed = true;
                        System.out.println("关键词：  不能直接截断 = " + text.substring(0, cursor));
                        break;
                    } else {
                        System.out.println("关键词：  可以直接截断 = " + text.substring(0, cursor));
                    }
                }
                if (crossed) {
                    cursor += 1;
                }
            }


            // -----------------------------
            // 根据 Cursor 截断字符串
            // -----------------------------
            String display;
            // If the cursor passed the last character, nothing is cut. Otherwise substring(0,
            // cursor) keeps cursor characters, for example 9 when maxLength is 10 and no range is
            // hit.
            if (text.length() - 1 < cursor) {
                System.out.println("关键词：  原文长度不足，直接返回");
                display = text;
            } else {
                System.out.println("关键词：  原文长度足够，裁剪：" + cursor);
                display = text.substring(0, cursor);
            }

            // Measured before the placeholders are restored, because restoring changes the length.
            boolean isTruncate = display.length() != text.length();


            for (UrlPlaceholder urlPlaceholder : urlPlaceholders) {
                // Placeholders are more than two characters long and were added to links, so they
                // are protected and are never cut in half here.
                display = display.replace(urlPlaceholder.placeholder, urlPlaceholder.url);
            }


            // -----------------------------
            // 生成最终文本
            // -----------------------------
            if (isTruncate) {
                return UrlBuilder.concat(display, " ...查看更多");
            } else {
                // Nothing was cut, so the topic-marked text with its original URLs is returned.
                return topicText;
            }

        } else {
            // The placeholders brought the text under maxLength, so no cut is made. The URLs are
            // put back, and the full text is returned even if it exceeds maxLength again.
            for (UrlPlaceholder urlPlaceholder : urlPlaceholders) {
                text = text.replace(urlPlaceholder.placeholder, urlPlaceholder.url);
            }
            return text;
        }
    }


    /**
     * 返回字符串中属于特殊符号或 Emoji 区段的字符
     */
    private static String[] getEmoji(String str) {
        // An empty string gives an empty array.
        if (str.isEmpty()) {
            // 返回空数组
            return new String[]{};
        }

        ArrayList<String> outs = new ArrayList<>();

        int length = str.length();
        for (int offset = 0; offset < length; offset++) {
            // codePointAt joins a surrogate pair into one code point. The offset then skips the
            // low surrogate below, so the pair is not read twice.
            int codePoint = Character.codePointAt(str, offset);

            // 是否属于特殊符号或 Emoji 区段
            if (
                    (0x0300 <= codePoint && codePoint <= 0x03FF) ||
                            (0x0600 <= codePoint && codePoint <= 0x06FF) ||
                            (0x0C00 <= codePoint && codePoint <= 0x0C7F) ||
                            (0x1DC0 <= codePoint && codePoint <= 0x1DFF) ||
                            (0x1E00 <= codePoint && codePoint <= 0x1EFF) ||
                            (0x2000 <= codePoint && codePoint <= 0x209F) ||
                            (0x20D0 <= codePoint && codePoint <= 0x214F) ||
                            (0x2190 <= codePoint && codePoint <= 0x23FF) ||
                            (0x2460 <= codePoint && codePoint <= 0x25FF) ||
                            (0x2600 <= codePoint && codePoint <= 0x27EF) ||
                            (0x2900 <= codePoint && codePoint <= 0x29FF) ||
                            (0x2B00 <= codePoint && codePoint <= 0x2BFF) ||
                            (0x2C60 <= codePoint && codePoint <= 0x2C7F) ||
                            (0x2E00 <= codePoint && codePoint <= 0x2E7F) ||
                            (0xA490 <= codePoint && codePoint <= 0xA4CF) ||
                            (0xE000 <= codePoint && codePoint <= 0xF8FF) ||
                            (0xFE00 <= codePoint && codePoint <= 0xFE0F) ||
                            (0xFE30 <= codePoint && codePoint <= 0xFE4F) ||
                            (0x01F000 <= codePoint && codePoint <= 0x01F02F) ||
                            (0x01F0A0 <= codePoint && codePoint <= 0x01F0FF) ||
                            (0x01F100 <= codePoint && codePoint <= 0x01F64F) ||
                            (0x01F680 <= codePoint && codePoint <= 0x01F6FF) ||
                            (0x01F910 <= codePoint && codePoint <= 0x01F96B) ||
                            (0x01F980 <= codePoint && codePoint <= 0x01F9E0)) {

                // Each character that falls in one of the listed ranges is added as its own
                // string, duplicates included.
                outs.add(new String(Character.toChars(codePoint)));

            }
            if (Character.isSupplementaryCodePoint(codePoint)) {
                offset++;
            }
        }
        return outs.toArray(new String[0]);
    }


    /**
     * 高亮指定字符串中的关键字
     *
     * @param color   高亮颜色
     * @param content 用于高亮的字符串
     * @param keyword 需要高亮的关键字
     * @return SpannableString 实例
     */
    public static SpannableString highlight(
            int color, String content, String keyword
    ) {
        // 转大写
        content = content.toUpperCase();

        // 结果
        SpannableString result = new SpannableString(content);

        // 转义
        Pattern pattern;
        String escapedKeyword;

        // The keyword is upper-cased like the content, so matching ignores case. The returned text
        // is the upper-cased content, not the original.
        escapedKeyword = $escapeRegex(keyword.toUpperCase());
        // The content is escaped the same way so the contains check compares like with like. An
        // empty keyword returns the text with no spans.
        String escapedContent = $escapeRegex(content);

        // 不包含关键字或关键字为空
        if (!escapedContent.contains(escapedKeyword) || TextUtils.isEmpty(escapedKeyword)) {
            // 直接返回
            return result;
        }

        // 尝试高亮
        try {
            // The escaped keyword compiles to a literal pattern, and each non-overlapping match
            // gets coloured.
            pattern = Pattern.compile(escapedKeyword);

            Matcher matcher = pattern.matcher(result);

            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                result.setSpan(
                        new ForegroundColorSpan(color),
                        start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        } catch (Exception ignore) {
            // 高亮失败
        }
        // If anything throws, the spans set before the failure stay on the result.
        return result;
    }


    /**
     * 表示一个 Url 地址的处理结果
     */
    public static final class UrlPlaceholder {

        /**
         * 完整的 Url 地址
         */
        public String url;


        /**
         * 原文中 Url 地址对应的占位符
         */
        public String placeholder;
    }
}
