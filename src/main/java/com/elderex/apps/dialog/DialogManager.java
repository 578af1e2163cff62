/*
 * Shows the app's dialogs in two ways. The static methods post message, input and alert dialogs to
 * the main looper. The singleton instance owns two stateful dialogs: a spinner ProgressDialog and
 * an AlertDialog holding a progress bar. The wrapper show and dismiss methods funnel into
 * showAlert, showMessage, showSpinner or dismissProgress. alertDialog, progressBar and
 * progressText are set together by showProgressBar and read by updateProgressBar, while
 * progressDialog is set by showSpinner and cleared by dismissProgress. The stateful methods touch
 * views directly and post nothing, so they run on the caller's thread.
 */
package com.elderex.apps.dialog;

import app.ui.helper.ToastUtil;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elderex.apps.R;
import utils.AppUtils;

public final class DialogManager {
    /**
     * Created lazily by getInstance; the static show methods never use it.
     */
    public static DialogManager instance;
    /**
     * Only showProgressBar assigns a dialog here. The reference stays non-null after the dialog is
     * hidden, unless dismissAlertDialog finds it still showing.
     */
    public AlertDialog alertDialog;

    // 单例模式获取 DialogManager 实例
    public static DialogManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check under the lock
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized(DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();  // 创建新的实例
                }
            }
        }
        return instance;  // 返回单例实例
    }

    // 显示简单的消息对话框
    public static void showMessage(final Context context, final String title, final String message) {
        // 调用 showAlert 方法显示一个只有一个按钮的对话框
        showAlert(context, new DialogCallback() {
            // All three callbacks are empty, so the message dialog reports no choice back to the
            // caller. The empty negative and neutral texts mean only the 好的 button appears.
            @Override
            public void onPositive() {}

            @Override
            public void onNegative() {}

            @Override
            public void onNeutral() {}
        }, title, message, "好的", "", "", true);  // 默认显示一个按钮
    }

    // 显示输入框对话框
    public static void showInput(Context context, String title, String message, String hint, boolean isNumeric, String defaultValue, InputCallback callback) {
        // 在主线程中显示输入框对话框
        new Handler(Looper.getMainLooper()).post(new InputDialogRunnable(context, title, message, hint, isNumeric, defaultValue, callback));
    }

    // 显示警告对话框
    public static void showAlert(Context context, DialogCallback callback, String title, String message, String positiveText, String negativeText, String neutralText, boolean cancellable) {
        // 在主线程中显示警告对话框
        new Handler(Looper.getMainLooper()).post(new AlertDialogRunnable(context, callback, title, message, positiveText, neutralText, negativeText, cancellable));
    }

    public static void showDialog(Context context, DialogCallback callback, String title, String message, String positiveText, String negativeText, String neutralText, boolean cancellable) {
        // showDialog, showAlertDialog and showConfirmDialog pass their arguments through
        // unchanged, in the order positive, negative, neutral. showAlert itself hands them to
        // AlertDialogRunnable as positive, neutral, negative, so only that call has to keep the
        // order straight.
        showAlert(context, callback, title, message, positiveText, negativeText, neutralText, cancellable);
    }

    public final void showAlertDialog(Context context, DialogCallback callback, String title, String message, String positiveText, String negativeText, String neutralText, boolean cancellable) {
        showAlert(context, callback, title, message, positiveText, negativeText, neutralText, cancellable);
    }

    public final void showConfirmDialog(Context context, DialogCallback callback, String title, String message, String positiveText, String negativeText, String neutralText, boolean cancellable) {
        showAlert(context, callback, title, message, positiveText, negativeText, neutralText, cancellable);
    }

    public final void showMessageDialog(Context context, String title, String message) {
        showMessage(context, title, message);
    }

    public final void showError(Context context, String message) {
        showMessage(context, "提示", message);
    }

    public final void showLoading(Context context, String message) {
        showSpinner(context, message);
    }

    public final void dismiss() {
        // Closes only the spinner; a progress-bar dialog from showProgressBar stays open until
        // dismissAlertDialog is called.
        dismissProgress();
    }

    public final void dismissSpinner() {
        dismissProgress();
    }

    // 显示进度框
    public final void showProgress(Context context, String message) {
        // Reuses the existing spinner whenever the reference is non-null, whether or not it is
        // currently showing; otherwise a new one is created.
        if (progressDialog != null) {
            // 如果进度框已经存在，更新消息
            progressDialog.setMessage(message);
        } else {
            // 显示新的进度框
            showSpinner(context, message);
        }
    }

    // 关闭警告对话框
    public final void dismissAlertDialog() {
        // Once this clears the reference, the next showProgressBar builds a new dialog instead of
        // updating the old one.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();  // 关闭对话框
            alertDialog = null;     // 清空引用
        }
    }

    // 关闭进度框
    public final void dismissProgress() {
        // Any exception from dismiss is printed and swallowed. In that case the null assignment is
        // skipped, so the reference is left unchanged.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();  // 关闭进度框
                progressDialog = null;     // 清空引用
            }
        } catch (Exception e) {
            e.printStackTrace();  // 打印异常信息
        }
    }

    // 进度条和文本视图
    public ProgressBar progressBar;
    public TextView progressText;

    // 显示进度条
    public final void showProgressBar(Context context, String title, int current, int total) {
        // 如果警告对话框已经显示，更新进度条
        if (alertDialog != null && alertDialog.isShowing()) {
            // While the dialog is up, the title argument is ignored and only current and total are
            // applied.
            updateProgressBar(current, total);   // 更新进度条
            return;
        }

        // 关闭旧的警告对话框
        dismissAlertDialog();
        // 使用自定义样式创建新的进度框
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommProgressDialog);
        // 设置对话框标题
        builder.setTitle(title);
        // 创建垂直布局并设置背景色
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(ToastUtil.resolveColor(context, R.attr.dialogBackgroundColor, Color.WHITE));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(64, 32, 64, 32);

        // 创建并配置进度条
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The maximum is fixed here; updateProgressBar later changes the progress and the text,
        // but not this maximum.
        progressBar.setMax(total);  // 设置最大进度
        progressBar.setProgress(current);  // 设置当前进度

        // 创建并配置文本视图
        progressText = new TextView(context);
        // Above 100, both numbers go through AppUtils.format; otherwise they are joined raw, so
        // current 3 and total 10 give 3/10.
        String progressTextString = total > 100 ? AppUtils.format(current)+"/"+AppUtils.format(total) :current+"/"+total;

        progressText.setText(progressTextString);
        progressText.setPadding(0, 16, 0, 0);
        // Added before the bar, so the count text sits above it in the vertical layout.
        layout.addView(progressText);
        layout.addView(progressBar);
        // 将自定义布局设置到警告对话框中
        builder.setView(layout);
        // 创建对话框实例并保存引用
        alertDialog = builder.create();
        // 设置对话框为不可取消状态
        alertDialog.setCancelable(false);

        // 显示进度框
        alertDialog.show();
    }

    // 进度框
    public ProgressDialog progressDialog;

    // 显示加载框（进度框）
    public final void showSpinner(Context context, String message) {
        // 关闭之前的进度框
        dismissProgress();

        // 创建新的进度框
        progressDialog = new ProgressDialog(context, R.style.ThemeProgressDialogStyle);
        // The spinner is not cancelable, so it closes only through dismissProgress or the wrappers
        // that call it.
        progressDialog.setMessage(message);  // 设置进度框消息
        progressDialog.setCancelable(false);  // 设置进度框不可取消
        progressDialog.show();  // 显示进度框
    }

    // 更新进度条
    public final void updateProgressBar(int current, int total) {
        // Does nothing unless showProgressBar's dialog is showing. In this class that is only true
        // after showProgressBar has set progressBar and progressText.
        if (alertDialog != null && alertDialog.isShowing()) {
            progressBar.setProgress(current);  // 更新进度条
            // 更新进度文本
            String progressTextString = total > 100 ? AppUtils.format(current)+"/"+AppUtils.format(total) :current+"/"+total;
            progressText.setText(progressTextString);
        }
    }

    // AlertDialog 的回调接口
    public interface DialogCallback {
        /**
         * Callbacks passed to showAlert and its wrappers; AlertDialogRunnable hands the instance
         * to ChoiceClickListener.
         */
        void onPositive();
        void onNegative();
        void onNeutral();
    }

    // 输入框的回调接口
    public interface InputCallback {
        void onInput(String input);  // 用户输入后的回调
    }
}
