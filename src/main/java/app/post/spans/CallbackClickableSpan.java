/*
 * A clickable text span that, when tapped, hands its stored text to a listener; LinkifyHelper
 * attaches one to each highlighted keyword occurrence.
 */
package app.post.spans;

import android.text.style.ClickableSpan;
import android.view.View;

public final class CallbackClickableSpan extends ClickableSpan {

    /**
     * 链接监听器
     */
    public final LinkifyHelper.LinkClickListener listener;


    /**
     * 链接文本
     */
    public final String text;


    public CallbackClickableSpan(LinkifyHelper.LinkClickListener listener, String text) {
        super();
        this.listener = listener;
        this.text = text;
    }


    @Override
    public void onClick(View widget) {
        // The listener gets the keyword the span was built with; the tapped widget is not passed
        // on.
        listener.onLinkClick(text);
    }
}
