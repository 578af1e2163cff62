package app.ui.helpers;

import android.content.Context;

import app.ui.helper.ToastUtil;

/**
 * Posted back to the caller's thread when an install through Shizuku has run its course; the code
 * tells which step it reached (2: the install request has been handled).
 */
public final class InstallResultRunnable implements Runnable {

    public final int code;
    public final Context context;

    public InstallResultRunnable(int code, Context context) {
        this.code = code;
        this.context = context;
    }

    @Override
    public void run() {
        // Only code 2 shows a toast. Any other code does nothing when run.
        if (code == 2) {
            ToastUtil.show(context, "安装结束");
        }
    }
}
