package com.elderex.apps;

import android.app.Application;
import android.content.Context;

import com.elderex.apps.entity.user;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

import app.callback.AppCallback;
import app.config.AppConfig;
import app.crash.CrashHandler;
import app.crash.UncaughtHandler;
import app.killer.ActivityKiller;
import app.session.UserSession;
import json.JsonParser;

/**
 * The application: storage first (MMKV before anything reads ApiUrls, then LitePal), then the
 * crash guard of app/crash.
 */
public class application extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV must be ready before the session check below and anything that reads stored
        // settings.
        MMKV.initialize(this);
        LitePal.initialize(this);
        // A single picture's width in post, comment and reply rows, from the screen's width:
        // portrait pictures 40%, landscape ones 70% in posts and 60% in comments and replies.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080-pixel-wide screen gives 432, 756 and 648.
        AppConfig.updateState = (int) (screenWidth * 0.4);
        AppConfig.lastVersionCode = (int) (screenWidth * 0.7);
        AppConfig.retryCount = (int) (screenWidth * 0.6);
        // 恢复已登录的用户
        if (UserSession.isLoggedIn()) {
            try {
                // A stored user that fails to parse leaves currentUser unset while isLoggedIn
                // still holds.
                UserSession.currentUser = JsonParser.getInstance().fromJson(user.class, MMKV.defaultMMKV().decodeString("user", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 崩溃防护：保存默认处理器，接管主线程的生命周期消息
        CrashHandler.crashCallback = new AppCrashCallback(this, Thread.getDefaultUncaughtExceptionHandler());
        CrashHandler.fallbackHandler = new ActivityKiller();
        try {
            CrashHandler.hookMainHandler();
        } catch (Exception e) {
            // Hidden ActivityThread members differ between platforms; without them only the
            // default handler below guards the app.
            e.printStackTrace();
        }
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());
    }

    /**
     * What the crash guard reports with: the application context and the handler that was the
     * default before ours.
     */
    public static class AppCrashCallback implements AppCallback {
        public final Context context;
        public final Thread.UncaughtExceptionHandler defaultHandler;

        public AppCrashCallback(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
            this.context = context;
            this.defaultHandler = defaultHandler;
        }
    }
}
