/*
 * Lists the app sets of a post. onCreate inflates the layout, binds the recycler and toolbar by
 * id, reads the serialized "post" extra, titles the toolbar with it and attaches an adapter over
 * post.getAppSets(). Tablets get a two-column vertical grid, and other devices a linear list. The
 * inner adapter inflates one AppListBinding per row and fills in the icon, title, package name and
 * an optional introduction, then wires the row and its button to click dispatchers.
 */
package com.elderex.apps.article;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.binding.AppListBinding;
import app.binding.RecyclerToolbarHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.SharedClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.entity.app_set;
import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.imageload.GlideImageLoader;

import utils.AppUtils;

import views.ViewFinder;

public class appListActivity extends BaseActivity {
    public static final int VIEW_TYPE_ITEM = 0;

    public RecyclerToolbarHolder binding;
    public post post;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_appset_list, null, false);
        // missingId tracks the view being looked up, so the exception below names the first
        // required view that was not found: recyclerView first, then toolbar.
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, view);
        if (recyclerView != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
            if (toolbar != null) {
                // The cast assumes the root of activity_appset_list is a CoordinatorLayout.
                CoordinatorLayout root = (CoordinatorLayout) view;
                binding = new RecyclerToolbarHolder(root, recyclerView, toolbar);
                setContentView(root);
                // The caller must pass the post as a serializable "post" extra. Its title and app
                // sets are read right away.
                post = (post) getIntent().getSerializableExtra("post");

                binding.toolbar.setTitle(post.getTitle());
                // The navigation icon simply closes the screen.
                binding.toolbar.setNavigationOnClickListener((navigationView) -> finish());

                AppSetAdapter adapter = new AppSetAdapter(post.getAppSets());
                LinearLayoutManager manager;
                //如果为平板
                if (AppUtils.isTablet(context)) {
                    manager = new baseGridLayoutManager(2, context);
                    manager.setOrientation(RecyclerView.VERTICAL);

                } else {
                    manager = new baseLinearLayoutManager(context);
                }
                binding.recyclerView.setLayoutManager(manager);
                binding.recyclerView.setAdapter(adapter);
                // Returning here skips the exception, which is reached only when one of the
                // lookups returned null.
                return;
            }
        }
        // getResourceName gives the full package:type/name form, so the message identifies the
        // view exactly.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A raw Adapter is used, so onBindViewHolder receives a plain ViewHolder and has to cast it.
     */
    public final class AppSetAdapter extends RecyclerView.Adapter {
        public final appListActivity outer = appListActivity.this;
        public final List<app_set> appSets;

        /**
         * Click listeners are set again on each bind, so a recycled row never keeps the previous
         * item's app set. The row passes appSet to ClickDispatcher code 23, and the button passes
         * the holder to SharedClickListener code 19.
         */
        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            // The cast holds because onCreateViewHolder only ever creates AppSetViewHolder
            // instances.
            AppSetViewHolder holder = (AppSetViewHolder) viewHolder;
            app_set appSet = this.appSets.get(position);
            // The binding's field names do not match their roles. chip is the icon image, layout2
            // the title, layout1 the package name, chipGroup the introduction, recyclerView the
            // row container and button the action button.
            GlideImageLoader.loadWithPlaceholder(appListActivity.this.context, (ShapeableImageView) holder.binding.chip, appSet.getIcon(), R.drawable.placeholder_loading);
            ((TextView) holder.binding.layout2).setText(appSet.getTitle());
            ((TextView) holder.binding.layout1).setText(appSet.getPacketname());
            // A null or empty introduction hides its view. The VISIBLE call in the other branch
            // matters because holders are reused, so a row hidden for one item must be shown again
            // for the next.
            if (appSet.getIntroduce() != null && !appSet.getIntroduce().isEmpty()) {
                ((TextView) holder.binding.chipGroup).setText(appSet.getIntroduce());
                ((TextView) holder.binding.chipGroup).setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.binding.chipGroup).setVisibility(View.GONE);
            }


            ((ConstraintLayout) holder.binding.recyclerView).setOnClickListener(new ClickDispatcher(this, 23, appSet));
            ((MaterialButton) holder.binding.button).setOnClickListener(new SharedClickListener(holder, 19));
        }

        @Override
        public final int getItemCount() {
            // The count comes straight from the list given to the constructor, so that list must
            // not be null.
            return this.appSets.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppListBinding binding = AppListBinding.inflateAppSet(LayoutInflater.from(appListActivity.this.context), parent);
            // The holder wraps the binding's root, and the binding is attached right after
            // construction so it is set before any bind.
            AppSetViewHolder holder = new AppSetViewHolder((ConstraintLayout) binding.linearLayout);
            holder.binding = binding;
            return holder;
        }

        /**
         * The adapter keeps the caller's list rather than copying it, so changes to that list show
         * up on the next bind.
         */
        public AppSetAdapter(ArrayList<app_set> appSets) {
            super();
            this.appSets = appSets;
        }

        /**
         * The binding is stored on the holder so bind calls can reach the row's views without
         * looking them up again.
         */
        public final class AppSetViewHolder extends RecyclerView.ViewHolder {
            public AppListBinding binding;

            public AppSetViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
