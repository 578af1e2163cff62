/*
 * Handles results that flow back into the file-sharing screen: activity results, APK parse
 * completion, chip changes and link taps. Only onActivityResult uses kind to choose a branch. A
 * picked file path is parsed by ApkInfoLoader with a kind 1 instance, whose onParsed stores the
 * ApkInfo on the activity and closes the progress dialog opened before parsing. A picked version
 * replaces selectedPackage and refreshes the screen. An installed app pick starts
 * PostFileCacheThread.
 */
package app.post.file;

import android.content.Intent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.post.files.postFileActivity;

import java.util.ArrayList;

import app.apk.ApkInfoLoader;
import app.apk.ApkParser;
import app.post.spans.LinkifyHelper;
import paging.PagingHelper.ActivityResultListener;
import paging.PagingHelper.ActivityResult;

public final class PostFileResultListener implements ActivityResultListener, ApkParser.ApkParseCallback, ChipGroup.OnCheckedStateChangeListener, LinkifyHelper.LinkClickListener {
    public final int kind;
    public final postFileActivity activity;

    public PostFileResultListener(postFileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, java.util.List<Integer> checkedIds) {
        MaterialButton actionButton = (MaterialButton) activity.binding.actionButton;
        // Publishing stays enabled only while the link field contains "http". A chip change
        // re-checks that text so the button stays consistent with the field.
        actionButton.setEnabled(((TextInputEditText) activity.binding.editField).getText().toString().contains("http"));
    }

    @Override
    public void onParsed(ApkInfo apkInfo) {
        // Stored for the package match check in PostFileClickListener and for the extra JSON built
        // in PublishConfirmListener.
        activity.apkInfo = apkInfo;
        DialogManager.getInstance().dismissProgress();
    }

    @Override
    public void onLinkClick(String url) {
        // The clicked url is not used; every link shows the same notice that shared drive content
        // becomes public.
        DialogManager.getInstance().showMessage(activity.context, "网盘会公开显示，且可下载", "您上传至网盘的资源将被置于一个公共的展示平台上，这意味着任何访问该平台的用户都可以查看、下载或安装这些资源。这些资源可能包括但不限于文档、图片、音频、视频、应用程序等。");
    }

    @Override
    public void onActivityResult(Object obj) {
        postFileActivity postFileActivity = activity;
        int i = kind;
        ActivityResult activityResult = (ActivityResult) obj;
        // kind 0: an installed app was picked, 4: a package version was picked, otherwise an APK file path was picked
        switch (i) {
            case 0:
                int i2 = postFileActivity.MODE;
                // -1 is Activity.RESULT_OK; any other result code leaves state unchanged.
                if (activityResult.resultCode == -1) {
                    Intent intent = activityResult.data;
                    String stringExtra = intent.getStringExtra("packetname");
                    String stringExtra2 = intent.getStringExtra("title");
                    String stringExtra3 = intent.getStringExtra("version");
                    DialogManager.getInstance().showSpinner(postFileActivity.context, "正在导出安装包");
                    // The spinner is shown just before PostFileCacheThread starts with the package
                    // name, title and version read from the result.
                    new PostFileCacheThread(postFileActivity, stringExtra, stringExtra2, stringExtra3).start();
                    break;
                }
                break;
            // Case label order does not affect matching, so kind 4 still reaches its own case
            // below. Every kind other than 0 and 4 is treated as a file path result.
            default:
                int i3 = postFileActivity.MODE;
                if (activityResult.resultCode == -1) {
                    String stringExtra4 = activityResult.data.getStringExtra("path");
                    DialogManager.getInstance().showProgress(postFileActivity.context, "解析安装包");
                    // The progress dialog opened just above is closed by onParsed on the new kind
                    // 1 instance.
                    new ApkInfoLoader(postFileActivity.context, stringExtra4, new PostFileResultListener(postFileActivity, 1)).execute(new Void[0]);
                    break;
                }
                break;
            case 4:
                int i4 = postFileActivity.MODE;
                if (activityResult.resultCode == -1) {
                    postFileActivity.selectedPackage = (packetage) activityResult.data.getSerializableExtra("packetage");
                    postFileActivity.updateSelectedPackage();
                    break;
                }
                break;
        }
    }
}
