/*
 * Shows game sections for one device type, fetched from a server and drawn as a stack of
 * horizontal or vertical lists. loadGameList requests the list for deviceType and parses five
 * arrays from the response's data object into the list fields. Success posts a follow-up task to
 * mainHandler, while a bad body, a parse error or a network failure posts a GameRefreshRunnable.
 * onViewCreated builds the device chips, wires pull-to-refresh and starts a GameListLoaderThread,
 * which calls addSection for each non-empty list. addSection inflates a section, picks an adapter
 * and layout by type, and posts its view changes to mainHandler; the inner adapters bind package
 * rows, device chips and ranked rows using the fragment's activity.
 */
package com.elderex.apps.main.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.dialog.MultiActionClickListener;
import com.elderex.apps.dialog.SwitchTaskRunnable;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.NoScrollGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.NoScrollVerLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import app.action.AppAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.AppListBinding;
import app.binding.AppRankBinding;
import app.binding.HorizontalAppListBinding;
import app.binding.LatestUpdateHeaderBinding;
import download.HttpClient;
import utils.AppUtils;
import app.ui.helpers.DispatchRunnable;
import app.holder.MultiTypeHolder;
import http.HttpResponse;
import app.imageload.GlideImageLoader;
import json.JsonParser;
import paging.PagingHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * GameListLoaderThread and GameListViewUpdater read these public fields directly, and the adapters
 * below read deviceItems and activity from the enclosing instance.
 */
public class GameListFragment extends BaseFragment {
    /**
     * Raw body of the last successful response, kept after parsing.
     */
    public String data;
    public AppListBinding binding;
    public DeviceFilterAdapter deviceAdapter;
    /**
     * Created in onViewCreated and passed to each AppAdapter built by addSection, so it is null
     * before the view is created.
     */
    public PagingHelper loader;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * posts from the loader thread and the HTTP callback run there.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Backing list for DeviceFilterAdapter; onViewCreated rebuilds it with only the first entry
     * checked.
     */
    public final ArrayList<DeviceFilterItem> deviceItems = new ArrayList<>();
    /**
     * Appended directly to ApiUrls.getGameByDeviceUrl to build the request URL; its starting value
     * matches the label of the chip that onViewCreated marks checked.
     */
    public String deviceType = "手表";
    /**
     * Holds each section's adapter in the order addSection creates them; onViewCreated clears it,
     * so a recreated view starts with none.
     */
    public final ArrayList<RecyclerView.Adapter> sectionAdapters = new ArrayList<>();
    /**
     * Each section list starts empty and is replaced wholesale, not appended to, by loadGameList;
     * the loader thread skips any list that is still empty.
     */
    public ArrayList<packetage> customGames = new ArrayList<>();
    public ArrayList<packetage> featuredGames = new ArrayList<>();
    public ArrayList<packetage> officialGames = new ArrayList<>();
    public ArrayList<packetage> hotRankGames = new ArrayList<>();
    public ArrayList<packetage> recentUpdates = new ArrayList<>();

