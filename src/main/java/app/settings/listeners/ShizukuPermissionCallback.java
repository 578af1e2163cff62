/*
 * Handles the answer to a Shizuku permission request without checking the request code. A granted
 * result, 0, checks the root switch again. Any other result shows a failure toast and leaves the
 * switch as it is.
 */
package app.settings.listeners;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.elderex.apps.setting.settingActivity;

import rikka.shizuku.Shizuku;
import app.ui.helper.ToastUtil;

public final class ShizukuPermissionCallback implements Shizuku.OnRequestPermissionResultListener {
    public final settingActivity activity;

    public ShizukuPermissionCallback(settingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestPermissionResult(int requestCode, int i) {
        settingActivity activity = this.activity;
        if (i == 0) {
            ((MaterialSwitch) activity.binding.rootSwitch).setChecked(true);
            return;
        }
        int i2 = settingActivity.defaultValue;
        ToastUtil.show(activity.context, "Shizuku授权失败");
    }
}
