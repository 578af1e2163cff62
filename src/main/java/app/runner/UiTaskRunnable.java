package app.runner;

import base.BaseActivity;
import app.ui.helper.ToastUtil;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.elderex.apps.R;
import com.elderex.apps.apps.RateCallback;
import com.elderex.apps.apps.rateListActivity;
import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.post;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.main.game.GameFragment;
import com.elderex.apps.main.homepage.HomepageFragment2;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.person.badge.badgeActivity;
import com.elderex.apps.post.app.baseInfoFragment;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import app.action.ActionResultCallback;
import app.action.SubReplyAdapter;
import app.action.DeleteReplyListener;
import app.action.SubReplyAdapter.ReplyListener;

import app.article.callbacks.ActivityHolder;

import app.download.DownloadFragment;

import app.rank.SquareFragment2;

import app.feed.RatingListFragment;
import app.feed.SubmitResultCallback;

import app.badge.click.BadgeCodeCallback;

import app.binding.EmptyStateBinding;
import app.binding.StateViewBinding;

/**
 * Runs one of several UI updates picked by taskType, with payload cast to the type that case
 * expects. A payload of any other type throws ClassCastException. The position field is not always
 * a list index: cases 2, 3 and 8 read it as an unread count, case 10 as a count of new badges.
 */
public final class UiTaskRunnable implements Runnable {
    public final int taskType;
    public final Object payload;
    public final int position;

    public UiTaskRunnable(int position, int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
        this.position = position;
    }

