/*
 * One class implements seven listener interfaces, so a single instance can act as a popup-menu,
 * APK-parse, text-input, permission, option-select, activity-result or upload listener. The
 * constructor fixes a host object, a branch number and an extra argument. Each callback casts host
 * and arg to the types it expects and acts on them, so the branch passed must match the host's
 * real type or the cast throws ClassCastException. Only the menu and permission callbacks switch
 * on branch; each of the others assumes a single host type. Results reach the user through started
 * activities, toasts, list updates or a persisted setting.
 */
package com.elderex.apps.apps;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import app.apk.ApkParser;
import permission.ResultCallback;
import picker.ItemSelectDialog;
import app.feed.RatingListFragment;
import app.action.PermissionRequester;
import app.action.PictureAdapter;
import popup.PopupMenuWrapper;
import app.rank.SquareFragment;
import paging.PagingHelper.ActivityResult;
import paging.PagingHelper.ActivityResultListener;
import app.dispatch.CallbackRouter;
import app.ui.helper.ToastUtil;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.complain.postComplaintActivity$PermissionCallback;
import com.elderex.apps.dialog.AppListHolder;
import com.elderex.apps.dialog.DialogListenerDispatcher;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.bottomSheetDialog;
import com.elderex.apps.dialog.ReselectApkListener;
import com.elderex.apps.dialog.TextInputCallback;
import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.entity.app_set;
import com.elderex.apps.entity.post;
import com.elderex.apps.main.homepage.addApplicationSetActivity;
import com.elderex.apps.notification.DialogueListActivity;
import com.elderex.apps.notification.DialogueListActivity$PermissionCallback;
import com.elderex.apps.person.accountActivity;
import com.elderex.apps.person.accountActivity$HeaderPermissionCallback;
import com.elderex.apps.person.accountActivity$IconPermissionCallback;
import com.elderex.apps.post.files.postFileActivity;
import com.elderex.apps.post.forum.postCommentActivity;
import com.elderex.apps.post.forum.postCommentActivity$PermissionCallback;
import com.elderex.apps.post.forum.postDynamicActivity;
import com.elderex.apps.post.forum.postDynamicActivity$PermissionCallback;
import com.elderex.apps.topic.searchIcon.CropActionListener;
import com.elderex.apps.topic.searchIcon.SearchIconFragment;
import com.elderex.apps.utils.upload.UploadManager;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCrop;

/**
 * Shared listener implementation; {@code branch} selects which host and behaviour a callback applies to.
 */
