/*
 * Builds share data for one object and opens a share menu at once; everything happens in the
 * constructor. The runtime type of data selects the link path, title, content, icon and poster
 * name. Title and content are then cleaned, the icon URL is normalized, and a MenuDialog with five
 * fixed options is shown. The chosen option goes to a CallbackDispatcher built with this object
 * and code 7.
 */
package com.elderex.apps.dialog;

import android.content.Context;

import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.post;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.entity.topic;
import com.elderex.apps.entity.user;

import java.io.Serializable;
import java.util.ArrayList;

import app.api.ApiUrls;
import app.imageload.GlideImageLoader;
import util.UrlBuilder;

public final class ShareContent {
    public final Context context;
    public final Object data;

    /**
     * All text fields start empty, so a type that never sets one shares an empty string for it.
     */
    public String shareUrl = "";
    public String iconUrl = "";
    public String title = "";
    public String content = "";
    public String posterName = "";
    public String shareText = "";

    public ShareContent(Context context, Serializable data) {
        this.data = data;
        this.context = context;

        // 根据数据类型设置相应的分享内容
        if (data instanceof post) {
            post postData = (post) data;
            // Links are ApiUrls.shareUrl followed by a type-specific path and the id, e.g.
            // "/post?id=42" for post 42.
            shareUrl = ApiUrls.shareUrl + "/post?id=" + postData.getPostId();
            title = postData.getTitle_show();
            title = title.replaceAll("\\{.*?\\}", "");
            title = title.replace("\n", " ");
            content = postData.getContent_show();
            shareText = "分享一个帖子给你瞧瞧：" + title + "\n链接：" + shareUrl;
            // A post with pictures uses the URL of its first shortcut as icon, otherwise the
            // poster's icon; get(0) needs getShortcuts to be non-empty whenever hasPictrue is
            // true.
            iconUrl = postData.hasPictrue() ?
                postData.getShortcuts().get(0).getUrl() :
                postData.getPosterIcon();
            posterName = postData.getPosterName();
        }
        else if (data instanceof topic) {
            topic topicData = (topic) data;
            shareUrl = ApiUrls.shareUrl + "/topic?id=" + topicData.getTopicId();
            title = topicData.getTopicName();
            content = topicData.getIntroduce();
            shareText = "分享一个话题给你瞧瞧：" + title + "\n链接：" + shareUrl;
            iconUrl = topicData.getTopicIcon();
            posterName = topicData.getCreatorName();
        }
        else if (data instanceof packetage) {
            packetage appData = (packetage) data;
            shareUrl = ApiUrls.shareUrl + "/app?id=" + appData.getPackageId();
            title = appData.getTitle();
            content = appData.getIntroduce();
            shareText = "分享一个应用给你瞧瞧：" + title + "\n链接：" + shareUrl;
            iconUrl = appData.getIcon();
            posterName = appData.getUserName();
        }
        else if (data instanceof comment) {
            comment commentData = (comment) data;
            shareUrl = ApiUrls.shareUrl + "/comment?id=" + commentData.getCommentId();
            // Comments set only the link and share text; title, content and icon stay empty.
            shareText = UrlBuilder.withUrl("分享一个评论给你瞧瞧：", shareUrl);
        }
        else if (data instanceof subReply) {
            subReply subReplyData = (subReply) data;
            // Sub-replies use the same /comment path, keyed by getCommentId.
            shareUrl = ApiUrls.shareUrl + "/comment?id=" + subReplyData.getCommentId();
            shareText = UrlBuilder.withUrl("分享一个评论给你瞧瞧：", shareUrl);
        }
        else if (data instanceof user) {
            user userData = (user) data;
            title = userData.userName;
            content = "快来看看我的应用乐园主页";
            iconUrl = userData.getUserIcon();
            shareUrl = ApiUrls.shareUrl + "/user?id=" + userData.getUserId();
            shareText = UrlBuilder.withUrl("我的应用乐园主页：", shareUrl);
        }
        else {
            // 默认值（用于无法识别的类型）
            shareUrl = "";
            shareText = "";
            iconUrl = "";
            posterName = "";
            title = "";
            content = "";
        }

        // 确保标题和内容不重复
        title = title.replaceAll("\\{.*?\\}", "");
        title = title.replace("\n", " ");
        content = content.replaceAll("\\{.*?\\}", "");
        content = content.replace("\n", " ");
        // When both match, the poster name replaces the content. For comments, sub-replies and
        // unrecognised types both are empty, so content becomes the still-empty posterName.
        if (title.equals(content)) {
            content = posterName;
        }

        // 规范化图标URL
        iconUrl = GlideImageLoader.normalizeUrl(iconUrl);

        // 创建分享选项
        ArrayList<String> shareOptions = new ArrayList<>();
        shareOptions.add("分享到微信");
        shareOptions.add("分享到QQ");
        shareOptions.add("分享到空间");
        shareOptions.add("分享到朋友圈");
        shareOptions.add("复制网址");

        // 显示分享菜单对话框
        MenuDialog menuDialog = new MenuDialog(context, shareOptions, new CallbackDispatcher(this, 7));
        // Showing the dialog from the constructor means that creating a ShareContent displays the
        // menu immediately.
        menuDialog.show();
    }
}
