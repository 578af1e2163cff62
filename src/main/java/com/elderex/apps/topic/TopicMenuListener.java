/*
 * Handles the topic screen's toolbar menu and the reply from the edit screen. The menu items rely
 * on the loaded topic being stored on the activity. Edit launches through the activity's
 * pageHelper with a fresh instance of this class as the result listener, so a successful edit
 * returns to onActivityResult and reloads the topic. The same class is also handed to
 * TopicFragment as its listener.
 */
package com.elderex.apps.topic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.elderex.apps.R;
import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.dialog.ShareContent;
import com.elderex.apps.myViews.text.expendText.expandabletextviewlibrary.ExpandableTextView;

import base.BaseActivity;
import paging.PagingHelper.ActivityResult;
import paging.PagingHelper.ActivityResultListener;
import app.session.UserSession;
import app.ui.helper.ToastUtil;

public final class TopicMenuListener implements TopicFragment.TopicFragmentListener, ExpandableTextView.OnStatusListener,
        Toolbar.OnMenuItemClickListener, ActivityResultListener {
    public final topicActivity activity;

    public TopicMenuListener(topicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int defaultMode = topicActivity.DEFAULT_MODE;
        topicActivity current = this.activity;
        current.getClass();
        Intent data = result.data;
        // Only a result intent carrying success=true triggers a reload; a cancelled or missing
        // result leaves the page unchanged.
        if (data != null && data.getBooleanExtra("success", false)) {
            current.loadTopic();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int defaultMode = topicActivity.DEFAULT_MODE;
        topicActivity current = this.activity;
        current.getClass();
        switch (item.getItemId()) {
            // For a report, a signed-out user is prompted to log in and the click counts as
            // handled (true); every other path returns false.
            case R.id.complain:
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(current.context);
                    return true;
                }
                Intent result2 = new Intent(current.context, postComplaintActivity.class);
                result2.putExtra("objectType", "话题");
                result2.putExtra("object", current.topic);
                current.context.startActivity(result2);
                return false;
            // Copy turns each literal backslash-n pair in the introduction into a real line break,
            // so a stored "line1\nline2" is pasted as two lines.
            case R.id.copy:
                ((ClipboardManager) current.context.getSystemService(BaseActivity.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("标题", current.topic.getIntroduce().replace("\\n", "\n")));
                ToastUtil.showToast(current.context, "复制成功");
                return false;
            case R.id.delete:
                // The alert's callback is TopicDeleteListener, which sends the delete request only
                // from its neutral callback.
                DialogManager.getInstance().showAlert(current.context, new TopicDeleteListener(current), "提示", "是否要删除该话题？", "取消", "删除", "", true);
                return false;
            case R.id.edit:
                Intent result3 = new Intent(current.context, addTopicActivity.class);
                result3.putExtra("topicID", current.topicId);
                result3.putExtra("isEdit", true);
                result3.putExtra("topic", current.topic);
                current.pageHelper.launch(result3, new TopicMenuListener(current));
                return false;
            case R.id.search:
                Intent searchIntent = new Intent(current.context, com.elderex.apps.topic.searchPostFromTopicActivity.class);
                searchIntent.putExtra("topicID", current.topicId);
                current.startActivity(searchIntent);
                return false;
            case R.id.share:
                new ShareContent(current.context, current.topic);
                return false;
            default:
                return false;
        }
    }
}
