/*
 * Drives an admin review screen for one submitted app. onCreate checks that every required view
 * exists before building the binding, then reads a packetage from the launching intent, parses its
 * extra JSON into an ApkInfo, fills the header and attaches click and menu handlers that each
 * receive this activity plus an integer code. Three fragments share the same ApkInfo and packetage
 * objects and are shown as tabs in a ViewPager2. rejectApp sends the rejection request and reports
 * the outcome by posting runnables through handler.
 */
package com.elderex.apps.admin;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elderex.apps.R;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.post.app.ApkDataFragment;
import com.elderex.apps.post.app.DetailsFragment;
import com.elderex.apps.post.app.TabTitleConfigurer;
import com.elderex.apps.post.app.baseInfoFragment;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import java.io.IOException;
import java.util.ArrayList;

import app.action.TabPagerAdapter;
import base.BaseActivity;
import base.BaseFragment;
import app.api.ApiUrls;
import app.binding.AppVersionBinding;
import admin.handlers.DealAppFragmentListener;
import admin.handlers.DealAppRunnable;
import admin.handlers.DealAppActions;
import admin.handlers.DealAppClickListener;
import http.HttpResponse;
import app.imageload.GlideImageLoader;
import json.JsonParser;
import download.HttpClient;
import utils.AppUtils;
import views.ViewFinder;

/**
 * The listener and runnable objects created below are handed this activity itself, and the fields
 * are public, which lets them reach its state directly.
 */
public class dealAppActivity extends BaseActivity {
    /**
     * Stays null unless every required view is found in onCreate; once that check passes it is
     * non-null for the rest of the activity.
     */
    public AppVersionBinding binding;
    /**
     * Replaced in onCreate by the object parsed from packetInfo's extra; that same instance is
     * then assigned to baseInfoFragment and packageDataFragment.
     */
    public ApkInfo apkInfo = new ApkInfo();

    public baseInfoFragment baseInfoFragment;


    public DetailsFragment detailInfoFragment;



    public static final int INITIAL_STATE = 0;

    // 从intent传入的app详情
    public packetage packetInfo = new packetage();
    public ApkDataFragment packageDataFragment;
    // 审核请求返回的文本（驳回、通过 / 删除）
    public String responseData;
    public String responseBody;


    // 切换为失败状态
    public static void showFailedState(dealAppActivity activity) {
        // The state change is posted rather than run here because this is called from the HTTP
        // callbacks in rejectApp; code 1 is what DealAppRunnable receives for this case.
        activity.handler.post(new DealAppRunnable(activity, 1));
    }

