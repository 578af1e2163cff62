/*
 * Static wrappers that forward their arguments unchanged to single Android framework calls. They
 * cover a permission check, StaticLayout.Builder creation and setup, system service lookups by
 * class, and a Keystore key spec builder. Each wrapped API needs API level 23 or higher.
 */
package app.widget;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;
import android.security.keystore.KeyGenParameterSpec;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class PlatformHelper
{
    public static int checkNetworkStatePermission(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the calling process.
        return context.checkSelfPermission("android.permission.ACCESS_NETWORK_STATE");
    }

    public static void applyHyphenationFrequency(StaticLayout.Builder builder, int frequency) {
        builder.setHyphenationFrequency(frequency);

    }

    public static void applyLineSpacing(StaticLayout.Builder builder, float add, float mult) {
        builder.setLineSpacing(add, mult);
    }

    public static void applyMaxLines(StaticLayout.Builder builder, int maxlines) {
        builder.setMaxLines(maxlines);
    }

    public static Object getAlarmManager(Context context) {
        // The service lookups return Object, so callers must cast to the manager type themselves.
        return context.getSystemService(AlarmManager.class);
    }

    public static Object getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }
    public static Object getPowerManager(Context context) {
        return context.getSystemService(PowerManager.class);
    }

    // Purposes 3 = PURPOSE_ENCRYPT | PURPOSE_DECRYPT
    public static KeyGenParameterSpec.Builder newKeystoreAesBuilder() {
        // The alias "KEYSTORE_AES" is fixed, so every builder from here targets the same Keystore
        // entry.
        return new KeyGenParameterSpec.Builder("KEYSTORE_AES", 3);
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(SpannableStringBuilder charSequence, int end, TextPaint textPaint, int width) {
        // Lays out text from index 0 up to end, so end must not exceed the builder's length; width
        // is the layout width in pixels.
        return StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, width);
   }
}
