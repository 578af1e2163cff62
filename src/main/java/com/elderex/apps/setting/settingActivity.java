/*
 * Drives a settings screen that copies values from the default MMKV store into switches and text
 * rows, shows or hides account and admin rows based on UserSession, and runs actions such as cache
 * clearing, sharing, login, logout and lanzouyun account binding. onCreate builds
 * SettingsPageBinding view by view, registers Shizuku listeners and attaches the switch and click
 * listeners. onResume then calls refreshSettings, which logout and the lanzouyun unbinding
 * callback also call so the screen updates at once. The autoInstall_root switch depends on
 * Shizuku: changeRoot flips it only when Shizuku permission is held, and otherwise
 * showShizukuPrompt forces the preference off. deleteCache clears caches on a new thread, and the
 * app-list upload starts an AppUploadThread.
 */
package com.elderex.apps.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.elderex.apps.R;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.accountActivity;
import com.elderex.apps.userLogin.fastLoginActivity;
import com.elderex.apps.utils.upload.loginLanzouyunActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import base.BaseActivity;

import app.binding.SettingsPageBinding;

import download.HttpClient;


import app.imageload.GlideImageLoader;

import paging.PagingHelper;

import listeners.ActivityClickListener;
import app.settings.listeners.EmptyResultCallback;
import app.settings.listeners.IgnoreResultCallback;
import app.settings.listeners.RootSwitchListener;
import app.settings.listeners.SettingSwitchListener;
import app.settings.listeners.SettingThemeListener;
import app.settings.listeners.ShizukuPermissionCallback;

import picker.ItemSelectDialog;
import picker.OptionItem;

import app.session.UserBroadcaster;
import app.session.UserSession;

import rikka.shizuku.Shizuku;

import app.ui.helper.ToastUtil;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import utils.AppUtils;

import views.ViewFinder;

/**
 * Keeps the binding, the PagingHelper and three Shizuku listener objects for its whole lifetime.
 * binding and pagingHelper stay null until onCreate has found every view, so every handler below
 * relies on onCreate having completed.
 */
