/*
 * Shows a compatibility message for the app being viewed. An app whose framework field equals the
 * fully-compatible value always gets the compatible message. Otherwise the device counts as 64-bit
 * when the os.arch property contains "64". Only a 32-bit device paired with an app marked 64-bit
 * produces the incompatible message.
 */
package com.elderex.apps.apps;

import base.BaseActivity;
import android.view.View;

import com.elderex.apps.dialog.DialogManager;

public final class CompatibilityClickListener implements View.OnClickListener {
    public final appDetailsActivity activity;

    public CompatibilityClickListener(appDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogManager instance;
        BaseActivity baseActivity;
        String title;
        String message;
        appDetailsActivity activity = this.activity;
        if (activity.appInfo.getFramework().equals("全兼容")) {
            instance = DialogManager.getInstance();
            baseActivity = activity.context;
            title = "兼容性";

            message = "当前应用与您设备兼容，可在您设备上运行";
            instance.getClass();
            DialogManager.showMessage(baseActivity, title, message);
            return;
        }
        // a 64-bit only app cannot run on a 32-bit device
        String architecture = System.getProperty("os.arch").contains("64") ? "64位" : "32位";
        // For example, os.arch "armv7l" yields 32位, so an app marked 64位 is reported as
        // incompatible. With "aarch64" the device is 64位, so every framework value falls through
        // to the compatible message.
        if (architecture.equals("32位") && activity.appInfo.getFramework().equals("64位")) {
            instance = DialogManager.getInstance();
            baseActivity = activity.context;
            title = "兼容性";

            message = "当前应用与您设备不兼容，可能无法在您设备上运行";
            instance.getClass();
            DialogManager.showMessage(baseActivity, title, message);
            return;
        }
        instance = DialogManager.getInstance();
        baseActivity = activity.context;
        title = "兼容性";
        message = "当前应用与您设备兼容，可在您设备上运行";
        instance.getClass();
        DialogManager.showMessage(baseActivity, title, message);
    }
}
