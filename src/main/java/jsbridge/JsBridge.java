/*
 * Exposes methods to JavaScript running in the app's browser activity. Each method first checks
 * that the page currently shown is an https page on one of the listed hosts, and returns silently
 * if it is not. Allowed calls open detail screens by ID through explicit intents, open URLs inside
 * or outside the app, show toasts, or record a sign-in streak and broadcast it. The context must
 * be the browser activity, because the origin check reads its pageUrl.
 */
package jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.topic.topicActivity;

import base.BaseActivity;
import app.config.AppConfig;
import download.HttpClient;
import app.session.UserSession;
import app.ui.helper.ToastUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Script can reach only methods annotated with JavascriptInterface, and WebView calls them on its
 * own background thread rather than on the UI thread.
 */
public final class JsBridge {
    // The app's own sites, as its fixed page links name them: only their pages may use the bridge.
    static final List<String> OWN_HOSTS = Arrays.asList("www.store.example", "www.appstore.example",
            "www.sample-store.example", "www.apphub.example", "www.appdocs.example", "www.appsite.example",
            "www.community.example");

    public final Context context;


    /**
     * The origin check casts this context to urlBrowseActivity, so passing any other BaseActivity
     * makes every bridge call throw ClassCastException.
     */
    public JsBridge(BaseActivity baseActivity) {
        this.context = baseActivity;
    }

    // True when the browser shows an https page of the app's own sites.
    private boolean fromOwnPage() {
        // String.valueOf turns a null pageUrl into the text "null", which parses with no scheme,
        // so the check fails instead of throwing.
        Uri page = Uri.parse(String.valueOf(((urlBrowseActivity) context).pageUrl));
        // The host must equal a list entry exactly, so a subdomain is rejected, and a plain http
        // page on a listed host fails the scheme test alone.
        return "https".equals(page.getScheme()) && OWN_HOSTS.contains(page.getHost());
    }

    @JavascriptInterface
    public void browseApp(String appId) {
        if (!fromOwnPage()) return;

        Context context = this.context;
        Intent intent = new Intent(context, appDetailsActivity.class);
        // Extras are read by key, so these key names and the loadFromNet flag form the contract
        // with the receiving activity and must change together with it.
        intent.putExtra("appID", appId);
        intent.putExtra("loadFromNet", true);
        context.startActivity(intent);

    }

    @JavascriptInterface
    public void browseComment(String commentId) {
        if (!fromOwnPage()) return;
        Context context = this.context;
        Intent intent = new Intent(context, commentDetailsActivity.class);
        // Uses the key commentID with isLoadCommentDetails set; browseSubReply sends the same pair
        // to the same activity.
        intent.putExtra("commentID", commentId);
        intent.putExtra("isLoadCommentDetails", true);
        context.startActivity(intent);

    }

    @JavascriptInterface
    public void browsePost(String postId) {
        if (!fromOwnPage()) return;
        Context context = this.context;
        Intent intent = new Intent(context, articleDetailsActivity.class);
        intent.putExtra("postID", postId);
        intent.putExtra("loadPostFromNet", true);
        context.startActivity(intent);

    }

    @JavascriptInterface
    public void browseSubReply(String commentId, String subCommentId) {
        if (!fromOwnPage()) return;
        Context context = this.context;
        Intent intent = new Intent(context, commentDetailsActivity.class);
        intent.putExtra("isLoadCommentDetails", true);
        intent.putExtra("commentID", commentId);
        // The only difference from browseComment is this second ID under subCommentID.
        intent.putExtra("subCommentID", subCommentId);
        context.startActivity(intent);

    }

    @JavascriptInterface
    public void browseTopic(String topicId) {
        if (!fromOwnPage()) return;

        Context context = this.context;
        Intent intent = new Intent(context, topicActivity.class);
        intent.putExtra("topicID", topicId);
        context.startActivity(intent);

    }

    @JavascriptInterface
    public void browseUrlInner(String title, String url) {
        if (!fromOwnPage()) return;
        Context context = this.context;
        Intent intent = new Intent(context, urlBrowseActivity.class);
        intent.putExtra("title", url);
        intent.putExtra("url", url);
        context.startActivity(intent);

    }

    @JavascriptInterface
    public void browseUrlOuter(String url) {
        if (!fromOwnPage()) return;
        // The URL leaves the bridge through HttpClient.openUrl once the page origin has passed the
        // check.
        HttpClient.openUrl(context, url);

    }

    @JavascriptInterface
    public void browseUser(String userId) {
        if (!fromOwnPage()) return;
        Context context = this.context;
        Intent intent = new Intent(context, personActivity.class);
        intent.putExtra("userID", userId);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void showToast(String message) {
        if (!fromOwnPage()) return;
        // The page supplies the full toast text, which is shown as given.
        ToastUtil.show(this.context, message);
    }

    @JavascriptInterface
    public void signSuccess(int days) {
        if (!fromOwnPage()) return;
        // days is inserted unchecked, so a value of 0 or a negative number appears in the message
        // as is.
        String message = "签到成功，连续签到" + days + "天";
        Context context = this.context;
        ToastUtil.show(context, message);
        // Sets the static AppConfig.showUpdateDialog flag; nothing in this class resets it.
        AppConfig.showUpdateDialog = true;
        // The session is updated before the broadcast, so a receiver that reads the current user's
        // sign days while handling it sees the new count.
        UserSession.currentUser.setSignDays(days);
        Intent intent = new Intent();
        intent.putExtra("action", 21);
        // This is an implicit broadcast, so only receivers registered for the action
        // "personFragment" get it, with 21 under the extra key "action".
        intent.setAction("personFragment");

        context.sendBroadcast(intent);
    }
}
