/*
 * Acts as a shared callback whose target object is cast to a different screen type in each method.
 * The target passed at construction must therefore match the callback in use, or a
 * ClassCastException follows. Permission results expect an addTopicActivity, saved rules an
 * editRulesActivity and blur results a TopicBitmapCallback, while refresh picks its target type by
 * kind.
 */
package com.elderex.apps.topic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.dialog.RuleEditDialog;
import com.elderex.apps.entity.rule;

import app.ui.helper.ToastUtil;

public final class TopicDialogCallback implements permission.ResultCallback, SwipeRefreshLayout.OnRefreshListener,
        RuleEditDialog.RuleSaveCallback, imaging.BlurTask.Listener {
    public final int kind;
    public final Object target;

    public TopicDialogCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPermissionResult(boolean z) {
        addTopicActivity activity = (addTopicActivity) this.target;
        // When permission is granted, image selection proceeds. When it is refused, only a toast
        // is shown.
        if (z) {
            int i = addTopicActivity.DEFAULT_INT;
            activity.selectImage();
        } else {
            ToastUtil.show(activity.context, "您未授权，应用乐园无法使用相册");
        }
    }

    @Override
    public void onRuleSaved(final rule rule) {
        editRulesActivity activity = (editRulesActivity) this.target;
        // The new rule is appended and the whole adapter rebinds. The empty-state text is hidden
        // because the list now holds at least one rule.
        activity.rules.add(rule);
        activity.binding.recyclerView.getAdapter().notifyDataSetChanged();
        activity.binding.emptyText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefresh() {
        Object obj = this.target;
        // Kind 1 refreshes a circleUserListActivity, kind 3 a searchPostFromTopicActivity, and
        // every other kind a TopicFragment. Each call passes false, so the reload replaces the
        // list.
        switch (this.kind) {
            case 1:
                int i = circleUserListActivity.NO_VALUE;
                ((circleUserListActivity) obj).loadData(false);
                return;
            case 3:
                int i3 = searchPostFromTopicActivity.defaultPage;
                ((searchPostFromTopicActivity) obj).loadPosts(false);
                return;
            default:
                ((TopicFragment) obj).loadPosts(false);
                return;
        }
    }

    // Kind 4: the blurred header picture becomes the topic page background.
    @Override
    public void onBlurred(android.graphics.Bitmap blurred) {
        ((TopicBitmapCallback) this.target).activity.binding.background.setImageBitmap(blurred);
    }

    @Override
    public void onDenied() {
    }
}
