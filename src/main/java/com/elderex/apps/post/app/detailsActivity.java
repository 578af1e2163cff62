/*
 * Shows the details screen for one app package and lets the user submit it as a new listing or
 * update an existing one. onCreate builds the view binding and reads either a local ApkInfo or a
 * remote packetage from the launching intent. It then copies identity fields between the two
 * objects, fills the header and wires three tab fragments into a ViewPager2. A receiver for the
 * "detailsFragment" broadcast is registered in onCreate and unregistered in onDestroy. uploadApp
 * hands the apk to uploadService, showCloudDialog edits the download link and password, and
 * submitInfo merges the fragment bundles and both package objects into a form posted to the
 * create-app endpoint.
 */
package com.elderex.apps.post.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppDetailsDialogClickListener;
import com.elderex.apps.dialog.CancelClickListener;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.MultiActionClickListener;
import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.utils.upload.uploadService;
import com.tencent.mmkv.MMKV;

import app.action.TabPagerAdapter;
import app.api.ApiUrls;
import base.BaseActivity;
import base.BaseFragment;
import app.binding.NotifyInfoBinding;
import app.notification.ReceiverCompat;
import app.holder.MultiTypeHolder;
import download.HttpClient;
import app.imageload.GlideImageLoader;
import json.JsonParser;
import app.ui.helpers.DispatchRunnable;
import utils.AppUtils;
import util.UrlBuilder;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;

public class detailsActivity extends BaseActivity {
    /**
     * True when the screen was opened with an ApkInfo, false when it was opened with a serialized
     * packetage; onCreate overwrites this from the "isLocal" extra, which defaults to true when
     * absent.
     */
    public boolean isLocal = false;
    public NotifyInfoBinding viewBinding;
    /**
     * Replaced in onCreate by the intent's ApkInfo or by one parsed from the packetage's extra
     * JSON, and replaced again in submitInfo by packageFragment's copy.
     */
    public ApkInfo apkInfo = new ApkInfo();
    /**
     * List position is page position, so the order of the adds in onCreate must match the titles
     * array given to the tab mediator.
     */
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();

    public baseInfoFragment baseFragment;
    public DetailsFragment otherInfoFragment;
    public ApkDataFragment packageFragment;
    /**
     * Set by uploadApp to the current time in milliseconds as a decimal string and sent to the
     * upload service as "postID".
     */
    public String postId;
    public boolean isUploading = false;
    // text of the last submit response
    public String responseText;

    /**
     * Listing data for the screen; for a local apk it starts empty and gets its icon and identity
     * fields copied from apkInfo in onCreate.
     */
    public packetage packageInfo = new packetage();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity.
     */
    public final Handler handler = new Handler();

