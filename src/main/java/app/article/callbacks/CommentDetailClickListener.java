/*
 * Routes clicks on the comment detail screen by mode. Modes 0 and 1 finish the activity, with or
 * without returning the comment. Mode 2 starts a reply, and mode 3 opens the poster's profile.
 * Mode 4 toggles the comment's like locally and then sends the like request. Any other mode
 * switches the screen to its loading state and calls initialize to load again.
 */
package app.article.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.person.personSpace.personActivity;

import app.api.ApiUrls;
import utils.AppUtils;
import app.menu.ActivityBinding;
import app.session.UserSession;

import download.HttpClient;

/**
 * Click handler for {@link commentDetailsActivity}; {@code mode} selects the action.
 */
public final class CommentDetailClickListener implements View.OnClickListener {

    /**
     * 0 through 4 pick a fixed action; any other value reloads the screen.
     */
    public final int mode;
    public final commentDetailsActivity activity;

    public CommentDetailClickListener(commentDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finishWithComment();
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                activity.reply(v);
                return;
            case 3:
                // The profile screen is opened with the poster's user id from the comment held by
                // the activity.
                Intent personIntent = new Intent(activity.context, personActivity.class);
                personIntent.putExtra("userID", activity.comment.getPosterID());
                activity.startActivity(personIntent);
                return;
            case 4:
                // Logged-out users get the login prompt and no state changes.
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(activity.context);
                    return;
                }
                // The like flag and count change before the request is sent, so the screen updates
                // without waiting. Example: a liked comment with 5 likes becomes unliked with 4.
                activity.comment.setHasLike(!activity.comment.isHasLike());
                activity.comment.setLikeNumber(activity.comment.isHasLike()
                        ? activity.comment.getLikeNumber() + 1
                        : activity.comment.getLikeNumber() - 1);
                // At zero likes the count view is hidden; otherwise its text is set and it is
                // shown.
                if (activity.comment.getLikeNumber() == 0) {
                    activity.views.likeCount.setVisibility(View.GONE);
                } else {
                    activity.views.likeCount.setText(String.valueOf(activity.comment.getLikeNumber()));
                    activity.views.likeCount.setVisibility(View.VISIBLE);
                }
                // Whichever branch ran, the text is then replaced with the formatCount form of the
                // count; visibility stays as set above.
                activity.views.likeCount.setText(String.valueOf(AppUtils.formatCount(activity.comment.getLikeNumber())));
                activity.views.likeIcon.setImageResource(activity.comment.isHasLike()
                        ? R.drawable.ic_like_button_filled
                        : R.drawable.ic_like_button);
                // Rebinds the reply button to a mode-2 listener on the same activity.
                activity.views.replyButton.setOnClickListener(new CommentDetailClickListener(activity, 2));
                // GET on likeCommentUrl with the comment id appended; LikeRecordCallback receives
                // the response.
                HttpClient.getInstance().get(
                        ApiUrls.likeCommentUrl + activity.comment.getCommentId(),
                        new com.elderex.apps.article.LikeRecordCallback(activity));
                return;
            default:
                // show the loading state and load the comment again
                (activity.binding.contentLayout).setVisibility(View.INVISIBLE);
                activity.binding.refreshLayout.setVisibility(View.INVISIBLE);
                activity.binding.refreshLayout.setVisibility(View.INVISIBLE);
                activity.binding.errorLayout.root.setVisibility(View.INVISIBLE);
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                // initialize runs after the content, refresh and error views are hidden and the
                // progress bar is shown.
                activity.initialize();
                return;
        }
    }
}
