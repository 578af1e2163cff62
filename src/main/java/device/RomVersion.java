/*
 * Identifies the running system skin and its version from Build.BRAND plus system properties read
 * by reflection. Brand strings are compared case-sensitively in fixed groups, and for the first
 * group both getRomName and getRomVersion consult isHarmonyOs. A brand outside every group falls
 * back to a generic name or to the platform release string. Reflection failures are printed and
 * turned into a default value rather than thrown.
 */
package device;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class RomVersion {
    public static String getRomName() {
        String brand = Build.BRAND;
        if ("HUAWEI".equals(brand) || "HONOR".equals(brand)) {
            return isHarmonyOs() ? "HarmonyOS" : "EMUI";
        }
        if ("Xiaomi".equals(brand) || "REDMI".equals(brand)) {
            // Only the first brand string of this group passes this check, so the second one skips
            // the property probe and always gets the fallback name below.
            if ("Xiaomi".equalsIgnoreCase(brand)) {
                String hyperOsName = "";
                try {
                    // HyperOS exposes its version name as a system property
                    Class<?> cls = Class.forName("android.os.SystemProperties");
                    String value = (String) cls.getDeclaredMethod("get", String.class).invoke(cls, "ro.mi.os.version.name");
                    if (!TextUtils.isEmpty(value)) {
                        hyperOsName = value;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (!TextUtils.isEmpty(hyperOsName)) {
                    return "HyperOS";
                }
            }
            return "MIUI";
        }
        if ("OPPO".equals(brand) || "REALME".equals(brand)) {
            return "ColorOS";
        }
        // Matching is exact, so a brand reported in a different case from these constants falls
        // through to "Android".
        return ("VIVO".equals(brand) || "IQOO".equals(brand)) ? "Funtouch OS" : "Android";
    }

    public static String getRomVersion() {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // The two-argument get takes a default, so an unset property yields "unknown", while a
            // reflection failure yields the empty string from the catch block.
            Method declaredMethod = cls.getDeclaredMethod("get", String.class, String.class);
            String brand = Build.BRAND;
            // The negated test sends the first brand group past this block to the isHarmonyOs
            // check; every other brand is resolved inside this block.
            if (!"HUAWEI".equals(brand) && !"HONOR".equals(brand)) {
                if ("Xiaomi".equals(brand) || "REDMI".equals(brand)) {
                    return (String) declaredMethod.invoke(cls, "ro.miui.ui.version.name", "unknown");
                }
                if ("OPPO".equals(brand) || "REALME".equals(brand)) {
                    return (String) declaredMethod.invoke(cls, "ro.build.version.opporom", "unknown");
                }
                // Brands outside all groups get Build.VERSION.RELEASE, which is the platform
                // release rather than a skin version.
                return ("VIVO".equals(brand) || "IQOO".equals(brand)) ? (String) declaredMethod.invoke(cls, "ro.vivo.os.version", "unknown") : Build.VERSION.RELEASE;
            }
            if (isHarmonyOs()) {
                return (String) declaredMethod.invoke(cls, "ro.build.version.emui", "unknown");
            }
            return (String) declaredMethod.invoke(cls, "ro.build.version.emui", "unknown");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isHarmonyOs() {
        try {
            // On devices without this vendor class, Class.forName throws ClassNotFoundException,
            // which is caught, printed and reported as false; the returned brand is compared
            // case-insensitively.
            Class<?> cls = Class.forName("com.huawei.system.BuildEx");
            return "harmonyos".equalsIgnoreCase((String) cls.getMethod("getOsBrand", new Class[0]).invoke(cls, new Object[0]));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
