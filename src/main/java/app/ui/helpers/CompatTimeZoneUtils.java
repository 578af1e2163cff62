/*
 * Returns the ICU UTC time zone and compares two locale lists.
 */
package app.ui.helpers;

public final class CompatTimeZoneUtils {
    
    public static android.icu.util.TimeZone getUtcTimeZone() {
        return android.icu.util.TimeZone.getTimeZone("UTC");
    }
    
    /**
     * equals is called on otherLocaleList, so that argument must not be null.
     */
    public static boolean isLocaleListEqual(Object localeList, android.os.LocaleList otherLocaleList) {
        return otherLocaleList.equals(localeList);
    }
}
