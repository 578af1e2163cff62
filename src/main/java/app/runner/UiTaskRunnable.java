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
import app.action.SubReplyAdapter.DeleteReplyListener;
import app.action.SubReplyAdapter.ReplyListener;

import app.article.callbacks.ActivityHolder;

import app.download.DownloadTask;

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
    public UiTaskRunnable(DeleteReplyListener.DeleteCallback callback, int position, subReply reply) {
        this.taskType = 6;
        this.payload = callback;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ((PositionDispatcher.Target) payload).onPosition(position);
                break;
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
                    ((SwipeRefreshLayout) activity.binding.refreshLayout).setVisibility(View.INVISIBLE);
                    ((EmptyStateBinding) activity.binding.emptyView).rootLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                GameFragment fragment = (GameFragment) payload;
                // The old badge is hidden and its number reset to -1 before a new one replaces it,
                // so it stops drawing on the anchor.
                app.badgeview.CountBadge oldTask = fragment.tagFilter;
                if (oldTask != null) {
                    oldTask.setShown(false);
                    app.badgeview.CountBadge task = fragment.tagFilter;
                    app.badgeview.CountBadgeState wrapper = task.state;
                    app.badgeview.CountBadgeState.Values innerState = wrapper.current;
                    // -1 is the "no number" state; the redraw only runs when the number actually
                    // changes.
                    if (innerState.number != -1) {
                        wrapper.overriding.number = -1;
                        innerState.number = -1;
                        // Text width and bounds are recomputed only when the badge shows no text,
                        // so that it shrinks back to a plain dot.
                        if (!wrapper.hasText()) {
                            task.textHelper.textWidthDirty = true;
                            task.updateText();
                            task.updateBounds();
                            task.invalidateSelf();
                        }
                    }
                }
                FragmentActivity obj = fragment.activity;
                app.badgeview.CountBadge task = new app.badgeview.CountBadge(obj, null);
                fragment.tagFilter = task;
                // Counts above 99 show the overflow form instead of digits, so 100 and 250 look
                // the same.
                if (position > 99) {
                    task.showOverflow();
                } else {
                    task.setNumber(position);
                }
                // Zero or a negative count keeps the badge hidden.
                fragment.tagFilter.setShown(position > 0);
                fragment.tagFilter.prepare();
                fragment.tagFilter.refresh();
                fragment.tagFilter.setBackgroundColor(fragment.activity.getResources().getColor(R.color.color_notify));
                fragment.tagFilter.setHorizontalOffset(app.util.DisplayUtil.dpToPx(fragment.activity, 15.0f));
                // The overflow badge is drawn wider, so it gets a larger vertical offset: 23dp
                // against 13dp for a plain count.
                fragment.tagFilter.setVerticalOffset(position > 99 ? app.util.DisplayUtil.dpToPx(fragment.activity, 23.0f) : app.util.DisplayUtil.dpToPx(fragment.activity, 13.0f));
                app.badgeview.CountBadgeAttacher.attach(fragment.tagFilter, fragment.binding.badgeAnchor);
                // Visibility is set again after attach because attaching can change it. The badge
                // shows only when the "notification" setting (default true) is on and the count is
                // positive.
                fragment.tagFilter.setShown(com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("notification", true) && position > 0);
                break;
            case 3:
                // Same badge rebuild as case 2, for the homepage message badge.
                HomepageFragment2 fragment2 = (HomepageFragment2) payload;
                app.badgeview.CountBadge oldTask2 = fragment2.messageBadge;
                if (oldTask2 != null) {
                    oldTask2.setShown(false);
                    app.badgeview.CountBadge task2 = fragment2.messageBadge;
                    app.badgeview.CountBadgeState wrapper2 = task2.state;
                    app.badgeview.CountBadgeState.Values innerState2 = wrapper2.current;
                    if (innerState2.number != -1) {
                        wrapper2.overriding.number = -1;
                        innerState2.number = -1;
                        if (!wrapper2.hasText()) {
                            task2.textHelper.textWidthDirty = true;
                            task2.updateText();
                            task2.updateBounds();
                            task2.invalidateSelf();
                        }
                    }
                }
                FragmentActivity obj2 = fragment2.activity;
                app.badgeview.CountBadge task2 = new app.badgeview.CountBadge(obj2, null);
                fragment2.messageBadge = task2;
                if (position > 99) {
                    task2.showOverflow();
                } else {
                    task2.setNumber(position);
                }
                fragment2.messageBadge.setShown(position > 0);
                fragment2.messageBadge.prepare();
                fragment2.messageBadge.refresh();
                fragment2.messageBadge.setBackgroundColor(fragment2.activity.getResources().getColor(R.color.color_notify));
                fragment2.messageBadge.setHorizontalOffset(app.util.DisplayUtil.dpToPx(fragment2.activity, 15.0f));
                fragment2.messageBadge.setVerticalOffset(position > 99 ? app.util.DisplayUtil.dpToPx(fragment2.activity, 23.0f) : app.util.DisplayUtil.dpToPx(fragment2.activity, 13.0f));
                app.badgeview.CountBadgeAttacher.attach(fragment2.messageBadge, fragment2.binding.buttonNotify);
                fragment2.messageBadge.setShown(com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("notification", true) && position > 0);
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
                DeleteReplyListener.DeleteCallback callback3 = (DeleteReplyListener.DeleteCallback) payload;
                callback3.getClass();
                DialogManager.getInstance().dismissProgress();
                DeleteReplyListener deleteListener = callback3.outer;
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
                ((RecyclerView) ((DownloadTask.Listener) payload).outer.host.binding.recyclerView).getAdapter().notifyItemChanged(position);
                break;
            case 8:
                // Same badge rebuild as case 2, stored in the fragment's request field.
                SquareFragment2 fragment3 = (SquareFragment2) payload;
                app.badgeview.CountBadge oldTask3 = fragment3.request;
                if (oldTask3 != null) {
                    oldTask3.setShown(false);
                    app.badgeview.CountBadge task3 = fragment3.request;
                    app.badgeview.CountBadgeState wrapper3 = task3.state;
                    app.badgeview.CountBadgeState.Values innerState3 = wrapper3.current;
                    if (innerState3.number != -1) {
                        wrapper3.overriding.number = -1;
                        innerState3.number = -1;
                        if (!wrapper3.hasText()) {
                            task3.textHelper.textWidthDirty = true;
                            task3.updateText();
                            task3.updateBounds();
                            task3.invalidateSelf();
                        }
                    }
                }
                FragmentActivity obj3 = fragment3.activity;
                app.badgeview.CountBadge task3 = new app.badgeview.CountBadge(obj3, null);
                fragment3.request = task3;
                if (position > 99) {
                    task3.showOverflow();
                } else {
                    task3.setNumber(position);
                }
                fragment3.request.setShown(position > 0);
                fragment3.request.prepare();
                fragment3.request.refresh();
                fragment3.request.setBackgroundColor(fragment3.activity.getResources().getColor(R.color.color_notify));
                fragment3.request.setHorizontalOffset(app.util.DisplayUtil.dpToPx(fragment3.activity, 15.0f));
                fragment3.request.setVerticalOffset(position > 99 ? app.util.DisplayUtil.dpToPx(fragment3.activity, 23.0f) : app.util.DisplayUtil.dpToPx(fragment3.activity, 13.0f));
                app.badgeview.CountBadgeAttacher.attach(fragment3.request, fragment3.binding.badgeAnchor);
                fragment3.request.setShown(com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("notification", true) && position > 0);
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
                    ((StateViewBinding) ratingListFragment.binding.stateView).root.setVisibility(View.VISIBLE);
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
                    ((SwipeRefreshLayout) activity4.binding.refreshLayout).setRefreshing(true);
                    activity4.loadBadges();
                }
                break;
        }
    }
}
