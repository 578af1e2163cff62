/*
 * Routes callbacks from many UI components to one target object, choosing the behaviour by an
 * integer action code fixed at construction. Each callback switches on the action, casts the
 * stored target to the type that case expects, and then calls that type's fields and methods. The
 * share-menu and option-select callbacks ignore the action code and always cast the target to one
 * fixed type. The caller must pair each action code with a target of the matching runtime type, or
 * the cast throws ClassCastException when the callback fires. A code that matches no case falls to
 * that method's default branch, and each method has its own default target type.
 */
package com.elderex.apps.apps.analysis;


import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elderex.apps.R;
import com.elderex.apps.admin.appListActivity;
import com.elderex.apps.apps.PackageDetailsCallback;
import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.apps.appVersionSelectActivity;
import com.elderex.apps.apps.companyAppsActivity;
import com.elderex.apps.browse.filesActivity;
import com.elderex.apps.browse.installedAppActivity;
import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.device.InstalledAppsFragment;
import com.elderex.apps.device.deviceManagerActivity;
import com.elderex.apps.dialog.UploadConfirmDialog;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.dialog.ComplaintDialog;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.InstallStatsDialog;
import com.elderex.apps.dialog.PersonDialogFragment;
import com.elderex.apps.dialog.ShareContent;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.main.game.GameListFragment;
import com.elderex.apps.main.game.GameRefreshRunnable;
import com.elderex.apps.main.game.PostRankFragment;
import com.elderex.apps.main.game.RefreshTask;
import com.elderex.apps.main.game.GameFragment2;
import com.elderex.apps.main.homepage.UiUpdateRunnable;
import com.elderex.apps.main.homepage.HomepageFragment;
import com.elderex.apps.myViews.viewpager.NoScrollViewPager;
import com.elderex.apps.post.app.FileShareActivity;
import com.elderex.apps.post.app.NotificationPermissionCallback;
import com.elderex.apps.post.app.detailsActivity;
import com.elderex.apps.post.app.myAppListActivity;
import com.elderex.apps.post.forum.emoji.FavorEmojiLoader;
import com.elderex.apps.post.forum.emoji.FavorEmojiFragment;
import com.elderex.apps.search.searchActivity;
import com.elderex.apps.share.TransparentShareActivity;
import com.tencent.cos.xml.utils.GsonSingleton;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiUrls;

import app.binding.EmptyStateBinding;
import app.binding.StateViewBinding;

import app.article.callbacks.ActivityHolder;
import app.article.callbacks.CommentRefreshTask;

import app.download.DownloadFragment;


import app.apk.ApkInstaller;

import launcher.ResultForwarder;

import layout.LayoutUtils;

import permission.ResultCallback;

import app.menu.MenuBinder;

import download.HttpClient;

import paging.PagingHelper.ActivityResultListener;
import paging.PagingHelper.ActivityResult;

import app.listeners.EmojiSaveCallback;

import picker.ItemSelectDialog;

import utils.AppUtils;

import app.ui.helper.ToastUtil;

import app.share.wechat.ShareImageTarget;
import app.share.wechat.WxShareHolder;

/**
 * Dispatches several callbacks to their target object, selected by an action code.
 */
public final class CallbackDispatcher implements Toolbar.OnMenuItemClickListener, InstallStatsDialog.Listener, ActivityResultListener, ResultCallback, MenuDialog.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, PostRankFragment.SortListener, UploadConfirmDialog.EmptyMarker, ItemSelectDialog.OptionSelectListener {
    /**
     * Selects the switch case in every action-aware callback. The same number can mean different
     * targets in different callbacks. For example, 18 is only handled in onActivityResult, so in
     * onRefresh it would reach the default and cast to filesActivity.
     */
    public final int action;

    /**
     * The object every callback acts on. It is never replaced after construction, and its type
     * must match what the chosen case casts to.
     */
    public final Object target;

    /**
     * Creates a dispatcher for the given target and action code.
     */
    public CallbackDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    private void noOpD() {

    }

    private void noOpC() {

    }

    private void noOpB() {

    }

    private void noOpA() {

    }

    @Override
    public void onDenied() {
        // A denied request needs no handling here.
    }

