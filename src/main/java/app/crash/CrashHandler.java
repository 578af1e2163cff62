/*
 * Keeps the main thread running after crashes by taking over its message loop, and reports each
 * failure. hookMainHandler puts a Handler.Callback on ActivityThread's mH so that chosen lifecycle
 * messages run inside try/catch. When one fails, the matching fallbackHandler finish method runs
 * and then handleUncaught runs. The first handleUncaught call, made while mainLooperBroken is
 * false, loops on Looper.loop() forever; later calls only report. The static fields are shared
 * with UncaughtHandler.
 */
package app.crash;

import app.callback.AppCallback;
import app.killer.ActivityKiller;
import app.report.CrashReporter;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elderex.apps.application;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/**
 * 应用全局崩溃防护
 */
public final class CrashHandler {
    
    /**
     * When null, handleUncaught and dispatchFrameCrash do nothing; otherwise it is cast to
     * application.AppCrashCallback, and a failed cast is caught and only printed.
     */
    public static AppCallback crashCallback;
    // 生命周期消息处理失败时，用于结束对应的 Activity
    public static ActivityKiller fallbackHandler;
    /**
     * Once true, handleUncaught only reports; nothing in this class sets it back to false.
     */
    public static boolean mainLooperBroken;
    public static boolean crashing;

