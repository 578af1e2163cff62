/*
 * Routes clicks on the settings screen by the mode given at construction. Modes 0 to 3 open the
 * account, about, app list and open source library screens, mode 4 closes settings, and any other
 * value flips the switch bound as toggleSwitch. Screens are opened with explicit intents built
 * from the activity's context, leaving settings underneath. Only mode 4 finishes it.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.elderex.apps.admin.appListActivity;
import com.elderex.apps.person.myAccountActivity;
import com.elderex.apps.setting.aboutActivity;
import com.elderex.apps.setting.openSourceLibraryActivity;
import com.elderex.apps.setting.settingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final int mode;
    public final settingActivity activity;

    public SettingClickListener(settingActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        settingActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = settingActivity.defaultValue;
                activity.startActivity(new Intent(activity.context, myAccountActivity.class));
                return;
            case 1:
                int i2 = settingActivity.defaultValue;
                activity.startActivity(new Intent(activity.context, aboutActivity.class));
                return;
            case 2:
                int i3 = settingActivity.defaultValue;
                activity.startActivity(new Intent(activity.context, appListActivity.class));
                return;
            case 3:
                int i4 = settingActivity.defaultValue;
                activity.startActivity(new Intent(activity.context, openSourceLibraryActivity.class));
                return;
            // Finishing returns to whatever screen opened settings, and no result is set here.
            case 4:
                int i5 = settingActivity.defaultValue;
                activity.finish();
                return;
            default:
                // Clicking the row flips its switch
                MaterialSwitch toggle = (MaterialSwitch) activity.binding.toggleSwitch;
                // Because setChecked fires the switch's change listener when the state changes, a
                // row click runs the same save logic as tapping the switch itself.
                toggle.setChecked(!toggle.isChecked());
                return;
        }
    }
}
