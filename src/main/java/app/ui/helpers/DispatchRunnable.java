/*
 * Runs one of many small UI follow-up actions, chosen by an integer kind, against a target and a
 * payload captured at construction. Each branch casts both objects to the types its kind expects.
 * It then updates views, shows toasts, dismisses the shared DialogManager dialog or starts further
 * requests. Results such as parsed JSON, error messages, loaded lists and inflated rows are
 * applied this way to activities, fragments, dialogs and views. Most failure branches first
 * dismiss the loading dialog and then toast a prefix joined to the payload message.
 */
package app.ui.helpers;

import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.apps.MainActivity;
import com.elderex.apps.admin.dealAppActivity;
import com.elderex.apps.apps.IconCacheThread;
import com.elderex.apps.apps.IconCacheThread.IconDownloadCallback;
import com.elderex.apps.apps.ListenerDispatcher;
import com.elderex.apps.apps.VersionCheckThread;
import com.elderex.apps.apps.VersionSaveCallback;
import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.dialog.ChannelDialog;
import com.elderex.apps.dialog.CoinDialog;
import com.elderex.apps.dialog.ComplaintDialog;
import com.elderex.apps.dialog.DataResponseCallback;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.bottomSheetDialog;
import com.elderex.apps.dialog.FileSelectCallback;
import com.elderex.apps.dialog.PictureUploadCallback;
import com.elderex.apps.entity.post;
import com.elderex.apps.entity.topic;
import com.elderex.apps.main.game.GameFragment2;
import com.elderex.apps.main.game.GameListFragment;
import com.elderex.apps.main.homepage.HomeFragment3;
import com.elderex.apps.main.homepage.HomepageFragment;
import com.elderex.apps.main.homepage.addApplicationSetActivity;
import com.elderex.apps.post.forum.emoji.EmojiUploadCallback;
import com.elderex.apps.post.forum.emoji.emojiAdminActivity;
import com.elderex.apps.topic.TopicFragment;
import com.elderex.apps.topic.TopicListCallback;
import com.elderex.apps.topic.addTopicActivity;
import com.elderex.apps.topic.topicActivity;
import com.tencent.mmkv.MMKV;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import app.action.CommentAdapter;
import app.action.PostAdapter2;
import app.api.ApiUrls;
import app.apk.ApkInfoLoader;
import app.apk.ApkInstaller;
import app.binding.HorizontalAppListBinding;
import app.cloud.upload.CosUploader;
import app.holder.MultiTypeHolder;
import app.ui.DialogActionCallback;
import app.ui.ProgressCallback;
import app.ui.UpdateResponseCallback;
import device.DeviceInfo;
import download.HttpClient;
import com.ixuea.android.downloader.exception.DownloadException;
import json.JsonParser;
import app.ui.helper.ToastUtil;
import utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value without its own case, including those below 3, falls
     * to the default comment-deletion failure branch.
     */
    public final int kind;
    /**
     * The object the branch acts on; its runtime type must match what the chosen kind casts to, or
     * run() throws ClassCastException.
     */
    public final Object target;
    /**
     * Per-kind data such as an error message, a JSONObject, a list or a view binding, cast the
     * same way as target.
     */
    public final Object payload;

    /**
     * Nothing is checked here, so a wrong pairing of kind and target only fails when run()
     * executes.
     */
    public DispatchRunnable(Object ownerHolder, int kind, Object key) {
        this.kind = kind;
        this.target = ownerHolder;
        this.payload = key;
    }

    /**
     * Shortcut for kind 23: run() will dismiss the loading dialog on this topicActivity and toast
     * this fixed message.
     */
    public DispatchRunnable(final topicActivity owner) {
        this(owner, 23, "删除话题失败");
    }

    @Override
    public final void run() {
        int type = kind;
        Object obj = payload;
        Object container = target;
        switch (type) {
            // Case 3 opens the soft keyboard for the EditText payload through the details
            // activity's context; if the input method service is unavailable, nothing happens.
            case 3:
                int detailsState = appDetailsActivity.DEFAULT_STATE;
                InputMethodManager imm = (InputMethodManager) ((appDetailsActivity) container).context.getSystemService("input_method");
                if (imm != null) {
                    imm.showSoftInput((EditText) obj, 1);
                    return;
                }
                return;
            // Case 4 puts the JSON "data" string into the EditText, or an empty string when that
            // field is absent. It then moves the cursor to the end, so further typing appends.
            case 4:
                String text = ((JSONObject) obj).optString("data", "");
                EditText editText = (EditText) container;
                editText.setText(text);
                editText.setSelection(editText.getText().length());
                return;
            // Case 5 reports the installed version to the server. The query string carries the
            // device id, versionCode, versionName, the details activity's package name and the SDK
            // level as platform. VersionSaveCallback receives the reply.
            case 5:
                PackageInfo packageInfo = (PackageInfo) obj;
                VersionCheckThread saveRunnable = (VersionCheckThread) container;
                saveRunnable.getClass();
                HttpClient c = HttpClient.getInstance();
                String url = ApiUrls.uploadAppInformationUrl + DeviceInfo.getId(saveRunnable.activity.context) + "&versionCode=" + packageInfo.versionCode + "&versionName=" + packageInfo.versionName + "&packetName=" + saveRunnable.activity.appItem.getPackageName() + "&platform=" + Build.VERSION.SDK_INT;
                c.request(url, new VersionSaveCallback(saveRunnable, packageInfo));
                return;
            // Case 6 uploads the image at the path payload through CosUploader, and
            // IconDownloadCallback receives the outcome for the icon cache task.
            case 6:
                IconCacheThread cacheRunnable = (IconCacheThread) container;
                CosUploader uploader = CosUploader.getInstance(cacheRunnable.activity.context);
                IconDownloadCallback iconDownloadCallback = new IconDownloadCallback(cacheRunnable);
                uploader.uploadImage((String) obj, 2, iconDownloadCallback);
                return;
            // Cases 7, 9 and 10 toast a failure message taken from the payload; cases 9 and 10
            // dismiss the shared loading dialog first.
            case 7:
                CoinDialog coinDialog = (CoinDialog) container;
                ToastUtil.show(coinDialog.getContext(), "投币失败：" + ((String) obj));
                return;
            // Case 8 appends the loaded items to the channel dialog's list, refreshes the whole
            // adapter and hides the progress bar. The list grows on every call, so delivering the
            // same items twice adds duplicates.
            case 8:
                ArrayList items = (ArrayList) obj;
                ChannelDialog channelDialog = ((DataResponseCallback) container).owner;
                channelDialog.packetages.addAll(items);
                ((RecyclerView) channelDialog.binding.recyclerView).getAdapter().notifyDataSetChanged();
                ((ProgressBar) channelDialog.binding.progressBar).setVisibility(View.GONE);
                return;
            case 9:
                ComplaintDialog complaintDialog = (ComplaintDialog) container;
                complaintDialog.getClass();
                DialogManager.getInstance().dismiss();
                ToastUtil.show(complaintDialog.context, "提交失败：" + ((String) obj));
                return;
            case 10:
                PictureUploadCallback pictureUploadCallback = (PictureUploadCallback) container;
                pictureUploadCallback.getClass();
                DialogManager.getInstance().dismiss();
                ToastUtil.show(pictureUploadCallback.owner.context, "上传失败：" + ((String) obj));
                return;
            // Case 11 uses the InputMethodManager itself as the target and a holder as the
            // payload, and shows the keyboard for that holder's secondary field.
            case 11:
                TextInputEditText inputText = (TextInputEditText) ((MultiTypeHolder) obj).secondary;
                ((InputMethodManager) container).showSoftInput(inputText, 1);
                return;
            // Case 12 shows a loading dialog, then parses the APK at the payload path with
            // ApkInfoLoader. The result goes back to the bottom sheet through a kind-1
            // ListenerDispatcher that carries the same path.
            case 12:
                bottomSheetDialog edgeToEdgeBottomSheetDialog = ((FileSelectCallback) container).dialog;
                edgeToEdgeBottomSheetDialog.getClass();
                DialogManager.getInstance().showLoading(edgeToEdgeBottomSheetDialog.context, "解析安装包");
                new ApkInfoLoader(edgeToEdgeBottomSheetDialog.context, (String) obj, new ListenerDispatcher(edgeToEdgeBottomSheetDialog, 1, (String) obj)).execute(new Void[0]);
                return;
            // Cases 13, 14, 16, 17 and 18 append the root of an inflated horizontal app list to a
            // fragment's container, so rows appear in delivery order.
            case 13:
                ((LinearLayout) ((GameListFragment) container).binding.content).addView(((HorizontalAppListBinding) obj).root);
                return;
            case 14:
                ((GameFragment2) container).binding.listContainer.addView(((HorizontalAppListBinding) obj).root);
                return;
            // Cases 15, 19, 20, 21 and 28 dismiss the loading dialog. They then pass a prefix
            // builder, the payload message and the owner's context to
            // SharedHelpers.appendAndToast.
            case 15:
                int setCode = addApplicationSetActivity.DEFAULT_CODE;
                addApplicationSetActivity addApplicationSetActivity = (addApplicationSetActivity) container;
                addApplicationSetActivity.getClass();
                DialogManager.getInstance().dismiss();
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("发布失败："), (String) obj, addApplicationSetActivity.context);
                return;
            case 16:
                ((LinearLayout) ((HomepageFragment) container).binding.content).addView(((HorizontalAppListBinding) obj).root);
                return;
            case 17:
                ((HomeFragment3) container).binding.listContainer.addView(((HorizontalAppListBinding) obj).root);
                return;
            case 18:
                ((HomeFragment3) container).binding.listContainer.addView(((HorizontalAppListBinding) obj).root);
                return;
            case 19:
                int emojiState = emojiAdminActivity.INITIAL_MODE;
                emojiAdminActivity emojiAdminActivity = (emojiAdminActivity) container;
                emojiAdminActivity.getClass();
                DialogManager.getInstance().dismiss();
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("上传失败："), (String) obj, emojiAdminActivity.context);
                return;
            case 20:
                EmojiUploadCallback emojiUploadCallback = (EmojiUploadCallback) container;
                emojiUploadCallback.getClass();
                DialogManager.getInstance().dismiss();
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("上传失败："), (String) obj, emojiUploadCallback.activity.context);
                return;
            case 21:
                int addTopicState = addTopicActivity.DEFAULT_INT;
                addTopicActivity addTopicPage = (addTopicActivity) container;
                addTopicPage.getClass();
                DialogManager.getInstance().dismiss();
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("失败："), (String) obj, addTopicPage.context);
                return;
            // Case 22 decodes the JSON "data" string with AppUtils.decode and parses it into a
            // topic. It then dismisses the loading dialog, toasts success and finishes the
            // activity.
            case 22:
                addTopicActivity callbackOwner = (addTopicActivity) container;
                callbackOwner.getClass();
                topic createdTopic = JsonParser.getInstance().fromJson(topic.class, AppUtils.decode(((JSONObject) obj).optString("data", "")));
                int topicState = addTopicActivity.DEFAULT_INT;
                addTopicActivity topicOwner = callbackOwner;
                topicOwner.getClass();
                DialogManager.getInstance().dismiss();
                ToastUtil.show(topicOwner.context, "创建话题成功");
                topicOwner.finish();
                return;
            // Case 23, reached through the topicActivity constructor, shows the payload as the
            // whole toast text with no prefix.
            case 23:
                int topicMode = topicActivity.DEFAULT_MODE;
                topicActivity topicPage = (topicActivity) container;
                topicPage.getClass();
                DialogManager.getInstance().dismiss();
                ToastUtil.show(topicPage.context, (String) obj);
                return;
            // Case 24 applies a loaded page of posts to the topic list, after stopping the refresh
            // spinner and hiding the top progress bar.
            case 24:
                TopicFragment topicFragment = ((TopicListCallback) container).fragment;
                ((SwipeRefreshLayout) topicFragment.binding.refreshLayout).setRefreshing(false);
                ((SmoothProgressBar) topicFragment.binding.smoothProgressBar).setVisibility(View.INVISIBLE);
                ArrayList<post> newPosts = (ArrayList) obj;
                // The adapter gets a full refresh when the new page makes up the whole list or
                // page 1 came back empty; otherwise only the appended range is announced.
                if (newPosts.size() == topicFragment.posts.size() || (topicFragment.page == 1 && newPosts.isEmpty())) {
                    topicFragment.adapter.notifyDataSetChanged();
                } else {
                    PostAdapter2 postAdapter2 = topicFragment.adapter;
                    // The start index is counted back from the end of posts, so posts must already
                    // hold the new items, and the compact layout adds one slot. Example: 30 posts,
                    // 10 new and compact gives start (30 - 10) + 1 = 21, count 10.
                    postAdapter2.notifyItemRangeInserted((topicFragment.posts.size() - newPosts.size()) + (postAdapter2.compact ? 1 : 0), newPosts.size());
                }
                ((ProgressBar) topicFragment.binding.progressBar).setVisibility(View.INVISIBLE);
                ((SwipeRefreshLayout) topicFragment.binding.refreshLayout).setVisibility(View.VISIBLE);
                // The empty view reflects the whole list, not just this page, so an empty later
                // page keeps earlier posts showing.
                if (topicFragment.posts.isEmpty()) {
                    ((TextView) topicFragment.binding.emptyView).setVisibility(View.VISIBLE);
                    return;
                } else {
                    ((TextView) topicFragment.binding.emptyView).setVisibility(View.INVISIBLE);
                    return;
                }
            // Case 25 shows the server broadcast dialog only when broadcast_id is non-empty and
            // MMKV has no "broadcast_id_" + id key. For id "42" the key is "broadcast_id_42", so
            // storing that key suppresses the dialog from then on.
            case 25:
                JSONObject data = (JSONObject) obj;
                UpdateResponseCallback updateResponseCallback = (UpdateResponseCallback) container;
                updateResponseCallback.getClass();
                int mainFlag = MainActivity.NO_FLAG;
                MainActivity mainActivity = updateResponseCallback.activity;
                mainActivity.getClass();
                String broadcastId = data.optString("broadcast_id", "");
                if (!broadcastId.isEmpty() && !MMKV.defaultMMKV().contains("broadcast_id_" + broadcastId)) {
                    String broadcastTitle = data.optString("broadcast_title", "");
                    String broadcastContent = data.optString("broadcast_content", "");
                    String broadcastUrl = data.optString("broadcast_url", "");
                    String broadcastButton = data.optString("broadcast_button", "");
                    String broadcastBrowse = data.optString("broadcast_browse", "");
                    String broadcastType = data.optString("broadcast_type", "");
                    DialogManager dialogManager = DialogManager.getInstance();
                    // The callback receives the type, browse value, url, title and id for the
                    // dialog's button actions.
                    DialogActionCallback actionCallback = new DialogActionCallback(mainActivity, broadcastType, broadcastBrowse, broadcastUrl, broadcastTitle, broadcastId);
                    dialogManager.getClass();
                    DialogManager.showDialog(mainActivity.context, actionCallback, broadcastTitle, broadcastContent, broadcastButton, "关闭", "不再提醒", true);
                    return;
                }
                return;
            // Case 26 runs when the update download finished. It clears popupShown and installs
            // the file at the payload path through the root installer when autoInstall_root is
            // true (default false), otherwise through the regular one. It then relabels the dialog
            // button, if one exists.
            case 26:
                MainActivity installHost = ((ProgressCallback) container).activity;
                installHost.popupShown = false;
                boolean isRootAvailable = MMKV.defaultMMKV().decodeBool("autoInstall_root", false);
                if (isRootAvailable) {
                    app.installer.ApkInstaller.installApk(installHost.context, (String) obj);
                } else {
                    ApkInstaller.installApk(installHost.context, (String) obj);
                }
                TextView installButton = installHost.dialog.getButton(-1);
                if (installButton != null) {
                    installButton.setText("安装");
                    return;
                }
                return;
            // Case 27 runs when the download failed. It logs the exception, clears popupShown,
            // toasts the failure and relabels the dialog button, if one exists, so the user can
            // retry.
            case 27:
                ProgressCallback progressCallback = (ProgressCallback) container;
                progressCallback.getClass();
                ((DownloadException) obj).printStackTrace();
                MainActivity retryHost = progressCallback.activity;
                retryHost.popupShown = false;
                ToastUtil.show(retryHost.context, "下载更新包失败，请重试或切换其他更新方式");
                TextView retryButton = retryHost.dialog.getButton(-1);
                if (retryButton != null) {
                    retryButton.setText("重试");
                    return;
                }
                return;
            case 28:
                int dealState = dealAppActivity.INITIAL_STATE;
                dealAppActivity dealPage = (dealAppActivity) container;
                dealPage.getClass();
                DialogManager.getInstance().dismiss();
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("提交失败："), (String) obj, dealPage.context);
                return;
            // Any unlisted kind lands here and expects a CommentAdapter target and a String naming
            // what failed to delete.
            default:
                CommentAdapter commonAdapter = (CommentAdapter) container;
                commonAdapter.getClass();
                DialogManager.getInstance().dismiss();
                ToastUtil.show(commonAdapter.context, "删除" + ((String) obj) + "失败");
                return;
        }
    }
}
