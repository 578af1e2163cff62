/*
 * Serves the theme choice on the settings screen and the result returned from another screen. A
 * picked option is shown in the theme row and saved under "dark_mode", and it triggers a recreate
 * when it would change the applied look. A returned activity result reloads the settings, whatever
 * object it carries.
 */
package app.settings.listeners;

import android.widget.TextView;

import com.elderex.apps.setting.settingActivity;
import com.tencent.mmkv.MMKV;

import picker.ItemSelectDialog;
import paging.PagingHelper.ActivityResultListener;
import app.ui2.DarkModeChecker;

public final class SettingThemeListener implements ActivityResultListener, ItemSelectDialog.OptionSelectListener {
    public final settingActivity activity;

    public SettingThemeListener(settingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(String str) {
        ((TextView) this.activity.binding.themeText).setText(str);
        MMKV.defaultMMKV().encode("dark_mode", str);
        // Recreate only when the chosen mode differs from the one currently applied
        if ((str.equals("日间模式") && this.activity.darkMode) || ((str.equals("深色模式") && !this.activity.darkMode) || ((str.equals("跟随系统") && ((DarkModeChecker.isSystemDarkMode(this.activity.context) && !this.activity.darkMode) || (!DarkModeChecker.isSystemDarkMode(this.activity.context) && this.activity.darkMode)))))) {
            this.activity.refreshAndRecreate();
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        int i = settingActivity.defaultValue;
        this.activity.refreshSettings();
    }
}
