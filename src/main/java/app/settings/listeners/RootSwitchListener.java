/*
 * Reacts to two settings switches, chosen by the mode given at construction. Mode 0 guards the
 * root-install switch. Turning it on is checked against Shizuku, and if the service is too old,
 * lacks permission or throws, the prompt is shown and the switch is forced back off. Otherwise the
 * state is saved under "autoInstall_root". Any other mode saves the notification switch and asks
 * NotificationHelper to update the notification.
 */
package app.settings.listeners;

import android.os.RemoteException;
import android.widget.CompoundButton;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.elderex.apps.setting.settingActivity;
import com.tencent.mmkv.MMKV;

import notification.NotificationHelper;
import rikka.shizuku.Shizuku;

public final class RootSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final settingActivity activity;

    public RootSwitchListener(settingActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean state) {
        settingActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = settingActivity.defaultValue;
                // Enabling is only kept when privileged access is available and already granted
                if (state) {
                    try {
                        if (Shizuku.isPreV11()) {
                            activity.showShizukuPrompt();
                            ((MaterialSwitch) activity.binding.rootSwitch).setChecked(false);
                            return;
                        }
                        // Zero is the granted result and anything else means permission is
                        // missing. The prompt shows and the switch unchecks even right after a
                        // request is sent.
                        if (Shizuku.checkSelfPermission() != 0) {
                            if (!Shizuku.shouldShowRequestPermissionRationale()) {
                                // A failure is caught by the outer handler below, which shows
                                // the guide and unchecks the switch.
                                Shizuku.requestPermission(0);
                            }
                            activity.showShizukuPrompt();
                            ((MaterialSwitch) activity.binding.rootSwitch).setChecked(false);
                            return;
                        }
                    } catch (Exception e) {
                        activity.showShizukuPrompt();
                        ((MaterialSwitch) activity.binding.rootSwitch).setChecked(false);
                        return;
                    }
                }
                MMKV.defaultMMKV().encode("autoInstall_root", state);
                return;
            default:
                int i2 = settingActivity.defaultValue;
                MMKV.defaultMMKV().encode("notification", state);
                NotificationHelper.update(activity.context);
                return;
        }
    }
}
