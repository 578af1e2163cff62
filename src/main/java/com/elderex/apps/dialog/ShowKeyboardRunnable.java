/*
 * Asks the input method service to show the soft keyboard for the stored EditText, using the
 * SHOW_IMPLICIT flag. Both switch branches run the same code, so the mode value does not change
 * the result.
 */
package com.elderex.apps.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 实现ShowKeyboardRunnable类，用于显示软件键盘
 */
public final class ShowKeyboardRunnable implements Runnable {
    public final int mode;
    public final Context context;  // 上下文
    public final EditText input;    // 输入框

    // 构造方法，接收模式、上下文和输入框
    public ShowKeyboardRunnable(int mode, Context context, EditText input) {
        this.mode = mode;
        this.context = context;
        this.input = input;
    }

    // 运行时执行显示键盘的操作
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // 显示软件键盘
                Object systemService = this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, in which case nothing happens.
                if (systemService != null) {
                    // SHOW_IMPLICIT marks the request as not made directly by the user, so the
                    // system may treat it as optional.
                    InputMethodManager manager = (InputMethodManager) systemService;
                    // 显示输入框对应的键盘
                    manager.showSoftInput(this.input, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            }
            default: {
                // 显示软件键盘
                Object systemService = this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (systemService != null) {
                    InputMethodManager manager = (InputMethodManager) systemService;
                    // 显示输入框对应的键盘
                    manager.showSoftInput(this.input, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            }
        }

    }
}
