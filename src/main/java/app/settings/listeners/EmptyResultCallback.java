package app.settings.listeners;

import com.elderex.apps.setting.settingActivity;

import privileged.PrivilegedAccess;

/**
 * Disconnection events need no handling on this screen, so the callback does nothing.
 */
public final class EmptyResultCallback implements PrivilegedAccess.DisconnectListener {
    @Override
    public final void onDisconnected() {
        int i = settingActivity.defaultValue;
    }
}
