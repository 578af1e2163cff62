package app.settings.listeners;

import android.os.RemoteException;
import android.widget.CompoundButton;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.elderex.apps.setting.settingActivity;
import com.tencent.mmkv.MMKV;

import notification.NotificationHelper;
import privileged.PrivilegedAccess;

/**
 * Mode 0 guards the privileged auto-install switch and any other mode toggles notifications.
 */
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
                        if (PrivilegedAccess.unavailable) {
                            activity.showShizukuGuide();
                            ((MaterialSwitch) activity.binding.rootSwitch).setChecked(false);
                            return;
                        }
                        if (PrivilegedAccess.checkPermission() != 0) {
                            // The request is only made when no rationale is due; in either case
                            // the switch goes back off and a later permission result turns it on.
                            if (!PrivilegedAccess.shouldShowRationale()) {
                                try {
                                    PrivilegedAccess.getService().requestPermission();
                                } catch (RemoteException e) {
                                    // This wrapped failure is caught by the outer handler below,
                                    // which shows the guide and unchecks the switch.
                                    throw new RuntimeException(e);
                                }
                            }
                            activity.showShizukuGuide();
                            ((MaterialSwitch) activity.binding.rootSwitch).setChecked(false);
                            return;
                        }
                    } catch (Exception e) {
                        activity.showShizukuGuide();
                        ((MaterialSwitch) activity.binding.rootSwitch).setChecked(false);
                        return;
                    }
                }
                MMKV.defaultMMKV().OooOO0o("autoInstall_root", state);
                return;
            default:
                int i2 = settingActivity.defaultValue;
                MMKV.defaultMMKV().OooOO0o("notification", state);
                // The helper is refreshed after the write so it sees the new value.
                NotificationHelper.update(activity.context);
                return;
        }
    }
}