    /**
     * Each required child view is looked up in turn and id is set to the one being checked, so
     * when a lookup fails the throw after the nested block names the first missing view; only when
     * every lookup succeeds does setup run and return early.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_app_details, null, false);
        int id = R.id.AppBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(R.id.AppBarLayout, view);
        if (appBarLayout != null) {
            id = R.id.ads;
            TextView adsText = (TextView) ViewFinder.findChildViewById(R.id.ads, view);
            if (adsText != null) {
                id = R.id.charge;
                TextView chargeText = (TextView) ViewFinder.findChildViewById(R.id.charge, view);
                if (chargeText != null) {
                    id = R.id.fab;
                    ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(R.id.fab, view);
                    if (fab != null) {
                        id = R.id.icon;
                        ImageView iconImage = (ImageView) ViewFinder.findChildViewById(R.id.icon, view);
                        if (iconImage != null) {
                            id = R.id.packetname;
                            TextView packageNameText = (TextView) ViewFinder.findChildViewById(R.id.packetname, view);
                            if (packageNameText != null) {
                                id = R.id.tablayout;
                                TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.tablayout, view);
                                if (tabLayout != null) {
                                    id = R.id.title;
                                    TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                                    if (titleText != null) {
                                        id = R.id.toolBar;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolBar, view);
                                        if (toolbar != null) {
                                            id = R.id.view;
                                            if (ViewFinder.findChildViewById(R.id.view, view) != null) {
                                                id = R.id.viewpager;
                                                ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.viewpager, view);
                                                if (viewPager != null) {
                                                    // The inflated root is cast to CoordinatorLayout, so
                                                    // the layout's top element must be one or this cast
                                                    // throws.
                                                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                                    // The casts below on the binding's fields assume
                                                    // each field holds the view type it is cast to; the
                                                    // field names do not follow the local variable names
                                                    // passed here.
                                                    viewBinding = new NotifyInfoBinding(rootLayout, appBarLayout, adsText, chargeText,
                                                            fab, iconImage, packageNameText, tabLayout, titleText, toolbar, viewPager);
                                                    setContentView(rootLayout);

                                                    // A launching intent without this extra is treated
                                                    // as local mode.
                                                    isLocal = getIntent().getBooleanExtra("isLocal", true);

                                                    if (isLocal) {
                                                        apkInfo = (ApkInfo) getIntent().getSerializableExtra("apkInfo");
                                                    } else {
                                                        // Remote mode rebuilds apkInfo by parsing the
                                                        // packetage's extra string as JSON, so the intent
                                                        // must carry a "packetage" extra for getExtra to be
                                                        // reached.
                                                        packageInfo = (packetage) getIntent().getSerializableExtra("packetage");
                                                        apkInfo = JsonParser.getInstance().fromJson(ApkInfo.class, packageInfo.getExtra());
                                                    }
                                                    ((TextView) viewBinding.nameText).setOnClickListener(new DetailsClickListener(this, 0));

                                                    // 监听 AppBarLayout 滚动
                                                    ((AppBarLayout) viewBinding.rootView).addOnOffsetChangedListener(new FabScrollListener(this));

                                                    // 设置顶部 Toolbar 点击事件
                                                    ((Toolbar) viewBinding.actionView).setNavigationOnClickListener(new DetailsClickListener(this, 1));
                                                    ((Toolbar) viewBinding.actionView).setOnMenuItemClickListener(new DetailsActionHandler(this));

                                                    // 设置悬浮按钮点击事件
                                                    ((ExtendedFloatingActionButton) viewBinding.badgeView).setOnClickListener(new DetailsClickListener(this, 2));


                                                    // 注册广播接收器
                                                    detailsReceiver = new UploadStatusReceiver(this);
                                                    // The receiver is kept in detailsReceiver so
                                                    // onDestroy can unregister the same instance.
                                                    IntentFilter filter = new IntentFilter();
                                                    filter.addAction("detailsFragment");
                                                    // On API 33 and newer registration goes through
                                                    // ReceiverCompat; older versions use the plain
                                                    // Context call.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                        ReceiverCompat.registerReceiver(context, detailsReceiver, filter);
                                                    } else {
                                                        context.registerReceiver(detailsReceiver, filter);
                                                    }


                                                    // Here isLocal is false, so updateFabState sets the
                                                    // refresh icon and its label; local mode instead
                                                    // copies the apk's icon into packageInfo so the
                                                    // header and a later submit use it.
                                                    if (!isLocal) {
                                                        updateFabState();
                                                    } else {
                                                        packageInfo.setIcon(apkInfo.getIcon());
                                                    }

                                                    // After these copies packageInfo and apkInfo agree
                                                    // on package name, version name and version code in
                                                    // both modes.
                                                    packageInfo.setPackageName(apkInfo.getPackageName());
                                                    packageInfo.setVersionName(apkInfo.getVersionName());
                                                    packageInfo.setVersionCode(apkInfo.getVersionCode());


                                                    // The header icon always comes from packageInfo,
                                                    // shown with a loading placeholder until Glide
                                                    // finishes.
                                                    GlideImageLoader.load(context, (ImageView) viewBinding.textBlock, packageInfo.getIcon(), R.drawable.placeholder_loading);
                                                    ((TextView) viewBinding.nameText).setText(isLocal ? apkInfo.getLabel() : packageInfo.getTitle());
                                                    ((TextView) viewBinding.imageBlock).setText(apkInfo.getPackageName());
                                                    ((TextView) viewBinding.iconView).setText(AppUtils.formatSize(apkInfo.getSize()));
                                                    ((TextView) viewBinding.headerView).setText(apkInfo.getVersionName() + "(" + apkInfo.getVersionCode() + ")");

                                                    if (!isLocal) {
                                                        // The apk path is cleared for remote packages, so a
                                                        // later uploadApp call sends an empty "apkUrl"
                                                        // extra.
                                                        apkInfo.setApkPath("");
                                                    }
                                                    // 初始化 Fragment 数组
                                                    String[] titles = new String[]{"基本信息", "详细信息", "包体数据"};
                                                    // The base-info tab receives its listeners and
                                                    // shares the same apkInfo instance as the
                                                    // package-data tab, so changes made through one are
                                                    // seen by the other.
                                                    baseFragment = new baseInfoFragment();
                                                    baseFragment.packageListener = new DetailsCallback(this);
                                                    baseFragment.uploadListener = new DetailsActionHandler(this);
                                                    baseFragment.pkgName = packageInfo.getPackageName();
                                                    baseFragment.apkInfo = apkInfo;

                                                    packageFragment = new ApkDataFragment();
                                                    packageFragment.listener = new DetailsActionHandler(this);
                                                    packageFragment.apkInfo = apkInfo;

                                                    otherInfoFragment = new DetailsFragment();
                                                    otherInfoFragment.callback = new DetailsActionHandler(this);
                                                    // Only remote mode preloads the existing listing
                                                    // into the details tab and the base-info tab.
                                                    if (!isLocal) {
                                                        otherInfoFragment.isAppMode = packageInfo.isApp();
                                                        otherInfoFragment.appInfo = packageInfo;
                                                        baseFragment.loadPackage(packageInfo);
                                                    }


                                                    // Order here gives tab 0 base info, tab 1 details
                                                    // and tab 2 package data.
                                                    fragments.add(baseFragment);
                                                    fragments.add(otherInfoFragment);
                                                    fragments.add(packageFragment);


                                                    // 设置 ViewPager
                                                    TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
                                                    ((ViewPager2) viewBinding.viewPager).setAdapter(adapter);

                                                    // 关联 TabLayout 和 ViewPager
                                                    new TabLayoutMediator((TabLayout) viewBinding.linkBlock, (ViewPager2) viewBinding.viewPager, new TabTitleConfigurer(0, titles)).attach();
                                                    ((ViewPager2) viewBinding.viewPager).setOffscreenPageLimit(3);
                                                    // 监听页面切换
                                                    ((ViewPager2) viewBinding.viewPager).registerOnPageChangeCallback(new DetailsPageListener(this));
                                                    // Leaving here skips the missing-view exception
                                                    // below.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the id reached in the chain above identifies which view the layout
        // lacks.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public UploadStatusReceiver detailsReceiver;
    /**
     * Used as the index of the toolbar menu item that updateFabState makes visible.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Switches the extended FAB between an upload icon with its label for local mode and a refresh
     * icon with its label for remote mode, then shows the first toolbar menu item; the menu needs
     * at least one item or getItem throws.
     */
    public final void updateFabState() {
        if (isLocal) {
            ((ExtendedFloatingActionButton) viewBinding.badgeView).setIconResource(R.drawable.ic_fab_upload);
            ((ExtendedFloatingActionButton) viewBinding.badgeView).setText("提交应用");
        } else {
            ((ExtendedFloatingActionButton) viewBinding.badgeView).setIconResource(R.drawable.ic_fab_refresh);
            ((ExtendedFloatingActionButton) viewBinding.badgeView).setText("更新信息");
        }

        ((Toolbar) viewBinding.actionView).getMenu().getItem(DEFAULT_FLAG).setVisible(true);
    }


