/*
 * Two static checks that report whether the night bit of a uiMode value is set.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Configuration;

public final class DarkModeChecker {
    // 检查是否为黑夜模式
    public static boolean isNightMode(Context context) {
        int night = context.getResources().getConfiguration().uiMode;
        // Masking drops the UI type bits: uiMode 0x21 gives 0x20, which equals UI_MODE_NIGHT_YES.
        return (night & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    // 检查系统是否为黑夜模式（不受应用自身主题设置影响）
    public static boolean isSystemDarkMode(Context context) {
        int night = android.content.res.Resources.getSystem().getConfiguration().uiMode;
        return (night & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
