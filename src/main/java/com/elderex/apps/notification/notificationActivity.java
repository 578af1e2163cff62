/*
 * Shows a paged list of notifications of one fixed type, under a header of category entries with
 * count badges. onCreate inflates the layout binding, wires the toolbar and starts the first page
 * request. It then builds the header by hand, wraps NotificationAdapter in a FooterAdapter holding
 * the header and a loading footer, and attaches the refresh and scroll listeners.
 * loadNotifications picks the progress indicator, moves the page counter and hands the response to
 * NotificationLoadCallback. The list, the bindings and the counters are public fields, so other
 * classes given this activity can reach them.
 */
package com.elderex.apps.notification;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elderex.apps.R;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.notification;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

import app.action.NotificationAdapter;
import app.api.ApiUrls;
import base.BaseActivity;
import app.notification.callback.NotificationActionHandler;
import app.notification.callback.NotificationClickListener;
import app.notification.callback.NotificationLoadCallback;
import app.notification.callback.NotificationLoadingListener;
import app.binding.NotificationBinding;
import app.binding.NotifyInfoBinding;
import paging.PagingHelper;
import views.ViewFinder;
import adapters.FooterAdapter;

public class notificationActivity extends BaseActivity {
    public String responseJson;
    public String responseBody;


    public final Handler handler = new Handler();
    /**
     * Once onCreate assigns it, binding refers to the same object as this field, so a change made
     * through either name is seen through both.
     */
    public NotificationBinding notificationBinding;
    // The callbacks' name for notificationBinding.
    public NotificationBinding binding;
    /**
     * Set only after every header view has been found; null before that point.
     */
    public NotifyInfoBinding headerBinding;
    public boolean isLoading = false;
    public static final int FIRST_PAGE = 0;
    public int page = FIRST_PAGE;
    public NotificationAdapter adapter;
    public PagingHelper helper;

    /**
     * Per-category counters, each starting at 0.
     */
    public int atCount = 0;
    public int emailCount = 0;
    public int followCount = 0;
    public int likeCount = 0;
    public int messageCount = 0;
    public int systemCount = 0;

    /**
     * Backing list passed to NotificationAdapter in onCreate, so the list rows come from here.
     */
    public final ArrayList<notification> notifications = new ArrayList<>();

    public final void loadNotifications(boolean isLoadMore) {
        if (!isLoadMore) {
            // The full progress bar is used only on an empty first load. Otherwise, the swipe
            // indicator shows instead so existing rows stay visible.
            if (!notificationBinding.refreshLayout.isRefreshing() && notifications.isEmpty()) {
                notificationBinding.progressBar.setVisibility(View.VISIBLE);
            } else {
                notificationBinding.refreshLayout.setRefreshing(true);
            }
            // A refresh always asks for page 1, while load more shows the recycler's footer loader
            // and moves to the next page, for example from 1 to 2.
            page = FIRST_PAGE + 1;
        } else {
            notificationBinding.recyclerView.showFooterLoading();
            page++;
        }

        // The URL is the base, then the page number, then a fixed type parameter, so page 2 ends
        // in "2&type=" followed by that value.
        String url = ApiUrls.getNotificationUrl + page + "&type=回复";

        // NotificationLoadCallback receives this activity and the isLoadMore flag along with the
        // response.
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out)
                .get(url, new NotificationLoadCallback(this, isLoadMore));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 初始化布局绑定
        notificationBinding = NotificationBinding.inflate(getLayoutInflater());
        // The second name points at the same binding object, so code using either name works on
        // the same views.
        binding = notificationBinding;
        setContentView(notificationBinding.rootLayout);

        notificationBinding.toolbar.setNavigationOnClickListener(new NotificationClickListener(this, 0));

        helper = new PagingHelper(this);

        notificationBinding.toolbar.setOnMenuItemClickListener(new NotificationActionHandler(this));

        // The first request starts here, before the header, adapter and listeners below are
        // created.
        loadNotifications(false);

