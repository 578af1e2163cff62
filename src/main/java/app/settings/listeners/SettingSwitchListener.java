/*
 * Persists one boolean setting per switch. The mode given at construction picks the key in the
 * default MMKV store, and each change writes the new checked state at once with no further checks.
 * Modes 0 to 4 map to five fixed keys, and any other value, negatives included, falls to
 * "needJudgeSoftInput".
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.elderex.apps.setting.settingActivity;
import com.tencent.mmkv.MMKV;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public SettingSwitchListener(int id) {
        this.mode = id;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean state) {
        switch (mode) {
            case 0:
                int i = settingActivity.defaultValue;
                MMKV.defaultMMKV().encode("lanzouyun_change", state);
                return;
            case 1:
                int i2 = settingActivity.defaultValue;
                MMKV.defaultMMKV().encode("auto_delete_apk", state);
                return;
            case 2:
                int i3 = settingActivity.defaultValue;
                MMKV.defaultMMKV().encode("autoInstall", state);
                return;
            case 3:
                int i4 = settingActivity.defaultValue;
                MMKV.defaultMMKV().encode("direct_download", state);
                return;
            case 4:
                int i5 = settingActivity.defaultValue;
                MMKV.defaultMMKV().encode("popupPersonUI", state);
                return;
            // A new switch given an unlisted mode lands here and would overwrite this key, so it
            // needs its own case.
            default:
                int i6 = settingActivity.defaultValue;
                MMKV.defaultMMKV().encode("needJudgeSoftInput", state);
                return;
        }
    }
}
