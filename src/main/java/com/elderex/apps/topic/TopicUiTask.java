/*
 * Each mode expects a different target type, set by whoever posts the task: 0 a
 * TopicDataLoadListener, 1 an addTopicActivity, 2 a CircleUserListCallback, 3 a
 * searchPostFromTopicActivity, 4 a SearchPostCallback, 5 a topicActivity, and any other mode a
 * TopicDeleteListener.DeleteCallback. A mismatched pair fails with a ClassCastException. Mode 0
 * builds the whole topic page from the state the load listener stored on the activity, mode 5
 * shows the load failure with a retry button, and the default branch completes a successful
 * delete. The remaining modes refresh list or input state on their own screens.
 */
package com.elderex.apps.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.gson.reflect.TypeToken;
import com.elderex.apps.R;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.rule;
import com.elderex.apps.myViews.SegmentTabLayout;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.text.expendText.expandabletextviewlibrary.ExpandableTextView;

import app.action.TabPagerAdapter;
import base.BaseFragment;
import codec.UrlEncoder;
import app.config.AppConfig;
import app.database.sync.HistorySaveThread;
import app.imageload.GlideImageLoader;
import json.JsonParser;
import app.session.UserSession;
import tabs.TopicTabSelectListener;
import app.ui.helper.ToastUtil;
import utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

// Main-thread UI work for the topic screens; mode selects the task.
public final class TopicUiTask implements Runnable {
    public final int mode;
    /**
     * Held as Object because its type depends on mode; run casts it separately in each branch.
     */
    public final Object target;