    @Override
    public void onPermissionResult(boolean isGranted) {
        // The default label comes first here, but Java still matches 6, 5 and 14 before it. Only
        // other codes reach the DownloadFragment branch.
        switch (action) {
            default:
                {
                    DownloadFragment fragment = (DownloadFragment) target;
                    if (isGranted) {
                        ToastUtil.show(fragment.context, "授权成功");
                        // The download starts before its layout is hidden. A denial only shows a
                        // toast and leaves the layout visible.
                        fragment.startDownload();
                        fragment.binding.downloadLayout.setVisibility(View.GONE);
                    } else {
                        ToastUtil.show(fragment.context, "授权失败");
                    }
                    return;
                }
            case 6:
                {
                    PersonDialogFragment fragment = (PersonDialogFragment) target;
                    if (isGranted) {
                        ToastUtil.show(fragment.appContext, "授权成功");
                        fragment.startActivity(new Intent(fragment.appContext, deviceManagerActivity.class));
                    } else {
                        ToastUtil.show(fragment.appContext, "授权失败");
                    }
                    return;
                }
            case 5:
                {
                    ComplaintDialog dialog = (ComplaintDialog) target;
                    if (isGranted) {
                        // On grant, the dialog goes straight to image picking. On denial, a toast
                        // explains that the album cannot be used.
                        dialog.pickImages();
                    } else {
                        ToastUtil.show(dialog.context, "您未授权，应用乐园无法使用相册");
                    }
                    return;
                }
            case 14:
                {
                    detailsActivity activity = ((NotificationPermissionCallback) target).activity;
                    if (isGranted) {
                        ToastUtil.show(activity.context, "授权成功");
                    } else {
                        ToastUtil.show(activity.context, "授权失败");
                    }
                    // The upload runs whether or not permission was granted. Only the toast text
                    // differs between the two outcomes.
                    activity.uploadApp();
                    return;
                }
        }
    }

    @Override
    public void onRefresh() {
        // Codes 22, 10, 11 and 8 are matched first. Any other code reloads a filesActivity target.
        switch (action) {
            default:
                {
                    filesActivity activity = (filesActivity) target;
                    activity.reloadFiles();
                    return;
                }
            case 22:
                {
                    appListActivity activity = (appListActivity) target;
                    activity.loadApps();
                    return;
                }
            case 10:
                {
                    GameFragment2 fragment = (GameFragment2) target;
                    // The refresh is posted to the fragment's handler with a 200 ms delay instead
                    // of running inside the swipe callback. Cases 11 and 8 do the same with their
                    // own runnables and handlers.
                    fragment.handler.postDelayed(new RefreshTask(fragment, 1), 200L);
                    return;
                }
            case 11:
                {
                    HomepageFragment fragment = (HomepageFragment) target;
                    fragment.handler.postDelayed(new UiUpdateRunnable(fragment, 1), 200L);
                    return;
                }
            case 8:
                {
                    GameListFragment fragment = (GameListFragment) target;
                    fragment.mainHandler.postDelayed(new GameRefreshRunnable(fragment, 0), 200L);
                    return;
                }
        }
    }

    @Override
    public void onOptionSelected(String msg) {
        // Runs for any action code. The selected option text becomes both the fragment's category
        // and its header label.
        InstalledAppsFragment fragment = (InstalledAppsFragment) target;
        fragment.category = msg;
        fragment.headerBinding.headerText.setText(msg);
        // The screen is put into its loading state before loadApps is called: the list is hidden,
        // the progress bar is shown, the status text reads "检测更新", and the menu container and
        // state view are hidden.
        fragment.binding.recyclerView.setVisibility(View.INVISIBLE);
        fragment.binding.progressBar.setVisibility(View.VISIBLE);
        fragment.binding.statusText.setText("检测更新");
        fragment.binding.statusText.setVisibility(View.VISIBLE);
        ((ConstraintLayout) fragment.binding.menuBinder.handler).setVisibility(View.GONE);
        fragment.binding.stateView.root.setVisibility(View.GONE);
        fragment.loadApps();
    }