    // 驳回该app，reason为驳回理由
    public final void rejectApp(String reason) {
        //显示loading
        DialogManager.getInstance().showSpinner(context, "正在驳回");
        // The id and reason are appended directly to rejectAppUrl: for package id 42 and reason
        // "x" the request goes to rejectAppUrl + "42&reason=x".
        HttpClient head = HttpClient.getInstance();
        head.get(ApiUrls.rejectAppUrl + packetInfo.getPackageId() + "&reason=" + reason, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    // The reply text is kept in responseData so it stays available after the
                    // callback returns.
                    responseData = response.body.string();
                    System.out.println("data = " + responseData);
                    // Success is decided only by whether the reply contains the substring 成功; any
                    // other reply, including an empty one, leads to the failure state.
                    if (responseData.contains("成功")) {
                        // Code 16 is what ActionRunnable receives on success; like the failure
                        // path, it runs through handler.
                        handler.post(new ActionRunnable(dealAppActivity.this, 16));
                    } else {
                        showFailedState(dealAppActivity.this);
                    }

                } catch (IOException e) {
                    // A failed body read counts as a failed rejection, so every branch of this
                    // callback ends by posting either the success or the failure runnable.
                    e.printStackTrace();
                    showFailedState(dealAppActivity.this);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Network errors take the same path as a negative reply.
                showFailedState(dealAppActivity.this);
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it posts to the
     * looper of that thread.
     */
    public final Handler handler = new Handler();
    /**
     * Order here is tab order: entries 0, 1 and 2 line up with the three titles in tabTitles.
     */
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化binding
        View rootView = getLayoutInflater().inflate(R.layout.activity_deal_app, null, false);
        // Holds the id of the last view looked up, so when the labelled block is left early it
        // names the view that was missing.
        int id;
        // 逐个查找布局中必需的控件，缺少任何一个都会跳出并抛出异常
        bind:
        {
            // Each check looks up one id and, on null, breaks out of bind, leaving binding null;
            // AppBarLayout, layout_bottom and view are only checked for presence and not kept.
            id = R.id.AppBarLayout;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break bind;
            }
            id = R.id.ads;
            TextView ads = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (ads == null) {
                break bind;
            }
            id = R.id.button_download;
            MaterialButton buttonDownload = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
            if (buttonDownload == null) {
                break bind;
            }
            id = R.id.button_failed;
            MaterialButton buttonFailed = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
            if (buttonFailed == null) {
                break bind;
            }
            id = R.id.button_pass;
            MaterialButton buttonPass = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
            if (buttonPass == null) {
                break bind;
            }
            id = R.id.charge;
            TextView charge = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (charge == null) {
                break bind;
            }
            id = R.id.icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (icon == null) {
                break bind;
            }
            id = R.id.icon_user;
            ShapeableImageView iconUser = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
            if (iconUser == null) {
                break bind;
            }
            id = R.id.layout_bottom;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break bind;
            }
            id = R.id.name;
            TextView name = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (name == null) {
                break bind;
            }
            id = R.id.packetname;
            TextView packetname = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (packetname == null) {
                break bind;
            }
            id = R.id.tablayout;
            TabLayout tablayout = (TabLayout) ViewFinder.findChildViewById(id, rootView);
            if (tablayout == null) {
                break bind;
            }
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (title == null) {
                break bind;
            }
            id = R.id.toolBar;
            Toolbar toolBar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
            if (toolBar == null) {
                break bind;
            }
            id = R.id.view;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break bind;
            }
            id = R.id.viewpager;
            ViewPager2 viewpager = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
            if (viewpager == null) {
                break bind;
            }
            // Reached only when all sixteen lookups succeed; the cast also requires the layout
            // root to be a ConstraintLayout.
            binding = new AppVersionBinding((ConstraintLayout) rootView, ads, buttonDownload, buttonFailed,
                    buttonPass, charge, icon, iconUser, name, packetname, tablayout, title, toolBar, viewpager);
        }
        // Example: if R.id.charge is absent, id still holds that id when the block exits, and the
        // message ends with its resource name.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The layout is shown only after the check, so a layout missing a view is never displayed.
        setContentView(rootView);
        // The launching intent must carry a serializable packetage under the key "packetage";
        // without it, the next line fails when reading its extra.
        packetInfo = (packetage) getIntent().getSerializableExtra("packetage");
        // The extra field holds the ApkInfo as JSON; from here on, apkInfo and packetInfo are the
        // objects the handlers and fragments work with.
        apkInfo = JsonParser.getInstance().fromJson(ApkInfo.class, packetInfo.getExtra());

        ((Toolbar) binding.footerView).setOnMenuItemClickListener(new DealAppActions(this, 3));
        ((TextView) binding.refreshView).setOnClickListener(new DealAppClickListener(this, 0));
        ((Toolbar) binding.footerView).setNavigationOnClickListener(new DealAppClickListener(this, 1));
        ((MaterialButton) binding.chanelText).setOnClickListener(new DealAppClickListener(this, 2));
        ((MaterialButton) binding.changesText).setOnClickListener(new DealAppClickListener(this, 3));
        ((MaterialButton) binding.titleView).setOnClickListener(new DealAppClickListener(this, 4));
        ((ShapeableImageView) binding.buttonView).setOnClickListener(new DealAppClickListener(this, 5));
        ((TextView) binding.listHolder).setOnClickListener(new DealAppClickListener(this, 6));

        // These copies must come before the fragments are set up, since pkgName and loadPackage
        // read packetInfo afterwards.
        packetInfo.setPackageName(apkInfo.getPackageName());
        packetInfo.setVersionName(apkInfo.getVersionName());
        packetInfo.setVersionCode(apkInfo.getVersionCode());
        // 填充内容
        // icon
        GlideImageLoader.load(context, (ImageView) binding.contentView, packetInfo.getIcon(), R.drawable.placeholder_loading);
        // 标题
        ((TextView) binding.refreshView).setText(packetInfo.getTitle());
        // 包名
        ((TextView) binding.pagerHolder).setText(apkInfo.getPackageName());
        // 大小
        ((TextView) binding.rootGroup).setText(AppUtils.formatSize(apkInfo.getSize()));
        // 版本
        ((TextView) binding.iconView).setText(apkInfo.getVersionName() + "(" + apkInfo.getVersionCode() + ")");
        // 头像
        GlideImageLoader.load(context, (ShapeableImageView) binding.buttonView, packetInfo.getUserIcon(), R.drawable.placeholder_loading);
        // 用户名
        ((TextView) binding.listHolder).setText(packetInfo.getUserName());

        // 本地apk路径
        String mSaveFilePath = "";
        // The local apk path starts empty, so nothing downloaded is assumed to exist yet.
        apkInfo.setApkPath(mSaveFilePath);

        // 配置标题
        final String[] tabTitles = {"基本信息", "详细信息","包体数据"};
        baseInfoFragment = new baseInfoFragment();
        // pkgName reflects the parsed ApkInfo because of the copy made above.
        baseInfoFragment.pkgName = packetInfo.getPackageName();
        baseInfoFragment.apkInfo = apkInfo;
        // The upload listener uses code 4, while the package listener is a separate class; both
        // are handed this activity.
        baseInfoFragment.uploadListener = new DealAppActions(this, 4);
        packageDataFragment = new ApkDataFragment();

        baseInfoFragment.packageListener = new DealAppFragmentListener(this);
        // packageDataFragment receives the same apkInfo reference as baseInfoFragment.
        packageDataFragment.apkInfo = apkInfo;

         // The details tab gets packetInfo itself and takes its mode from isApp().
         detailInfoFragment = new DetailsFragment();

        detailInfoFragment.appInfo=packetInfo;
        detailInfoFragment.isAppMode = packetInfo.isApp();
        baseInfoFragment. loadPackage(packetInfo);


        // 设置 Adapter
        fragments.add(baseInfoFragment);
        fragments.add(detailInfoFragment);
        fragments.add(packageDataFragment);
        // The adapter gets the fragment list built above; below, the tab layout is tied to this
        // pager, and an offscreen limit of 3 with only three pages means no page is dropped when
        // switching tabs.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        ((ViewPager2) binding.toolbarView).setAdapter(adapter);
        // 配置 TabLayout mediator
        new TabLayoutMediator((TabLayout) binding.ratingView, (ViewPager2) binding.toolbarView, new TabTitleConfigurer(2, tabTitles)).attach();
        ((ViewPager2) binding.toolbarView).setOffscreenPageLimit(3);// pager预加载数量


    }




}
