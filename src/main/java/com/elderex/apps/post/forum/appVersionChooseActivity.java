/*
 * Lists the versions of one app, passed in as a packetage extra, in a paged list the user can pick
 * from. loadPackages builds the request URL from page, sort, deviceType, channel and the app's
 * package name and brand. PackageListCallback writes hasMore and responseData back here and
 * updates packages through handler. Toolbar, chip, refresh and scroll events go to listener
 * objects built with this activity and a numeric action code.
 */
package com.elderex.apps.post.forum;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.elderex.apps.R;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

import base.BaseActivity;

import paging.PagingHelper;

import utils.AppUtils;

import app.imageload.GlideImageLoader;

import app.download.ActionClickListener;

import app.forum.listeners.AppVersionFilterListener;

import app.forum.listeners.ChipClickListener;

import app.discover.ScrollRefreshListener;

import adapters.FooterAdapter;

import app.binding.AppVersionBinding;

import app.binding.LatestUpdateHeaderBinding;

import app.api.ApiUrls;

import download.HttpClient;

public class appVersionChooseActivity extends BaseActivity {
    public AppVersionBinding binding;
    /**
     * Default device filter, replaced in onCreate by the device type of the passed packetage.
     */
    public String deviceType = "手机";
    public PackageAdapter adapter;
    public packetage packageInfo;
    /**
     * Backing list of the adapter; PackageListCallback changes it only through handler.
     */
    public final ArrayList<packetage> packages = new ArrayList<>();
    public String sortName = "最新版本";
    public static final int DEFAULT_SORT = 0;
    public String channel = "";
    public PagingHelper helper;
    public final Handler handler = new Handler();
    /**
     * Zero until the first load. loadPackages sets it to 1 for a fresh load and adds one for each
     * appended page.
     */
    public int page = 0;
    public int sort = 1;
    /**
     * Set from the hashmore field of each version-list response; false when that field is absent.
     */
    public boolean hasMore = false;
    // text of the last version-list response
    public String responseData;

    /**
     * Binds packages to rows. Entries of view type 0 get a version row with a pick button; any
     * other type gets the latest-update header layout.
     */
    public final class PackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final appVersionChooseActivity outer = appVersionChooseActivity.this;
        public final appVersionChooseActivity activity = appVersionChooseActivity.this;

        public final class PackageViewHolder extends RecyclerView.ViewHolder {
            public AppVersionBinding binding;
            public PackageViewHolder(View view) {
                super(view);
            }
        }

        public final class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public final int getItemViewType(int position) {
            return packages.get(position).getViewtype();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // View type 0 builds the version row; every other type builds a header holder that
            // onBindViewHolder leaves unbound.
            if (i == 0) {
                AppVersionBinding viewBinding2 = AppVersionBinding.inflateItem(LayoutInflater.from(context), viewGroup);
                PackageViewHolder viewHolder = new PackageViewHolder((ConstraintLayout) viewBinding2.rootGroup);
                viewHolder.binding = viewBinding2;
                return viewHolder;
            } else {
                LatestUpdateHeaderBinding headerBinding = LatestUpdateHeaderBinding.inflate(LayoutInflater.from(context), viewGroup);
                return new FooterViewHolder(headerBinding.root);
            }
        }

