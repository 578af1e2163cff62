/*
 * Routes the app details screen's listener callbacks back into appDetailsActivity, with mode
 * choosing which branch a shared callback runs. The toolbar menu handler is the hub: it opens
 * dialogs and screens and passes new instances with other modes as their listeners, so each later
 * callback lands in the matching branch. For example, changing the icon goes menu, then MenuDialog
 * with mode 6, then onItemSelected, then the version picker launched with mode 10, then
 * onActivityResult case 10, then the icon scope alert. All state read or written lives on the
 * activity (packetage, currentPost, appId, isFavorite), and only the analysis item checks that
 * packetage is loaded before using it.
 */
package com.elderex.apps.apps;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.apps.analysis.analysisActivity;
import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.database.userRecord;
import com.elderex.apps.dialog.ChannelDialog;
import com.elderex.apps.dialog.CoinDialog;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.dialog.ShareContent;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.post;
import com.elderex.apps.search.searchActivity;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

import paging.PagingHelper.ActivityResult;
import paging.PagingHelper.ActivityResultListener;
import app.api.ApiUrls;
import picker.ItemSelectDialog;
import utils.AppUtils;
import base.BaseActivity;
import download.HttpClient;
import per.wsj.library.AndRatingBar;
import popup.PopupMenuWrapper;
import app.session.UserSession;
import app.ui.helper.ToastUtil;

/**
 * 应用详情页的回调处理器，通过 mode 区分不同场景。
 */
