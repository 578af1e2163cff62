/*
 * Acts as a thread's uncaught-exception handler: it reports the error when
 * CrashHandler.crashCallback is set and, for the main thread only, restarts message processing
 * instead of letting the thread end. It sets CrashHandler.mainLooperBroken so that later
 * CrashHandler.handleUncaught calls only report.
 */
package app.crash;

import app.report.CrashReporter;

import android.os.Looper;

import com.elderex.apps.application;

/**
 * 崩溃处理器，处理应用全局未捕获的异常。
 */
public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 处理未捕获的异常。
     *
     * @param thread    发生异常的线程。
     * @param throwable 未捕获的异常实例。
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        if (CrashHandler.crashCallback != null) {
            try {
                application.AppCrashCallback callback = (application.AppCrashCallback) CrashHandler.crashCallback;
                throwable.printStackTrace();
                CrashReporter.report(callback.context, throwable);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        // Other threads still terminate once this returns.
        if (thread != Looper.getMainLooper().getThread()) {
            // 非主线程：上报后直接返回
            return;
        }

        // 主线程崩溃，开始保活
        CrashHandler.dispatchFrameCrash(throwable);
        // Lifecycle crashes caught by the hooked mH callback are then reported without starting a
        // second loop.
        CrashHandler.mainLooperBroken = true;

        // 由此接管主线程消息循环
        while (true) {
            // Re-entering Looper.loop() after each throw keeps the main thread dispatching; this
            // method never returns.
            try {
                Looper.loop();
            } catch (Throwable crashInLoop) {
                // 检查是否为 Choreographer.doFrame 中的异常
                CrashHandler.dispatchFrameCrash(crashInLoop);
                if (CrashHandler.crashCallback != null) {
                    try {
                        application.AppCrashCallback callback = (application.AppCrashCallback) CrashHandler.crashCallback;
                        crashInLoop.printStackTrace();
                        CrashReporter.report(callback.context, crashInLoop);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }
}
