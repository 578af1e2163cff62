package listeners;

import android.view.View;

import com.elderex.apps.setting.settingActivity;

import app.settings.listeners.SettingClickListener;

/**
 * Click listener of the settings rows; the kind numbers are those of SettingClickListener, which
 * does the work.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final SettingClickListener target;

    public ActivityClickListener(settingActivity activity, int kind) {
        // Built once; every click goes to the same listener with this activity and kind.
        this.target = new SettingClickListener(activity, kind);
    }

    @Override
    public final void onClick(View view) {
        target.onClick(view);
    }
}