        // 设置Header
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_notification, notificationBinding.rootLayout, false);
        // Same missing-id chain as elsewhere: missingId names the view about to be looked up, so a
        // failure reports the first absent view among the ten header views.
        int missingId = R.id.item_at;
        LinearLayout itemAt = (LinearLayout) ViewFinder.findChildViewById(R.id.item_at, headerView);
        if (itemAt != null) {
            missingId = R.id.item_follow;
            LinearLayout itemFollow = (LinearLayout) ViewFinder.findChildViewById(R.id.item_follow, headerView);
            if (itemFollow != null) {
                missingId = R.id.item_like;
                LinearLayout itemLike = (LinearLayout) ViewFinder.findChildViewById(R.id.item_like, headerView);
                if (itemLike != null) {
                    missingId = R.id.item_message;
                    LinearLayout itemMessage = (LinearLayout) ViewFinder.findChildViewById(R.id.item_message,
                            headerView);
                    if (itemMessage != null) {
                        missingId = R.id.item_system;
                        LinearLayout itemSystem = (LinearLayout) ViewFinder.findChildViewById(R.id.item_system,
                                headerView);
                        if (itemSystem != null) {
                            missingId = R.id.textView_notify_at;
                            TextView textAt = (TextView) ViewFinder.findChildViewById(R.id.textView_notify_at,
                                    headerView);
                            if (textAt != null) {
                                missingId = R.id.textView_notify_email;
                                TextView textEmail = (TextView) ViewFinder.findChildViewById(
                                        R.id.textView_notify_email, headerView);
                                if (textEmail != null) {
                                    missingId = R.id.textView_notify_follow;
                                    TextView textFollow = (TextView) ViewFinder.findChildViewById(
                                            R.id.textView_notify_follow, headerView);
                                    if (textFollow != null) {
                                        missingId = R.id.textView_notify_like;
                                        TextView textLike = (TextView) ViewFinder.findChildViewById(
                                                R.id.textView_notify_like, headerView);
                                        if (textLike != null) {
                                            missingId = R.id.textView_notify_system;
                                            TextView textSystem = (TextView) ViewFinder.findChildViewById(
                                                    R.id.textView_notify_system, headerView);
                                            if (textSystem != null) {
                                                headerBinding = new NotifyInfoBinding((LinearLayout) headerView, itemAt,
                                                        itemFollow, itemLike, itemMessage, itemSystem, textAt,
                                                        textEmail, textFollow, textLike, textSystem);
                                                // The header counts under the names the mark-all-read dialog uses.
                                                binding.mentionBadge = textAt;
                                                binding.replyBadge = textEmail;
                                                binding.followBadge = textFollow;
                                                binding.likeBadge = textLike;
                                                binding.systemBadge = textSystem;

                                                // The toolbar navigation and each header entry get a
                                                // NotificationClickListener with a distinct int: 0
                                                // for navigation and 1 to 5 for the five items.
                                                itemAt.setOnClickListener(new NotificationClickListener(this, 1));
                                                headerBinding.itemFollow.setOnClickListener(new NotificationClickListener(this, 2));
                                                headerBinding.itemLike.setOnClickListener(new NotificationClickListener(this, 3));
                                                headerBinding.itemMessage.setOnClickListener(new NotificationClickListener(this, 4));
                                                headerBinding.itemSystem.setOnClickListener(new NotificationClickListener(this, 5));

                                                adapter = new NotificationAdapter(context, notifications, new NotificationLoadingListener(this));
                                                // initFooter must run before getFooter below, so
                                                // that a footer view exists to be added.
                                                notificationBinding.recyclerView.initFooter(context, notificationBinding.rootLayout);

                                                // FooterAdapter receives the list adapter, and the
                                                // header and loading footer are added as separate
                                                // views around the notification rows.
                                                FooterAdapter footerAdapter = new FooterAdapter(this.adapter);
                                                footerAdapter.addHeaderView(headerBinding.rootView);
                                                footerAdapter.addFooterView(notificationBinding.recyclerView.getFooter());

                                                LinearLayoutManager manager = new baseLinearLayoutManager(context);
                                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                                notificationBinding.recyclerView.setLayoutManager(manager);
                                                notificationBinding.recyclerView.setAdapter(footerAdapter);

                                                // NotificationActionHandler serves both toolbar menu
                                                // clicks and pull-to-refresh. addOnScrollListener
                                                // adds the load-more listener alongside any others
                                                // rather than replacing them.
                                                notificationBinding.refreshLayout.setOnRefreshListener(new NotificationActionHandler(this));
                                                notificationBinding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, 24));
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a header lookup returned null; the message names the first view that
        // was not found.
        String resourceName = headerView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
