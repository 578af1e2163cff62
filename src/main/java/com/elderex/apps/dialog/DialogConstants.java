package com.elderex.apps.dialog;

/**
 * Shared state that dialog listeners read.
 */
public final class DialogConstants {

    // 确认时回传的文本
    public static String pendingText;

    /**
     * Marker type for the objects that dialog clicks are delivered to.
     */
    public interface DialogTarget {
        // Birthday picker result; year 0 means no date (reset)
        void onBirthSelected(int year, int month, int day);

        // Region picker result; an empty city means reset
        void onCitySelected(String city);
    }
}
