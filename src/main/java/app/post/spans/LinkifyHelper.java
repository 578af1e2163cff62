/*
 * Colours every occurrence of each keyword in a string, makes those occurrences clickable and
 * shows the result in a TextView. Each match gets a colour span and a CallbackClickableSpan that
 * carries the keyword, so a tap reports which keyword was hit. The link movement method is set
 * last, and it is what routes touches to those spans.
 */
package app.post.spans;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Linkify 帮助
 */
public final class LinkifyHelper {

    public interface LinkClickListener {
        /**
         * 链接点击
         *
         * @param text 文本内容
         */
        void onLinkClick(String text);
    }
    
    
    public static void linkify(
            TextView textView,
            String original,
            String[] keywords,
            int highLightColor,
            LinkifyHelper.LinkClickListener listener
    ) {
        SpannableString spannableString = new SpannableString(original);
        
        // Keywords are handled one at a time, so overlapping keywords can put several clickable
        // spans on the same characters.
        for (String key : keywords) {
            if (key.isEmpty()) continue;
            int index = original.indexOf(key);
            
            while (index >= 0) {
                int start = index;
                int end = index + key.length();
                
                // 添加文本高亮 Span
                spannableString.setSpan(
                        new ForegroundColorSpan(highLightColor),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                
                spannableString.setSpan(
                        new CallbackClickableSpan(listener, key),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                
                // Searching resumes after the match, so occurrences never overlap; empty keys are
                // skipped above, as they would give end == index and loop forever.
                index = original.indexOf(key, end);
            }
        }
        
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not dispatch taps to
        // ClickableSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
