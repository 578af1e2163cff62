/*
 * Shows a fixed list of app categories in a RecyclerView: one column on phones and two on tablets.
 * The list comes from AppUtils and is not fetched. onCreateView inflates the shared list layout,
 * and onViewCreated fills the categories list and attaches the adapter. The inner adapter binds
 * each category's title and icon and passes taps to a ClickDispatcher built with that category.
 */
package com.elderex.apps.main.homepage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import base.BaseFragment;
import app.binding.ListFragmentBinding;
import itembinding.CategoryItemBinding;
import picker.OptionItem;
import utils.AppUtils;

import java.util.ArrayList;

public class AppCategoryFragment extends BaseFragment {


    private final Handler handler = new Handler();
    /**
     * Replaced in onViewCreated before the adapter is attached; the adapter reads it by position
     * for both count and binding.
     */
    public ArrayList<OptionItem> categories = new ArrayList<>();
    public ListFragmentBinding binding;
    public AppCategoryAdapter adapter;


    public AppCategoryFragment() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListFragmentBinding.inflateLatest(inflater);
        return binding.root;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is switched off because the list comes from a local call rather than a
        // request, and no refresh listener is set here.
        binding.refreshLayout.setEnabled(false);
        categories = AppUtils.getCategories();
        // Drops the first entry returned by getCategories, so that entry is never shown; this
        // throws if the returned list is empty.
        categories.remove(0);
        adapter = new AppCategoryAdapter();
        final LinearLayoutManager layoutManager;

        // Tablets get a two-column vertical grid; other devices get a single vertical list.
        if (AppUtils.isTablet(activity)) {
            layoutManager = new baseGridLayoutManager(2, activity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        } else {
            layoutManager = new baseLinearLayoutManager(activity);
        }

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Nothing is loaded, so the list is shown and the progress bar hidden at once.
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.INVISIBLE);
    }


    public final class AppCategoryAdapter extends RecyclerView.Adapter {
        public final AppCategoryFragment outer = AppCategoryFragment.this;

        @Override
        public final int getItemCount() {
            return categories.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(activity), parent);
            AppCategoryViewHolder categoryViewHolder = new AppCategoryViewHolder(binding.root);
            // Keeping the binding on the holder lets onBindViewHolder reach the title, icon and
            // item layout without looking up views.
            categoryViewHolder.binding = binding;
            return categoryViewHolder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            final AppCategoryAdapter.AppCategoryViewHolder categoryViewHolder = (AppCategoryAdapter.AppCategoryViewHolder) holder;
            OptionItem category = categories.get(position);
            categoryViewHolder.binding.title.setText(category.title);
            categoryViewHolder.binding.icon.setImageResource(category.iconRes);

            // A new dispatcher is built on every bind, so a recycled row's tap always carries the
            // category it currently shows.
            ClickDispatcher clickDispatcher = new ClickDispatcher(this, 8, category);
            categoryViewHolder.binding.itemLayout.setOnClickListener(clickDispatcher);
        }

        public final class AppCategoryViewHolder extends RecyclerView.ViewHolder {
            public CategoryItemBinding binding;

            public AppCategoryViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
