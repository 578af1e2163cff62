package permission;

/** Told whether every requested permission was granted. */
public interface ResultCallback {
    void onPermissionResult(boolean granted);

    /** Called after a refused request. */
    default void onDenied() {
    }
}
