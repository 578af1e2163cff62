/*
 * Shows a paged list of notifications filtered by the intent's "type" extra, with pull-to-refresh
 * and load-more on scroll. onCreate sets up the toolbar and a RecyclerView whose
 * NotificationAdapter is wrapped in a FooterAdapter, then starts the first load. loadNotifications
 * either restarts at page 1 or moves on one page, then issues a GET whose result goes to
 * NotificationListLoadCallback along with the same flag.
 */
package com.elderex.apps.notification;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.action.NotificationAdapter;
import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.NotificationBinding;
import app.notification.callback.NotificationListLoadCallback;
import app.notification.callback.NotificationListLoadingListener;
import app.notification.callback.SwitchClickListener;
import app.dispatch.CallbackRouter;
import adapters.FooterAdapter;

import com.elderex.apps.R;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.notification;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

public class notificationListActivity extends BaseActivity {
    public String responseJson;
    public NotificationAdapter adapter;
    public boolean isLoading = false;
    // Whether the server has more pages (its "hashmore").
    public boolean hasMore = false;
    public String type;
    public NotificationBinding binding;
    public int page = 0;
    public static final int FIRST_PAGE = 0;
    public final Handler handler = new Handler();
    /**
     * The same list object is handed to the adapter in onCreate. Whether it is empty decides, in
     * loadNotifications, between the full-screen progress bar and the refresh spinner.
     */
    public final ArrayList<notification> notifications = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        // Used verbatim as the type query parameter in every request URL.
        type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        // 配置工具栏
        binding.toolbar.setTitle(title);
        binding.toolbar.setNavigationOnClickListener(new SwitchClickListener(this, 1));
        binding.progressBar.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
        com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(binding.toolbar, R.id.delete, false);
        binding.toolbar.getMenu().findItem(R.id.read).setVisible(false);

        // 创建通知适配器
        adapter = new NotificationAdapter(context, notifications, new NotificationListLoadingListener(this));
        binding.recyclerView.setup(context, binding.rootLayout);
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        LinearLayoutManager mLayoutManager = new baseLinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        footerAdapter.addFooterView(binding.recyclerView.getFooter());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(footerAdapter);
        // 设置下拉刷新监听器
        binding.refreshLayout.setOnRefreshListener(new CallbackRouter(this, 6));

        // 设置滚动监听器以实现无限滚动
        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, 25));
        // 初始加载
        loadNotifications(false);
    }

    public final void loadNotifications(boolean isEncrypt) {
        // false reloads from the start: the progress bar shows only when no refresh gesture is
        // running and nothing is loaded yet, otherwise the spinner is forced on. true appends the
        // next page behind a loading footer.
        if (!isEncrypt) {
            if (!binding.refreshLayout.isRefreshing() && notifications.isEmpty()) {
                binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                binding.refreshLayout.setRefreshing(true);
            }
            // A reload always restarts at 1 whatever the current page is, so a refresh after
            // paging to 4 requests page 1 again.
            page = 1;
        } else {
            binding.recyclerView.showLoadingFooter();
            page++;
        }
        // Example: page 2 and type "system" give getNotificationUrl followed by "2&type=system"; a
        // null type extra would be appended as the text "null".
        String url = ApiUrls.getNotificationUrl + page + "&type=" + type;

        // printAndGetClient is given the label, the URL and System.out, and the client it returns
        // runs the GET. The callback receives this activity and the same flag.
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("评论url = ", url, System.out)
                .get(url, new NotificationListLoadCallback(this, isEncrypt));
    }

}
