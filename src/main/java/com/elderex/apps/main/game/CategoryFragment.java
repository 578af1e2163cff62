/*
 * Shows the categories from AppUtils.getCategories(), minus the first entry, as tappable rows.
 * onCreateView inflates the list binding and must run before onViewCreated, which reads it.
 * onViewCreated disables pull-to-refresh, picks a grid or linear layout manager, attaches the
 * adapter and swaps the progress bar for the list. The inner adapter binds each OptionItem's title
 * and icon and sends taps to ClickDispatcher code 6 with that item.
 */
package com.elderex.apps.main.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import itembinding.CategoryItemBinding;
import picker.OptionItem;
import base.BaseFragment;
import utils.AppUtils;
import app.binding.ListFragmentBinding;

import java.util.ArrayList;

public class CategoryFragment extends BaseFragment {
    public ListFragmentBinding binding;
    public CategoryAdapter adapter;
    /**
     * Replaced in onViewCreated before the adapter is attached; the adapter reads this field
     * directly, so its count and contents come from whatever list is assigned here.
     */
    public ArrayList<OptionItem> items = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The category list is built once with no request behind it, so the swipe gesture has
        // nothing to reload and is switched off.
        binding.refreshLayout.setEnabled(false);
        items = AppUtils.getCategories();
        // The first entry is dropped before display; if getCategories() returned an empty list,
        // remove(0) would throw IndexOutOfBoundsException.
        items.remove(0);
        adapter = new CategoryAdapter();
        int spanCount;
        LinearLayoutManager layoutManager;
        // two columns on wide screens, a single list otherwise
        if (AppUtils.isWideScreen(context)) {
            spanCount = 2;
            // Two cards per row, so five categories fill three rows with the last one half full.
            layoutManager = new baseGridLayoutManager(spanCount, context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            layoutManager = new baseLinearLayoutManager(context);
        }
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setVisibility(View.VISIBLE);
        // The list is ready at once, so the progress bar is hidden in the same pass that shows the
        // list.
        binding.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListFragmentBinding.inflateLatest(inflater);
        return binding.rootLayout;
    }

    public final class CategoryAdapter extends RecyclerView.Adapter {
        public final CategoryFragment outer = CategoryFragment.this;

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
            // position indexes items directly because this adapter adds no header or footer of its
            // own.
            OptionItem item = items.get(position);
            holder.binding.title.setText(item.title);
            holder.binding.icon.setImageResource(item.iconRes);

            // A new dispatcher is built on every bind, so a recycled row always clicks through to
            // the item it currently shows.
            ClickDispatcher listener = new ClickDispatcher(this, 6, item);

            holder.binding.itemLayout.setOnClickListener(listener);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
            CategoryViewHolder viewHolder = new CategoryViewHolder(binding.root);
            // The binding is stored on the holder so onBindViewHolder can reach title, icon and
            // itemLayout without looking them up again.
            viewHolder.binding = binding;
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final class CategoryViewHolder extends RecyclerView.ViewHolder {
            public CategoryItemBinding binding;

            public CategoryViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