    public final void uploadApp() {
        // The spinner is only shown here; it is left open while uploadService runs.
        DialogManager.getInstance().showSpinner(context, "正在解析");
        // A millisecond timestamp serves as the post id, so two uploads started within the same
        // millisecond would share it.
        postId = String.valueOf(System.currentTimeMillis());
        // The base name is label and versionName joined by an underscore, for example "Demo" and
        // "1.0" give "Demo_1.0"; the extension is ".rar" when the MMKV flag read here is true or
        // unset, otherwise ".apk".
        String name = UrlBuilder.buildFileName(apkInfo.getLabel() + "_" + apkInfo.getVersionName(), MMKV.defaultMMKV().decodeBool("lanzouyun_change", true) ? ".rar" : ".apk");
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("postID", postId);
        intent.putExtra("apkUrl", apkInfo.getApkPath());
        // An explicit component makes the intent target uploadService directly.
        intent.setComponent(new ComponentName(context, uploadService.class));
        context.startService(intent);
    }


    /**
     * Builds and shows a dialog for the package's cloud download link and password. If a link
     * already exists, the fields are prefilled and the title and button switch to edit wording.
     */
    public final void showCloudDialog() {
        Context context = this.context;
        String downloadURL = packageInfo.getDownloadURL();
        String password = packageInfo.getPassword();
        // This one flag picks the title, the positive button text and whether the fields are
        // prefilled.
        boolean hasCloudDownload = packageInfo.hasCloudDownload();
        DetailsActionHandler actionHandler = new DetailsActionHandler(this);
        Handler delayHandler = new Handler();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cloud, null, false);
        int id = R.id.password;
        TextInputEditText passwordInput = (TextInputEditText) ViewFinder.findChildViewById(R.id.password, view);
        if (passwordInput != null) {
            id = R.id.text_input_highLight;
            // Both TextInputLayouts are only checked for presence and are not kept.
            if ((TextInputLayout) ViewFinder.findChildViewById(R.id.text_input_highLight, view) != null) {
                id = R.id.text_password;
                if ((TextInputLayout) ViewFinder.findChildViewById(R.id.text_password, view) != null) {
                    id = R.id.url;
                    TextInputEditText urlInput = (TextInputEditText) ViewFinder.findChildViewById(R.id.url, view);
                    if (urlInput != null) {
                        // The dialog layout's root must be a LinearLayout for this cast to
                        // succeed.
                        LinearLayout dialogRoot = (LinearLayout) view;
                        MultiTypeHolder dialogViews = new MultiTypeHolder(dialogRoot, passwordInput, urlInput, 20);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setView(dialogRoot);
                        AlertDialog dialog = builder.create();
                        dialog.setTitle(hasCloudDownload ? "编辑网盘" : "设置网盘");
                        // -1 and -2 are the positive and negative button constants of
                        // DialogInterface.
                        dialog.setButton(-1, hasCloudDownload ? "更新" : "添加",
                                new AppDetailsDialogClickListener(actionHandler, 3, dialogViews));
                        dialog.setButton(-2, "取消", new CancelClickListener(3));
                        if (hasCloudDownload) {
                            urlInput.setText(downloadURL);
                            passwordInput.setText(password);
                        }
                        dialog.show();
                        // The url field gets focus first, and the keyboard request runs 400 ms
                        // later on delayHandler.
                        urlInput.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                        // 延迟弹出软键盘
                        delayHandler.postDelayed(new DispatchRunnable(inputMethodManager, 11, dialogViews), 400L);
                        // AlertDialog creates its buttons only when shown, so getButton must
                        // follow show(); a view click listener set here replaces the dialog's own
                        // button handling, so this listener receives the dialog to decide when it
                        // closes.
                        dialog.getButton(-1)
                                .setOnClickListener(new MultiActionClickListener(dialogViews, actionHandler, dialog, 0));
                        return;
                    }
                }
            }
        }
        // As in onCreate, id names the first dialog view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Collects every field into a string map and posts it. The call reads from all three
     * fragments, so they must have built their views, which the offscreen limit set in onCreate
     * keeps true.
     */
    public final void submitInfo() {
        // Takes the package-data tab's apkInfo so edits made there are what gets submitted.
        apkInfo = packageFragment.apkInfo;
        BaseBundle baseBundle = baseFragment.buildResultBundle();
        BaseBundle otherBundle = otherInfoFragment.buildArgs();

        String iconBig = baseBundle.getString("icon_big");
        // Spaces are removed and the rest trimmed before the blank check, for example "  " becomes
        // "" and the listing icon is used instead.
        if (iconBig.replace(" ", "").trim().isEmpty()) {
            iconBig = packageInfo.getIcon();
        }

        // Keys missing from the fragment bundles map to null values here. "icon" is sent from
        // packageInfo's icon, and "icon_big" falls back to it when left empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("packageName", apkInfo.getPackageName());
        // The title is read from the header text, which onCreate set to the apk label in local
        // mode or the listing title in remote mode.
        map.put("title", ((TextView) viewBinding.nameText).getText().toString());
        map.put("icon", packageInfo.getIcon());
        map.put("versionName", apkInfo.getVersionName());
        map.put("versionCode", String.valueOf(apkInfo.getVersionCode()));
        map.put("size", String.valueOf(apkInfo.getSize()));
        map.put("type", baseBundle.getString("chip_type"));
        map.put("channel", baseBundle.getString("chip_chanel"));
        map.put("group", baseBundle.getString("chip_group"));
        map.put("introduce", baseBundle.getString("introduce"));
        map.put("shortcuts", baseBundle.getString("shortcuts"));
        map.put("officialWebsite", baseBundle.getString("website"));
        map.put("updateContent", baseBundle.getString("newChanges"));
        map.put("author", baseBundle.getString("author"));
        map.put("targetSdk", String.valueOf(apkInfo.getTargetSdkVersion()));
        map.put("minSdk", String.valueOf(apkInfo.getMinSdkVersion()));
        map.put("framework", apkInfo.getFramework());
        map.put("md5", apkInfo.getMd5());
        // isApp defaults to 1 when the base bundle has no int stored under that key.
        map.put("isApp", String.valueOf(baseBundle.getInt("isApp", 1)));
        map.put("downloadUrl", packageInfo.getDownloadURL());
        map.put("password", packageInfo.getPassword());
        map.put("build_in", otherBundle.getString("build_in"));
        map.put("icon_big", iconBig);
        map.put("label", otherBundle.getString("label"));
        map.put("deviceType", otherBundle.getString("chip_device"));
        map.put("brand", otherBundle.getString("chip_brand"));
        map.put("platform", otherBundle.getString("platform"));
        // The whole apkInfo is also sent as JSON, the same form remote mode parses back from
        // packetage's extra in onCreate.
        map.put("extra_info", JsonParser.getInstance().toJson(apkInfo));
        System.out.println("大图标= " + baseBundle.getString("icon_big"));
        System.out.println("json = " + JsonParser.getInstance().toJson(apkInfo));

        // For a remote listing, the existing id and the isEdit flag are added to the form.
        if (!isLocal) {
            map.put("id", packageInfo.getId());
            map.put("isEdit", "true");
        }

        DialogManager.getInstance().showProgress(context, "正在提交");
        // The progress dialog stays up until UploadResponseHandler handles the reply for this
        // activity.
        HttpClient.getInstance().post(ApiUrls.createAppUrl, map, new UploadResponseHandler(this));
    }

    @Override
    public final void onDestroy() {
        // Unregisters the receiver stored by onCreate, pairing the registration done there.
        super.onDestroy();
        context.unregisterReceiver(detailsReceiver);
    }
}
