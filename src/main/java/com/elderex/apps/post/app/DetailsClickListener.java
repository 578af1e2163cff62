/*
 * Handles the clicks on detailsActivity, chosen by type. 0 opens a rename dialog filled with the
 * current name, and 1 closes the activity. Any other type starts the submit flow. If the package
 * has a cloud download, it checks the input, uploads a local icon if needed and submits. Otherwise
 * it asks how the installer should be uploaded.
 */
package com.elderex.apps.post.app;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import base.BaseActivity;
import app.ui.helper.ToastUtil;
import app.cloud.upload.CosUploader;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.MenuDialog;

public final class DetailsClickListener implements View.OnClickListener {
    public final detailsActivity activity;
    /**
     * Fixed at construction; any value other than 0 or 1 selects the submit flow.
     */
    public final int type;

    public DetailsClickListener(detailsActivity detailsActivity, int i) {
        this.type = i;
        this.activity = detailsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                int i = detailsActivity.DEFAULT_FLAG;
                DialogManager instance = DialogManager.getInstance();
                BaseActivity baseActivity = this.activity.context;
                String charSequence = ((TextView) this.activity.viewBinding.nameText).getText().toString();
                // 创建事件处理器
                DetailsActionHandler actionHandler = new DetailsActionHandler(this.activity);
                // The dialog starts with the current name; the message shown there is for empty
                // input, and DetailsActionHandler gets the result.
                instance.showInput(baseActivity, "应用名称", "请输入应用名称", charSequence, false, "请不要输入空名字哦", actionHandler);
                return;
            case 1:
                int i2 = detailsActivity.DEFAULT_FLAG;
                this.activity.finish();
                return;
            default:
                if (this.activity.packageInfo.hasCloudDownload()) {
                    // A local package that is not already uploading is stopped here and sent to
                    // page 1 of the pager so its details can be checked first.
                    if (this.activity.isLocal && !this.activity.isUploading) {
                        ToastUtil.showToast(this.activity.context, "请先检查详细信息");

                        ((ViewPager2) this.activity.viewBinding.viewPager).setCurrentItem(1, true);
                        return;
                    } else if (this.activity.baseFragment.checkInput()) {
                        this.activity.packageFragment.getClass();
                        // An icon string that starts with "http" or "host" counts as already
                        // remote and is submitted directly; any other value is uploaded first,
                        // with a spinner shown, and UploadCallback continues from there.
                        if (this.activity.packageInfo.getIcon().startsWith("http") || this.activity.packageInfo.getIcon().startsWith("host")) {
                            this.activity.submitInfo();
                            return;
                        }
                        DialogManager.getInstance().showSpinner(this.activity.context, "正在上传图标");
                        CosUploader.getInstance(this.activity.context).uploadImage(this.activity.packageInfo.getIcon(), 2, new UploadCallback(this.activity));
                        return;
                    } else {
                        return;
                    }
                }
                // With no cloud download, the user picks one of three upload methods;
                // DetailsActionHandler receives the choice.
                new MenuDialog(this.activity.context, new String[]{"蓝奏云网盘", "123网盘", "填写网盘地址"}, "上传安装包方式", new DetailsActionHandler(this.activity)).show();
                return;
        }
    }
}
