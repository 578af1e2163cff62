package app.settings.listeners;

import com.elderex.apps.setting.settingActivity;

import privileged.PrivilegedAccess;

/**
 * Connection events need no handling on this screen, so the callback does nothing.
 */
public final class IgnoreResultCallback implements PrivilegedAccess.ConnectListener {
    @Override
    public final void onConnected() {
        int i = settingActivity.defaultValue;
    }
}