public final class AppDetailsActions implements
        Toolbar.OnMenuItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        AndRatingBar.OnRatingChangeListener,
        ActivityResultListener,
        DialogManager.InputCallback,
        MenuDialog.OnItemSelectedListener,
        ChannelDialog.ChannelCallback,
        ItemSelectDialog.OptionSelectListener,
        PopupMenuWrapper.ReplyMenuListener {
    /**
     * Selects the branch in onActivityResult and onItemSelected; the other callbacks ignore it.
     * Values used in this file are 3, 4, 10 and default for results, 6 and default for list
     * choices, and 5 for the delisting input.
     */
    public final int mode;
    /**
     * Screen whose fields and views every branch reads and changes.
     */
    public final appDetailsActivity activity;

    public AppDetailsActions(appDetailsActivity appdetailsactivity, int mode) {
        this.mode = mode;
        activity = appdetailsactivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Modes 3 and 4 run the same steps.
        switch (mode) {
            case 3:
            {
                appDetailsActivity appDetailsActivity = activity;
                // getClass() throws a NullPointerException here if activity is null, before any
                // field is touched.
                appDetailsActivity.getClass();
                // -1 is Activity.RESULT_OK; any other result code leaves the screen as it was. The
                // refresh spinner is turned on before loadData so the reload shows.
                if (((ActivityResult) obj).resultCode == -1) {
                    appDetailsActivity.binding.swipeRefresh.setRefreshing(true);
                    appDetailsActivity.loadData();
                    return;
                }
                return;
            }
            case 4: {
                appDetailsActivity appDetailsActivity = activity;
                appDetailsActivity.getClass();
                if (((ActivityResult) obj).resultCode == -1) {
                    appDetailsActivity.binding.swipeRefresh.setRefreshing(true);
                    appDetailsActivity.loadData();
                    return;
                }
                return;
            }
            case 10: { // 从版本库选取包体后询问图标更换范围
                appDetailsActivity appDetailsActivity = activity;
                appDetailsActivity.getClass();
                if (((ActivityResult) obj).resultCode == -1) {
                    // The picked package replaces the screen's packetage before the dialog opens,
                    // so later actions use the chosen version; its icon is read now and handed to
                    // IconChangeDialogCallback.
                    packetage packetage = (packetage) ((ActivityResult) obj).data.getSerializableExtra("packetage");
                    appDetailsActivity.packetage = packetage;
                    String icon = packetage.getIcon();
                    DialogManager dialogManager = DialogManager.getInstance();
                    BaseActivity baseActivity = appDetailsActivity.baseActivity;
                    IconChangeDialogCallback iconChangeDialogCallback = new IconChangeDialogCallback(appDetailsActivity, icon);
                    dialogManager.getClass();
                    // The two buttons offer a site-wide icon or this app's icon only;
                    // IconChangeDialogCallback acts on the choice.
                    DialogManager.showAlert(baseActivity, iconChangeDialogCallback, "更换图标", "请问要更换全站图标还是要更换本应用图标？", "全站图标", "仅本应用", "", false);
                    return;
                }
                return;
            }
            default:
            {
                appDetailsActivity appDetailsActivity = activity;
                appDetailsActivity.getClass();
                Intent intent = ((ActivityResult) obj).data;
                // Default mode handles the return from a post screen: a null intent changes
                // nothing, a delete flag hides the comment view, and otherwise a returned post
                // replaces currentPost and is rebound. The delete flag is checked first, so a
                // result carrying both keeps only the hide.
                if (intent != null) {
                    if (intent.getBooleanExtra("delete", false)) {
                        appDetailsActivity.binding.commentView.setVisibility(View.GONE);
                        return;
                    }
                    post post2 = (post) ((ActivityResult) obj).data.getSerializableExtra("post");
                    if (post2 != null) {
                        appDetailsActivity.currentPost = post2;
                        appDetailsActivity.bindPost();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * Channel picker choice: picking the channel already shown does nothing; any other opens
     * appVersionActivity with the current packetage and the channel under the extra key chanel,
     * spelled that way.
     */
    @Override
    public void onOptionSelected(String str) {
        appDetailsActivity appdetailsactivity = activity;
        if (str.equals(appdetailsactivity.packetage.getChannel())) {
            return;
        }
        Intent intent = new Intent(appdetailsactivity.baseActivity, appVersionActivity.class);
        intent.putExtra("packetage", appdetailsactivity.packetage);
        intent.putExtra("chanel", str);
        appdetailsactivity.startActivity(intent);
    }

    /**
     * Receives the delisting reason typed in the dialog opened by the delete menu item with mode
     * 5. Uri.encode keeps spaces and Chinese text valid in the query, e.g. a space becomes %20;
     * the reply goes to FavoriteResultCallback.
     */
    @Override
    public void onInput(String str) {
        appDetailsActivity appdetailsactivity = activity;
        appdetailsactivity.getClass();
        DialogManager.getInstance().showSpinner(appdetailsactivity.baseActivity, "正在下架");
        HttpClient.getInstance().get(ApiUrls.deleteAppUrl + appdetailsactivity.appId + "&reason=" + Uri.encode(str), new FavoriteResultCallback(appdetailsactivity));
    }

    /**
     * Reply-menu action: deletes currentPost on the server by its post id after showing a spinner,
     * so currentPost must be set. The reply goes to the activity's RefreshTask.
     */
    @Override
    public void onMenuItemClick_2(MenuItem menuItem) {
        appDetailsActivity appdetailsactivity = activity;
        appdetailsactivity.getClass();
        DialogManager.getInstance().showSpinner(appdetailsactivity.baseActivity, "删除评价");
        HttpClient.getInstance().get(ApiUrls.deletePostUrl + appdetailsactivity.currentPost.getPostId(), new com.elderex.apps.apps.appDetailsActivity$RefreshTask(appdetailsactivity));
    }

    /**
     * In mode 6, i is the index in the icon source menu built by onMenuItemClick, where 0 is the
     * local install package and 1 the version library; any other mode matches str against the
     * more-menu labels.
     */
    @Override
    public void onItemSelected(int i, String str) {
        appDetailsActivity appdetailsactivity = activity;
        switch (mode) {
            case 6: // 更换应用图标
            {
                appdetailsactivity.getClass();
                // Index 1 launches appVersionSelectActivity through resultLauncher with a mode 10
                // instance, so the picked package comes back to onActivityResult case 10.
                if (i != 0) {
                    Intent intent = new Intent(appdetailsactivity.baseActivity, appVersionSelectActivity.class);
                    intent.putExtra("packetage", appdetailsactivity.packetage);
                    appdetailsactivity.resultLauncher.launch(intent, new AppDetailsActions(appdetailsactivity, 10));
                    return;
                }
                // Index 0 shows a spinner and starts IconCacheThread for this screen.
                DialogManager.getInstance().showSpinner(appdetailsactivity.baseActivity, "正在导出图标");
                new IconCacheThread(appdetailsactivity).start();
                return;
            }
            default:
            {
                appdetailsactivity.getClass();
                // 65535 marks no match, so a label other than the three below reaches the default
                // and does nothing.
                char c = 65535;
                switch (str) {
                    case "分享":
                        c = 0;
                        break;
                    case "投币":
                        c = 1;
                        break;
                    case "投诉":
                        c = 2;
                        break;
                }
                switch (c) {
                    case 0: // 分享
                        // Text is title and channel, version name with code in parentheses,
                        // download URL, a password line only when hasPassword() is true, then the
                        // share address from MMKV key share_url, with a built-in fallback when
                        // unset. E.g. name 1.2 and code 12 give 1.2(12).
                        String str2 = "我分享一款优质应用给你啦！\n名字：" + appdetailsactivity.packetage.getTitle() + " " + appdetailsactivity.packetage.getChannel() + "\n版本：" + appdetailsactivity.packetage.getVersionName() + "(" + appdetailsactivity.packetage.getVersionCode() + ")\n下载地址：" + appdetailsactivity.packetage.getDownloadURL() + (appdetailsactivity.packetage.hasPassword() ? "\n密码：" + appdetailsactivity.packetage.getPassword() : "") + "\n\n发现应用的乐趣，尽在应用乐园！\n" + MMKV.defaultMMKV().getString("share_url", "https://www.appsite.example/");
                        AppUtils.shareText(appdetailsactivity.baseActivity, str2);
                        return;
                    case 1: //投币
                        // A versioned package is tipped under its own package id, otherwise under
                        // the id of its latest package.
                        CoinDialog coinDialog = new CoinDialog(appdetailsactivity.baseActivity, "应用投币", appdetailsactivity.packetage.isVersion() ? appdetailsactivity.packetage.getPackageId() : appdetailsactivity.packetage.getLastestPacketageID(), appdetailsactivity.packetage.getUserIcon(), new CoinRewardCallback(appdetailsactivity));
                        coinDialog.show();
                        return;
                    case 2: // 投诉
                        // Complaints need a login; otherwise the login prompt is shown and nothing
                        // opens.
                        if (UserSession.isLoggedIn()) {
                            Intent intent2 = new Intent(appdetailsactivity.baseActivity, postComplaintActivity.class);

                            intent2.putExtra("objectType", "应用");
                            intent2.putExtra("object", appdetailsactivity.packetage);
                            appdetailsactivity.baseActivity.startActivity(intent2);
                            return;
                        }
                        LoginPrompt.showLoginPrompt(appdetailsactivity.baseActivity);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * A rating of 0 is ignored. Otherwise a logged-in user's rating is cast to int for
     * submitRating, so 3.5 stars is sent as 3; a logged-out user gets the login prompt and nothing
     * is sent.
     */
    @Override
    public void onRatingChanged(AndRatingBar andRatingBar, float f) {
        appDetailsActivity appdetailsactivity = activity;
        appdetailsactivity.getClass();
        System.out.println("改变的rating = " + f);
        if (f == 0.0d) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            LoginPrompt.showLoginPrompt(appdetailsactivity.baseActivity);
        } else {
            appdetailsactivity.submitRating((int) f);
        }
    }

    /**
     * Swipe-to-refresh calls loadData directly; the gesture has already shown the spinner, which
     * the result branches above turn on themselves.
     */
    @Override
    public void onRefresh() {
        appDetailsActivity appdetailsactivity = activity;
        appdetailsactivity.loadData();
    }

    /**
     * Returns false for every item except complain and favor when the user is logged out, which
     * return true after showing the login prompt.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        appDetailsActivity appdetailsactivity = activity;
        appdetailsactivity.getClass();
        switch (menuItem.getItemId()) {
            // Before loading finishes, packetage is null and a toast is shown instead of opening
            // the analysis screen.
            case R.id.analysis:
                appDetailsActivity appDetailsActivity = appdetailsactivity;
                if (appDetailsActivity.packetage != null) {
                    Intent intent = new Intent(appDetailsActivity.baseActivity, analysisActivity.class);
                    intent.putExtra("packetName", appDetailsActivity.packetage.getPackageName());
                    intent.putExtra("title", appDetailsActivity.packetage.getTitle());
                    appDetailsActivity.startActivity(intent);
                    break;
                } else {
                    ToastUtil.showToast(appDetailsActivity.baseActivity, "请先等待加载完成");
                    return false;
                }
            // Only shows the confirm alert; the ban itself is left to UploadDialogCallback.
            case R.id.ban: // 禁止上传
                DialogManager dialogManager = DialogManager.getInstance();
                BaseActivity baseActivity = appdetailsactivity.baseActivity;
                UploadDialogCallback banCallback = new UploadDialogCallback(appdetailsactivity);
                dialogManager.getClass();
                DialogManager.showAlert(baseActivity, banCallback, "禁止上传", "请问要禁止上传本应用吗？", "禁止", "取消", "", true);
                return false;
            case R.id.changeIcon:  //更换图标
                // The mode 6 instance receives the choice in onItemSelected; the label order fixes
                // the indexes 0 and 1 checked there.
                new MenuDialog(appdetailsactivity.baseActivity, new String[]{"本机安装包", "版本库选择"}, "选取图标途径", new AppDetailsActions(appdetailsactivity, 6)).show();
                return false;
            case R.id.complain: // 投诉
                if (UserSession.isLoggedIn()) {
                    Intent intent2 = new Intent(appdetailsactivity.baseActivity, postComplaintActivity.class);
                    intent2.putExtra("objectType", "应用");
                    intent2.putExtra("object", appdetailsactivity.packetage);
                    appdetailsactivity.baseActivity.startActivity(intent2);
                    break;
                } else {
                    LoginPrompt.showLoginPrompt(appdetailsactivity.baseActivity);
                    return true;
                }
            case R.id.delete: // 下架应用
                DialogManager dialogManager2 = DialogManager.getInstance();
                BaseActivity baseActivity2 = appdetailsactivity.baseActivity;
                AppDetailsActions appDetailsActions = new AppDetailsActions(appdetailsactivity, 5);
                dialogManager2.getClass();
                // The mode 5 instance receives the typed reason in onInput; the field starts with
                // a default reason.
                DialogManager.showInput(baseActivity2, "下架应用", "请填写下架原因", "暂不收录该类应用", false, "", appDetailsActions);
                break;
            case R.id.edit: // 编辑
                System.out.println("获取的ID = " + appdetailsactivity.appId);
                DialogManager.getInstance().showSpinner(appdetailsactivity.baseActivity, "正在获取");
                HttpClient httpClient = HttpClient.getInstance();
                StringBuilder sb = new StringBuilder();
                sb.append(ApiUrls.getAppByIdUrl);
                // Fetches by appId when the package is a version, otherwise by the latest package
                // id, and hands the reply to PackageDetailsCallback.
                sb.append(appdetailsactivity.packetage.isVersion() ? appdetailsactivity.appId : appdetailsactivity.packetage.getLastestPacketageID());
                httpClient.get(sb.toString(), new PackageDetailsCallback(appdetailsactivity));
                break;
            case R.id.favor: // 收藏
                if (UserSession.isLoggedIn()) {
                    // Toggles the local LitePal favorite record matched on appId and type favor,
                    // flips isFavorite and confirms with a toast.
                    if (appdetailsactivity.isFavorite) {
                        LitePal.deleteAll(userRecord.class, new String[]{"createtime=? and type=?", appdetailsactivity.appId, "favor"});
                        appdetailsactivity.isFavorite = false;
                        ToastUtil.showToast(appdetailsactivity.baseActivity, "移除收藏成功");
                    } else {
                        new userRecord(appdetailsactivity.appId, "favor").save();
                        appdetailsactivity.isFavorite = true;
                        ToastUtil.showToast(appdetailsactivity.baseActivity, "收藏成功");
                    }

                    // 300 ms later, mode 1 of AppDetailsUiUpdater relabels the favor item from the
                    // new isFavorite. The collect request is sent the same way whether the
                    // favorite was added or removed.
                    appdetailsactivity.rootView.postDelayed(new AppDetailsUiUpdater(appdetailsactivity, 1), 300L);
                    HttpClient httpClient2 = HttpClient.getInstance();
                    httpClient2.get(ApiUrls.collectAppUrl + appdetailsactivity.appId, new LogResponseCallback(appdetailsactivity));
                    break;
                } else {
                    LoginPrompt.showLoginPrompt(appdetailsactivity.baseActivity);
                    return true;
                }
            case R.id.linkword:
                // Builds an input dialog in code, with padding in pixels. The current link word is
                // requested at once with the field passed to AppDataCallback, and the save button
                // goes through AppDetailsDialogClickListener mode 0.
                AlertDialog.Builder builder = new AlertDialog.Builder(appdetailsactivity.baseActivity);
                builder.setTitle("修改联想词");
                LinearLayout linearLayout = new LinearLayout(appdetailsactivity.baseActivity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setPadding(64, 32, 64, 32);
                EditText editText = new EditText(appdetailsactivity.baseActivity);
                editText.setHint("请输入联想词");
                linearLayout.addView(editText);
                builder.setView(linearLayout);
                builder.setPositiveButton("保存", new AppDetailsDialogClickListener(appdetailsactivity, 0, editText));
                HttpClient httpClient3 = HttpClient.getInstance();
                httpClient3.get(ApiUrls.getLinkWordUrl + appdetailsactivity.packetage.getPackageName(), new AppDataCallback(appdetailsactivity, editText));
                builder.setNegativeButton("取消", null);
                AlertDialog create = builder.create();
                create.setOnShowListener(new DialogShowListener(appdetailsactivity, 0, editText));
                create.show();
                break;
            case R.id.off: //移除包体
                DialogManager dialogManager3 = DialogManager.getInstance();
                BaseActivity baseActivity3 = appdetailsactivity.baseActivity;
                UninstallDialogCallback uninstallDialogCallback = new UninstallDialogCallback(appdetailsactivity);
                dialogManager3.getClass();
                // Here the first button is cancel and the second remove; UninstallDialogCallback
                // acts on the choice.
                DialogManager.showAlert(baseActivity3, uninstallDialogCallback, "提示", "是否移除包体？", "取消", "移除", "", true);
                return false;
            case R.id.search:
                Intent intent3 = new Intent(appdetailsactivity.baseActivity, searchActivity.class);
                // The search screen opens with the app title as its hint.
                intent3.putExtra("hint", appdetailsactivity.packetage.getTitle());
                appdetailsactivity.startActivity(intent3);
                break;
            case R.id.share:
                // Passes the package to ShareContent; unlike the share entry of the more menu, no
                // text is built here.
                new ShareContent(appdetailsactivity.baseActivity, appdetailsactivity.packetage);
                break;
            default:
                return false;
        }
        return false;
    }
}