    @Override
    public void onItemSelected(int position, String title) {
        System.out.println("url_share = " + ((ShareContent) target).shareUrl);
        // Each share case reads these values from the ShareContent target. A title that matches no
        // case leaves the method without doing anything.
        String content = ((ShareContent) target).content;
        String iconUrl = ((ShareContent) target).iconUrl;
        String url_share = ((ShareContent) target).shareUrl;
        String title_share = ((ShareContent) target).title;
        Context current_context = ((ShareContent) target).context;
        switch (title) {
            case "分享到QQ":
                {
                    // Both QQ cases check for a QQ or TIM install first and only show a toast if
                    // neither is found.
                    if (!ApkInstaller.isQqOrTimInstalled(current_context)) {
                        ToastUtil.show(current_context, "您未安装QQ客户端");
                    } else {
                        Intent intent = new Intent(current_context, TransparentShareActivity.class);
                        intent.putExtra("shareType", "text_image");
                        intent.putExtra("title", title_share);
                        intent.putExtra("des", content);
                        intent.putExtra("image", iconUrl);
                        intent.putExtra("url", url_share);
                        current_context.startActivity(intent);
                    }
                    break;
                }
            case "分享到空间":
                {
                    if (!ApkInstaller.isQqOrTimInstalled(current_context)) {
                        ToastUtil.show(current_context, "您未安装QQ客户端");
                    } else {
                        // This builds the same TransparentShareActivity intent as the QQ case,
                        // except that shareType is "qzone".
                        Intent intent = new Intent(current_context, TransparentShareActivity.class);
                        intent.putExtra("shareType", "qzone");
                        intent.putExtra("title", title_share);
                        intent.putExtra("des", content);
                        intent.putExtra("url", url_share);
                        intent.putExtra("image", iconUrl);
                        current_context.startActivity(intent);
                    }
                    break;
                }
            case "分享到微信":
            case "分享到朋友圈":
            case "微信收藏":
                {
                    // When the share title is empty, all three WeChat options use the system send
                    // chooser with shareText instead of the WeChat SDK.
                    if (title_share.isEmpty()) {
                        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "分享应用乐园内容");
                        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, ((ShareContent) target).shareText);
                        Intent it = Intent.createChooser(sendIntent, "分享到");
                        // The chooser only starts if some activity resolves the plain-text send
                        // intent. Otherwise, nothing happens and no message is shown.
                        if (sendIntent.resolveActivity(current_context.getPackageManager()) != null) {
                            current_context.startActivity(it);
                        }
                    } else {
                        int scene;
                        // Maps the menu title to the scene value passed to ShareImageTarget.
                        // "分享到微信" gives 0, "微信收藏" gives 2, and "分享到朋友圈", the remaining title,
                        // gives 1.
                        switch (title) {
                            case "分享到微信":
                                scene = 0;
                                break;
                            case "微信收藏":
                                scene = 2;
                                break;
                            default:
                                scene = 1;
                        }
                        // The WxShareHolder instance is shared by all share calls and is created
                        // lazily on first use.
                        if (WxShareHolder.instance == null) {
                            WxShareHolder.instance = new WxShareHolder();
                        }
                        // Any API object left by an earlier share is unregistered before a new one
                        // replaces it. This means only the latest registration stays in the
                        // holder.
                        IWXAPI previousApi = WxShareHolder.instance.api;
                        if (previousApi != null) {
                            previousApi.unregisterApp();
                        }
                        WxShareHolder holder = WxShareHolder.instance;
                        // The holder's context is overwritten with the current one. Later steps,
                        // including the toast, the spinner and Glide, use holder.context.
                        holder.context = current_context;
                        holder.api = WXAPIFactory.createWXAPI(current_context, "YOUR_WECHAT_APP_ID", true);
                        holder.api.registerApp("YOUR_WECHAT_APP_ID");
                        // If WeChat is not installed, only a toast is shown, and the new API
                        // object stays registered in the holder.
                        if (!holder.api.isWXAppInstalled()) {
                            ToastUtil.show(holder.context, "请先安装微信客户端");
                        } else {
                            // The spinner is shown before the asynchronous icon load.
                            // ShareImageTarget then receives the URL, title, content and scene
                            // needed to finish the share.
                            DialogManager.getInstance().showSpinner(holder.context, "正在获取");
                            // Loads the icon as a bitmap and shares once it is ready.
                            RequestBuilder<Bitmap> request = Glide.with(holder.context).asBitmap().load(iconUrl);
                            request.into(new ShareImageTarget(holder, url_share, title_share, content, scene));
                        }
                    }
                    break;
                }
            case "复制网址":
                {
                    ClipboardManager cm = (ClipboardManager) current_context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Replaces each literal backslash-n pair in the URL with a real newline. For
                    // example, "a\nb" written as five characters becomes "a", a line break, then
                    // "b".
                    ClipData mClipData = ClipData.newPlainText("分享链接", url_share.replace("\\n", "\n"));
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.show(current_context, "复制成功");
                    break;
                }
        }
    }

    @Override
    public void onActivityResult(Object result) {
        // Cases 2, 12, 15 and the default read the result as a ActivityResult and test resultCode
        // -1, the value of Activity.RESULT_OK.
        switch (action) {
            case 2:
                {
                    ActivityResult launchResult = (ActivityResult) result;
                    PackageDetailsCallback callback = (PackageDetailsCallback) target;
                    if (launchResult.resultCode == -1) {
                        appDetailsActivity activity = callback.activity;
                        // The refresh indicator is switched on before reloadData so the user sees
                        // the reload. Nothing happens for a cancelled result.
                        activity.binding.swipeRefresh.setRefreshing(true);
                        activity.reloadData();
                    }
                    break;
                }
            case 12:
                {
                    ActivityResult launchResult = (ActivityResult) result;
                    FileShareActivity activity = (FileShareActivity) target;
                    if (launchResult.resultCode == -1) {
                        Toast.makeText(activity.context, "分享成功", Toast.LENGTH_SHORT).show();
                    }
                    // The activity finishes after any result. The success toast appears only for
                    // resultCode -1.
                    activity.finish();
                    break;
                }
            case 15:
                {
                    ActivityResult launchResult = (ActivityResult) result;
                    myAppListActivity.AppAdapter callback = (myAppListActivity.AppAdapter) target;
                    if (launchResult.resultCode == -1) {
                        myAppListActivity activity = callback.activity;
                        ((SwipeRefreshLayout) activity.binding.swipeLayout).setRefreshing(true);
                        // The page is reset to 0 so the list reloads from the start rather than
                        // appending.
                        activity.page = 0;
                        activity.loadApps(false);
                    }
                    break;
                }
            case 18:
                {
                    // Hands the result over once. A registered callback gets it and is then
                    // cleared. Without a callback, the result is stored in LiveData for later
                    // observers.
                    ResultForwarder launcher = (ResultForwarder) target;
                    ActivityResultListener callback = launcher.callback;
                    if (callback != null) {
                        callback.onActivityResult(result);
                        launcher.callback = null;
                    } else {
                        // The LiveData is created lazily. setValue on MutableLiveData must run on
                        // the main thread, where activity results are delivered.
                        if (launcher.liveData == null) {
                            launcher.liveData = new androidx.lifecycle.MutableLiveData<>();
                        }
                        launcher.liveData.setValue(result);
                    }
                    break;
                }
            case 16:
                {
                    FavorEmojiFragment fragment = ((FavorEmojiFragment.FavorAdapter) target).outer;
                    // The list is reset to a single new picture entry before the loader is started
                    // again, so no old items remain.
                    fragment.pictures.clear();
                    fragment.pictures.add(new picture("", 0, 0));
                    new FavorEmojiLoader(fragment).start();
                    break;
                }
            default:
                {
                    ActivityResult launchResult = (ActivityResult) result;
                    ActivityHolder holder = (ActivityHolder) target;
                    Intent data = launchResult.data;
                    // A missing intent or a missing "success" extra, which defaults to false, is
                    // treated as no reply and changes nothing.
                    if (data != null && data.getBooleanExtra("success", false)) {
                        subReply apiSubComment = (subReply) launchResult.data.getSerializableExtra("subReply");
                        // When the success flag is set but no subReply is attached, only a failure
                        // toast is shown, and the counters and lists stay unchanged.
                        if (apiSubComment == null) {
                            ToastUtil.show(holder.activity.context, "回复失败");
                            break;
                        }
                        // The new reply updates the comment's count and list, the activity's count
                        // display and its reply list. It is then marked for highlighting by its
                        // id.
                        holder.activity.comment.setSubCommentNumber(holder.activity.comment.getSubCommentNumber() + 1);
                        holder.activity.comment.getSubCommentList().add(apiSubComment);
                        holder.activity.updateSubCommentCount(1);
                        holder.activity.subReplies.add(apiSubComment);
                        holder.activity.adapter.highlightSubCommentId = apiSubComment.getSubCommentId();
                        holder.activity.adapter.highlight = true;
                        // Two refresh tasks are posted in order, codes 0 and 1, and run after this
                        // callback returns on the activity's handler.
                        holder.activity.handler.post(new CommentRefreshTask(holder, 0));
                        holder.activity.handler.post(new CommentRefreshTask(holder, 1));
                    }
                    break;
                }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only case 0 returns true, which marks the click as handled. Every other case breaks out
        // and returns false.
        switch (action) {
            case 0:
                {
                    analysisActivity activity = (analysisActivity) target;
                    int itemId = item.getItemId();
                    // The info item shows a fixed explanatory message. The search item opens
                    // searchActivity with the activity's title as the hint extra. Other item ids
                    // do nothing but still return true.
                    if (itemId == R.id.info) {
                        DialogManager.getInstance().showMessage(activity.context, "版本说明", "本页面为应用乐园用户使用该应用的所有版本分析，统计了所有用户当前的版本使用占比与分析");
                    } else if (itemId == R.id.search) {
                        Intent intent = new Intent(activity.context, searchActivity.class);
                        intent.putExtra("hint", activity.title);
                        activity.startActivity(intent);
                    }
                    return true;
                }
            case 25:
                {
                    installedAppActivity activity = (installedAppActivity) target;
                    // Switches the toolbar into search mode. The title is cleared, the search
                    // field is shown, and the navigation icon becomes a close icon.
                    activity.binding.toolbar.setTitle("");
                    activity.binding.searchInput.setVisibility(View.VISIBLE);
                    // The soft keyboard is requested only when LayoutUtils.isBottomClipped returns
                    // false. Focus is requested either way.
                    if (!LayoutUtils.isBottomClipped(activity.binding.rootLayout)) {
                        AppUtils.showSoftInput(activity.context);
                    }
                    activity.binding.searchInput.requestFocus();
                    activity.binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_close);
                    break;
                }
            case 3:
                {
                    appVersionSelectActivity activity = (appVersionSelectActivity) target;
                    activity.startActivity(new Intent(activity.context, searchActivity.class));
                    break;
                }
            case 4:
                {
                    companyAppsActivity activity = (companyAppsActivity) target;
                    activity.startActivity(new Intent(activity.context, searchActivity.class));
                    break;
                }
            case 17:
                {
                    searchActivity activity = (searchActivity) target;
                    // Clearing the query hides the results, the pager, the tabs and the empty
                    // state, whatever item was clicked.
                    activity.binding.searchInput.setText("");
                    activity.binding.resultList.setVisibility(View.INVISIBLE);
                    activity.binding.viewPager.setVisibility(View.INVISIBLE);
                    activity.binding.tabLayout.setVisibility(View.GONE);
                    activity.binding.emptyState.rootLayout.setVisibility(View.GONE);
                    break;
                }
            case 26:
                {
                    picturesBrowserActivity activity = (picturesBrowserActivity) target;
                    // Only the collect item does anything. Other items in this case fall through
                    // to return false.
                    if (item.getItemId() == R.id.collect) {
                        DialogManager.getInstance().showSpinner(activity.context, "正在收藏");
                        HashMap<String, String> params = new HashMap<>();
                        ArrayList<picture> savedPictures = new ArrayList<>();
                        // The picture on the current pager page is wrapped in a one-item list.
                        // That list is serialized with Gson and sent as the "data" form field.
                        savedPictures.add(activity.pictures.get(activity.binding.viewPager.getCurrentItem()));
                        Gson gson = GsonSingleton.getInstance();
                        String json = gson.toJson(savedPictures);
                        System.out.println("json = " + json);
                        params.put("data", json);
                        // The POST runs asynchronously. EmojiSaveCallback receives the response,
                        // while the spinner shown above remains up until some later code dismisses
                        // it.
                        HttpClient.getInstance().post(ApiUrls.savePictureUrl, params, new EmojiSaveCallback(activity));
                    }
                    break;
                }
            default:
                {
                    // Any action code not listed above treats the target as a urlBrowseActivity.
                    urlBrowseActivity activity = (urlBrowseActivity) target;
                    int itemId = item.getItemId();
                    if (itemId == R.id.clear) {
                        // This clears the WebView cache (including disk files), history and form
                        // data, then reloads the page.
                        activity.binding.webView.clearCache(true);
                        activity.binding.webView.clearHistory();
                        activity.binding.webView.clearFormData();
                        ToastUtil.show(activity.context, "清除缓存成功");
                        activity.binding.webView.reload();
                    } else if (itemId == R.id.copy) {
                        // When the WebView reports no URL or an empty one, the activity's
                        // defaultUrl is used for both copy and open-in-browser.
                        String link = activity.binding.webView.getUrl();
                        if (link == null || link.isEmpty()) {
                            link = activity.defaultUrl;
                        }
                        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("标题", link.replace("\\n", "\n"));
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show(activity.context, "复制成功");
                    } else if (itemId == R.id.open_in_browser) {
                        String link = activity.binding.webView.getUrl();
                        if (link == null || link.isEmpty()) {
                            link = activity.defaultUrl;
                        }
                        HttpClient.openInBrowser(activity.context, link);
                    }
                    break;
                }
        }
        // Reached by every case except 0 after its break, so these menu clicks are reported as not
        // handled.
        return false;
    }
}
