/*
 * Asks for runtime permissions. Names are collected into one list by the builder calls, whose
 * aliases all append. request answers at once when every permission is already granted. Otherwise
 * it finds the ComponentActivity behind the context and registers a one-shot launcher on that
 * activity's result registry. On API 30 and later, all-files access goes first through its
 * settings page, and then a new request asks for the remaining permissions. The outcome is always
 * found by checking every wanted permission again, not by reading the launcher's result.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for runtime permissions: collect them with the builder calls, then request(callback).
 * All-files access is asked for on its system settings page.
 */
public final class PermissionRequest {

    /**
     * Each registration gets its own key, for example permission_request_0, then _1. This keeps
     * requests that overlap from replacing each other's launcher in the registry.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    /**
     * Duplicates are kept, and later calls append to earlier ones.
     */
    private final ArrayList<String> permissions = new ArrayList<>();

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest setPermissions(List<String> list) {
        permissions.addAll(list);
        return this;
    }

    public PermissionRequest setPermissions(String... list) {
        permissions.addAll(Arrays.asList(list));
        return this;
    }

    public PermissionRequest permissions(String... list) {
        return setPermissions(list);
    }

    public PermissionRequest permissions(List<String> list) {
        return setPermissions(list);
    }

    public PermissionRequest permission(String permission) {
        return setPermissions(permission);
    }

    public PermissionRequest addPermission(String permission) {
        return setPermissions(permission);
    }

    public PermissionRequest addPermissions(String... list) {
        return setPermissions(list);
    }

    /** Told separately of a granted and a refused request. */
    public interface PermissionCallback {
        void onPermissionsGranted();

        void onPermissionsDenied();
    }

    public void setCallback(ResultCallback callback) {
        request(callback);
    }

    /**
     * Turns the single granted flag into a call to one of the two methods.
     */
    public void setCallback(PermissionCallback callback) {
        request(granted -> {
            if (granted) {
                callback.onPermissionsGranted();
            } else {
                callback.onPermissionsDenied();
            }
        });
    }

    public void start(ResultCallback callback) {
        request(callback);
    }

    public void request(ResultCallback callback) {
        // This is a snapshot of the list at the time of the call. An empty list counts as granted,
        // so the callback hears true without any activity being needed.
        String[] wanted = permissions.toArray(new String[0]);
        if (isGranted(context, wanted)) {
            callback.onPermissionResult(true);
            return;
        }
        // The context must be, or wrap, a ComponentActivity. Otherwise this step throws.
        ComponentActivity activity = findActivity(context);
        // register with a key and no lifecycle owner may be called at any time, even after the
        // activity has started, but the caller must unregister the launcher by hand.
        ActivityResultRegistry registry = activity.getActivityResultRegistry();
        String key = "permission_request_" + NEXT_KEY.getAndIncrement();
        if (permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= 30) {
            // All-files access has no dialog; its settings page is opened instead.
            ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
            // A one-element array lets the callback reach its own launcher, which exists only
            // after register returns.
            holder[0] = registry.register(key, new ActivityResultContracts.StartActivityForResult(), result -> {
                // Unregistering removes the entry from the registry, so each launcher serves one
                // result.
                holder[0].unregister();
                // The other permissions are asked for once the settings page returns.
                ArrayList<String> rest = new ArrayList<>(permissions);
                rest.removeAll(Arrays.asList(Manifest.permission.MANAGE_EXTERNAL_STORAGE));
                // The nested request ignores its own flag and checks all wanted permissions again.
                // With all-files access and camera wanted, enabling the former and refusing camera
                // reports false, then onDenied.
                new PermissionRequest(context).setPermissions(rest)
                        .request(granted -> report(callback, isGranted(context, wanted)));
            });
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            holder[0].launch(intent);
            return;
        }
        ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = registry.register(key, new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            holder[0].unregister();
            // Checking again, rather than reading the result map, counts vendor permissions that
            // are not defined on this system as granted.
            report(callback, isGranted(context, wanted));
        });
        holder[0].launch(wanted);
    }

    /**
     * onDenied always comes after onPermissionResult(false).
     */
    private static void report(ResultCallback callback, boolean granted) {
        callback.onPermissionResult(granted);
        if (!granted) {
            callback.onDenied();
        }
    }

    private static ComponentActivity findActivity(Context context) {
        // Unwraps base contexts until it reaches a ComponentActivity or a context that wraps
        // nothing.
        while (!(context instanceof ComponentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (ComponentActivity) context;
    }

    /** True when every one of the permissions is granted. */
    public static boolean isGranted(Context context, String... list) {
        // Stops at the first permission that is not granted. An empty list gives true.
        for (String permission : list) {
            if (!grantedOne(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean grantedOne(Context context, String permission) {
        // On API 30 and later, all-files access is not reported by checkSelfPermission and has its
        // own check.
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }
        // Names outside the android.permission. prefix are first looked up, and only those the
        // system defines go on to the normal check.
        if (!permission.startsWith("android.permission.")) {
            try {
                context.getPackageManager().getPermissionInfo(permission, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // A vendor permission this system does not define (GET_INSTALLED_APPS) guards nothing.
                return true;
            }
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String[] list) {
        return isGranted(context, list);
    }

    public static boolean hasPermission(Context context, String... list) {
        return isGranted(context, list);
    }

    public static boolean checkGranted(Context context, String... list) {
        return isGranted(context, list);
    }

    public static boolean checkMultiPermissions(Context context, String... list) {
        return isGranted(context, list);
    }
}
