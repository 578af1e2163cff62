package app.action;

import android.content.Intent;

import app.article.callbacks.CommentActions;
import app.post.spans.ForumTextFormatter;

import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.topic.topicActivity;

/**
 * Callback invoked by the forum text formatter when a user taps a rich-text entity
 * inside a sub-comment reply body — a hashtag, a user mention, an app link, a picture,
 * or the "show more" toggle.
 *
 * <p>Opens the matching page for the tapped entity; "show more" is passed on to the
 * comment actions together with the reply's parent comment.</p>
 */
public final class ReplyLinkCallback implements ForumTextFormatter.OnSpanActionListener {
    /**
     * Host adapter whose context, listener and comment list back every action.
     */
    private final CommentAdapter host;
    private final subReply reply;

    /**
     * Index into host.comments of the comment that owns this reply.
     */
    private final int position;

    public ReplyLinkCallback(CommentAdapter host, subReply reply, int position) {
        this.host = host;
        this.reply = reply;
        this.position = position;
    }

    /** Opens the topic page for the tapped "#topic" reference. */
    @Override
    public void onHashtagClick(String name) {
        Intent intent = new Intent(host.context, topicActivity.class);
        intent.putExtra("topicID", reply.checkTopic(name));
        host.context.startActivity(intent);
    }

    /** Opens the profile page of the user referenced in the reply, with self/reply-target special-cased. */
    @Override
    public void onUserClick(String name) {
        // Zero-width spaces are stripped first, or the name would not equal the stored user names.
        name = name.replace("\u200B", "");
        // The reply's author and the user it answers are matched by name; any other mention is
        // resolved through checkUser.
        if (name.equals(reply.getUserName())) {
            Intent intent = new Intent(host.context, personActivity.class);
            intent.putExtra("userID", reply.getUserId());
            host.context.startActivity(intent);
        } else if (name.equals(reply.getReplyUserName())) {
            Intent intent = new Intent(host.context, personActivity.class);
            intent.putExtra("userID", reply.getReplyUserID());
            host.context.startActivity(intent);
        } else {
            Intent intent = new Intent(host.context, personActivity.class);
            intent.putExtra("userID", reply.checkUser(name));
            host.context.startActivity(intent);
        }
    }

    /** Opens the app detail page for the tapped app-link reference. */
    @Override
    public void onAppClick(String name) {
        Intent intent = new Intent(host.context, appDetailsActivity.class);
        // checkApp returns '|'-separated fields and the second one is the app id; a value without
        // '|' throws ArrayIndexOutOfBoundsException.
        intent.putExtra("appID", reply.checkApp(name).split("\\|")[1]);
        intent.putExtra("loadFromNet", true);
        host.context.startActivity(intent);
    }

    /** Opens the image viewer for the images on this reply. */
    @Override
    public void onPictureClick() {
        Intent intent = new Intent(host.context, picturesBrowserActivity.class);
        intent.putExtra("data", reply.getShortcuts());
        // Starts the viewer at the first image.
        intent.putExtra("offset", 0);
        host.context.startActivity(intent);
    }

    /** Hands the parent comment and this reply's id to the comment actions. */
    @Override
    public void onShowMore() {
        ((CommentActions) host.listener).openSubCommentDetail(position, host.comments.get(position), reply.getSubCommentId());
    }
}