        @Override
        public final int getItemCount() {
            return packages.size();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            packetage packageInfo = packages.get(position);
            // Only version rows are filled in; header holders keep their inflated content.
            if (viewHolder instanceof PackageViewHolder) {
                PackageViewHolder holder = (PackageViewHolder) viewHolder;
                ((TextView) holder.binding.ratingView).setText(packageInfo.getTitle());
                ((TextView) holder.binding.pagerHolder).setText(packageInfo.getAppGroup());

                // Names longer than 17 characters are cut to 17 plus three dots. A 20-character
                // name therefore still shows as 20 characters: its first 17 and the dots.
                String versionName = packageInfo.getVersionName().length() > 17 ?
                        packageInfo.getVersionName().substring(0, 17) + "..." :
                        packageInfo.getVersionName();

                ((TextView) holder.binding.toolbarView).setText(versionName);

                // A brand, when present, is shown in place of the channel.
                String channelText = packageInfo.hasBrand() ?
                        packageInfo.getBrand() :
                        packageInfo.getChannel();
                ((TextView) holder.binding.chanelText).setText(channelText);

                String sizeText = AppUtils.formatSize(packageInfo.getSize());
                ((TextView) holder.binding.refreshView).setText(sizeText);
                ((TextView) holder.binding.listHolder).setText(packageInfo.getRating());

                MaterialButton selectButton = (MaterialButton) holder.binding.titleView;
                selectButton.setText("选取");
                // The pick button passes this row's packetage to ActionClickListener with action
                // 12.
                selectButton.setOnClickListener(new ActionClickListener(this, 12,packageInfo));

                GlideImageLoader.load(
                        context,
                        (ImageView) holder.binding.iconView,
                        packageInfo.getIcon(),
                        R.drawable.placeholder_loading
                );
                // changesText, buttonView and footerView are shown together only when the package
                // has change notes. Otherwise GONE hides them so they take no space.
                if (packageInfo.hasChanges()) {
                    ((TextView) holder.binding.changesText).setText(packageInfo.getChanges());
                    ((TextView) holder.binding.changesText).setVisibility(View.VISIBLE);
                    ((TextView) holder.binding.buttonView).setVisibility(View.VISIBLE);
                    holder.binding.footerView.setVisibility(View.VISIBLE);
                } else {
                    ((TextView) holder.binding.changesText).setVisibility(View.GONE);
                    ((TextView) holder.binding.buttonView).setVisibility(View.GONE);
                    holder.binding.footerView.setVisibility(View.GONE);
                }

                ((ConstraintLayout) holder.binding.contentView).setOnClickListener(new app.complaint.ActionClickListener(this, packageInfo, position, 2));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new PagingHelper(this);
        binding = AppVersionBinding.inflateVersion(getLayoutInflater());
        setContentView((CoordinatorLayout) binding.rootGroup);
        // The intent must carry a packetage under "packetage". Its title, device type, package
        // name and brand are all read from it without a null check.
        packageInfo = (packetage) getIntent().getSerializableExtra("packetage");
        ((Toolbar) binding.footerView).setTitle(packageInfo.getTitle());
        ((Toolbar) binding.footerView).setNavigationIcon(R.drawable.ic_toolbar_close);
        ((Toolbar) binding.footerView).setNavigationOnClickListener(new ChipClickListener(this,2));
        ((Toolbar) binding.footerView).setOnMenuItemClickListener(new AppVersionFilterListener(this,1));
        // Overrides the default deviceType, so the first request filters by the app's own device
        // type.
        deviceType = packageInfo.getDeviceType();
        ((Chip) binding.changesText).setText(deviceType);
        ((Chip) binding.contentView).setOnClickListener(new ChipClickListener(this,3));
        ((Chip) binding.chanelText).setOnClickListener(new ChipClickListener(this,4));
        ((Chip) binding.changesText).setOnClickListener(new ChipClickListener(this,5));
        ((loadMoreRecyclerView) binding.refreshView).initFooter(context, (CoordinatorLayout) binding.rootGroup);
        ((loadMoreRecyclerView) binding.refreshView).setVisibility(View.VISIBLE);
        adapter = new PackageAdapter();
        // The adapter is wrapped so the recycler view's footer appears after the version rows. It
        // is the wrapper, not adapter, that is set on the list.
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        footerAdapter.setFooter(((loadMoreRecyclerView) binding.refreshView).getFooter());
        baseLinearLayoutManager layoutManager = new baseLinearLayoutManager(context);
        ((loadMoreRecyclerView) binding.refreshView).setLayoutManager(layoutManager);
        ((loadMoreRecyclerView) binding.refreshView).setAdapter(footerAdapter);
        ((SwipeRefreshLayout) binding.toolbarView).setOnRefreshListener(new AppVersionFilterListener(this,0));
        ((loadMoreRecyclerView) binding.refreshView).addOnScrollListener(new ScrollRefreshListener(this,5));

        // The first load replaces the list, starting at page 1.
        loadPackages(false);
    }
    public final void loadPackages(boolean append) {
        if (!append) {
            page = 1;
            // The swipe spinner starts only when the progress bar isn't already visible, so two
            // loading indicators never appear together.
            if (((ProgressBar) binding.ratingView).getVisibility() != View.VISIBLE) {
                ((SwipeRefreshLayout) binding.toolbarView).setRefreshing(true);
            }
        } else {
            // Appending fetches the next page and shows the list footer while it loads. For
            // example, after the first load page goes from 1 to 2.
            page++;
            ((loadMoreRecyclerView) binding.refreshView).showFooter();
        }
        // Every filter is sent on each request, including channel, which is empty by default.
        String url = ApiUrls.getChannelAppListUrl + page + "&sort=" + sort + "&device=" + deviceType + "&channel=" + channel + "&packageName=" + packageInfo.getPackageName() + "&brand=" + packageInfo.getBrand();

        // The append flag travels with the callback so the response knows whether to extend or
        // replace packages.
        HttpClient.getInstance().get(url, new PackageListCallback(this,append));
    }
}
