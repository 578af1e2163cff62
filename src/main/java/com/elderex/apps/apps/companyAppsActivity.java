/*
 * Shows a grid of the packages published by one author. onCreate reads the "author" extra and uses
 * it as the toolbar title. It then appends the author to the all-packages URL and requests that
 * URL, with CompanyAppsLoadCallback handling the reply. The adapter draws every row and its count
 * from the shared packets list, which starts empty. The grid therefore stays blank until that list
 * is filled and the adapter is told. The public json, handler and binding fields let the callback
 * and LoadStateRunnable reach this screen from outside.
 */
package com.elderex.apps.apps;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import base.baseNoAdActivity;
import com.elderex.apps.R;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import app.binding.AppGridBinding;
import databinding.list_layoutBinding;
import app.imageload.GlideImageLoader;
import utils.AppUtils;

import java.util.ArrayList;

public class companyAppsActivity extends baseNoAdActivity {
    // The last server reply, kept by the request callbacks
    public String json = "";

    /**
     * Source for both the adapter's count and its rows; being final, it is filled or cleared in
     * place rather than replaced.
     */
    public final ArrayList<packetage> packets = new ArrayList<>();
    public static final int DEFAULT_TYPE = 0;
    /**
     * Created with the activity on the main thread, so it is tied to that thread's looper;
     * LoadStateRunnable is posted here to change views.
     */
    public final Handler handler = new Handler();

    public list_layoutBinding binding;
    public String author = "";

    public final void loadPackets() {
        // If the "author" extra was absent, author is null and the concatenation appends the text
        // "null" to the URL.
        String url = ApiUrls.getAllPackagesUrl + author;
        // 输出请求地址并发起请求
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out).get(url, new CompanyAppsLoadCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = list_layoutBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        // 设置工具栏
        binding.toolbar.setNavigationOnClickListener(new CompanyAppsClickListener(this, 0));
        // Overwrites the empty default, so author may become null here when the intent lacks the
        // extra.
        author = getIntent().getStringExtra("author");
        binding.toolbar.setTitle(author);

        // 设置adapter
        adapter = new CompanyAppsAdapter();

        // Wide screens get 6 columns, others 3; the layout manager takes the span count before the
        // context.
        int spanCount = AppUtils.isWideScreen(context) ? 6 : 3;
        LinearLayoutManager manager = new baseGridLayoutManager(spanCount, context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);

        // The request starts only after the adapter is attached, so a reply can refresh a list
        // already bound to the view.
        loadPackets();

        //右上角菜单
        binding.toolbar.setOnMenuItemClickListener(new CallbackDispatcher(this, 4));
    }

    public CompanyAppsAdapter adapter;

    public final class CompanyAppsAdapter extends RecyclerView.Adapter {
        // The screen, under the name the shared listeners use
        public final companyAppsActivity outer = companyAppsActivity.this;

        public final class CompanyAppsViewHolder extends RecyclerView.ViewHolder {
            public AppGridBinding itemBinding;

            public CompanyAppsViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates the big grid cell; the binding is kept on the holder so binds
            // reuse its views without looking them up.
            AppGridBinding binding = AppGridBinding.inflateAppGridBig(LayoutInflater.from(context), parent);
            CompanyAppsViewHolder holder = new CompanyAppsViewHolder(binding.rootView);
            holder.itemBinding = binding;
            return holder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder_normal, @SuppressLint("RecyclerView") int position) {
            CompanyAppsViewHolder holder = (CompanyAppsViewHolder) holder_normal;
            // position indexes packets directly, so the list must match the count last reported
            // through getItemCount.
            packetage item = packets.get(position);

            //加载应用图标
            GlideImageLoader.load(context, holder.itemBinding.coverImage, item.getIcon(), R.drawable.placeholder_loading);
            //设置标题
            holder.itemBinding.titleText.setText(item.getTitle());
            //大小
            String size = AppUtils.formatSize(item.getSize());
            holder.itemBinding.infoText.setText(size);
            //点击
            holder.itemBinding.contentLayout.setOnClickListener(new ClickDispatcher(this, 2, item));
        }


        @Override
        public final int getItemCount() {
            return packets.size();
        }

    }
}
