/*
 * Routes clicks from several topic screen controls to one activity, with the mode chosen at
 * construction deciding the action. The actions are toggling follow, retrying the load, expanding
 * or collapsing the introduction, closing the screen, and opening the post composer. Modes 0 and 2
 * do the same thing, and any mode outside 0 to 4 falls through to the composer path.
 */
package com.elderex.apps.topic;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.dialog.BanNoticeDialog;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.myViews.text.expendText.expandabletextviewlibrary.ExpandableTextView;
import com.elderex.apps.post.forum.postDynamicActivity;

import expand.ExpandStatus;
import app.session.UserSession;

public final class TopicClickListener2 implements View.OnClickListener {
    public final int mode;
    public final topicActivity activity;

    public TopicClickListener2(topicActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        topicActivity result = this.activity;
        switch (this.mode) {
            case 0: {
                int defaultMode = topicActivity.DEFAULT_MODE;
                result.toggleFollow();
                return;
            }
            case 1:
                // Retry path, wired up by the failure task: hide the error view and show the
                // loading view before requesting the topic again.
                result.binding.errorLayout.setVisibility(View.INVISIBLE);
                result.binding.loadingView.setVisibility(View.VISIBLE);
                result.loadTopic();
                return;
            case 2: {
                int defaultMode = topicActivity.DEFAULT_MODE;
                result.toggleFollow();
                return;
            }
            case 3: {
                Object tag = result.binding.introduceText.getTag();
                ExpandStatus contract = ExpandStatus.STATUS_CONTRACT;
                ExpandableTextView result2 = result.binding.introduceText;
                // The tag is compared by identity with the collapsed status. A collapsed text
                // expands, and any other tag, null included, collapses it.
                if (tag == contract) {
                    result2.setCurrStatus(ExpandStatus.STATUS_EXPAND);
                } else {
                    result2.setCurrStatus(contract);
                }
                return;
            }
            case 4: {
                int defaultMode = topicActivity.DEFAULT_MODE;
                result.finish();
                return;
            }
        }
        int defaultMode = topicActivity.DEFAULT_MODE;
        result.getClass();
        // Composing needs a signed-in, unbanned user, and the composer receives the loaded topic
        // as its "topic" extra.
        if (!UserSession.isLoggedIn()) {
            LoginPrompt.showLoginPrompt(result.context);
            return;
        }
        if (UserSession.isBanned()) {
            BanNoticeDialog.showBanNotice(result.context);
        } else {
            Intent intent = new Intent(result.context, postDynamicActivity.class);
            intent.putExtra("topic", result.topic);
            result.startActivity(intent);
        }
    }
}