    /**
     * In the takeover branch this never returns, so the calling handleMessage frame stays on the
     * stack while the nested loop dispatches later messages.
     */
    public static void handleUncaught(Throwable crashInLoop) {
        if (crashCallback != null) {
            // 主循环尚未被接管：上报后由此继续运行主循环
            if (!mainLooperBroken) {
                Looper.getMainLooper().getThread();
                try {
                    application.AppCrashCallback callback = (application.AppCrashCallback) crashCallback;
                    crashInLoop.printStackTrace();
                    CrashReporter.report(callback.context, crashInLoop);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Set before looping so that a lifecycle crash inside the nested loop re-enters
                // here, takes the report-only path and does not start a second loop.
                mainLooperBroken = true;

                while (true) {
                    try {
                        // Each pass restarts Looper.loop() after it throws, so one failed message
                        // does not stop message processing.
                        Looper.loop();
                    } catch (Throwable t2) {
                        // 检查是否为 Choreographer.doFrame 中的异常
                        dispatchFrameCrash(t2);
                        if (crashCallback != null) {
                            try {
                                application.AppCrashCallback callback = (application.AppCrashCallback) crashCallback;
                                t2.printStackTrace();
                                CrashReporter.report(callback.context, t2);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                }
            }

            // 主循环已被接管：仅上报
            try {
                // Reached only when mainLooperBroken was already true, because the takeover branch
                // never exits.
                application.AppCrashCallback callback = (application.AppCrashCallback) crashCallback;
                crashInLoop.printStackTrace();
                CrashReporter.report(callback.context, crashInLoop);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    // Hook ActivityThread 的主 Handler，捕获 Activity 生命周期消息处理中的异常
    public static void hookMainHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // Reflects on hidden framework members; if any lookup fails, the reflection exception
        // propagates and no callback is installed.
        final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");

        Object activityThread = activityThreadClass.getDeclaredMethod("currentActivityThread").invoke(null);
        Field mainHanderField = activityThreadClass.getDeclaredField("mH");
        mainHanderField.setAccessible(true);
        Handler mainHander = (Handler) mainHanderField.get(activityThread);

        final Field mCallback = Handler.class.getDeclaredField("mCallback");
        mCallback.setAccessible(true);
        // Handler.dispatchMessage checks mCallback first and skips Handler.handleMessage when it
        // returns true, so wrapped cases call mainHander.handleMessage themselves. This overwrites
        // any callback already in mCallback.
        mCallback.set(mainHander, new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                // From API 28 only code 159 is wrapped, and a failure always uses
                // finishLaunchActivity.
                if (Build.VERSION.SDK_INT >= 28) {
                    int msgId = 159; // EXECUTE_TRANSACTION
                        if (msg.what == msgId) {
                            try {
                                mainHander.handleMessage(msg);
                            } catch (Throwable e) {
                                // The activity is finished before handleUncaught, which may never
                                // return.
                                CrashHandler.fallbackHandler.finishLaunchActivity(msg);
                                CrashHandler.handleUncaught(e);
                            }
                            return true;
                        }
                    // Returning false lets mH handle the message normally, without the guard.
                    return false;
                }

                // Below API 28, both pause codes use finishPauseActivity, and DESTROY_ACTIVITY
                // only reports.
                switch (msg.what) {
                    case 100: //LAUNCH_ACTIVITY
                        try {
                            mainHander.handleMessage(msg);
                        } catch (Throwable e) {
                            CrashHandler.fallbackHandler.finishLaunchActivity(msg);
                            CrashHandler.handleUncaught(e);
                        }
                        break;
                    case 101: //PAUSE_ACTIVITY
                        try {
                            mainHander.handleMessage(msg);
                        } catch (Throwable e) {
                            CrashHandler.fallbackHandler.finishPauseActivity(msg);
                            CrashHandler.handleUncaught(e);
                        }
                        break;
                    case 102: //PAUSE_ACTIVITY_FINISHING
                        try {
                            mainHander.handleMessage(msg);
                        } catch (Throwable e) {
                            CrashHandler.fallbackHandler.finishPauseActivity(msg);
                            CrashHandler.handleUncaught(e);
                        }
                        break;
                    case 104: //STOP_ACTIVITY_HIDE
                        try {
                            mainHander.handleMessage(msg);
                        } catch (Throwable e) {
                            CrashHandler.fallbackHandler.finishStopActivity(msg);
                            CrashHandler.handleUncaught(e);
                        }
                        break;
                    case 107: //RESUME_ACTIVITY
                        try {
                            mainHander.handleMessage(msg);
                        } catch (Throwable e) {
                            CrashHandler.fallbackHandler.finishResumeActivity(msg);
                            CrashHandler.handleUncaught(e);
                        }
                        break;
                    case 109: //DESTROY_ACTIVITY
                        try {
                            mainHander.handleMessage(msg);
                        } catch (Throwable e) {
                            CrashHandler.handleUncaught(e);
                        }
                        break;
                    default:
                        return false;
                }
                //永远返回true，不会走到Handler自己的hanlderMessage方法里面
                return true;
            }
        });
    }

    /**
     * Only when Choreographer.doFrame appears near the bottom of the stack, it reports the error
     * and passes it to the saved default handler with the main thread; otherwise it does nothing.
     */
    public static void dispatchFrameCrash(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        if (CrashHandler.crashCallback == null) {
            return;
        }
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        if (stackTrace != null) {
            // Walks up from the outermost caller and returns after the first match.
            for (int i = stackTrace.length - 1; i > -1; i--) {
                // For a 30-frame trace i runs from 29 down to 10; at i = 9, 30 - 9 = 21 > 20 ends
                // the scan, so 20 frames are checked.
                if (stackTrace.length - i > 20) {
                    // 只检查堆栈底部的 20 帧
                    break;
                }
                StackTraceElement element = stackTrace[i];
                // Class name, file name and method name must all match.
                if ("android.view.Choreographer".equals(element.getClassName()) && "Choreographer.java".equals(element.getFileName()) && "doFrame".equals(element.getMethodName())) {
                    try {
                        application.AppCrashCallback callback = (application.AppCrashCallback) CrashHandler.crashCallback;
                        CrashReporter.report(callback.context, throwable);
                        Thread mainThread = Looper.getMainLooper().getThread();
                        // When defaultHandler is null the error is only reported.
                        Thread.UncaughtExceptionHandler defaultHandler = callback.defaultHandler;
                        if (defaultHandler != null) {
                            defaultHandler.uncaughtException(mainThread, throwable);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    return;
                }
            }
        }
    }
}
