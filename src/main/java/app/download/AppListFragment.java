/*
 * Shows available updates for the apps on the device. loadApps collects installed package names
 * for the chosen filter and posts them, with the phone brand and channel, to the server.
 * PackageListCallback then fills serverPackages and displayedPackages from the reply and posts UI
 * updates through handler. PackageAdapter renders displayedPackages under a chip header whose
 * chips change the filter. PackageChangeReceiver, registered in onViewCreated and unregistered in
 * onDestroy, can push a known server package back to the top of the list, and during a load
 * RefreshTicker keeps posting ticks until loading turns false.
 */
package app.download;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.AppLongClickListener;
import com.elderex.apps.entity.app_install;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.tencent.mmkv.MMKV;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiUrls;
import app.binding.ChipHeaderBinding;
import app.binding.ItemAppUpdateBinding;
import app.binding.ListLayoutBinding;
import app.binding.StateViewBinding;
import app.menu.MenuBinder;
import app.util.date.DateUtils;
import base.BaseFragment;
import app.notification.ReceiverCompat;
import device.PhoneBrand;
import download.HttpClient;
import app.imageload.GlideImageLoader;
import json.JsonParser;
import paging.PagingHelper;
import adapters.FooterAdapter;
import utils.AppUtils;

public class AppListFragment extends BaseFragment {
    public PagingHelper netHelper;
    /**
     * Background work such as PackageListCallback, RefreshTicker and VersionUploadThread posts its
     * UI work through this handler instead of touching views itself.
     */
    public final Handler handler = new Handler();
    /**
     * These are the rows the adapter shows. PackageListCallback rebuilds them on each successful
     * reply, and PackageChangeReceiver inserts at the front.
     */
    public final ArrayList<packetage> displayedPackages = new ArrayList<>();
    public PackageAdapter adapter;
    public ListLayoutBinding listBinding;
    public ChipHeaderBinding headerBinding;
    /**
     * Sent as the chanel form field; it starts empty.
     */
    public String channel = "";
    /**
     * Matched in loadApps against three labels: all apps, system apps and user apps. onViewCreated
     * replaces it with the value stored under the MMKV key update_device.
     */
    public String filter = "全部应用";
    public final String brand = PhoneBrand.getBrandName();
    /**
     * While userApps is empty, loadApps starts InstalledAppsLoader2 instead of sending a request.
     * allApps is the list VersionUploadThread reports from.
     */
    public final ArrayList<app_install> userApps = new ArrayList<>();
    public final ArrayList<app_install> systemApps = new ArrayList<>();
    public final ArrayList<app_install> allApps = new ArrayList<>();
    public final HashMap installedMap = new HashMap<>(); // Installed apps by package name.
    public final HashMap serverPackages = new HashMap<>(); // All app packages on server
    public PackageChangeReceiver installReceiver;
    /**
     * True while a load runs; RefreshTicker keeps looping only as long as it stays true.
     */
    public boolean loading = false;
    public int loadState = 0; // Status of app loading.
    // The last server reply, kept by the list callbacks
    public String responseBody = "";

    // Request a list of packages from server given a JSON of package names.
    public final void requestPackageInfo(String jsonPkg) {
        // The payload and brand are printed to standard output before sending. brand, chanel and
        // packetname are the form field names of the request, and PackageListCallback handles both
        // the reply and a failure.
        StringBuilder sb = new StringBuilder("apps = ");
        PrintStream printStream = System.out;
        sb.append(jsonPkg);
        printStream.println(sb.toString());
        HashMap hashMap = new HashMap<>();
        String str2 = "brand = " + this.brand;
        PrintStream printStream2 = System.out;
        printStream2.println(str2);
        hashMap.put("brand", this.brand);
        hashMap.put("chanel", this.channel);
        hashMap.put("packetname", jsonPkg);
        HttpClient.getInstance().post(ApiUrls.updateApplicationUrl, hashMap, new PackageListCallback(this));
    }

    public final void loadApps() {
        // loading is set before RefreshTicker starts, because the ticker's loop ends at once if it
        // reads false.
        this.loading = true;
        ((RecyclerView) this.listBinding.recyclerView).setVisibility(View.INVISIBLE);
        ((ProgressBar) this.listBinding.progressBar).setVisibility(View.VISIBLE);
        ((TextView) this.listBinding.toolbar).setVisibility(View.VISIBLE);
        ((ConstraintLayout) ((MenuBinder) this.listBinding.errorBinding).handler).setVisibility(View.GONE);
        ((StateViewBinding) this.listBinding.emptyBinding).root.setVisibility(View.GONE);

        // Start the update detection ticker.
        this.loadState = 1;
        new RefreshTicker(this).start();


        // An empty userApps list also means a device with no user apps takes the loader branch on
        // every call.
        if (userApps.isEmpty()) {
            // Retrieve a list of apps if not already done so.
            new InstalledAppsLoader2(this).start();
        } else {
            // Determine which package names should be used for requesting server.
            // Do so by considering the filter setting.
            ArrayList<app_install> list = new ArrayList<>();

            // all, system, user
            switch (filter) {
                // There is no break here: the all-apps case falls through and adds system apps
                // after user apps, so the request covers both. A filter matching none of the three
                // labels leaves list empty and sends an empty package array.
                case "全部应用":
                    list.addAll(userApps);
                case "系统应用":
                    list.addAll(systemApps);
                    break;
                case "用户应用":
                    list.addAll(userApps);
                    break;
            }

            // Else, perform request.
            String[] strArr = new String[list.size()];
            // Only package names go to the server, in list order.
            for (int i = 0; i < list.size(); i++) {
                strArr[i] = (list.get(i)).getPacketname();
            }
            requestPackageInfo(JsonParser.getInstance().toJson(strArr));
        }
    }