    /**
     * Always builds a task of type 6, the sub-reply deletion case. The reply argument is not
     * stored, so only position decides which entry is removed.
     */
    public UiTaskRunnable(DeleteReplyListener callback, int position, subReply reply) {
        this.taskType = 6;
        this.payload = callback;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 1:
                RateCallback callback = (RateCallback) payload;
                // getClass() is called only to throw NullPointerException early when the callback
                // is null.
                callback.getClass();
                DialogManager.getInstance().dismissProgress();
                rateListActivity.PostAdapter postAdapter = callback.holder;
                postAdapter.activity.posts.remove(position);
                postAdapter.notifyItemRemoved(position);
                rateListActivity activity = postAdapter.activity;
                // Removing an item shifts every later row up by one, so the range after it is
                // rebound to refresh position-dependent views. The count passed is the whole
                // remaining list size, which can go past the end.
                postAdapter.notifyItemRangeChanged(position, activity.posts.size());
                // Once the last post is gone, the list is hidden and the empty view is shown
                // instead of a blank screen.
                if (activity.posts.isEmpty()) {
                    activity.binding.refreshLayout.setVisibility(View.INVISIBLE);
                    activity.binding.emptyView.rootLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                GameFragment fragment = (GameFragment) payload;
                // The old badge is hidden and its number cleared before a new one replaces it,
                // so it stops drawing on the anchor.
                com.google.android.material.badge.BadgeDrawable oldTask = fragment.tagFilter;
                if (oldTask != null) {
                    oldTask.setVisible(false);
                    oldTask.clearNumber();
                }
                FragmentActivity obj = fragment.activity;
                com.google.android.material.badge.BadgeDrawable task = com.google.android.material.badge.BadgeDrawable.create(obj);
                fragment.tagFilter = task;
                // Counts above 99 show the overflow form instead of digits, so 100 and 250 look
                // the same.
                if (position > 99) {
                    task.setMaxCharacterCount(3);
                    task.setNumber(position);
                } else {
                    task.setNumber(position);
                }
                // Zero or a negative count keeps the badge hidden.
                fragment.tagFilter.setVisible(position > 0);
                fragment.tagFilter.setBackgroundColor(fragment.activity.getResources().getColor(R.color.color_notify));
                fragment.tagFilter.setHorizontalOffset(app.util.DisplayUtil.dpToPx(fragment.activity, 15.0f));
                // The overflow badge is drawn wider, so it gets a larger vertical offset: 23dp
                // against 13dp for a plain count.
                fragment.tagFilter.setVerticalOffset(position > 99 ? app.util.DisplayUtil.dpToPx(fragment.activity, 23.0f) : app.util.DisplayUtil.dpToPx(fragment.activity, 13.0f));
                com.google.android.material.badge.BadgeUtils.attachBadgeDrawable(fragment.tagFilter, fragment.binding.badgeAnchor);
                // Visibility is set again after attach because attaching can change it. The badge
                // shows only when the "notification" setting (default true) is on and the count is
                // positive.
                fragment.tagFilter.setVisible(com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("notification", true) && position > 0);
                break;
            case 3:
                // Same badge rebuild as case 2, for the homepage message badge.
                HomepageFragment2 fragment2 = (HomepageFragment2) payload;
                com.google.android.material.badge.BadgeDrawable oldTask2 = fragment2.pendingFilter;
                if (oldTask2 != null) {
                    oldTask2.setVisible(false);
                    oldTask2.clearNumber();
                }
                FragmentActivity obj2 = fragment2.activity;
                com.google.android.material.badge.BadgeDrawable task2 = com.google.android.material.badge.BadgeDrawable.create(obj2);
                fragment2.pendingFilter = task2;
                if (position > 99) {
                    task2.setMaxCharacterCount(3);
                    task2.setNumber(position);
                } else {
                    task2.setNumber(position);
                }
                fragment2.pendingFilter.setVisible(position > 0);
                fragment2.pendingFilter.setBackgroundColor(fragment2.activity.getResources().getColor(R.color.color_notify));
                fragment2.pendingFilter.setHorizontalOffset(app.util.DisplayUtil.dpToPx(fragment2.activity, 15.0f));
                fragment2.pendingFilter.setVerticalOffset(position > 99 ? app.util.DisplayUtil.dpToPx(fragment2.activity, 23.0f) : app.util.DisplayUtil.dpToPx(fragment2.activity, 13.0f));
                com.google.android.material.badge.BadgeUtils.attachBadgeDrawable(fragment2.pendingFilter, fragment2.binding.buttonNotify);
                fragment2.pendingFilter.setVisible(com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("notification", true) && position > 0);
                break;
            case 4:
                ((com.elderex.apps.post.app.baseInfoFragment.ShortcutsAdapter) payload).notifyItemChanged(position);
                break;
            case 5:
                ActionResultCallback callback2 = (ActionResultCallback) payload;
                callback2.getClass();
                DialogManager.getInstance().dismissProgress();
                app.action.PostAdapter2 adapter = callback2.adapter;
                ToastUtil.show(adapter.context, "删除帖子成功");
                ArrayList<post> list = adapter.posts;
                list.remove(position);
                // When compact is set, the adapter has one leading row ahead of the posts, so
                // adapter positions are the list index plus 1. For example, post index 3 is
                // adapter row 4.
                adapter.notifyItemRemoved((adapter.compact ? 1 : 0) + position);
                adapter.notifyItemRangeChanged(position + (adapter.compact ? 1 : 0), list.size());
                break;
            case 6:
                DeleteReplyListener callback3 = (DeleteReplyListener) payload;
                callback3.getClass();
                DialogManager.getInstance().dismissProgress();
                DeleteReplyListener deleteListener = callback3;
                // The reply is removed from the adapter's list before the parent comment's count
                // is decreased, so both show one fewer item.
                deleteListener.adapter.replies.remove(position);
                SubReplyAdapter adapter2 = deleteListener.adapter;
                ActivityHolder holder = (ActivityHolder) adapter2.listener;
                holder.getClass();
                commentDetailsActivity activity2 = holder.activity;
                activity2.updateSubCommentCount(-1);
                // The comment's sub-comment list is rebuilt from the activity's subReplies, so the
                // two stay in step.
                activity2.comment.getSubCommentList().clear();
                activity2.comment.getSubCommentList().addAll(activity2.subReplies);
                ReplyListener listener = adapter2.listener;
                ((ActivityHolder) listener).activity.adapter.notifyDataSetChanged();
                // When no replies are left, one placeholder subReply of type 2 is added, so the
                // list is never empty on screen.
                if (adapter2.replies.isEmpty()) {
                    commentDetailsActivity activity3 = ((ActivityHolder) listener).activity;
                    activity3.subReplies.add(new subReply(2));
                    activity3.adapter.notifyDataSetChanged();
                }
                break;
            case 7:
                ((DownloadFragment) payload).binding.recyclerView.getAdapter().notifyItemChanged(position);
                break;
            case 8:
                // Same badge rebuild as case 2, stored in the fragment's request field.
                SquareFragment2 fragment3 = (SquareFragment2) payload;
                com.google.android.material.badge.BadgeDrawable oldTask3 = fragment3.request;
                if (oldTask3 != null) {
                    oldTask3.setVisible(false);
                    oldTask3.clearNumber();
                }
                FragmentActivity obj3 = fragment3.activity;
                com.google.android.material.badge.BadgeDrawable task3 = com.google.android.material.badge.BadgeDrawable.create(obj3);
                fragment3.request = task3;
                if (position > 99) {
                    task3.setMaxCharacterCount(3);
                    task3.setNumber(position);
                } else {
                    task3.setNumber(position);
                }
                fragment3.request.setVisible(position > 0);
                fragment3.request.setBackgroundColor(fragment3.activity.getResources().getColor(R.color.color_notify));
                fragment3.request.setHorizontalOffset(app.util.DisplayUtil.dpToPx(fragment3.activity, 15.0f));
                fragment3.request.setVerticalOffset(position > 99 ? app.util.DisplayUtil.dpToPx(fragment3.activity, 23.0f) : app.util.DisplayUtil.dpToPx(fragment3.activity, 13.0f));
                com.google.android.material.badge.BadgeUtils.attachBadgeDrawable(fragment3.request, fragment3.binding.badgeAnchor);
                fragment3.request.setVisible(com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("notification", true) && position > 0);
                break;
            case 9:
                SubmitResultCallback callback4 = (SubmitResultCallback) payload;
                callback4.getClass();
                DialogManager.getInstance().dismissProgress();
                RatingListFragment.PostAdapter postAdapter2 = callback4.postAdapter;
                postAdapter2.fragment.posts.remove(position);
                // The whole list is refreshed here instead of a single removal animation.
                postAdapter2.notifyDataSetChanged();
                RatingListFragment ratingListFragment = postAdapter2.fragment;
                if (ratingListFragment.posts.isEmpty()) {
                    ((loadMoreRecyclerView) ratingListFragment.binding.recyclerView).setVisibility(View.INVISIBLE);
                    ratingListFragment.binding.stateView.root.setVisibility(View.VISIBLE);
                }
                break;
            case 10:
                BadgeCodeCallback callback5 = (BadgeCodeCallback) payload;
                callback5.getClass();
                DialogManager.getInstance().dismissProgress();
                badgeActivity activity4 = callback5.activity;
                DialogManager dialogManager = DialogManager.getInstance();
                // Zero new badges only shows a message. A positive count also starts the refresh
                // indicator and reloads the badges.
                if (position == 0) {
                    BaseActivity baseActivity = activity4.baseActivity;
                    dialogManager.getClass();
                    DialogManager.showMessage(baseActivity, "提醒", "您没有新增的徽章，继续加油哦！");
                } else {
                    BaseActivity baseActivity2 = activity4.baseActivity;
                    String str = "发现" + position + "枚新增的徽章，刷新成功！";
                    dialogManager.getClass();
                    DialogManager.showMessage(baseActivity2, "恭喜", str);
                    activity4.binding.refreshLayout.setRefreshing(true);
                    activity4.loadBadges();
                }
                break;
        }
    }
}