    public TopicUiTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.mode) {
            // The target here is the load listener, not the activity, so the activity is read from
            // the listener's field.
            case 0: {
                topicActivity r3 = ((TopicDataLoadListener) target).activity;
                String topicName = r3.topic.getTopicName();
                String topicIcon = r3.topic.getTopicIcon();
                String introduce = r3.topic.getIntroduce();
                String topicId = r3.topic.getTopicId();
                // Records the visit on a separate thread, using the topic's name, icon,
                // introduction and id under the label "话题".
                new HistorySaveThread(topicName, "话题", topicIcon, introduce, topicId).start();
                int downloadState = AppConfig.downloadState;
                ToastUtil.setThemeColor(r3.context, R.attr.themeColor, -1);
                // Three tab titles go to the tab bar while the pager gets a single fragment, and
                // TopicTabSelectListener receives that fragment together with the activity.
                String[] titles = {"默认", "最新", "热度"};
                ((SegmentTabLayout) r3.binding.tabLayout).setTabData(titles);
                ArrayList<BaseFragment> result = new ArrayList<>();
                TopicFragment fragment = new TopicFragment();
                fragment.listener = new TopicMenuListener(r3);
                ((SegmentTabLayout) r3.binding.tabLayout).setOnTabSelectListener(new TopicTabSelectListener(r3, fragment));
                // The fragment is filtered by this topic's id and starts with sortType 0.
                fragment.filter = r3.topicId;
                fragment.sortType = 0;
                result.add(fragment);
                ((ViewPager2) r3.binding.viewPager).setOffscreenPageLimit(10);
                ((ViewPager2) r3.binding.viewPager).registerOnPageChangeCallback(new TopicPageChangeListener(result));
                // The page-change callback registered just above gets the same list the adapter
                // uses, so its positions index the matching fragment.
                TabPagerAdapter pagerAdapter = new TabPagerAdapter(r3.getSupportFragmentManager(), r3.getLifecycle(), result);
                ((ViewPager2) r3.binding.viewPager).setAdapter(pagerAdapter);
                r3.binding.toolbarTitle.setText("#" + r3.topic.getTopicName());
                r3.binding.topicNameText.setText("#" + r3.topic.getTopicName());
                // A null or empty rules string hides the rules list; otherwise the list is made
                // visible before parsing.
                if (r3.topic.getRules() != null && !r3.topic.getRules().isEmpty()) {
                    ((RecyclerView) r3.binding.rulesList).setVisibility(View.VISIBLE);
                    Type rulesType = new TypeToken<ArrayList<rule>>() {
                    }.getType();
                    // The rules string is passed through UrlEncoder.decrypt before JSON parsing,
                    // and the result is stored on the activity for RuleAdapter.
                    String rulesJson = UrlEncoder.decrypt(r3.topic.getRules());
                    // The adapter and vertical layout manager are attached only when parsing
                    // returns a non-null list.
                    if ((r3.rules = (ArrayList) JsonParser.getInstance().fromJson(rulesJson, rulesType)) != null) {
                        com.elderex.apps.topic.topicActivity.RuleAdapter ruleAdapter = r3.new RuleAdapter();
                        LinearLayoutManager manager = new baseLinearLayoutManager(r3.context);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        ((RecyclerView) r3.binding.rulesList).setLayoutManager(manager);
                        ((RecyclerView) r3.binding.rulesList).setAdapter(ruleAdapter);
                    }
                } else {
                    ((RecyclerView) r3.binding.rulesList).setVisibility(View.GONE);
                }
                // The icon loads as a bitmap, using the same drawable as both placeholder and
                // error image, and TopicBitmapCallback receives the result.
                com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(r3.context)
                        .asBitmap().load(GlideImageLoader.toImageUrl(r3.topic.getTopicIcon()))
                        .error(R.drawable.placeholder_loading)).placeholder(R.drawable.placeholder_loading);
                request.into(new TopicBitmapCallback(r3));
                // The member count goes through AppUtils.formatCount before the "关注" suffix is
                // added.
                r3.binding.membersText.setText(AppUtils.formatCount(r3.topic.getMembersNumber()) + "关注");
                // The loaded follow state and the members' avatars
                r3.refreshFollowState();
                r3.binding.introduceText.setContent(r3.topic.getIntroduce());
                TextView r22 = r3.binding.statsText;
                // A topic with zero posts shows a no-posts message instead of the heat and post
                // counts.
                if (r3.topic.getPostNumbers() == 0) {
                    r22.setText("暂无帖子");
                } else {
                    r22.setText("热度" + AppUtils.formatCount(r3.topic.getHot()) + " 帖子" + AppUtils.formatCount(r3.topic.getPostNumbers()));
                }
                // With no related links, both the title and the list are hidden; otherwise a
                // LinkAdapter fills a horizontal list.
                if (r3.links.isEmpty()) {
                    r3.binding.linksTitle.setVisibility(View.GONE);
                    ((RecyclerView) r3.binding.linksList).setVisibility(View.GONE);
                } else {
                    r3.binding.linksTitle.setVisibility(View.VISIBLE);
                    ((RecyclerView) r3.binding.linksList).setVisibility(View.VISIBLE);
                    com.elderex.apps.topic.topicActivity.LinkAdapter linkAdapter = r3.new LinkAdapter();
                    ((RecyclerView) r3.binding.linksList).setLayoutManager(new baseLinearLayoutManager(r3.context, LinearLayoutManager.HORIZONTAL, false));
                    ((RecyclerView) r3.binding.linksList).setAdapter(linkAdapter);
                }
                // Delete and edit appear only when UserSession.canManageUser accepts the topic's
                // creator id; both items are set in either case.
                if (UserSession.canManageUser(r3.topic.getCreatorId())) {
                    com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(r3.binding.toolbar, R.id.delete, true);
                    com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(r3.binding.toolbar, R.id.edit, true);
                } else {
                    com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(r3.binding.toolbar, R.id.delete, false);
                    com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(r3.binding.toolbar, R.id.edit, false);
                }
                // The page is built: it replaces the progress bar loadTopic showed
                r3.binding.coordinatorLayout.setVisibility(View.VISIBLE);
                r3.binding.iconView.setVisibility(View.VISIBLE);
                r3.binding.divider.setVisibility(View.VISIBLE);
                r3.binding.spacer.setVisibility(View.VISIBLE);
                r3.binding.progressBar.setVisibility(View.GONE);
                return;
            }
            case 1: {
                addTopicActivity r32 = (addTopicActivity) target;
                // Scrolls the label list so the item at the selected label index is on screen.
                r32.binding.labelList.scrollToPosition(r32.selectedLabelIndex);
                return;
            }
            case 2: {
                circleUserListActivity activity = ((CircleUserListCallback) target).activity;
                // Ends the pull-to-refresh and error states, then shows the empty view only when
                // the user list is empty after the adapter is notified.
                activity.binding.refreshLayout.setRefreshing(false);
                activity.binding.errorLayout.setVisibility(View.INVISIBLE);
                activity.adapter.notifyDataSetChanged();
                if (activity.users.isEmpty()) {
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.emptyView.setVisibility(View.GONE);
                }
                activity.binding.loadingView.setVisibility(View.INVISIBLE);
                activity.binding.refreshLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 3: {
                int defaultMode = searchPostFromTopicActivity.defaultPage;
                final searchPostFromTopicActivity outer = (searchPostFromTopicActivity) target;
                // Hides the keyboard and moves focus to the search box.
                AppUtils.hideSoftInput(outer.context);
                outer.binding.searchEdit.requestFocus();
                return;
            }
            case 4: {
                final SearchPostCallback wrapper = (SearchPostCallback) target;
                // Redraws the search results, then stops the refresh spinner and makes the refresh
                // layout visible.
                wrapper.activity.adapter.notifyDataSetChanged();
                wrapper.activity.binding.refreshLayout.setRefreshing(false);
                wrapper.activity.binding.refreshLayout.setVisibility(View.VISIBLE);
                return;
            }
            // The retry button gets TopicClickListener2 in mode 1, which hides this error view,
            // shows the loading view again and calls loadTopic.
            case 5: {
                topicActivity activity = (topicActivity) target;
                activity.binding.loadingView.setVisibility(View.GONE);
                ToastUtil.showToast(activity.context, "获取话题失败");
                activity.binding.errorLayout.setVisibility(View.VISIBLE);
                ((MaterialButton) activity.binding.retryButton).setOnClickListener(new TopicClickListener2(activity, 1));
                return;
            }
            // Reached through mode 6, posted by DeleteCallback; the spinner shown when the delete
            // started is dismissed before the screen closes.
            default: {
                // The topic was deleted on the server.
                TopicDeleteListener.DeleteCallback callback = (TopicDeleteListener.DeleteCallback) target;
                callback.getClass();
                DialogManager.getInstance().dismissProgress();
                TopicDeleteListener delete = callback.listener;
                ToastUtil.showToast(delete.activity.context, "删除话题成功");
                delete.activity.finish();
                return;
            }
        }
    }
}
