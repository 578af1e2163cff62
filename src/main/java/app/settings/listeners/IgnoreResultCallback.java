/*
 * Listens for Shizuku's binder dying. The handler takes no action, so losing the service is not
 * reported.
 */
package app.settings.listeners;

import com.elderex.apps.setting.settingActivity;

import rikka.shizuku.Shizuku;

public final class IgnoreResultCallback implements Shizuku.OnBinderDeadListener {
    @Override
    public final void onBinderDead() {
        int i = settingActivity.defaultValue;
    }
}
