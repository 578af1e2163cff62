/*
 * Routes each click on the app details screen to one action, chosen by the integer actionId that
 * is fixed when the listener is built. Each action reads state held on the appDetailsActivity:
 * currentPackage, myRating, similarApps, binding and activityLauncher. An action may start another
 * screen with extras taken from that state, or open a dialog or popup menu whose result goes to an
 * AppDetailsActions handler bound to the same activity with its own code. Other actions call a
 * method on the activity or click one of its buttons. Ids 0 to 28 each have their own branch, and
 * any other id falls through to the default download branch. Many branches read currentPackage
 * without a null check, so they rely on the details having loaded before the click.
 */
package com.elderex.apps.apps;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import picker.ItemSelectDialog;
import picker.OptionItem;
import app.apk.ApkDownloader;
import popup.PopupMenuWrapper;
import app.ui.helper.ToastUtil;

import com.elderex.apps.R;
import com.elderex.apps.apps.analysis.analysisActivity;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.AppListHolder;
import com.elderex.apps.dialog.ChannelDialog;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.fragmentActivity.randomAppsActivity;
import com.elderex.apps.fragmentActivity.randomGamesActivity;
import com.elderex.apps.main.homepage.appTypeActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.post.rate.postRateActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

/**
 * Shared click handler for the app details screen; actionId selects which action runs.
 */
public final class AppDetailsClickListener implements View.OnClickListener {

    /**
     * Picks the branch of onClick that runs. Because it is final, a given listener instance always
     * performs the same action.
     */
    public final int actionId;

    /**
     * Target of every branch. The listener keeps a strong reference to the screen for as long as a
     * view holds the listener.
     */
    public final appDetailsActivity activity;

