/*
 * Shows a grid of package entries that either come complete in the launching intent or are fetched
 * from the server for a brand. onCreate reads the "brand", "title" and "apps" extras, records the
 * ids of the passed-in entries in packageIds, and attaches RandomAppsAdapter to the apps list.
 * When the title equals one fixed string, the passed list is shown as it is, with an empty-state
 * view if it has no items. Any other title starts requestApps, whose RandomAppsCallback appends
 * new entries to apps and posts its UI work through handler.
 */
package com.elderex.apps.fragmentActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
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
import java.util.HashMap;

import app.download.ActionClickListener;

import app.api.ApiUrls;

import app.binding.ListLayoutBinding;
import app.binding.EmptyStateBinding;
import app.binding.AppGridBinding;

import app.imageload.GlideImageLoader;

import app.dispatch.CallbackRouter;

import navigation.NavigationClickListener;

import utils.AppUtils;

import base.BaseActivity;

public class randomAppsActivity extends BaseActivity {
    // The last server reply, kept by the request callbacks
    public String responseData = "";
    public ListLayoutBinding binding;
    public String brand = "";
    public ArrayList<packetage> apps = new ArrayList<>();
    public RandomAppsAdapter adapter;
    /**
     * Built with no Looper argument, so it binds to the thread that constructs the activity, the
     * main thread. The request callback posts its UI tasks through it.
     */
    public final Handler handler = new Handler();

    /**
     * Used as a set: keys are package ids of the entries passed in, and the values put here are 0.
     * RandomAppsCallback skips fetched entries whose id is already a key.
     */
    public final HashMap packageIds = new HashMap();

    public final void requestApps() {
        // brand is appended as it is, with no encoding; when it is empty, the base URL alone is
        // requested.
        String url = ApiUrls.getRandAppUrl + brand;
        // prints the url and starts the asynchronous request
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out)
                .get(url, new RandomAppsCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListLayoutBinding.inflateRandomApp(getLayoutInflater());
        setContentView((CoordinatorLayout) binding.root);

        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new NavigationClickListener(this, 0));
        ((Toolbar) binding.toolbar).setTitle(getIntent().getStringExtra("title"));

        // Null when the extra is missing. It is normalized to "" below before requestApps builds
        // the URL, which would otherwise end in the text null.
        brand = getIntent().getStringExtra("brand");
        apps = (ArrayList<packetage>) getIntent().getSerializableExtra("apps");

        if (apps == null) {
            apps = new ArrayList<>();
        }

        // Seeding happens before any request, so the callback's duplicate check sees every
        // passed-in id.
        for (packetage app : apps) {
            packageIds.put(app.getPackageId(), 0);
        }
        if (brand == null) {
            brand = "";
        }

        adapter = new RandomAppsAdapter();
        boolean isTablet = AppUtils.isTablet(context);
        RecyclerView.LayoutManager layoutManager = new baseGridLayoutManager(isTablet ? 6 : 3, context);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);

        String title = getIntent().getStringExtra("title");
        // The title picks the mode. This fixed value means the list arrived complete in the
        // intent, so no request is made and the grid is shown at once.
        if (title.equals("类似应用")) {
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
            ((ProgressBar) binding.progressBar).setVisibility(View.INVISIBLE);
            // The adapter is already attached to this same list; the notify makes the grid draw
            // its current contents.
            adapter.notifyDataSetChanged();
            if (apps.isEmpty()) {
                ((EmptyStateBinding) binding.emptyBinding).rootLayout.setVisibility(View.VISIBLE);
            } else {
                ((EmptyStateBinding) binding.emptyBinding).rootLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            // The grid and progress bar keep their inflated visibility here; results arrive
            // through the posted tasks.
            requestApps();
        }
        ((Toolbar) binding.toolbar).setOnMenuItemClickListener(new CallbackRouter(this, 28));
    }

    public final class RandomAppsAdapter extends RecyclerView.Adapter {
        // The screen, under the names the shared listeners use
        public final randomAppsActivity this$0 = randomAppsActivity.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppGridBinding binding = AppGridBinding.inflateAppGridBig(LayoutInflater.from(randomAppsActivity.this.context), parent);
            RandomAppViewHolder gameGridViewHolder = new RandomAppViewHolder(binding.root);
            gameGridViewHolder.binding = binding;
            return gameGridViewHolder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") int position) {
            RandomAppViewHolder holder = (RandomAppViewHolder) holder1;
            packetage current_game = apps.get(position);
            GlideImageLoader.load(context, holder.binding.icon, current_game.getIcon(), R.drawable.placeholder_loading);
            holder.binding.title.setText(current_game.getTitle());
            String size = AppUtils.formatSize(current_game.getSize());
            holder.binding.size.setText(size);

            // A fresh listener on each bind ties the click to the entry now at this position, so a
            // recycled cell never keeps its earlier entry.
            ActionClickListener click = new ActionClickListener(this, 17, current_game);
            holder.binding.rootLayout.setOnClickListener(click);
        }

        @Override
        public final int getItemCount() {
            return apps.size();
        }

        public final class RandomAppViewHolder extends RecyclerView.ViewHolder {

            public AppGridBinding binding;

            public RandomAppViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