    // Reloads the list after the channel or category filter changed
    public final void applyFilter() {
        // checkUpdates sets the title and then runs loadApps, so a filter change always starts a
        // full reload.
        checkUpdates();
    }

    /**
     * Besides the visibility changes that loadApps repeats, this sets the toolbar title to the
     * check-for-updates text; loadApps leaves that text as it is.
     */
    public final void checkUpdates() {
        // Update the UI
        ((RecyclerView) this.listBinding.recyclerView).setVisibility(View.INVISIBLE);
        ((ProgressBar) this.listBinding.progressBar).setVisibility(View.VISIBLE);
        ((TextView) this.listBinding.toolbar).setText("检测更新");
        ((TextView) this.listBinding.toolbar).setVisibility(View.VISIBLE);
        ((ConstraintLayout) ((MenuBinder) this.listBinding.errorBinding).handler).setVisibility(View.GONE);
        ((StateViewBinding) this.listBinding.emptyBinding).root.setVisibility(View.GONE);

        // Reload the update list.
        loadApps();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding is kept because loadApps, checkUpdates, the adapter setup and
        // PackageChangeReceiver all reach views through listBinding.
        this.listBinding = ListLayoutBinding.inflateFragmentUpdate(layoutInflater);
        ConstraintLayout constraintLayout = (ConstraintLayout) this.listBinding.root;
        return constraintLayout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PackageChangeReceiver packageChangeReceiver = this.installReceiver;
        // The receiver is only created in onViewCreated, so the null check covers a fragment
        // destroyed before its view was made.
        if (packageChangeReceiver != null) {
            this.activity.unregisterReceiver(packageChangeReceiver);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        this.netHelper = new PagingHelper(this);

        // Initialize the UI
        this.headerBinding = ChipHeaderBinding.inflate(getLayoutInflater());
        // The stored filter label, with a fixed default, is shown on the first chip. The first
        // chip gets FilterClickListener mode 1 and the second gets mode 0.
        this.filter = MMKV.defaultMMKV().decodeString("update_device", "\u5168\u90e8\u5e94\u7528");
        this.headerBinding.firstChip.setText(this.filter);
        this.headerBinding.secondChip.setOnClickListener(new FilterClickListener(this, 0));
        this.headerBinding.firstChip.setOnClickListener(new FilterClickListener(this, 1));
        this.adapter = new PackageAdapter();
        LinearLayoutManager linearLayoutManager;
        // Large screens get a two-column grid layout manager set to vertical, and others get a
        // single-column list.
        if (AppUtils.isLargeScreen(this.activity)) {
            linearLayoutManager = new baseGridLayoutManager(2, this.activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            linearLayoutManager = new baseLinearLayoutManager(this.activity);
        }
        ((RecyclerView) this.listBinding.recyclerView).setLayoutManager(linearLayoutManager);
        // The adapter is wrapped so the chip header sits above the rows; the RecyclerView holds
        // the wrapper, not PackageAdapter.
        FooterAdapter headerFooterAdapter = new FooterAdapter(this.adapter);
        headerFooterAdapter.addHeader(this.headerBinding.root);
        ((RecyclerView) this.listBinding.recyclerView).setAdapter(headerFooterAdapter);

        // Register the APK installation receiver.
        this.installReceiver = new PackageChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // Only the custom action updateFragment is listened for, and PackageChangeReceiver further
        // filters on its action extra.
        intentFilter.addAction("updateFragment");
        // From API 33 the registration goes through ReceiverCompat; on older versions it goes
        // through the activity directly.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.register(this.activity, this.installReceiver, intentFilter);
        } else {
            this.activity.registerReceiver(this.installReceiver, intentFilter);
        }

        // The first load runs only after the adapter and receiver exist, because its results are
        // shown through them.
        loadApps();
    }

    /**
     * Binds displayedPackages to update cards. It keeps no list of its own, so any change to
     * displayedPackages needs a notify call before it shows.
     */
    public final class PackageAdapter extends RecyclerView.Adapter {
        // The screen, under the names the shared listeners use
        public final AppListFragment fragment = AppListFragment.this;
        public final AppListFragment this$0 = AppListFragment.this;

        public final class PackageViewHolder extends RecyclerView.ViewHolder {
            public ItemAppUpdateBinding itemBinding;

            public PackageViewHolder(View view) {
                super(view);
            }
        }

        public PackageAdapter() {
        }

        @Override
        public final int getItemCount() {
            return displayedPackages.size();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            PackageViewHolder viewHolder2 = (PackageViewHolder) viewHolder;
            packetage app = displayedPackages.get(i);
            ((TextView) viewHolder2.itemBinding.title).setText(app.getTitle());//标题
            ((TextView) viewHolder2.itemBinding.size).setText(app.getAppGroup());
            viewHolder2.itemBinding.chanelText.setText(app.getChannel());//渠道
            viewHolder2.itemBinding.framework.setText(app.getFramework());//开发框架
            String str = AppUtils.formatSize(app.getSize());
            ((TextView) viewHolder2.itemBinding.type).setText(str);//大小
            String str2 = DateUtils.formatDate(app.getCreatetime(), DateUtils.chineseDateFormat);//创建时间
            viewHolder2.itemBinding.date.setText(str2);
            // Show installed version and new version.
            app_install appInfo = (app_install) installedMap.get(app.getPackageName());
            // Each shown package needs an installedMap entry here. An installed 1.2 build 12
            // against server 1.3 build 15 reads 1.2(12) -> 1.3(15).
            String version = appInfo.getVersionName() + "(" + appInfo.getVersionCode() + ")" + " -> " +
                    app.getVersionName() + "(" + app.getVersionCode() + ")";
            ((TextView) viewHolder2.itemBinding.version).setText(version);//版本号
            // This gives text such as target：33  min：21, with two spaces between the parts.
            String concat = ("target：" + app.getTargetSdk()).concat("  min：" + app.getMinSdk());
            ((TextView) viewHolder2.itemBinding.sdk).setText(concat);//SDK
            // Optional brand, changes and platform fields are shown only when the package reports
            // them and set to GONE otherwise, so a recycled view never keeps an earlier row's
            // value.
            if (app.hasBrand()) {
                viewHolder2.itemBinding.chanel.setText(app.getBrand());//机型
                viewHolder2.itemBinding.chanel.setVisibility(View.VISIBLE);
            } else {
                viewHolder2.itemBinding.chanel.setVisibility(View.GONE);
            }
            GlideImageLoader.load(activity, viewHolder2.itemBinding.icon, app.getIcon(), R.drawable.placeholder_loading);//图标
            // The changes text, its label and the blue marker are shown or hidden together.
            if (app.hasChanges()) {
                viewHolder2.itemBinding.changes.setText(app.getChanges());//改动
                viewHolder2.itemBinding.changes.setVisibility(View.VISIBLE);
                viewHolder2.itemBinding.newChanges.setVisibility(View.VISIBLE);
                viewHolder2.itemBinding.viewBlue.setVisibility(View.VISIBLE);
            } else {
                viewHolder2.itemBinding.changes.setVisibility(View.GONE);
                viewHolder2.itemBinding.newChanges.setVisibility(View.GONE);
                viewHolder2.itemBinding.viewBlue.setVisibility(View.GONE);
            }
            ((TextView) viewHolder2.itemBinding.rating).setText(app.getRating());//评级
            if (app.hasPlatform()) {
                viewHolder2.itemBinding.layoutPlatform.setVisibility(View.VISIBLE);
                viewHolder2.itemBinding.platform.setText(app.getPlatform());//平台
            } else {
                viewHolder2.itemBinding.layoutPlatform.setVisibility(View.GONE);
            }
            //执行的操作
            viewHolder2.itemBinding.button.setOnClickListener(new ActionClickListener(this, 1, app));
            viewHolder2.itemBinding.button.setOnLongClickListener(new AppLongClickListener(this, app, 6));
            viewHolder2.itemBinding.container.setOnClickListener(new ItemClickListener(this, app, i));
            // buttonIgnoreThis and buttonIgnoreAll share ItemClickListener with the row position,
            // and the last argument 1 or 2 tells them apart.
            viewHolder2.itemBinding.buttonIgnoreThis.setOnClickListener(new ItemClickListener(this, i, app, 1));
            viewHolder2.itemBinding.buttonIgnoreAll.setOnClickListener(new ItemClickListener(this, i, app, 2));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The binding is stored on the holder so onBindViewHolder reaches the row views
            // without lookups.
            ItemAppUpdateBinding itemBinding = ItemAppUpdateBinding.inflate(LayoutInflater.from(activity), viewGroup);
            PackageViewHolder viewHolder = new PackageViewHolder(itemBinding.rootLayout);
            viewHolder.itemBinding = itemBinding;
            return viewHolder;
        }
    }

}