public final class ListenerDispatcher implements
        PopupMenuWrapper.ReplyMenuListener,
        ApkParser.ApkParseCallback,
        TextInputCallback,
        ResultCallback,
        ItemSelectDialog.OptionSelectListener,
        ActivityResultListener,
        UploadManager.UploadListener {
    /**
     * The object whose behaviour this callback drives. Its runtime type depends on branch and on
     * which callback fires: a fragment, an activity, an adapter or an activity's inner callback.
     */
    public final Object host;
    /**
     * Chooses the host type and action in onMenuItemClick_2 and onPermissionResult; every other
     * callback ignores it.
     */
    public final int branch;
    /**
     * The payload for each use: a post for menu clicks, a View or view holder for permissions, and
     * an app_set, a Chip, an APK path or an icon path elsewhere.
     */
    public final Object arg;

    public ListenerDispatcher(Object host, int branch, Object arg) {
        this.host = host;
        this.branch = branch;
        this.arg = arg;
    }

    @Override
    public void onMenuItemClick_2(MenuItem item) {
        // Only branches 0 and 2 are named. Any other value, including 1, falls to default and is
        // treated as a RatingListFragment adapter, so a wrong branch fails at the cast.
        switch (branch) {
            case 0: {
                rateListActivity.PostAdapter holder0 = (rateListActivity.PostAdapter) host;
                // The adapter's reference to its enclosing activity supplies the Context that the
                // complaint intent and startActivity need.
                rateListActivity page0 = holder0.this$0;
                Intent intent0 = new Intent(page0.context, postComplaintActivity.class);
                // objectType tells the complaint screen what kind of item is being reported.
                // Branch 0 and the default send the rating label; branch 2 sends the resource
                // label.
                intent0.putExtra("objectType", "评分");
                intent0.putExtra("object", (post) arg);
                page0.context.startActivity(intent0);
                return;
            }
            case 2: {
                AppListHolder.PostPageHost holder2 = (AppListHolder.PostPageHost) host;
                // Here the bottom-sheet dialog supplies the context, and the complaint is tagged
                // as a resource instead of a rating.
                bottomSheetDialog dialog2 = holder2.this$0;
                Intent intent2 = new Intent(dialog2.context, postComplaintActivity.class);
                intent2.putExtra("objectType", "资源");
                intent2.putExtra("object", (post) arg);
                dialog2.context.startActivity(intent2);
                return;
            }
            default: {
                RatingListFragment.PostAdapter holder1 = (RatingListFragment.PostAdapter) host;
                RatingListFragment page1 = holder1.outer;
                Intent intent1 = new Intent(page1.context, postComplaintActivity.class);
                intent1.putExtra("objectType", "评分");
                intent1.putExtra("object", (post) arg);
                page1.context.startActivity(intent1);
                return;
            }
        }
    }

    @Override
    public void onDenied() {
    }

    @Override
    public void onPermissionResult(boolean granted) {
        // Every branch follows one pattern: if access is granted, run the host's image-picking or
        // sending action with arg; if denied, show a toast saying album access was not granted.
        // Branches 5, 6, 9, 10, 11 and 12 are explicit, and any other value goes to default and
        // expects a postDynamicActivity callback.
        switch (branch) {
            case 5: {
                PermissionRequester holder5 = (PermissionRequester) host;
                // In this branch arg is a PictureAdapter view holder, not a View. performClick
                // fires its image's click listener programmatically now that permission is held.
                if (granted) {
                    ((PictureAdapter.PictureViewHolder) arg).image.performClick();
                } else {
                    ToastUtil.showToast(holder5.pictureAdapter.context, "您未授权，应用乐园无法使用相册");
                }
                return;
            }
            case 6: {
                // The host is an activity's inner permission callback, and this$0 is its enclosing
                // activity, which supplies both the action and the toast context.
                postComplaintActivity activity6 = ((postComplaintActivity$PermissionCallback) host).this$0;
                if (granted) {
                    activity6.chooseImageView((View) arg);
                } else {
                    ToastUtil.showToast(activity6.context, "您未授权，应用乐园无法使用相册");
                }
                return;
            }
            case 9: {
                DialogueListActivity activity9 = ((DialogueListActivity$PermissionCallback) host).this$0;
                if (granted) {
                    activity9.send((View) arg);
                } else {
                    ToastUtil.showToast(activity9.context, "您未授权，应用乐园无法使用相册");
                }
                return;
            }
            case 10: {
                // Icon and header changes come from two separate callback types in
                // accountActivity, so each gets its own branch and action.
                accountActivity activity10 = ((accountActivity$IconPermissionCallback) host).this$0;
                if (granted) {
                    activity10.changeIcon((View) arg);
                } else {
                    ToastUtil.showToast(activity10.context, "您未授权，应用乐园无法使用相册");
                }
                return;
            }
            case 11: {
                accountActivity activity11 = ((accountActivity$HeaderPermissionCallback) host).this$0;
                if (granted) {
                    activity11.changeHeader((View) arg);
                } else {
                    ToastUtil.showToast(activity11.context, "您未授权，应用乐园无法使用相册");
                }
                return;
            }
            case 12: {
                postCommentActivity activity12 = ((postCommentActivity$PermissionCallback) host).this$0;
                if (granted) {
                    activity12.chooseImageView((View) arg);
                } else {
                    ToastUtil.showToast(activity12.context, "您未授权，应用乐园无法使用相册");
                }
                return;
            }
            default: {
                postDynamicActivity activity13 = ((postDynamicActivity$PermissionCallback) host).this$0;
                if (granted) {
                    activity13.chooseImageView((View) arg);
                } else {
                    ToastUtil.showToast(activity13.context, "您未授权，应用乐园无法使用相册");
                }
                return;
            }
        }
    }

    @Override
    public void onConfirm(String title, String introduce) {
        // Ignores branch: host must be addApplicationSetActivity and arg the app_set being
        // created.
        addApplicationSetActivity holder = (addApplicationSetActivity) host;
        app_set set = (app_set) arg;
        set.setTitle(title);
        set.setIntroduce(introduce);
        // The set is added only after its title and introduction are filled in, so the list never
        // holds an incomplete entry.
        holder.appSets.add(set);
        holder.binding.layoutEmpty.setVisibility(View.GONE);
        holder.binding.fab.setVisibility(View.VISIBLE);
        // notifyDataSetChanged must come after the add so the adapter redraws with the new entry.
        // Hiding the empty placeholder and showing the fab and list moves even the first set out
        // of the empty state.
        holder.binding.recyclerView.getAdapter().notifyDataSetChanged();
        holder.binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOptionSelected(String text) {
        SquareFragment holder = (SquareFragment) host;
        // Stores the chosen sort text on the fragment and in the default MMKV store under
        // chip_sort, so the choice persists beyond this screen.
        holder.sortOrder = text;
        MMKV.defaultMMKV().encode("chip_sort", holder.sortOrder);
        Chip chip = (Chip) arg;
        chip.setText(text);
        chip.setChecked(true);
        // Shows the refresh spinner before loadPosts(false) reloads posts in the new order.
        holder.binding.refreshLayout.setRefreshing(true);
        holder.loadPosts(false);
    }

    @Override
    public void onParsed(ApkInfo info) {
        AppListHolder holder = (AppListHolder) host;
        // The parsed APK is accepted only when both package name and version code equal those of
        // the app being shared. For example, the same package with version code 12 against an
        // expected 13 takes the alert branch.
        if (holder.appPackage.getPackageName().equals(info.getPackageName())
                && holder.appPackage.getVersionCode() == info.getVersionCode()) {
            // arg is the path of the chosen APK file; it is attached to the parsed info before
            // that info is handed to the upload screen.
            info.setApkPath((String) arg);
            // The progress dialog is dismissed in both branches before the next screen or alert
            // appears.
            DialogManager.getInstance().dismissProgress();
            Intent intent = new Intent(holder.context, postFileActivity.class);
            intent.putExtra("packetage", holder.appPackage);
            intent.putExtra("apkInfo", info);
            // Starts postFileActivity through the holder's launcher; its result goes to a
            // DialogListenerDispatcher with branch 5.
            holder.activityLauncher.launch(intent, new DialogListenerDispatcher(holder, 5));
        } else {
            DialogManager.getInstance().dismissProgress();
            // The alert names the expected title and version name so the user can find the
            // matching APK. ReselectApkListener handles the confirm button.
            String message = "当前已选择的APK包体与分享的应用版本不对应\n\n请重新选择APK包体：\n" + holder.appPackage.getTitle() + " " + holder.appPackage.getVersionName();
            DialogManager.getInstance().showAlert(
                    holder.context,
                    new ReselectApkListener(holder),
                    "提示",
                    message,
                    "选择包体",
                    "取消",
                    "",
                    true
            );
        }
    }

    @Override
    public void onActivityResult(Object data) {
        // host must be a CropActionListener, and arg is the icon path to return on success.
        ActivityResult result = (ActivityResult) data;
        CropActionListener listener = (CropActionListener) host;
        int resultCode = result.resultCode;
        SearchIconFragment fragment = listener.fragment;
        // -1 is Android's RESULT_OK, so the path in arg goes to the fragment's result listener.
        // UCrop.RESULT_ERROR shows the crop error message. Any other code, such as a cancel, does
        // nothing.
        if (resultCode == -1) {
            ((CallbackRouter) fragment.resultListener).returnIcon((String) arg);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable error = UCrop.getError(result.data);
            ToastUtil.showToast(fragment.context, "裁剪失败：" + error.getMessage());
        }
    }
}
