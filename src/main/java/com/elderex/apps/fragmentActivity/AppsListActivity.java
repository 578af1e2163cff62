/*
 * Shows package entries handed in through the launching intent as a vertical grid, and makes no
 * network request of its own. onCreate inflates the layout, sets the toolbar title from the
 * "title" extra, takes the serializable "apps" list, and wires the grid adapter to it. The
 * progress bar is hidden at once because the data is already present. The inner adapter reads the
 * activity's apps field on every call, binds each cell's icon, title and formatted size, and
 * attaches a click listener that carries that cell's entry.
 */
package com.elderex.apps.fragmentActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;

import java.util.ArrayList;

import app.download.ActionClickListener;

import app.notification.callback.SwitchClickListener;

import app.dispatch.CallbackRouter;

import app.binding.ListLayoutBinding;
import app.binding.AppGridBinding;

import app.imageload.GlideImageLoader;

import utils.AppUtils;

import base.BaseActivity;

public class AppsListActivity extends BaseActivity {
    public ListLayoutBinding binding;
    public ArrayList<packetage> apps = new ArrayList<>();
    public AppsAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListLayoutBinding.inflateRandomApp(getLayoutInflater());
        setContentView((CoordinatorLayout) binding.root);

        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new SwitchClickListener(this, 19));
        ((Toolbar) binding.toolbar).setTitle(getIntent().getStringExtra("title"));
        // The extra must have been put as a Serializable ArrayList, and the unchecked cast is only
        // checked when elements are read. A missing extra gives null, which is replaced below so
        // getItemCount never sees null.
        apps = (ArrayList<packetage>) getIntent().getSerializableExtra("apps");
        if (apps == null) {
            apps = new ArrayList<>();
        }

        adapter = new AppsAdapter();
        boolean isTablet = AppUtils.isTablet(context);
        // The column count depends on the device class: 6 on a tablet, otherwise 3. The next line
        // casts the manager to LinearLayoutManager, so baseGridLayoutManager must be a subtype of
        // it or onCreate throws ClassCastException.
        RecyclerView.LayoutManager layoutManager = new baseGridLayoutManager(isTablet ? 6 : 3, context);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((Toolbar) binding.toolbar).setOnMenuItemClickListener(new CallbackRouter(this, 27));
    }

    public final class AppsAdapter extends RecyclerView.Adapter {
        // The screen, under the names the shared listeners use
        public final AppsListActivity this$0 = AppsListActivity.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored, so every position gets the same big grid cell.
            AppGridBinding binding = AppGridBinding.inflateAppGridBig(LayoutInflater.from(AppsListActivity.this.context), parent);
            AppViewHolder appViewHolder = new AppViewHolder(binding.root);
            // The binding is set after construction, and onBindViewHolder relies on this
            // assignment having happened for every holder it receives.
            appViewHolder.binding = binding;
            return appViewHolder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") int position) {
            AppViewHolder holder = (AppViewHolder) holder1;
            packetage current_app = apps.get(position);
            GlideImageLoader.load(context, holder.binding.icon, current_app.getIcon(), R.drawable.placeholder_loading);
            holder.binding.title.setText(current_app.getTitle());
            String size = AppUtils.formatSize(current_app.getSize());
            holder.binding.size.setText(size);

            // A new listener is made on each bind, so a recycled cell's click carries the entry
            // now shown at this position and replaces the one from its earlier use.
            ActionClickListener click = new ActionClickListener(this, 16, current_app);
            holder.binding.rootLayout.setOnClickListener(click);
        }

        @Override
        public final int getItemCount() {
            return apps.size();
        }

        public final class AppViewHolder extends RecyclerView.ViewHolder {

            public AppGridBinding binding;

            public AppViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
