/*
 * Finishes the activity named by a launch, pause, stop or resume lifecycle message. Each public
 * method pulls the activity's binder token out of the message with tokenOf and hands it to finish.
 * finish reaches the system activity manager through reflection and asks it to finish that token
 * with a cancelled result. When no token can be found, nothing happens.
 */
package app.killer;

import android.app.Activity;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 生命周期消息处理失败时，结束对应的 Activity
 */
public final class ActivityKiller {

    public void finishLaunchActivity(Message message) {
        finish(tokenOf(message));
    }

    public void finishPauseActivity(Message message) {
        finish(tokenOf(message));
    }

    public void finishStopActivity(Message message) {
        finish(tokenOf(message));
    }

    public void finishResumeActivity(Message message) {
        finish(tokenOf(message));
    }

    // Finds the activity token in a lifecycle message: the token itself, a ClientTransaction
    // (API 28+), an ActivityClientRecord (field token) or SomeArgs (field arg1).
    private static IBinder tokenOf(Message message) {
        Object obj = message.obj;
        if (obj == null) return null;
        if (obj instanceof IBinder) return (IBinder) obj;
        // getActivityToken is tried first; any failure, including the method being absent, falls
        // through to the field lookups below.
        try {
            Method method = obj.getClass().getDeclaredMethod("getActivityToken");
            method.setAccessible(true);
            return (IBinder) method.invoke(obj);
        } catch (Throwable ignore) {
        }
        // The fields are tried in this order, and a field whose value is not an IBinder is skipped
        // rather than returned.
        for (String name : new String[]{"token", "arg1"}) {
            try {
                Field field = obj.getClass().getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(obj);
                if (value instanceof IBinder) return (IBinder) value;
            } catch (Throwable ignore) {
            }
        }
        return null;
    }

    // Asks the activity manager to finish the activity of this token.
    private static void finish(IBinder token) {
        if (token == null) return;
        try {
            Object manager;
            // From API 26 the manager comes from ActivityManager.getService; earlier releases use
            // ActivityManagerNative.getDefault.
            if (Build.VERSION.SDK_INT >= 26) {
                manager = Class.forName("android.app.ActivityManager").getDeclaredMethod("getService").invoke(null);
            } else {
                manager = Class.forName("android.app.ActivityManagerNative").getDeclaredMethod("getDefault").invoke(null);
            }
            Class<?> intentClass = Class.forName("android.content.Intent");
            // The fourth parameter of finishActivity is an int from API 24 and a boolean before
            // that, so the lookup signature and the value passed are chosen by SDK level.
            if (Build.VERSION.SDK_INT >= 24) {
                Method finish = manager.getClass().getMethod("finishActivity", IBinder.class, int.class, intentClass, int.class);
                finish.setAccessible(true);
                finish.invoke(manager, token, Activity.RESULT_CANCELED, null, 0);
            } else {
                Method finish = manager.getClass().getMethod("finishActivity", IBinder.class, int.class, intentClass, boolean.class);
                finish.setAccessible(true);
                finish.invoke(manager, token, Activity.RESULT_CANCELED, null, false);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