    /**
     * The id is stored without a range check. Values outside 0 to 28, including negatives, reach
     * the default branch.
     */
    public AppDetailsClickListener(appDetailsActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Branch 8 assigns one of two dialog types here, so a single show() call works for both.
        Dialog dialog;
        appDetailsActivity activity = this.activity;
        switch (this.actionId) {
            // Back action. The package, which may have been updated, is returned to the caller
            // with result code -1 (RESULT_OK). If currentPackage is null, the screen finishes
            // without setting a result intent.
            case 0:
                int i2 = appDetailsActivity.classState;
                if (activity.currentPackage != null) {
                    Intent intent = new Intent();
                    intent.putExtra("packetage", activity.currentPackage);
                    activity.setResult(-1, intent);
                }
                activity.finish();
                break;
            case 1:
                // The rating bar returns a float and the cast truncates it, so 3.5 stars is
                // submitted as 3.
                activity.submitRating((int) activity.binding.ratingBar.getRating());
                break;
            case 2:
                int i22 = appDetailsActivity.classState;
                activity.getClass();
                // Opens the rating editor in edit mode with the user's existing rating. Its result
                // comes back through AppDetailsActions code 3.
                Intent intent1 = new Intent(activity.context, postRateActivity.class);
                intent1.putExtra("edit", true);
                intent1.putExtra("packetage", activity.currentPackage);
                intent1.putExtra("rating", activity.myRating);
                activity.activityLauncher.launch(intent1, new AppDetailsActions(activity, 3));
                break;
            case 3:
                int i3 = appDetailsActivity.classState;
                // Writes the poster id to standard output, then opens that user's profile.
                System.out.println("packetage.getUserID() = " + activity.currentPackage.getUserID());
                Intent intent2 = new Intent(activity.context, personActivity.class);
                intent2.putExtra("userID", activity.currentPackage.getUserID());
                activity.startActivity(intent2);
                break;
            case 4:
                int i4 = appDetailsActivity.classState;
                activity.getClass();
                // Opens the category screen filtered by both group and type. Case 5 opens the same
                // screen with only the group.
                Intent intent3 = new Intent(activity.context, appTypeActivity.class);
                intent3.putExtra("type", activity.currentPackage.getAppGroup());
                intent3.putExtra("chip_type", activity.currentPackage.getAppType());
                activity.startActivity(intent3);
                break;
            case 5:
                int i42 = appDetailsActivity.classState;
                activity.getClass();
                Intent intent4 = new Intent(activity.context, appTypeActivity.class);
                intent4.putExtra("type", activity.currentPackage.getAppGroup());
                activity.startActivity(intent4);
                break;
            case 6:
                int i5 = appDetailsActivity.classState;
                activity.getClass();
                Intent intent5 = new Intent(activity.context, companyAppsActivity.class);
                // The author filter is read from the developer label (tagText), which shows the author.
                intent5.putExtra("author", activity.binding.tagText.getText().toString());
                activity.startActivity(intent5);
                break;
            case 7:
                int i6 = appDetailsActivity.classState;
                activity.getClass();
                Intent intent6 = new Intent(activity.context, randomAppsActivity.class);
                // The title is the brand followed by a fixed suffix. The apps extra is a
                // one-element list that holds only the current package, and the brand is also
                // passed on its own.
                intent6.putExtra("title", activity.currentPackage.getBrand() + "应用");
                ArrayList arrayList = new ArrayList();
                arrayList.add(activity.currentPackage);
                intent6.putExtra("apps", arrayList);
                intent6.putExtra("brand", activity.currentPackage.getBrand());
                activity.startActivity(intent6);
                break;
            case 8:
                // Branded packages choose a channel in ChannelDialog, keyed by package name, and
                // the result goes to AppDetailsActions code 7. Other packages choose from four
                // fixed labels, with getChannel() passed alongside, and the result goes to code 8.
                if (activity.currentPackage.hasBrand()) {
                    dialog = new ChannelDialog(activity.context, activity.currentPackage.getPackageName(), new AppDetailsActions(activity, 7));
                } else {
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add(new OptionItem("官方版"));
                    arrayList2.add(new OptionItem("国际版"));
                    arrayList2.add(new OptionItem("定制版"));
                    arrayList2.add(new OptionItem("测试版"));
                    dialog = new ItemSelectDialog(activity.context, arrayList2, activity.currentPackage.getChannel(), "应用渠道", new AppDetailsActions(activity, 8));
                }
                dialog.show();
                break;
            case 9:
                int i7 = appDetailsActivity.classState;
                activity.getClass();
                // A three-entry menu with an empty title. The chosen index is handled by
                // AppDetailsActions code 9.
                new MenuDialog(activity.context, new String[]{"投币", "分享", "投诉"}, "", new AppDetailsActions(activity, 9)).show();
                break;
            case 10:
                int i8 = appDetailsActivity.classState;
                activity.getClass();
                Intent intent7 = new Intent(activity.context, analysisActivity.class);
                intent7.putExtra("packetName", activity.currentPackage.getPackageName());
                intent7.putExtra("title", activity.currentPackage.getTitle());
                activity.startActivity(intent7);
                break;
            case 11:
                // Passes the clicked view along to the activity's own handler.
                activity.changeSupport(view);
                break;
            case 12:
                int i9 = appDetailsActivity.classState;
                activity.getClass();
                Intent intent8 = new Intent(activity.context, infoActivity.class);
                intent8.putExtra("packetage", activity.currentPackage);
                activity.startActivity(intent8);
                break;
            case 13:
                // isApp() decides whether the app screen or the game screen opens. Both receive
                // the similarApps list exactly as the activity holds it.
                if (activity.currentPackage.isApp()) {
                    Intent intent9 = new Intent(activity.context, randomAppsActivity.class);
                    intent9.putExtra("title", "类似应用");
                    intent9.putExtra("apps", activity.similarApps);
                    activity.startActivity(intent9);
                    break;
                } else {
                    Intent intent10 = new Intent(activity.context, randomGamesActivity.class);
                    intent10.putExtra("title", "类似游戏");
                    intent10.putExtra("apps", activity.similarApps);
                    activity.startActivity(intent10);
                    break;
                }
            case 14:
                int i10 = appDetailsActivity.classState;
                activity.getClass();
                Intent intent11 = new Intent(activity.context, urlBrowseActivity.class);
                intent11.putExtra("url", "https://www.appstore.example/apps/doc/include");
                intent11.putExtra("title", "应用收录政策");
                activity.startActivity(intent11);
                break;
            case 15:
            // Ids 15 to 17 reuse the primary button's click handler, so they do whatever that
            // button currently does.
            case 16:
            case 17:
                activity.binding.primaryButton.performClick();
                break;
            case 18:
                int i11 = appDetailsActivity.classState;
                activity.getClass();
                Intent intent12 = new Intent(activity.context, urlBrowseActivity.class);
                // The title is the app title plus a fixed suffix. The URL comes from the package's
                // official website field with no check, so an empty or null value goes straight to
                // the browser screen.
                intent12.putExtra("title", activity.currentPackage.getTitle() + "官方网站");
                intent12.putExtra("url", activity.currentPackage.getOfficialWebsite());
                activity.startActivity(intent12);
                break;
            case 19:
                int i12 = appDetailsActivity.classState;
                activity.getClass();
                // Shows an alert that explains how the score is computed. Its buttons are handled
                // by a DialogCloseCallback bound to the activity.
                DialogManager.getInstance().showAlert(activity.context, new DialogCloseCallback(activity), "评分计算方式", "评分是根据所有用户对当前应用进行评价进行汇总并计算得出", "查看所有评价", "知道了", "", true);
                break;
            case 20:
                int i13 = appDetailsActivity.classState;
                Context context = activity.context;
                String packageName = activity.currentPackage.getPackageName();
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity, for example when it is not installed. In that case a toast is shown
                // instead of starting anything.
                Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntentForPackage != null) {
                    context.startActivity(launchIntentForPackage);
                } else {
                    ToastUtil.show(context, "该应用未安装");
                }
                break;
            case 21:
                int i14 = appDetailsActivity.classState;
                activity.getClass();
                try {
                    Intent intent13 = new Intent("android.intent.action.VIEW");
                    intent13.setData(Uri.parse("market://search?q=" + activity.currentPackage.getPackageName()));
                    activity.startActivity(intent13);
                    break;
                } catch (ActivityNotFoundException unused) {
                    ToastUtil.show(activity.context, "没有找到本机应用市场");
                    break;
                }
            case 22:
                // Delegates to the secondary button's current click handler.
                activity.binding.secondaryButton.performClick();
                break;
            case 23:
                int i15 = appDetailsActivity.classState;
                activity.getClass();
                DialogManager.getInstance().showMessage(activity.context, "投币激励",
                        "每当应用收到1枚硬币，自身热度会增加50点，同时投稿者将会获得0.5枚硬币，快为您心中的优质软件投币激励吧！");
                break;
            case 24:
                // Retry after an error. The error layout is hidden and the loading view shown
                // before the reload starts. The reload uses the package name if the screen was
                // opened that way, and otherwise uses currentPackage's id. If currentPackage is
                // null, nothing is loaded and the loading view stays visible.
                activity.binding.errorLayout.rootView.setVisibility(View.GONE);
                activity.binding.loadingView.setVisibility(View.VISIBLE);
                if (activity.loadByPackageName) {
                    activity.loadDetailsByPackageName();
                } else {
                    packetage packetVar = activity.currentPackage;
                    if (packetVar != null) {
                        activity.packageId = packetVar.getPackageId();
                        activity.loadDetails();
                    }
                }
                break;
            case 25:
                int i16 = appDetailsActivity.classState;
                activity.getClass();
                Intent intent14 = new Intent(activity.context, personActivity.class);
                // Opens the profile of the user who posted myRating. This branch relies on
                // myRating being non-null.
                intent14.putExtra("userID", activity.myRating.getPosterId());
                activity.startActivity(intent14);
                break;
            case 26:
                int i17 = appDetailsActivity.classState;
                activity.getClass();
                Intent intent15 = new Intent(activity.context, articleDetailsActivity.class);
                intent15.putExtra("post", activity.myRating);
                // Shows the user's rating as an article. The result comes back through
                // AppDetailsActions code 11.
                activity.activityLauncher.launch(intent15, new AppDetailsActions(activity, 11));
                break;
            case 27:
                int i18 = appDetailsActivity.classState;
                // Builds a popup menu styled through a ContextThemeWrapper and anchored to the
                // clicked view. It has one item with id 0, and a selection is handled by
                // AppDetailsActions code 12.
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity.context, R.style.popupMenuStyle);
                PopupMenuWrapper popupMenuWrapper = new PopupMenuWrapper(contextThemeWrapper, view);
                popupMenuWrapper.menu.add(0, 0, 0, "删除评价");
                popupMenuWrapper.listener = new AppDetailsActions(activity, 12);
                popupMenuWrapper.show();
                break;
            case 28:
                int i19 = appDetailsActivity.classState;
                activity.getClass();
                Intent intent16 = new Intent(activity.context, appVersionActivity.class);
                // The whole package is passed, so the versions screen works from the same data
                // this screen loaded.
                intent16.putExtra("packetage", activity.currentPackage);
                activity.startActivity(intent16);
                break;
            default:
                int i20 = appDetailsActivity.classState;
                activity.getClass();
                // Reads the direct_download flag from MMKV, which defaults to true when unset. If
                // true, the APK download starts at once. If false, AppListHolder is shown with the
                // activity launcher so the user can pick how to proceed.
                if (MMKV.defaultMMKV().decodeBool("direct_download", true)) {
                    ApkDownloader.download(activity.context, activity.currentPackage);
                } else {
                    new AppListHolder(activity.context, activity.currentPackage, activity.activityLauncher).show();
                }
                break;
        }
    }
}
