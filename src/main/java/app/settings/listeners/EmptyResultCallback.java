/*
 * Listens for Shizuku's binder becoming available. The handler takes no action on it.
 */
package app.settings.listeners;

import com.elderex.apps.setting.settingActivity;

import rikka.shizuku.Shizuku;

public final class EmptyResultCallback implements Shizuku.OnBinderReceivedListener {
    @Override
    public final void onBinderReceived() {
        int i = settingActivity.defaultValue;
    }
}
