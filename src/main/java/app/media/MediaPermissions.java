/*
 * Returns the Android media read permissions for images and video; each call builds a new array,
 * and the other four methods return that same list under other names.
 */
package app.media;

/** 媒体读取运行时权限列表定义。 */
public final class MediaPermissions {
    public static String[] getMediaPermissions() {
        return new String[]{
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO"
        };
    }

    public static String[] getPermissions() {
        return getMediaPermissions();
    }

    public static String[] mediaPermissions() {
        return getMediaPermissions();
    }

    public static String[] getStoragePermission() {
        return getMediaPermissions();
    }

    public static String[] getRequiredPermissions() {
        return getMediaPermissions();
    }
}
