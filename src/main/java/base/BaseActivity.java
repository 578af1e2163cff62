package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.tencent.mmkv.MMKV;

import app.ui2.DarkModeChecker;

/**
 * Common base of the app's screens: applies the theme chosen in settings ("dark_mode") and holds
 * the self references and the night-mode flag the subclasses read.
 */
public class BaseActivity extends AppCompatActivity {
    public BaseActivity context = this;
    public BaseActivity activity = this;
    public BaseActivity baseActivity = this;

    // The applied night mode, under the names the subclasses read; all hold the same value.
    public boolean darkMode;
    public boolean isDarkMode;
    public boolean nightMode;
    public boolean isNightMode;
    public boolean isDarkTheme;
    public boolean darkStatusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 夜间模式: the stored label is one of 跟随系统 / 日间模式 / 深色模式
        String mode = MMKV.defaultMMKV().decodeString("dark_mode", "跟随系统");
        // Set in every branch; under follow-system it comes from the device setting, so the flags
        // below always match the mode in effect.
        boolean dark;
        if (mode.equals("深色模式")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            dark = true;
        } else if (mode.equals("日间模式")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            dark = false;
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            dark = DarkModeChecker.isNightMode(getApplicationContext());
        }
        // One chained assignment keeps the six flags equal, whichever name a subclass reads.
        darkMode = isDarkMode = nightMode = isNightMode = isDarkTheme = darkStatusBar = dark;
        // Set before super.onCreate, so this screen is created in the chosen mode.
        super.onCreate(savedInstanceState);
    }

    // Screens that must not close on a swipe return false.
    public boolean isSwipeEnabled() {
        return true;
    }

    /**
     * Returns true by default, like isSwipeEnabled; subclasses override it to turn sliding back
     * off.
     */
    public boolean canSlideBack() {
        return true;
    }

    // Screens without an ad return false (see baseNoAdActivity).
    public boolean shouldShowAd() {
        return true;
    }
}
