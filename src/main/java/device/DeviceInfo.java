package device;

import android.content.Context;
import android.provider.Settings;

/** Identity of this device as the server knows it. */
public final class DeviceInfo {
    /**
     * Static helpers only; there are no instances.
     */
    private DeviceInfo() {
    }

    /** The device's uuid sent with uploads: the Android ID of this device and user. */
    public static String getId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Another name for getId; it returns the same Android ID.
     */
    public static String getDeviceId(Context context) {
        return getId(context);
    }
}