public class settingActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public final Handler handler = new Handler();
    public SettingsPageBinding binding;
    /**
     * Created in onCreate. login uses it to open the fast-login screen with a result callback.
     */
    public PagingHelper pagingHelper;
    // Reply of the installed-apps upload (UploadCallback)
    public String datas;
    /**
     * The Shizuku listeners are final fields, so the instances registered in onCreate are the same
     * objects that can later be removed.
     */
    public final EmptyResultCallback serviceListener = new EmptyResultCallback();
    public final IgnoreResultCallback requestListener = new IgnoreResultCallback();
    /**
     * Receives this activity and is removed in onDestroy, so Shizuku does not keep calling into a
     * destroyed screen.
     */
    public final ShizukuPermissionCallback lifecycleListener = new ShizukuPermissionCallback(this);

    /**
     * Deletes a file or a whole directory tree, children first, because File.delete only removes a
     * directory once it is empty. A null argument does nothing. For a cache dir holding a/b.txt,
     * the order is b.txt, then a, then the cache dir itself.
     */
    public static void deleteRecursively(File file) {
        // 如果文件是目录，递归删除其内容
        if (file != null && file.isDirectory()) {
            // Recurses into each child, so a nested directory is emptied before its own delete
            // call.
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }

        // 删除文件或空目录
        if (file != null) {
            // Runs after the loop, so a directory reaches this call only after all its children
            // have been handled.
            file.delete();
        }
    }

    /**
     * Sends two broadcasts carrying action=2, one under the intent action "MainActivity" and one
     * under "personFragment", for receivers registered with those action strings, and then
     * rebuilds this activity.
     */
    public final void refreshAndRecreate() {
        Intent intent = new Intent();
        intent.putExtra("action", 2);
        intent.setAction("MainActivity");
        (activity).sendBroadcast(intent);

        Intent intent2 = new Intent();
        intent2.putExtra("action", 2);
        intent2.setAction("personFragment");
        (activity).sendBroadcast(intent2);
        // Recreates last, after both broadcasts have been handed to the system. The new instance
        // then reads the settings again through onCreate and onResume.
        recreate();
    }

    /**
     * Copies stored state into the views. Each switch reads its MMKV key with the default shown
     * here, so a missing notification key reads as on and a missing autoInstall key reads as off.
     * The lanzouyun row shows 已绑定 only when cookie_lanzouyun exists. The dark-mode row shows
     * dark_mode, or 跟随系统 when the key is unset, which is the same default changeUi passes to its
     * dialog.
     */
    public final void refreshSettings() {
        ((MaterialSwitch) binding.logoImage).setChecked(MMKV.defaultMMKV().getBoolean("notification", true));
        ((MaterialSwitch) binding.avatar).setChecked(MMKV.defaultMMKV().getBoolean("lanzouyun_change", true));
        ((MaterialSwitch) binding.secondaryButton).setChecked(MMKV.defaultMMKV().getBoolean("direct_download", true));
        ((MaterialSwitch) binding.chip).setChecked(MMKV.defaultMMKV().getBoolean("autoInstall", false));
        ((MaterialSwitch) binding.switchOne).setChecked(MMKV.defaultMMKV().getBoolean("auto_delete_apk", true));
        ((MaterialSwitch) binding.separator).setChecked(MMKV.defaultMMKV().getBoolean("needJudgeSoftInput", false));
        ((MaterialSwitch) binding.rowSix).setChecked(MMKV.defaultMMKV().getBoolean("popupPersonUI", true));
        ((MaterialSwitch) binding.button).setChecked(MMKV.defaultMMKV().getBoolean("autoInstall_root", false));
        ((TextView) binding.rowSeven).setText(MMKV.defaultMMKV().containsKey("cookie_lanzouyun") ? "已绑定" : "未绑定");
        ((TextView) binding.rowEight).setText(MMKV.defaultMMKV().decodeString("dark_mode", "跟随系统"));

        // 处理登录状态
        if (UserSession.isLoggedIn()) {
            // Logged in: shows the user name and loads the avatar URL through
            // GlideImageLoader.resolveUrl, cropped to a circle, with the loading drawable used
            // both while loading and on error. rowOne and rowThree become visible.
            binding.titleText.setText(UserSession.currentUser.getUserName());
            Glide.with(activity)
                    .load(GlideImageLoader.resolveUrl(UserSession.currentUser.getUserIcon()))
                    .transform(new CircleCrop())
                    .error(R.drawable.placeholder_loading)
                    .placeholder(R.drawable.placeholder_loading)
                    .into(binding.iconImage);
            binding.rowOne.setVisibility(View.VISIBLE);
            binding.rowThree.setVisibility(View.VISIBLE);
        } else {
            // Logged out: both account rows are hidden, and the header falls back to a fixed icon
            // and a login prompt.
            binding.rowOne.setVisibility(View.GONE);
            binding.iconImage.setImageResource(R.drawable.icon_person_unselected);
            binding.titleText.setText("立即登录账号");
            binding.rowThree.setVisibility(View.GONE);
        }

        // 处理管理员权限
        if (UserSession.isLoggedIn() && (UserSession.isAdmin() || UserSession.currentUser.getAuthority() == 2)) {
            // rowFive is shown only when the user is logged in and either isAdmin() is true or
            // authority equals 2. Example: a non-admin user with authority 2 sees rowFive with
            // subtitleText hidden. An admin with authority 1 sees rowFive, and subtitleText keeps
            // whatever visibility it already had.
            binding.rowFive.setVisibility(View.VISIBLE);
            if (UserSession.currentUser.getAuthority() == 2) {
                binding.subtitleText.setVisibility(View.GONE);
            }
        } else {
            binding.rowFive.setVisibility(View.GONE);
        }
        
        // 显示版本号
        ((TextView) binding.contentLayout).setText("版本：1.1.0");
    }

    /**
     * Turns the root-install option off in both MMKV and the switch, then shows a dialog saying
     * Shizuku is not installed or not running. The onNegative callback opens the Shizuku website
     * through HttpClient.openUrl, and onPositive and onNeutral do nothing.
     */
    public final void showShizukuPrompt() {
        // 设置开关状态为关闭
        MMKV.defaultMMKV().encode("autoInstall_root", false);
        ((MaterialSwitch) binding.button).setChecked(false);

        BaseActivity activity1 = this.activity;
        DialogManager.DialogCallback dialogCallback = new DialogManager.DialogCallback() {
            @Override
            public final void onPositive() {
            }

            @Override
            public final void onNegative() {
                HttpClient.openUrl(settingActivity.this.activity, "https://shizuku.rikka.app/zh-hans/");
            }

            @Override
            public final void onNeutral() {
            }
        };

        DialogManager dialogManager = DialogManager.getInstance();
        dialogManager.showDialog(activity1, dialogCallback, "提示", "您的设备没有安装Shizuku或者Shizuku并未运行", "Shizuku（科学上网）", "取消", "", true);
    }

    /**
     * Handles the root-install row. On Shizuku v11 or later with permission already granted
     * (checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED), it flips the switch and
     * returns. Every other path ends in showShizukuPrompt, which resets the option to off.
     * Example: permission not granted and no rationale needed leads to requestPermission(0) being
     * sent, and the prompt is still shown right after.
     */
    public void changeRoot(View view) {
        try {
            if (!Shizuku.isPreV11()) {
                if (Shizuku.checkSelfPermission() == 0) {
                    MaterialSwitch rootSwitch = (MaterialSwitch) binding.button;
                    rootSwitch.setChecked(!rootSwitch.isChecked());
                    return;
                }
                // Request code 0 is the code the permission-result listener registered in onCreate
                // receives. When Shizuku reports that a rationale should be shown, no request is
                // made.
                if (!Shizuku.shouldShowRequestPermissionRationale()) {
                    Shizuku.requestPermission(0);
                }
            }
            // Reached on pre-v11 Shizuku and whenever permission is missing, after any request
            // made above.
            showShizukuPrompt();
        } catch (Exception e) {
            // Any exception thrown by the Shizuku calls leads to the same prompt and the same
            // reset to off.
            showShizukuPrompt();
        }
    }

    /**
     * Inflates activity_setting and looks up each required view by id inside a labelled block. The
     * first lookup that returns null breaks out to the throw at the end. Only when every view is
     * found are the binding built, the content view set and the listeners attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // Holds the id of the lookup in progress, so after a break the exception message names the
        // missing view.
        int missingId;
        // 逐个查找布局中的控件，缺少任何一个都会跳出并抛出异常
        bind:
        {
            missingId = R.id.check_auto_delete;
            MaterialSwitch checkAutoDelete = (MaterialSwitch) ViewFinder.findChildViewById(missingId, view);
            if (checkAutoDelete == null) break bind;
            missingId = R.id.check_auto_install;
            MaterialSwitch checkAutoInstall = (MaterialSwitch) ViewFinder.findChildViewById(missingId, view);
            if (checkAutoInstall == null) break bind;
            missingId = R.id.check_auto_install_root;
            MaterialSwitch checkAutoInstallRoot = (MaterialSwitch) ViewFinder.findChildViewById(missingId, view);
            if (checkAutoInstallRoot == null) break bind;
            missingId = R.id.check_download;
            MaterialSwitch checkDownload = (MaterialSwitch) ViewFinder.findChildViewById(missingId, view);
            if (checkDownload == null) break bind;
            missingId = R.id.check_emoji_keywbord;
            MaterialSwitch checkEmojiKeyboard = (MaterialSwitch) ViewFinder.findChildViewById(missingId, view);
            if (checkEmojiKeyboard == null) break bind;
            missingId = R.id.check_lanzouyun;
            MaterialSwitch checkLanzouyun = (MaterialSwitch) ViewFinder.findChildViewById(missingId, view);
            if (checkLanzouyun == null) break bind;
            missingId = R.id.check_notification;
            MaterialSwitch checkNotification = (MaterialSwitch) ViewFinder.findChildViewById(missingId, view);
            if (checkNotification == null) break bind;
            missingId = R.id.check_person_ui;
            MaterialSwitch checkPersonUi = (MaterialSwitch) ViewFinder.findChildViewById(missingId, view);
            if (checkPersonUi == null) break bind;
            missingId = R.id.item_123;
            // Some ids, like this one, are only checked for presence; their views are not passed
            // to the binding constructor.
            if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) == null) break bind;
            missingId = R.id.item_about;
            LinearLayout itemAbout = (LinearLayout) ViewFinder.findChildViewById(missingId, view);
            if (itemAbout == null) break bind;
            missingId = R.id.item_account;
            TextView itemAccount = (TextView) ViewFinder.findChildViewById(missingId, view);
            if (itemAccount == null) break bind;
            missingId = R.id.item_account_bind;
            LinearLayout itemAccountBind = (LinearLayout) ViewFinder.findChildViewById(missingId, view);
            if (itemAccountBind == null) break bind;
            missingId = R.id.item_account_icon;
            ImageView itemAccountIcon = (ImageView) ViewFinder.findChildViewById(missingId, view);
            if (itemAccountIcon == null) break bind;
            missingId = R.id.item_admin;
            TextView itemAdmin = (TextView) ViewFinder.findChildViewById(missingId, view);
            if (itemAdmin == null) break bind;
            missingId = R.id.item_apps;
            TextView itemApps = (TextView) ViewFinder.findChildViewById(missingId, view);
            if (itemApps == null) break bind;
            missingId = R.id.item_auto_delete;
            if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) == null) break bind;
            missingId = R.id.item_auto_install;
            if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) == null) break bind;
            missingId = R.id.item_auto_install_root;
            if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) == null) break bind;
            missingId = R.id.item_code;
            LinearLayout itemCode = (LinearLayout) ViewFinder.findChildViewById(missingId, view);
            if (itemCode == null) break bind;
            missingId = R.id.item_delete;
            if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) == null) break bind;
            missingId = R.id.item_download;
            if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) == null) break bind;
            missingId = R.id.item_emoji_keyboard;
            if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) == null) break bind;
            missingId = R.id.item_lanzouyun;
            if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) == null) break bind;
            missingId = R.id.item_lanzouyun_change;
            if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) == null) break bind;
            missingId = R.id.item_logout;
            LinearLayout itemLogout = (LinearLayout) ViewFinder.findChildViewById(missingId, view);
            if (itemLogout == null) break bind;
            missingId = R.id.item_notification;
            LinearLayout itemNotification = (LinearLayout) ViewFinder.findChildViewById(missingId, view);
            if (itemNotification == null) break bind;
            missingId = R.id.item_person_iu;
            if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) == null) break bind;
            missingId = R.id.item_post_analysis;
            if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) == null) break bind;
            missingId = R.id.item_share;
            if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) == null) break bind;
            missingId = R.id.item_ui;
            if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) == null) break bind;
            missingId = R.id.layoutAdmin;
            LinearLayout layoutAdmin = (LinearLayout) ViewFinder.findChildViewById(missingId, view);
            if (layoutAdmin == null) break bind;
            missingId = R.id.text123;
            if ((TextView) ViewFinder.findChildViewById(missingId, view) == null) break bind;
            missingId = R.id.textLanzouyun;
            TextView textLanzouyun = (TextView) ViewFinder.findChildViewById(missingId, view);
            if (textLanzouyun == null) break bind;
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(missingId, view);
            if (toolbar == null) break bind;
            missingId = R.id.ui;
            TextView ui = (TextView) ViewFinder.findChildViewById(missingId, view);
            if (ui == null) break bind;
            missingId = R.id.version;
            TextView version = (TextView) ViewFinder.findChildViewById(missingId, view);
            if (version == null) break bind;

            CoordinatorLayout root = (CoordinatorLayout) view;
            // The constructor takes the root and the kept views in a fixed order. The fields the
            // rest of the class reads, such as logoImage or rowOne, come from that mapping, so
            // reordering the arguments changes which view each field refers to.
            binding = new SettingsPageBinding(root, checkAutoDelete, checkAutoInstall, checkAutoInstallRoot,
                    checkDownload, checkEmojiKeyboard, checkLanzouyun, checkNotification, checkPersonUi, itemAbout,
                    itemAccount, itemAccountBind, itemAccountIcon, itemAdmin, itemApps, itemCode, itemLogout,
                    itemNotification, layoutAdmin, textLanzouyun, toolbar, ui, version);
            setContentView(root);
            // Created after setContentView and before any click can reach login, which depends on
            // it.
            pagingHelper = new PagingHelper(this);

            // 注册 Shizuku 服务连接监听，服务已就绪时立即回调
            EmptyResultCallback receivedListener = serviceListener;
            Objects.requireNonNull(receivedListener);
            // The sticky form also calls the listener when the binder is already up.
            Shizuku.addBinderReceivedListenerSticky(receivedListener);
            Shizuku.addBinderDeadListener(requestListener);
            // The result of requestPermission(0) in changeRoot arrives at lifecycleListener, which
            // holds this activity.
            Shizuku.addRequestPermissionResultListener(lifecycleListener);

            binding.rowOne.setOnClickListener(new ActivityClickListener(this, 0));
            binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 4));
            // Each click target gets its own ActivityClickListener with this activity and a
            // distinct integer from 0 to 5. Of the eight switches set up next, the ones
            // refreshSettings ties to notification and autoInstall_root get a RootSwitchListener
            // with this activity, and the other six get a SettingSwitchListener with an index from
            // 0 to 5. These listeners are in place before onResume first runs refreshSettings, so
            // any setChecked call there that changes a switch's state reaches them.
            binding.rowFour.setOnClickListener(new ActivityClickListener(this, 5));
            ((MaterialSwitch) binding.logoImage).setOnCheckedChangeListener(new RootSwitchListener(this, 1));
            ((MaterialSwitch) binding.separator).setOnCheckedChangeListener(new SettingSwitchListener(5));
            ((MaterialSwitch) binding.avatar).setOnCheckedChangeListener(new SettingSwitchListener(0));
            ((MaterialSwitch) binding.switchOne).setOnCheckedChangeListener(new SettingSwitchListener(1));
            ((MaterialSwitch) binding.button).setOnCheckedChangeListener(new RootSwitchListener(this, 0));
            ((MaterialSwitch) binding.chip).setOnCheckedChangeListener(new SettingSwitchListener(2));
            ((MaterialSwitch) binding.secondaryButton).setOnCheckedChangeListener(new SettingSwitchListener(3));
            ((MaterialSwitch) binding.rowSix).setOnCheckedChangeListener(new SettingSwitchListener(4));
            binding.rootLayout.setOnClickListener(new ActivityClickListener(this, 1));
            binding.summaryText.setOnClickListener(new ActivityClickListener(this, 2));
            binding.rowTwo.setOnClickListener(new ActivityClickListener(this, 3));
            // Returning here skips the throw below, which is reached only through a break.
            return;
        }
        // getResourceName turns the recorded id into its resource name, so the message points at
        // the exact view that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Removes the permission-result listener registered in onCreate, after the base class
     * teardown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ShizukuPermissionCallback listener = lifecycleListener;
        Shizuku.removeRequestPermissionResultListener(listener);
    }

    /**
     * Flips the switch that refreshSettings ties to autoInstall. The change listener attached in
     * onCreate reacts to the new state.
     */
    public void changeAuto(View view) {
        ((MaterialSwitch) binding.chip).setChecked(!((MaterialSwitch) binding.chip).isChecked());
    }

    /**
     * Same pattern for the auto_delete_apk switch.
     */
    public void changeDelete(View view) {
        ((MaterialSwitch) binding.switchOne).setChecked(!((MaterialSwitch) binding.switchOne).isChecked());
    }

    /**
     * Same pattern for the direct_download switch.
     */
    public void changeDownload(View view) {
        ((MaterialSwitch) binding.secondaryButton).setChecked(!((MaterialSwitch) binding.secondaryButton).isChecked());
    }

    /**
     * Same pattern for the needJudgeSoftInput switch.
     */
    public void changeEmojiKeyboard(View view) {
        ((MaterialSwitch) binding.separator).setChecked(!((MaterialSwitch) binding.separator).isChecked());
    }

    /**
     * Same pattern for the lanzouyun_change switch.
     */
    public void changeLanzouyun(View view) {
        ((MaterialSwitch) binding.avatar).setChecked(!((MaterialSwitch) binding.avatar).isChecked());
    }

    /**
     * Same pattern for the popupPersonUI switch.
     */
    public void changePersonUI(View view) {
        ((MaterialSwitch) binding.rowSix).setChecked(!((MaterialSwitch) binding.rowSix).isChecked());
    }

    /**
     * Offers three dark-mode choices in an ItemSelectDialog, preselecting the stored dark_mode
     * text, or 跟随系统 when it is unset. SettingThemeListener(this) receives the choice.
     */
    public void changeUi(View view) {
        ArrayList<OptionItem> list = new ArrayList<>();
        list.add(new OptionItem("跟随系统"));
        list.add(new OptionItem("日间模式"));
        list.add(new OptionItem("深色模式"));

        ItemSelectDialog dialog = new ItemSelectDialog(activity, list,
                MMKV.defaultMMKV().decodeString("dark_mode", "跟随系统"),
                "夜间模式",
                new SettingThemeListener(this));
        dialog.show();
    }

    /**
     * Runs refreshSettings on every return to the screen, including the first start after
     * onCreate, so changes made in the login, account or lanzouyun screens show up here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshSettings();
    }

    /**
     * Shows the completion toast at once, then does the clearing on a new thread so the disk work
     * stays off the UI thread.
     */
    public void deleteCache(View view) {
        ToastUtil.showToast(activity, "缓存清理完成");
        Thread _thread = new Thread() {
            @Override
            public final void run() {
                super.run();
                BaseActivity context = activity;

                try {
                    // Glide's disk-cache clearing is only attempted on API 24 (N) and later. The
                    // looper check throws when the code runs on the main thread, matching Glide's
                    // rule that clearDiskCache needs a background thread.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Glide glide = Glide.get(context);
                        if (!(Looper.myLooper() == Looper.getMainLooper())) {
                            glide.clearDiskCache();
                        } else {
                            throw new IllegalArgumentException("You must call this method on a background thread");
                        }
                    }

                    // clearMemory has the opposite rule: the check throws IllegalArgumentException
                    // when the current looper is not the main one.
                    Glide glide2 = Glide.get(context);
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        glide2.clearMemory();
                    } else {
                        throw new IllegalArgumentException("You must call this method on the main thread");
                    }
                } catch (Exception e) {
                    // Prints any exception from the Glide steps. Because the catch ends there, the
                    // cache directory deletion below still runs.
                    e.printStackTrace();
                }

                // 删除本地文件缓存
                Context context2 = activity;
                // getExternalCacheDir can return null when external storage is unavailable. Each
                // directory is deleted, itself included, only when it is non-null and exists.
                File cacheDir = context2.getCacheDir();
                File externalCacheDir = context2.getExternalCacheDir();

                if (cacheDir != null && cacheDir.exists()) {
                    settingActivity.deleteRecursively(cacheDir);
                }

                if (externalCacheDir != null && externalCacheDir.exists()) {
                    settingActivity.deleteRecursively(externalCacheDir);
                }
            }
        };

        _thread.start();
    }

    /**
     * Asks for consent before sharing the installed-app list. The onNegative callback shows a
     * loading dialog and starts an AppUploadThread with this activity. onPositive and onNeutral do
     * nothing, so those choices upload nothing.
     */
    public void uploadAnalysis(View view) {
        DialogManager dialogManager = DialogManager.getInstance();

        BaseActivity activity1 = this.activity;
        DialogManager.DialogCallback dialogCallback = new DialogManager.DialogCallback() {
            @Override
            public final void onPositive() {
            }

            @Override
            public final void onNegative() {
                DialogManager dialogManager = DialogManager.getInstance();
                dialogManager.showLoading(settingActivity.this.activity, "正在分享");
                new AppUploadThread(settingActivity.this).start();
            }

            @Override
            public final void onNeutral() {
            }
        };

        dialogManager.showDialog(activity1, dialogCallback, "共享应用列表", "您可以选择分享已安装的应用列表，应用乐园将会记录您安装的应用版本，便于全体用户浏览与分析应用版本\n\n注意：应用乐园不会公开您的任何设备信息以及私人信息，仅记录已安装应用版本与包名", "分享数据", "取消", "", true);
    }

    /**
     * Opens a fixed short link through HttpClient.openUrl with this activity as context.
     */
    public void douyin(View view) {
        HttpClient.openUrl(activity, "https://v.douyin.com/AbCdEf12/");
    }

    /**
     * Opens a fixed profile link through the same helper.
     */
    public void rednote(View view) {
        HttpClient.openUrl(activity, "https://www.xiaohongshu.com/user/profile/000000000000000000000000?xsec_token=YOUR_XSEC_TOKEN&xsec_source=app_share&xhsshare=CopyLink&appuid=000000000000000000000000&apptime=0&share_id=00000000000000000000000000000000");
    }

    /**
     * Shows a toast and copies a fixed account name to the clipboard before trying to launch the
     * app with package com.tencent.mm. When the package manager returns no launch intent, for
     * example because the app is absent, only the copy and the toast happen.
     */
    public void wechat(View view) {
        ToastUtil.showToast(activity, "复制公众号名字成功，快去关注吧！");
        
        // 查找微信应用的启动入口
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        
        // 复制公众号名称到剪贴板
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("公众号", "示例号");
        clipboardManager.setPrimaryClip(clipData);
        
        // 尝试打开微信应用
        if (intent != null) {
            startActivity(intent);
        } 
    }

    /**
     * Builds the share message from the share_url key in the default MMKV store, falling back to a
     * built-in address when the key is unset, and appends it after two fixed lines of text.
     * AppUtils.shareText passes the result on. SP_NAME here is the key, not a store name.
     */
    public void share(View view) {
        String SP_NAME = "share_url";
        MMKV mmkv = MMKV.defaultMMKV();
        String shareUrl = mmkv.getString(SP_NAME, "https://www.appstore.example/");
        String shareText = "我分享一款优质应用给你啦！\n发现应用的乐趣，尽在应用乐园！\n" + shareUrl;
        AppUtils.shareText(activity, shareText);
    }

    /**
     * Logged-in users go to the account screen through a plain startActivity. Everyone else gets
     * the fast-login screen through pagingHelper, with SettingThemeListener(this) as the result
     * callback. In both cases onResume refreshes the rows when the user returns.
     */
    public void login(View view) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, accountActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(activity, fastLoginActivity.class);
            pagingHelper.launch(intent, new SettingThemeListener(this));
        }
    }

    /**
     * Opens urlBrowseActivity on the admin page, passing the session token from
     * UserSession.getToken() as the token query parameter, along with a fixed title, as extras.
     */
    public void gotoAmin(View view) {
        String token = UserSession.getToken();
        Intent intent = new Intent(activity, urlBrowseActivity.class);
        intent.putExtra("url", "https://www.appstore.example/app/admin?token=" + token);
        intent.putExtra("title", "后台管理");
        startActivity(intent);
    }

    /**
     * Clears the session and broadcasts a page refresh through UserBroadcaster. It then calls
     * refreshSettings directly, because onResume does not run while the user stays on this screen,
     * so the account and admin rows hide at once.
     */
    public void logout(View view) {
        UserSession.clearUserData();
        UserBroadcaster.broadcastPageRefresh(activity);
        ToastUtil.showToast(activity, "已退出登录");
        refreshSettings();
    }

    /**
     * With a stored cookie_lanzouyun, shows a three-button dialog for switching account,
     * cancelling or logging out. Without one, it opens the lanzouyun login screen directly.
     */
    public void loginLanzouyun(View view) {
        if (MMKV.defaultMMKV().containsKey("cookie_lanzouyun")) {
            DialogManager dialogManager = DialogManager.getInstance();

            BaseActivity activity1 = this.activity;
            DialogManager.DialogCallback dialogCallback = new DialogManager.DialogCallback() {
                @Override
                public final void onPositive() {
                    // Removes the cookie and the stored folder id together, then refreshes so the
                    // row reads 未绑定.
                    MMKV.defaultMMKV().remove("cookie_lanzouyun");
                    MMKV.defaultMMKV().remove("lanzouyun_folder_id");
                    refreshSettings();
                }

                @Override
                public final void onNegative() {
                    // Clears every WebView cookie held by CookieManager for the app before opening
                    // the login screen, so no earlier session cookie remains there.
                    CookieManager.getInstance().removeAllCookie();
                    startActivity(new Intent(activity, loginLanzouyunActivity.class));
                }

                @Override
                public final void onNeutral() {
                }
            };

            dialogManager.showDialog(activity1, dialogCallback, "蓝奏云", "用于上传安装包文件，最大支持100MB", "切换账号", "取消", "退出登录", true);
        } else {
            Intent intent = new Intent(activity, loginLanzouyunActivity.class);
            startActivity(intent);
        }


    }
}
