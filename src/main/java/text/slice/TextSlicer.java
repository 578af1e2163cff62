package text.slice;

/**
 * 文本切割工具
 */
public final class TextSlicer {

    /**
     * 从字符串提取两个指定字符串间的子字符串。
     *
     * @param text  要搜索字符串。
     * @param start 标记字符串的开始。
     * @param end   标记字符串的结束。
     * @return 提取的子字符串；找不到起始字符串时从开头截取，找不到结束字符串或其为空时截取到末尾
     */
    public static String substringBetween(String text, String start, String end) {
        // Defaults to cutting from the beginning, so a null, empty or missing start marker keeps
        // the text from index 0.
        int startIndex = 0;

        // 如果起始字符串不为 null 且不为空
        if (start != null && !start.isEmpty()) {
            int startIndexOf = text.indexOf(start);
            // 如果在字符串找到了起始字符
            if (startIndexOf > -1) {
                // 更新切割起始下标为 起始字符串结束的下标
                startIndex = startIndexOf + start.length();
            }
        }

        // 找不到结束字符串或结束字符串为空时，结束下标取字符串长度
        int endIndex = end == null ? -1 : text.indexOf(end, startIndex);
        if (endIndex < 0) {
            endIndex = text.length();
        } else {
            // An empty end marker always matches at startIndex, which would yield an empty result,
            // so it is treated as "to the end".
            if (end.isEmpty()) {
                endIndex = text.length();
            }
        }

        // 截取子字符串
        return text.substring(startIndex, endIndex);
    }

    // The name most callers use
    public static String between(String text, String start, String end) {
        return substringBetween(text, start, end);
    }
}