    // Builds one section off the main thread and hands the view work to the main handler
    public static void addSection(GameListFragment fragment, ArrayList<packetage> dataList, String titleText, int type, View.OnClickListener moreClickListener) {
        // Inflation and adapter creation happen on the calling thread, while the title, the layout
        // manager and the adapter binding, and the final attach step are queued on mainHandler and
        // run in post order.
        HorizontalAppListBinding sectionBinding = HorizontalAppListBinding.inflate(fragment.getLayoutInflater());
        // Posted first, so the title and the more-button listener are in place before the layout
        // runnable and the closing DispatchRunnable run.
        fragment.mainHandler.post(new TextAndClickRunnable(sectionBinding, titleText, moreClickListener, 0));

        // 如果不是“热门排行榜”或“最近更新”，才打乱顺序
        if (!titleText.equals("热门排行榜") && !titleText.equals("最近更新")) {
            // Shuffles the caller's list in place, so the fragment field itself is reordered and
            // each later call shuffles it again; the title match is exact, so a title such as
            // "精选游戏" is shuffled.
            Collections.shuffle(dataList);
        }

        // type picks adapter and layout: 1 gives a snapping horizontal PackageListAdapter, 2 a
        // horizontal AppAdapter, 4 a vertical MixedPackageAdapter; any other value adds no
        // adapter, yet the closing DispatchRunnable is still posted.
        switch (type) {
            case 1: {
                PackageListAdapter packageListAdapter = fragment.new PackageListAdapter(dataList);
                // PagerSnapHelper makes a fling settle on one page; it is attached here, before
                // the main thread sets the adapter and layout manager.
                androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
                snapHelper.attachToRecyclerView(sectionBinding.recyclerView);
                fragment.sectionAdapters.add(packageListAdapter);
                LinearLayoutManager linearLayoutManager = new NoScrollGridLayoutManager(fragment.activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                fragment.mainHandler.post(new androidx.emoji2.text.MainThreadTask(sectionBinding, linearLayoutManager, packageListAdapter, 3));
                break;
            }
            case 2: {
                // AppAdapter also receives the fragment's PagingHelper, which onViewCreated
                // assigns before it starts the loader thread.
                AppAdapter appAdapter = new AppAdapter(fragment.activity, dataList, fragment.loader);
                fragment.sectionAdapters.add(appAdapter);
                NoScrollVerLayoutManager linearLayoutManager = new NoScrollVerLayoutManager(fragment.activity);
                // Orientation is set to HORIZONTAL here whatever the manager's class name
                // suggests.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                fragment.mainHandler.post(new LayoutAdapterRunnable(sectionBinding, linearLayoutManager, appAdapter, 0));
                break;
            }

            case 4: {
                // In the shown loader only hotRankGames reaches this case, and that list is not
                // shuffled, so row index matches the order the list had when parsed.
                MixedPackageAdapter mixedPackageAdapter = fragment.new MixedPackageAdapter(dataList);
                fragment.sectionAdapters.add(mixedPackageAdapter);
                LinearLayoutManager linearLayoutManager = new baseLinearLayoutManager(fragment.activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                fragment.mainHandler.post(new androidx.emoji2.text.MainThreadTask(sectionBinding, linearLayoutManager, mixedPackageAdapter, 4));
                break;
            }
        }

        // Posted last, after the title and layout posts for this section, so it runs once the
        // section is fully configured.
        fragment.mainHandler.post(new DispatchRunnable(fragment, 13, sectionBinding));
    }

    @Override
    public void ensureDataLoaded() {
        // loaded is set before any fetch, so repeated calls start at most one request; when
        // binding is still null the flag is set anyway and no request is made, so later calls also
        // skip loading.
        if (loaded) {
            return;
        }
        if (binding == null) {
            loaded = true;
            return;
        }
        loaded = true;
        loadGameList();
    }

    public void loadGameList() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // No branch of the callback touches views directly; every outcome is posted to
        // mainHandler.
        HttpClient.getInstance().get(ApiUrls.getGameByDeviceUrl + deviceType, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(HttpResponse response) {
                try {
                    data = response.body.string();
                    System.out.println("data = " + data);
                    // A body without the text "newApps" anywhere is handled like a failure; the
                    // check is a plain substring test, so the word inside any value also passes.
                    if (data.contains("newApps")) {
                        JSONObject responseJson = new JSONObject(data);
                        // If the response has no data object, json is null and the next optString
                        // throws, which lands in the catch below and posts the same refresh
                        // runnable as a failure.
                        JSONObject json = responseJson.optJSONObject("data");
                        // The same listType is reused for all five arrays below.
                        Type listType = new DeviceAppsTypeToken(this).getType();
                        // Each missing key falls back to "[]", an empty array, instead of failing
                        // the whole parse.
                        recentUpdates = (ArrayList) JsonParser.getInstance().fromJson(json.optString("newApps", "[]"), listType);
                        customGames = (ArrayList) JsonParser.getInstance().fromJson(json.optString("groupList1", "[]"), listType);
                        featuredGames = (ArrayList) JsonParser.getInstance().fromJson(json.optString("groupList2", "[]"), listType);
                        officialGames = (ArrayList) JsonParser.getInstance().fromJson(json.optString("groupList3", "[]"), listType);
                        hotRankGames = (ArrayList) JsonParser.getInstance().fromJson(json.optString("hotApps", "[]"), listType);
                        // Posted only after all five list fields are assigned.
                        mainHandler.post(new SwitchTaskRunnable(GameListFragment.this, 3));
                        return;
                    }
                    mainHandler.post(new GameRefreshRunnable(GameListFragment.this, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error ends the same way as an unusable body or a network failure.
                    mainHandler.post(new GameRefreshRunnable(GameListFragment.this, 1));
                }
            }

            @Override
            public void onFailure(IOException iOException) {
                // A network failure posts the same runnable as a bad body, so both reach the UI as
                // one outcome.
                mainHandler.post(new GameRefreshRunnable(GameListFragment.this, 1));
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Must be created before the loader thread starts, because addSection passes it to
        // AppAdapter.
        this.loader = new PagingHelper(this);
        // Cleared before a new loader pass so adapters from an earlier view are not kept.
        this.sectionAdapters.clear();
        // The thread reads the five list fields whenever it runs, on its own thread, and posts all
        // view work back to mainHandler.
        new GameListLoaderThread(this).start();
        // The first chip is built checked to match the initial deviceType; the other three start
        // unchecked.
        DeviceFilterItem firstItem = new DeviceFilterItem();
        firstItem.label = "手表";
        firstItem.checked = true;
        // Cleared first so a recreated view does not append a second set of four chips.
        this.deviceItems.clear();
        this.deviceItems.add(firstItem);
        this.deviceItems.add(new DeviceFilterItem("电视"));
        this.deviceItems.add(new DeviceFilterItem("车机"));
        this.deviceItems.add(new DeviceFilterItem("平板"));
        // The chip row scrolls horizontally, and pull-to-refresh is handed to a CallbackDispatcher
        // bound to this fragment.
        this.deviceAdapter = new DeviceFilterAdapter();
        LinearLayoutManager layoutManager = new baseLinearLayoutManager(this.activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((RecyclerView) this.binding.deviceList).setLayoutManager(layoutManager);
        ((RecyclerView) this.binding.deviceList).setAdapter(this.deviceAdapter);
        ((SwipeRefreshLayout) this.binding.refreshLayout).setOnRefreshListener(new CallbackDispatcher(this, 8));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The stored binding is read later by onViewCreated, loadGameList and the posted
        // runnables, so it must exist before any of them runs.
        this.binding = AppListBinding.inflateDevices(layoutInflater);
        return this.binding.root;
    }

    /**
     * One device chip: the label shown as is and whether it is the selected one.
     */
    public final class DeviceFilterItem {
        public String label;
        public boolean checked;

        public DeviceFilterItem(String label) {
            this.label = label;
        }

        public DeviceFilterItem() {
        }
    }

    /**
     * Keeps the caller's list by reference instead of copying it, so the shuffle done in
     * addSection is what it displays.
     */
    public final class PackageListAdapter extends RecyclerView.Adapter {
        public final GameListFragment outer = GameListFragment.this;
        public final ArrayList<packetage> packages;

        public PackageListAdapter(@NonNull ArrayList<packetage> list) {
            this.packages = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The row binding is kept on the holder so onBindViewHolder can reach the row's views
            // without looking them up again.
            com.google.android.material.datepicker.AppRowBinding binding = com.google.android.material.datepicker.AppRowBinding.inflatePackageRow(LayoutInflater.from(activity), viewGroup);
            PackageViewHolder packageViewHolder = new PackageViewHolder((View) binding.OooO00o);
            packageViewHolder.binding = binding;
            return packageViewHolder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
            PackageViewHolder packageViewHolder = (PackageViewHolder) viewHolder;
            packetage pkg = packages.get(i);
            // Version and size share one text with two spaces between, e.g. version "1.2" gives
            // "1.2  " followed by the AppUtils.formatSize output; apps show their type, other
            // packages their channel.
            com.google.android.material.datepicker.AppRowBinding binding = packageViewHolder.binding;
            ((TextView) binding.OooO0o).setText(pkg.getTitle());
            ((TextView) binding.OooO0oo).setText(pkg.getVersionName() + "  " + AppUtils.formatSize(pkg.getSize()));
            ((TextView) binding.OooO0OO).setText(pkg.getGroup());
            ((TextView) binding.OooO0oO).setText(pkg.isApp() ? pkg.getType() : pkg.getChannel());
            // INVISIBLE keeps the brand label's space, so the row layout is the same with or
            // without a brand.
            TextView textView = (TextView) binding.OooO0O0;
            if (pkg.hasBrand()) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(pkg.getBrand());
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
            //点击事件
            ((View) binding.OooO0o0).setOnClickListener(new AppActionListener(this, pkg, i, 3));
            //设置icon
            GlideImageLoader.load(activity, (ImageView) binding.OooO0Oo, pkg.getIcon(), R.drawable.placeholder_loading);

        }

        @Override
        public int getItemCount() {
            return this.packages.size();
        }

        public final class PackageViewHolder extends RecyclerView.ViewHolder {

            public com.google.android.material.datepicker.AppRowBinding binding;

            public PackageViewHolder(@NonNull View view) {
                super(view);
            }
        }
    }

    /**
     * Reads the fragment's deviceItems directly rather than holding its own copy, so a change to
     * that list shows only after the adapter is notified.
     */
    public final class DeviceFilterAdapter extends RecyclerView.Adapter {
        public final GameListFragment fragment = GameListFragment.this;
        public DeviceFilterAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The chip layout's root is passed to the holder, and its secondary view is used as
            // the Chip in onBindViewHolder.
            MultiTypeHolder multiTypeItemBinding = MultiTypeHolder.inflateChipDevice(LayoutInflater.from(activity), viewGroup);
            DeviceFilterViewHolder deviceFilterViewHolder = new DeviceFilterViewHolder(multiTypeItemBinding.primary);
            deviceFilterViewHolder.binding = multiTypeItemBinding;
            return deviceFilterViewHolder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            DeviceFilterViewHolder holder = (DeviceFilterViewHolder) viewHolder;
            DeviceFilterItem item = deviceItems.get(position);
            ((Chip) holder.binding.secondary).setText(item.label);
            ((Chip) holder.binding.secondary).setChecked(item.checked);
            int chip_icon;
            // A checked chip shows the check icon and hides its device icon; an unchecked chip
            // shows the icon that matches its label.
            if (item.checked) {
                ((Chip) holder.binding.secondary).setCheckedIconResource(R.drawable.ic_yes);
                ((Chip) holder.binding.secondary).setChipIconEnabled(false);
            } else {
                ((Chip) holder.binding.secondary).setChipIconEnabled(true);
                // A label outside these four leaves whatever chip icon the recycled view last had,
                // since the icon is enabled but not replaced.
                switch (item.label) {
                    case "手表":
                        chip_icon = R.drawable.ic_device_wear;
                        ((Chip) holder.binding.secondary).setChipIconResource(chip_icon);
                        break;
                    case "电视":
                        chip_icon = R.drawable.ic_device_tv;
                        ((Chip) holder.binding.secondary).setChipIconResource(chip_icon);
                        break;
                    case "车机":
                        chip_icon = R.drawable.ic_device_car;
                        ((Chip) holder.binding.secondary).setChipIconResource(chip_icon);
                        break;
                    case "平板":
                        chip_icon = R.drawable.ic_device_pad;
                        ((Chip) holder.binding.secondary).setChipIconResource(chip_icon);
                        break;
                }
            }


            ((Chip) holder.binding.secondary).setOnClickListener(new MultiActionClickListener(this, holder, item, 1));
        }

        @Override
        public int getItemCount() {
            return deviceItems.size();
        }

        public final class DeviceFilterViewHolder extends RecyclerView.ViewHolder {
            public MultiTypeHolder binding;

            public DeviceFilterViewHolder(@NonNull View view) {
                super(view);
            }

            // The holder's root is kept untyped in MultiTypeHolder.primary
            public DeviceFilterViewHolder(Object view) {
                this((View) view);
            }
        }
    }

    /**
     * Row layout comes from each item's getViewtype: 0 inflates a ranked row, any other value a
     * LatestUpdateHeaderBinding layout.
     */
    public final class MixedPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final GameListFragment outer = GameListFragment.this;
        public final ArrayList<packetage> packages;

        public MixedPackageAdapter(@NonNull ArrayList<packetage> list) {
            this.packages = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Any nonzero view type falls to the plain holder, which onBindViewHolder leaves as
            // inflated.
            if (i == 0) {
                AppRankBinding rankBinding = AppRankBinding.inflateAppRank(LayoutInflater.from(activity), viewGroup);
                RatedPackageViewHolder ratedViewHolder = new RatedPackageViewHolder(rankBinding.root);
                ratedViewHolder.binding = rankBinding;
                return ratedViewHolder;

            } else {
                LatestUpdateHeaderBinding latestUpdateBinding = LatestUpdateHeaderBinding.inflate(LayoutInflater.from(activity), viewGroup);
                PlainPackageViewHolder plainViewHolder = new PlainPackageViewHolder(latestUpdateBinding.root);
                return plainViewHolder;
            }

        }

        public final class RatedPackageViewHolder extends RecyclerView.ViewHolder {

            public AppRankBinding binding;

            public RatedPackageViewHolder(@NonNull View view) {
                super(view);
            }
        }

        public final class PlainPackageViewHolder extends RecyclerView.ViewHolder {

            public PlainPackageViewHolder(@NonNull View view) {
                super(view);
            }
        }

        @Override
        public int getItemCount() {
            return this.packages.size();
        }

        @Override
        public int getItemViewType(int i) {
            // The view type is read from each item, so the layout branch in onCreateViewHolder
            // follows the data and not the position.
            return this.packages.get(i).getViewtype();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
            packetage packageObj = packages.get(i);
            final int position = i;
            // Only ranked holders are filled; plain rows keep their inflated content.
            if (viewHolder instanceof RatedPackageViewHolder) {
                RatedPackageViewHolder rankHolder = (RatedPackageViewHolder) viewHolder;
                AppRankBinding rankBinding = rankHolder.binding;
                rankBinding.titleText.setText(packageObj.getTitle());
                rankBinding.ratingText.setText(packageObj.getRating());
                rankBinding.groupText.setText(packageObj.getGroup());
                rankBinding.typeText.setText(packageObj.isApp() ? packageObj.getType() : packageObj.getChannel());
                TextView textView = rankBinding.chanelText;
                if (packageObj.hasBrand()) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(packageObj.getBrand());
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }

                rankBinding.sizeText.setText(AppUtils.formatSize(packageObj.getSize()));
                // Rank is one-based from the list position: index 0 shows "1" and index 9 shows
                // "10".
                rankBinding.posText.setText(String.valueOf(position + 1));
                GlideImageLoader.load(activity, rankBinding.iconImage, packageObj.getIcon(), R.drawable.placeholder_loading);
                // The listener receives the bind-time position, which is also the rank shown minus
                // one.
                rankBinding.contentLayout.setOnClickListener(new AppActionListener(this, packageObj, position, 4));


            }

        }
    }
}
