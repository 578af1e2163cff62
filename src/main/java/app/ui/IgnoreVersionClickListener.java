/*
 * Handles the update dialog's ignore button. For a forced update it only shows a toast saying the
 * old version no longer works. Otherwise it stores an ignore flag for the version, shows a toast
 * and dismisses the dialog.
 */
package app.ui;

import android.view.View;

import com.elderex.apps.MainActivity;
import com.tencent.mmkv.MMKV;

import app.ui.helper.ToastUtil;

public final class IgnoreVersionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final boolean isForced;
    public final int versionCode;

    public IgnoreVersionClickListener(MainActivity activity, boolean isForced, int versionCode) {
        this.activity = activity;
        this.isForced = isForced;
        this.versionCode = versionCode;
    }

    @Override
    public final void onClick(View v) {
        MainActivity a = activity;
        if (isForced) {
            ToastUtil.show(a.context, "旧版本已不可用，请务必更新此版本");
            return;
        }
        // UpdateChecker reads this "ignore_update_<code>" key and skips the dialog for non-forced
        // updates of that code.
        MMKV.defaultMMKV().encode("ignore_update_" + versionCode, true);
        ToastUtil.show(a.context, "已忽略本版本更新");
        a.dialog.dismiss();
    }
}
