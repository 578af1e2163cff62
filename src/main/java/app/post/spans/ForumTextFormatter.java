/*
 * Turns cleaned forum post text into a SpannableStringBuilder by adding spans in a fixed order.
 * First comes a rounded badge for a leading signed "N枚" amount, then image spans over emoji codes
 * and colored clickable spans over reference strings. Next, IconTextSpans mark the three bracketed
 * role tags, and last each URL is rewritten to an icon plus "查看链接". Emoji and reference spans use
 * indices found in rawText, so they must run before the role-tag step, which shortens the text,
 * and the URL step, which rewrites it while keeping its length. buildSimpleText runs only the
 * badge, emoji and URL steps. Reference clicks go through ActionSpan to the caller's
 * OnSpanActionListener, and URL clicks go through UrlClickSpan to urlBrowseActivity; each span
 * class debounces with its own static timestamp.
 */
package app.post.spans;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import app.text.span.RoundBackgroundColorSpan;
import app.ui.helper.ToastUtil;
import utils.AppUtils;

import com.elderex.apps.R;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.post.forum.emoji.EmojiEntry;
import com.elderex.apps.post.forum.emoji.EmojiTable;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 论坛文本格式化器，用于处理帖子文本的各种显示格式。
 *
 * <h3>功能说明：</h3>
 * <ul>
 * <li>表情符号处理：将表情代码替换为对应的图片表情</li>
 * <li>标签高亮：支持话题标签(#)、用户标签(@)等特殊文本的高亮显示</li>
 * <li>链接处理：自动识别URL并转换为可点击链接</li>
 * <li>评分标签：将"+数字枚"/"-数字枚"显示为带背景的标签</li>
 * <li>身份标识：为&lt;圈主&gt;、&lt;楼主&gt;、&lt;集主&gt;标签添加特殊的背景和样式</li>
 * </ul>
 */
public final class ForumTextFormatter {

    /**
     * 文本操作监听器，用于处理用户点击事件。
     *
     * <p>当用户与格式化后的文本元素交互时（如点击话题标签、用户名等），
     * 通过此监听器回调相应的处理逻辑。</p>
     */
    public interface OnSpanActionListener {
        /**
         * 当用户点击应用标签(@应用：)时触发。
         *
         * @param app 应用名称
         */
        void onAppClick(String app);

        /**
         * 当用户点击话题标签(#标签)时触发。
         *
         * @param hashtag 话题标签内容(不包含#符号)
         */
        void onHashtagClick(String hashtag);

        /**
         * 当用户点击用户标签(@用户名)或其他引用文本时触发。
         *
         * @param username 用户名(不包含@符号)
         */
        void onUserClick(String username);

        /**
         * 当用户点击"查看更多"文本时触发。
         */
        void onShowMore();

        /**
         * 当用户点击"查看图片"标签时触发。
         */
        void onPictureClick();
    }

    /**
     * 将原始文本格式化为带有丰富样式的SpannableStringBuilder。
     *
     * <p>此方法会处理以下格式：</p>
     * <ul>
     * <li>评分：以+或-开头的"数字枚"会显示为带背景的标签</li>
     * <li>表情代码：自动替换为图片表情</li>
     * <li>引用标签：refs中的内容（话题标签、用户标签等）会被高亮并可点击</li>
     * <li>身份标签：&lt;圈主&gt;、&lt;楼主&gt;、&lt;集主&gt;标签去掉尖括号并添加背景</li>
     * <li>URL链接：自动识别并替换为可点击的"查看链接"</li>
     * </ul>
     *
     * @param context 应用上下文
     * @param rawText 原始文本内容
     * @param refs 需要特殊处理的引用标签列表
     * @param accentColor 强调色，用于高亮显示
     * @param isBig 是否为大文本显示模式
     * @param listener 文本操作监听器
     * @return 格式化后的SpannableStringBuilder
     */
    public static SpannableStringBuilder buildSpannableText(Context context, String rawText, ArrayList<String> refs, int accentColor, boolean isBig, OnSpanActionListener listener) {
        // 清洗文本并创建可格式化的字符串
        rawText = AppUtils.cleanText(rawText);
        // The builder starts as an exact copy of the cleaned text, which is what lets the emoji
        // and reference loops below reuse indices found in rawText.
        SpannableStringBuilder ssb = new SpannableStringBuilder(rawText);
        // 处理评分显示，匹配"+数字枚"或"-数字枚"格式
        if (rawText.startsWith("+") || rawText.startsWith("-")) {

            // Only the first match is used, and it need not sit at index 0: the sign check above
            // only gates the search. For "+5枚 thanks" the match is "+5枚" at 0..3, and "+1.5枚" also
            // matches through the optional decimal group.
            Pattern pattern = Pattern.compile("([+-]?\\d+(\\.\\d+)?)枚");
            Matcher matcher = pattern.matcher(rawText);
            if (matcher.find()) {
                int start = matcher.start(); // 匹配到的子字符串的开始索引
                int end = matcher.end(); // 匹配到的子字符串的结束索引
                String str = rawText.substring(start, end); // 获取匹配到的子字符串
                RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(context, str,
                        AppUtils.dp2px(context, 10), ToastUtil.getAttrColor(context, R.attr.themeColor, Color.WHITE),
                        AppUtils.dp2px(context, 16), AppUtils.dp2px(context, 4),

                        AppUtils.dp2px(context, 3)
                );
                // Exclusive flags keep the badge from growing when text is later inserted at
                // either edge.
                ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        // 计算表情图标尺寸（大文本模式下稍大）
        int emotionSize = AppUtils.dp2px(context, isBig ? 21 : 19);
        // Reference and link icons are 18dp in big mode and 16dp otherwise, slightly smaller than
        // the 21dp or 19dp emoji.
        int refIconSize = AppUtils.dp2px(context, isBig ? 18 : 16);

        // 处理表情替换
        ArrayList<EmojiEntry> emotions = (ArrayList<EmojiEntry>) EmojiTable.getInstance(context).data;
        // Every occurrence of every emoji code gets its own image span. The search resumes after
        // the end of each match, so overlapping occurrences of one code are not matched twice, but
        // different codes that overlap can each place a span over the same characters.
        for (EmojiEntry emotion : emotions) {
            String match = emotion.code;
            int index = rawText.indexOf(match);
            while (index >= 0) {
                ssb.setSpan(new SizedImageSpan(context, emotion.index, emotionSize, emotionSize),
                        index, index + match.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = rawText.indexOf(match, index + match.length());
            }
        }
        // A null list is replaced so the two fixed entries below can be appended. A non-null list
        // is extended in place, so the caller's own list grows by these two entries on each call.
        if (refs == null) {
            refs = new ArrayList<>();
        }
        refs.add("查看更多");
        // The leading 'a' is a character that the picture icon covers below, and ActionSpan
        // compares against this exact string to call onPictureClick.
        refs.add("a查看图片");
        // 处理其他引用标签（话题标签、用户标签等）
        for (String ref : refs) {
            if (ref == null || ref.isEmpty()) {
                continue;
            }
            // Matching is case-insensitive because both sides are lowercased, while the span end
            // is computed from ref's own length.
            String target = ref.toLowerCase();
            String formatted = rawText.toLowerCase();

            int index = formatted.indexOf(target);
            while (index >= 0) {
                int end = index + ref.length();

                // 添加特殊图标
                if (ref.startsWith("@应用：") || ref.startsWith("@评分:") || ref.startsWith("a查看图片")) {
                    SizedImageSpan imageSpan;
                    if (ref.startsWith("@应用：")) {
                        imageSpan = new SizedImageSpan(context, R.drawable.icon_apk,
                                refIconSize, refIconSize);
                    } else if (ref.startsWith("@评分:")) {
                        imageSpan = new SizedImageSpan(context, R.drawable.icon_rating_object,
                                refIconSize, refIconSize);
                    } else {
                        imageSpan = new SizedImageSpan(context, R.drawable.icon_picture,
                                refIconSize, refIconSize);
                    }
                    ssb.setSpan(imageSpan,
                            index, index + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // 设置高亮颜色
                ssb.setSpan(new ForegroundColorSpan(accentColor),
                        index, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 设置点击事件
                ActionSpan clickableSpan = new ActionSpan(context, ref, listener);
                // The click span covers the same range as the color, including the icon character.
                // It carries ref as given rather than the matched text, so the listener sees the
                // reference's own casing.
                ssb.setSpan(clickableSpan, index, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 继续搜索下一个匹配项
                index = formatted.indexOf(target, index + ref.length());
            }
        }
        //处理IconTextSpan
        int viewId = IconTextSpan.UNSET;
        // Theme color and a 9dp text size style the role badges.
        int textColor = ToastUtil.getAttrColor(context, R.attr.themeColor, Color.WHITE);
        float textSize = AppUtils.dp2px(context, 9.0f);
        int iconHeight = AppUtils.dp2px(context, 14);

// 创建一个Pattern对象
        String str = ssb.toString();
        // Only the angle-bracketed form is matched, so a bare 圈主 in the text is left unstyled.
        Pattern pattern = Pattern.compile("<(圈主|楼主|集主)>");
// 创建一个Matcher对象
        Matcher matcher = pattern.matcher(str);

// 使用循环查找所有匹配，每次替换后在新的ssb上重新匹配
        ArrayList<int[]> posList = new ArrayList<>();
        // Each replacement drops the two brackets and shifts later text left by 2, so the matcher
        // is recreated on the edited builder. Matches are found left to right, so positions
        // recorded earlier stay valid. Example: "a<楼主>b<圈主>" first yields start 1, and after that
        // replacement the second tag is found at 4.
        while (matcher.find()) {
            int newStart = matcher.start(); // 匹配到的子字符串的开始索引
            int newEnd = matcher.end(); // 匹配到的子字符串的结束索引

            String s = matcher.group(1);  // 去掉尖括号后的标签文本
            ssb.replace(newStart, newEnd, s);

            // end holds the tag's text length (2 for each of the three tags), and the loop below
            // uses it as a length, not an index.
            int end = s.length();
        int[] pos = new int[]{newStart, newEnd, end};
        posList.add(pos);
            matcher = pattern.matcher(ssb);
        }
        // Spans are applied only after all replacements, from each recorded start over the tag's
        // length. For example, the entry for "楼主" at start 1 covers 1..3.
        for (int[] pos : posList) {
            int start = pos[0];
            int end = pos[2];
            String s = ssb.subSequence(start, end + start).toString();
            int padding = AppUtils.dp2px(context, 3);

            IconTextSpan iconTextSpan = new IconTextSpan();
            iconTextSpan.iconOffset = 0;
            // All role badges use the same background drawable, sizes and color; only the covered
            // text differs.
            iconTextSpan.icon = context.getDrawable(R.drawable.background_shape_owner);
            iconTextSpan.iconPadding = padding;
            iconTextSpan.iconHeight = iconHeight;
            iconTextSpan.textColor = textColor;
            iconTextSpan.textSize = textSize;
            iconTextSpan.sidePadding = AppUtils.dp2px(context, 5);
            iconTextSpan.iconOffset = AppUtils.dp2px(context, 1);
            ssb.setSpan(iconTextSpan,
                    pos[0], pos[0] + s.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        // 处理URL链接
        String regex = "(https?|ftp)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
        // The character classes allow only ASCII letters, digits and listed punctuation, so a
        // match stops at a space or a Chinese character. The last character cannot be . , ; : ! or
        // ?, which keeps trailing sentence punctuation outside the link.
        Pattern urlPattern = Pattern.compile(regex);
        Matcher urlMatcher = urlPattern.matcher(ssb);
        int totalOffset = 0;
        while (urlMatcher.find()) {
// 动态获取start和end，并考虑之前替换导致的偏移
            int start = urlMatcher.start() + totalOffset;
            int end = urlMatcher.end() + totalOffset;
            String urlStr = urlMatcher.group();
            int urlLength = end - start;
// 确保start和end在SpannableStringBuilder的范围内
            if (start >= 0 && end <= ssb.length()) {
// 第一个字符显示为链接图标
                SizedImageSpan imageSpan = new SizedImageSpan(context, R.drawable.icon_link,
                        refIconSize, refIconSize);
                // The icon covers the URL's first character ('h' or 'f'), which stays in the text
                // underneath it.
                ssb.setSpan(imageSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Everything after the first character becomes the 4-character label, so the
                // visible link is the icon plus 4 characters, 5 in all.
                ssb.replace(start + 1, end, "查看链接");
// 图标字符加"查看链接"共5个字符，不足原URL长度的部分用零宽字符补齐
                int lengthDiff = urlLength - 5;
                if (lengthDiff > 0) {
                    StringBuilder emptyStringBuilder = new StringBuilder();
                    for (int i = 0; i < lengthDiff; i++) {
                        emptyStringBuilder.append("\u200C");
                    }
// 在链接文本之后插入零宽字符，以保持整体长度不变
                    ssb.insert(start + 5, emptyStringBuilder.toString());
                }
// 为新的URL链接文本设置ClickableSpan
                UrlClickSpan clickableSpan = new UrlClickSpan(context, urlStr);
                int finalUrlStart = start + 5;
                ssb.setSpan(clickableSpan, start + 1, finalUrlStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(accentColor),
                        start + 1, finalUrlStart,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
// 更新偏移量
                totalOffset += 5 - urlLength + lengthDiff;
            } else {

// 处理日志或异常情况
                System.err.println("索引超出范围: start=" + start + ", end=" + end + ", length=" + ssb.length());
            }
        }

// 末尾追加零宽空格
        ssb.append("\u200b");
        // The appended zero-width space lies outside every span, because each span was set with
        // exclusive flags.
        return ssb;
    }

    /**
     * Reduced form of buildSpannableText for a single caller-given icon size. It applies the
     * amount badge, emoji images and URL rewriting with the same index rules, but no reference
     * highlighting or role tags, and it needs no listener.
     */
    public static SpannableStringBuilder buildSimpleText(Context context, int iconSize, String rawText) {
        // 清洗文本并创建可格式化的字符串
        rawText = AppUtils.cleanText(rawText);
        SpannableStringBuilder ssb = new SpannableStringBuilder(rawText);
        // Links here take the theme attribute color in place of buildSpannableText's accentColor.
        int textColor = ToastUtil.getAttrColor(context, R.attr.themeColor, Color.WHITE);
        // 处理评分显示，匹配"+数字枚"或"-数字枚"格式
        if (rawText.startsWith("+") || rawText.startsWith("-")) {

            Pattern pattern = Pattern.compile("([+-]?\\d+(\\.\\d+)?)枚");
            Matcher matcher = pattern.matcher(rawText);
            if (matcher.find()) {
                int start = matcher.start(); // 匹配到的子字符串的开始索引
                int end = matcher.end(); // 匹配到的子字符串的结束索引
                String str = rawText.substring(start, end); // 获取匹配到的子字符串
                RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(context, str,
                        AppUtils.dp2px(context, 10), ToastUtil.getAttrColor(context, R.attr.themeColor, Color.WHITE),
                        AppUtils.dp2px(context, 16), AppUtils.dp2px(context, 4),

                        AppUtils.dp2px(context, 3)
                );
                ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        // 表情和链接图标使用同一尺寸
        int emotionSize = iconSize;
        int refIconSize = iconSize;

        // 处理表情替换
        ArrayList<EmojiEntry> emotions = (ArrayList<EmojiEntry>) EmojiTable.getInstance(context).data;
        // Indices from rawText are valid here because nothing has edited the builder's text yet.
        for (EmojiEntry emotion : emotions) {
            String match = emotion.code;
            int index = rawText.indexOf(match);
            while (index >= 0) {
                ssb.setSpan(new SizedImageSpan(context, emotion.index, emotionSize, emotionSize),
                        index, index + match.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = rawText.indexOf(match, index + match.length());
            }
        }
        // 处理URL链接
        String regex = "(https?|ftp)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
        Pattern urlPattern = Pattern.compile(regex);
        Matcher urlMatcher = urlPattern.matcher(ssb);
        int totalOffset = 0;
        while (urlMatcher.find()) {
// 动态获取start和end，并考虑之前替换导致的偏移
            int start = urlMatcher.start() + totalOffset;
            int end = urlMatcher.end() + totalOffset;
            String urlStr = urlMatcher.group();
            int urlLength = end - start;
// 确保start和end在SpannableStringBuilder的范围内
            if (start >= 0 && end <= ssb.length()) {
// 第一个字符显示为链接图标
                SizedImageSpan imageSpan = new SizedImageSpan(context, R.drawable.icon_link,
                        refIconSize, refIconSize);
                ssb.setSpan(imageSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.replace(start + 1, end, "查看链接");
// 图标字符加"查看链接"共5个字符，不足原URL长度的部分用零宽字符补齐
                int lengthDiff = urlLength - 5;
                if (lengthDiff > 0) {
                    StringBuilder emptyStringBuilder = new StringBuilder();
                    for (int i = 0; i < lengthDiff; i++) {
                        emptyStringBuilder.append("\u200C");
                    }
// 在链接文本之后插入零宽字符，以保持整体长度不变
                    ssb.insert(start + 5, emptyStringBuilder.toString());
                }

                // 为新的URL链接文本设置ClickableSpan
                UrlClickSpan clickableSpan = new UrlClickSpan(context, urlStr);
                int finalUrlStart = start + 5;
                // Color is set before the click span here, the reverse of buildSpannableText; both
                // cover the same 4 label characters.
                ssb.setSpan(new ForegroundColorSpan(textColor),
                        start + 1, finalUrlStart,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(clickableSpan, start + 1, finalUrlStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
// 更新偏移量
                totalOffset += 5 - urlLength + lengthDiff;
            } else {

// 处理日志或异常情况
                System.err.println("索引超出范围: start=" + start + ", end=" + end + ", length=" + ssb.length());
            }
        }
        // 末尾追加零宽空格
        ssb.append("\u200b");
        return ssb;
    }

    /**
     * 自定义ImageSpan类，支持自定义图片尺寸，并与文字垂直居中绘制。
     */
    public static final class SizedImageSpan extends ImageSpan {
        /**
         * Size in pixels. getDrawable resets the bounds to these values on every call, so the
         * image's own size is ignored.
         */
        public final int width;
        public final int height;

        public SizedImageSpan(Context context, int resourceId, int width, int height) {
            super(context, resourceId);
            this.width = width;
            this.height = height;
        }

        @Override
        public Drawable getDrawable() {
            Drawable drawable = super.getDrawable();
            // getSize and draw both read these bounds, so every measurement and drawing uses width
            // by height.
            drawable.setBounds(0, 0, width, height);
            return drawable;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.descent - fmPaint.ascent;
                int drHeight = rect.bottom - rect.top;
                // centerY is the middle of the font box relative to the baseline. With ascent -40
                // and descent 10, fontHeight is 50 and centerY is -15, so a 20px icon reports
                // ascent -25 and descent -5.
                int centerY = fmPaint.ascent + fontHeight / 2;

                fm.ascent = centerY - drHeight / 2;
                fm.top = fm.ascent;
                fm.bottom = centerY + drHeight / 2;
                fm.descent = fm.bottom;
            }
            // The advance width is the configured width, because the bounds start at 0.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            // Saving and restoring keeps this span's translation from shifting whatever is drawn
            // next.
            canvas.save();
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // Centers the icon on the midpoint between the baseline's ascent and descent. With y
            // 100, ascent -40, descent 10 and height 20, the midpoint is 85 and the icon is drawn
            // from 75 to 95.
            int transY = (y + fmPaint.descent + y + fmPaint.ascent) / 2 - b.getBounds().bottom / 2;
// 使用转换后的Y坐标（transY）进行绘制
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 可点击的文本跨度，用于处理用户标签、话题标签等交互。
     *
     * <p>为了防止快速重复点击导致的多次事件触发，
     * 使用防抖动机制，在500ms内的重复点击会被忽略。</p>
     */
    public static final class ActionSpan extends ClickableSpan {
        public final Context context;
        /**
         * The reference exactly as passed in refs; onClick dispatches on its prefix.
         */
        public final String text;
        public final OnSpanActionListener listener;

        /**
         * 构造函数，用于创建可点击的文本跨度。
         *
         * @param context 应用上下文
         * @param text 显示的文本内容
         * @param listener 点击事件监听器
         */
        public ActionSpan(Context context, String text, OnSpanActionListener listener) {
            this.context = context;
            this.text = text;
            this.listener = listener;
        }

        /**
         * Static, so it is shared by every ActionSpan: a click on one reference blocks clicks on
         * any other reference for 500ms.
         */
        public static long lastClickTime;
        private static final long DEBOUNCE_DELAY_TIME = 500;

        /**
         * 處理點擊事件，包含防抖動機制。
         *
         * @param widget 觸發點擊的視圖
         */
        @Override
        public void onClick(View widget) {
            // 防抖动检查：500ms内重复点击将被忽略
            final long time = System.currentTimeMillis();
            // Example: for clicks at 1000ms and 1400ms, the second is ignored and does not move
            // lastClickTime, so a third click at 1600ms passes.
            if ((time - lastClickTime) < DEBOUNCE_DELAY_TIME) {
                return;
            }

            // The timestamp is updated before the null-listener check, so a click with no listener
            // still starts the debounce window.
            lastClickTime = time;
            if (listener == null) return;
            // Checked before the other prefixes. This branch opens urlBrowseActivity without using
            // the listener, but it is reached only when a listener is set.
            if (text.startsWith("https://")) {
                Intent brintent = new Intent(context, urlBrowseActivity.class);
                brintent.putExtra("title", "超链接");
                brintent.putExtra("url", text);
                context.startActivity(brintent);
            }else if (text.equals("查看更多")) {
                listener.onShowMore();
            } else if (text.equals("a查看图片")) {
                listener.onPictureClick();
            } else if (text.startsWith("#")) {
                // replace removes every '#', not only the leading one, so "#a#b" is reported as
                // "ab".
                listener.onHashtagClick(text.replace("#", ""));
            } else if (text.startsWith("@应用：")) {
                listener.onAppClick(text.replace("@应用：", ""));
            } else if (text.startsWith("@评分:")) {
                String str = text.replace("@评分:", "");

            } else {
                // Any other text reaches onUserClick, including references without a leading '@'.
                // A leading '@' causes every '@' in the text to be removed.
                listener.onUserClick(text.startsWith("@") ? text.replace("@", "") : text);
            }
        }

        /**
         * 更新文本绘制状态，确保点击文本没有下划线。
         *
         * @param ds 文本绘制状态对象
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Turning the underline off after super leaves the span marked by color alone.
            ds.setUnderlineText(false); // 移除下划线，保持文本原样
        }
    }

    /**
     * URL链接处理跨度，用于处理网页链接的点击。
     *
     * <p>与用户标签处理逻辑相独立，专门用于处理HTTP/HTTPS/FTP等网页链接，
     * 点击后会在应用内置浏览器中打开链接。</p>
     */
    public static final class UrlClickSpan extends ClickableSpan {
        public final Context context;
        public final String url;

        /**
         * 构造函数，创建URL点击跨度。
         *
         * @param context 应用上下文
         * @param url 要打开的URL地址
         */
        public UrlClickSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        /**
         * Separate from ActionSpan's timestamp and shared by every link span, so two different
         * links tapped within 500ms open only the first.
         */
        public static long lastClickTime;
        private static final long DEBOUNCE_DELAY_TIME = 500;

        /**
         * 處理URL點擊事件，包含防抖動機制。
         *
         * @param widget 觸發點擊的視圖
         */
        @Override
        public void onClick(View widget) {
            // 防抖动检查：避免快速重复点击
            final long time = System.currentTimeMillis();
            if ((time - lastClickTime) < DEBOUNCE_DELAY_TIME) {
                return;
            }
            System.out.println("点击的URL = "+url);
            lastClickTime = time;
            //打开内置浏览器
            Intent brintent = new Intent(context, urlBrowseActivity.class);
            // Opens the browser with the URL captured before the text was rewritten; no listener
            // is involved, unlike ActionSpan.
            brintent.putExtra("title", "超链接");
            brintent.putExtra("url", url);
            context.startActivity(brintent);

        }

        /**
         * 更新文本绘制状态，确保URL链接没有下划线。
         *
         * @param ds 文本绘制状态对象
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Same as ActionSpan: the link keeps its color but draws no underline.
            ds.setUnderlineText(false);
        }
    }
}
