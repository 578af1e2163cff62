/*
 * Handles long presses on list items for several screens, with actionType choosing how the stored
 * holder and item are read. For most values the holder is cast to one screen's package adapter,
 * and the owning activity or fragment and its PagingHelper are taken from it. An AppListHolder
 * dialog is then shown for the packetage item. Value 3 instead asks through DialogManager about
 * deleting a search-history entry, and value 4 starts dragging a picture row. Each branch casts
 * holder and item without checks, so a listener must be built with objects that match its
 * actionType.
 */
package com.elderex.apps.apps;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.download.AppListFragment;

import com.elderex.apps.device.ignoreAppsActivity;
import com.elderex.apps.dialog.AppListHolder;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.main.game.GameListFragment2;
import com.elderex.apps.main.homepage.HomeFragment2;
import com.elderex.apps.search.searchActivity;
import paging.PagingHelper;
import app.rank.HotPostFragment;
import app.feed.PackageListFragment;
import app.action.PictureAdapter;

// 长按通用监听器
public final class AppLongClickListener implements View.OnLongClickListener {
    /**
     * Usually a packetage, but for actionType 4 it is the PictureAdapter.PictureViewHolder being
     * dragged.
     */
    public final Object item;
    /**
     * Holds the adapter, not a view holder; its class must be the one the chosen branch casts to,
     * or onLongClick throws ClassCastException.
     */
    public final RecyclerView.Adapter holder;
    /**
     * Values 0 to 8 each pick a named branch; any other value, negative ones included, uses the
     * default branch for the feed2 PackageListFragment adapter.
     */
    public final int actionType;

    public AppLongClickListener(RecyclerView.Adapter holder, Object item, int actionType) {
        this.actionType = actionType;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returning true tells Android the long press was consumed; only the search branch returns
        // false.
        switch (actionType) {
            case 0:
                // The version screen gives its BaseActivity as context and its PagingHelper as
                // helper, and both go into the dialog with the pressed package.
                com.elderex.apps.apps.appVersionActivity.VersionAdapter adapter = (com.elderex.apps.apps.appVersionActivity.VersionAdapter) holder;
                appVersionActivity activity = adapter.activity;
                BaseActivity framework = activity.context;
                PagingHelper actionHelper = activity.helper;
                packetage packet = (packetage) item;
                new AppListHolder(framework, packet, actionHelper).show();
                return true;

            case 1:
                GameListFragment2.PackageAdapter adapter1 = (GameListFragment2.PackageAdapter) holder;
                GameListFragment2 fragment = adapter1.fragment;
                FragmentActivity activity1 = fragment.activity;
                PagingHelper actionHelper1 = fragment.loader;
                packetage packet1 = (packetage) item;
                new AppListHolder(activity1, packet1, actionHelper1).show();
                return true;

            case 2:
                HomeFragment2.PackageAdapter adapter2 = (HomeFragment2.PackageAdapter) holder;
                HomeFragment2 fragment2 = adapter2.fragment;
                FragmentActivity activity2 = fragment2.activity;
                PagingHelper actionHelper2 = fragment2.dataLoader;
                packetage packet2 = (packetage) item;
                new AppListHolder(activity2, packet2, actionHelper2).show();
                return true;

            case 3:
                // The alert offers delete this entry, cancel and clear history; the
                // HistoryDialogListener built from this adapter and package receives the choice.
                com.elderex.apps.search.searchActivity.SearchItemAdapter adapter3 = (com.elderex.apps.search.searchActivity.SearchItemAdapter) holder;
                DialogManager instance = DialogManager.getInstance();
                BaseActivity framework1 = adapter3.activity.context;
                packetage packet3 = (packetage) item;
                com.elderex.apps.search.searchActivity$SearchItemAdapter$HistoryDialogListener listener = 
                    new com.elderex.apps.search.searchActivity$SearchItemAdapter$HistoryDialogListener(adapter3, packet3);
                instance.showAlert(framework1, listener, "提示", "是否要删除搜索记录？", "删除此条", "取消", "清空历史", true);
                // Returning false leaves the long press unconsumed, unlike every other branch.
                return false;

            case 4:
                // Here item is a view holder rather than a package, so the adapter's touchHelper
                // can drag that row.
                PictureAdapter adapter4 = (PictureAdapter) holder;
                PictureAdapter.PictureViewHolder holder1 = (PictureAdapter.PictureViewHolder) item;
                adapter4.touchHelper.startDrag(holder1);
                return true;

            case 5:
                ignoreAppsActivity.PackageAdapter adapter5 = (ignoreAppsActivity.PackageAdapter) holder;
                ignoreAppsActivity activity5 = adapter5.activity;
                // This screen names its BaseActivity field framework rather than context.
                BaseActivity framework5 = activity5.framework;
                PagingHelper actionHelper5 = activity5.helper;
                packetage packet5 = (packetage) item;
                new AppListHolder(framework5, packet5, actionHelper5).show();
                return true;

            case 6:
                AppListFragment.PackageAdapter adapter6 = (AppListFragment.PackageAdapter) holder;
                AppListFragment fragment6 = adapter6.fragment;
                FragmentActivity activity6 = fragment6.activity;
                PagingHelper actionHelper6 = fragment6.netHelper;
                packetage packet6 = (packetage) item;
                new AppListHolder(activity6, packet6, actionHelper6).show();
                return true;

            case 7:
                HotPostFragment.HotPostAdapter adapter7 = (HotPostFragment.HotPostAdapter) holder;
                HotPostFragment fragment7 = adapter7.fragment;
                FragmentActivity activity7 = fragment7.activity;
                PagingHelper actionHelper7 = fragment7.pagingHelper;
                packetage packet7 = (packetage) item;
                new AppListHolder(activity7, packet7, actionHelper7).show();
                return true;

            case 8:
                PackageListFragment.PackageAdapter adapter8 = (PackageListFragment.PackageAdapter) holder;
                PackageListFragment fragment8 = adapter8.fragment;
                FragmentActivity activity8 = fragment8.activity;
                PagingHelper actionHelper8 = fragment8.pagingHelper;
                packetage packet8 = (packetage) item;
                new AppListHolder(activity8, packet8, actionHelper8).show();
                return true;

            default:
                // A wrong actionType ends here, so it fails with ClassCastException unless the
                // holder is this adapter.
                app.feed2.PackageListFragment.PackageAdapter adapter9 = (app.feed2.PackageListFragment.PackageAdapter) holder;
                app.feed2.PackageListFragment fragment9 = adapter9.fragment;
                FragmentActivity activity9 = fragment9.activity;
                PagingHelper actionHelper9 = fragment9.loader;
                packetage packet9 = (packetage) item;
                new AppListHolder(activity9, packet9, actionHelper9).show();
                return true;
        }
    }
}
