/*
 * Routes clicks on the article detail screen to a single branch picked by the action code fixed at
 * construction, and every branch acts on the shared articleDetailsActivity: its post, binding,
 * follow flag and context. Codes 0 and 3 close the screen, 2 resets the views to the loading state
 * and re-reads the intent, and 1, 4, 5 and the default case open other screens. Code 6 toggles
 * following the poster, and 7 starts the attachment download or checks whether it has been paid
 * for. Network responses go to callback objects built around the same activity, so their handling
 * runs later, outside onClick.
 */
package app.article.callbacks;

import android.content.Intent;
import android.view.View;

import app.api.ApiUrls;
import app.apk.DownloadHelper;
import app.session.UserBroadcaster;
import app.session.UserSession;
import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.article.appListActivity;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.article.PayResultCallback;
import com.elderex.apps.article.PayStatusCallback;
import com.elderex.apps.database.downloadRecord;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.person.personSpace.personActivity;
import download.HttpClient;

import org.litepal.LitePal;

public final class ArticleClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 7 falls through to the default
     * app-details branch.
     */
    public final int action;
    public final articleDetailsActivity activity;

    public ArticleClickListener(articleDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int errorCode;
        Intent intent;
        switch (action) {
            case 0:
                errorCode = articleDetailsActivity.errorCode;
                // Passes false to finishWithResult, whereas code 3 below calls finish directly.
                activity.finishWithResult(false);
                break;
            case 1:
                errorCode = articleDetailsActivity.errorCode;
                activity.getClass();
                intent = new Intent(activity.context, appListActivity.class);
                intent.putExtra("post", activity.post);
                activity.context.startActivity(intent);
                break;
            case 2:
                // Every content and error view is hidden and only the loading view is shown before
                // readIntent reloads, so stale content or the previous error stays off screen
                // during the retry.
                activity.binding.headerView.setVisibility(View.INVISIBLE);
                activity.binding.bottomBar.setVisibility(View.INVISIBLE);
                activity.binding.statusView.setVisibility(View.INVISIBLE);
                activity.binding.footerView.setVisibility(View.INVISIBLE);
                activity.binding.errorView.setVisibility(View.INVISIBLE);
                activity.binding.loadingView.setVisibility(View.VISIBLE);
                activity.binding.refreshLayout.setVisibility(View.INVISIBLE);
                activity.readIntent();
                break;
            case 3:
                errorCode = articleDetailsActivity.errorCode;
                activity.finish();
                break;
            case 4:
                errorCode = articleDetailsActivity.errorCode;
                activity.getClass();
                intent = new Intent(activity.context, personActivity.class);
                // Cases 4 and 5 behave the same way: both open the poster's profile, keyed by the
                // poster id.
                intent.putExtra("userID", activity.post.getPosterId());
                activity.context.startActivity(intent);
                break;
            case 5:
                errorCode = articleDetailsActivity.errorCode;
                activity.getClass();
                intent = new Intent(activity.context, personActivity.class);
                intent.putExtra("userID", activity.post.getPosterId());
                activity.context.startActivity(intent);
                break;
            case 6:
                int i = articleDetailsActivity.errorCode;
                activity.getClass();
                // Following requires a session; without one, only the login prompt appears and no
                // state changes.
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(activity.context);
                    break;
                }
                // The current user's follow count is adjusted from the old flag before it is
                // flipped: already following subtracts one, not following adds one.
                if (activity.followed) {
                    UserSession.currentUser.subFollowNumber();
                } else {
                    UserSession.currentUser.addFollowNumber();
                }
                activity.followed = !activity.followed;
                UserBroadcaster.broadcastPageRefresh(activity.context);
                activity.updateActionButtons();
                // The local flag, the broadcast and the buttons are all updated before this
                // request to the concern endpoint is sent.
                HttpClient.getInstance().get(ApiUrls.concernUserUrl + activity.post.getPosterId(), new EmptyCallback());
                break;
            case 7:
                // Free posts (coin 0) and the viewer's own posts start downloading at once; every
                // other post first asks the server whether it has been paid for.
                if (activity.post.getCoin() == 0 || UserSession.isSameUser(activity.post.getPosterId())) {
                    DownloadHelper.startDownload(activity.context, activity.post.getContentShow(), activity.post.getFileInfo().getResource(), activity.post.getPackageIcon(), activity.post.getPackageVersionName(), activity.post.getPackageId());
                    // A stored record for this post id makes the method return without saving
                    // another record or calling the pay endpoint again; the download itself has
                    // already been started above.
                    if (LitePal.where("postID = ?", activity.post.getPostId()).findFirst(downloadRecord.class) != null) {
                        return;
                    }
                    downloadRecord record = new downloadRecord();
                    record.setPostID(activity.post.getPostId());
                    record.save();
                    HttpClient.getInstance().get(ApiUrls.payPostUrl + activity.post.getPostId(), new PayStatusCallback(activity));
                    break;
                }
                // The spinner is shown before the pay-check query, and PayResultCallback receives
                // its response.
                DialogManager.getInstance().showSpinner(activity.context, "正在查询");
                HttpClient.getInstance().get(ApiUrls.checkPostPayUrl + activity.post.getPostId(), new PayResultCallback(activity));
                break;
            default:
                errorCode = articleDetailsActivity.errorCode;
                activity.getClass();
                // Opens app details for the post's package and tells that screen to load from the
                // network; unlike the other branches, it starts through the activity itself rather
                // than activity.context.
                intent = new Intent(activity.context, appDetailsActivity.class);
                intent.putExtra("appID", activity.post.getPackageId());
                intent.putExtra("loadFromNet", true);
                activity.startActivity(intent);
                break;
        }
    }
}
