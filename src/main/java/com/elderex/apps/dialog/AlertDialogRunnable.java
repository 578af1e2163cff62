/*
 * Builds and shows a standard AlertDialog from values captured at construction, and is meant to be
 * posted to the main looper, as DialogManager.showAlert does. Each of the three buttons is added
 * only when its text is non-null and non-empty. All added buttons share one ChoiceClickListener
 * built from the stored callback. After the dialog is shown, a positive or negative button whose
 * label is one of a fixed set of action words is recolored with R.color.rating_nice_reply_color.
 */
package com.elderex.apps.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.elderex.apps.R;

/**
 * 实现AlertDialogRunnable类，用于显示AlertDialog对话框
 */
public final class AlertDialogRunnable implements Runnable {
    /**
     * Used both to build the dialog and to look up the button color resource, so it must be a
     * context that can host a dialog.
     */
    public final Context context;                 // 上下文
    public final String title;                    // 对话框标题
    public final String message;                  // 对话框消息
    public final boolean cancelable;              // 是否可取消
    public final DialogManager.DialogCallback callback;         // 对话框回调
    /**
     * A null or empty text here, or in the next two fields, leaves that button out of the dialog
     * entirely.
     */
    public final String positiveText;             // 正向按钮文本
    public final String neutralText;              // 中立按钮文本
    public final String negativeText;             // 反向按钮文本

    // 构造方法，接收上下文、回调、标题、消息及按钮文本
    public AlertDialogRunnable(Context context, DialogManager.DialogCallback callback, String title, String message, String positiveText, String neutralText, String negativeText, boolean cancelable) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;  // 设置是否可取消
        this.callback = callback;
        this.positiveText = positiveText;
        this.neutralText = neutralText;
        this.negativeText = negativeText;
    }

    // 运行时执行显示AlertDialog对话框的操作
    @Override
    public final void run() {
        // 创建对话框构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        // With cancelable set to false, the back key does not close the dialog.
        builder.setTitle(this.title)          // 设置标题
                .setMessage(this.message)        // 设置消息
                .setCancelable(this.cancelable); // 设置可取消性

        // 设置按钮点击监听器
        ChoiceClickListener listener = new ChoiceClickListener(this.callback, 2);

        // 如果有正向按钮文本
        if (this.positiveText != null && !this.positiveText.isEmpty()) {
            builder.setPositiveButton(this.positiveText, listener);
        }

        // 如果有中立按钮文本
        if (this.neutralText != null && !this.neutralText.isEmpty()) {
            builder.setNeutralButton(this.neutralText, listener);
        }

        // 如果有反向按钮文本
        if (this.negativeText != null && !this.negativeText.isEmpty()) {
            builder.setNegativeButton(this.negativeText, listener);
        }

        // 创建并显示对话框
        AlertDialog dialog = builder.create();
        // The dialog's buttons are set up when it is first shown, so show() must come before the
        // getButton calls below.
        dialog.show();

        // 设置特定正向按钮的文字颜色
        if (this.positiveText != null && (this.positiveText.equals("删除") || this.positiveText.equals("已读")  || this.positiveText.equals("解散") || this.positiveText.equals("注销") || this.positiveText.equals("退出") || this.positiveText.equals("撤回") || this.positiveText.equals("取消关注") || this.positiveText.equals("清空"))) {
            // The label match is exact: a positive text of 删除 is recolored, while 删除消息 is not. No
            // empty check is needed, because every listed word is non-empty, so a match means the
            // button was added above.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.context.getResources().getColor(R.color.rating_nice_reply_color));
        }

        // 设置特定反向按钮的文字颜色
        if (this.negativeText != null && (this.negativeText.equals("删除")|| this.negativeText.equals("已读") || this.negativeText.equals("解散") || this.negativeText.equals("注销") || this.negativeText.equals("退出") || this.negativeText.equals("撤回") || this.negativeText.equals("取消关注") || this.negativeText.equals("清空"))) {
            // The same exact-match list is applied to the negative button; the neutral button is
            // never recolored.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(this.context.getResources().getColor(R.color.rating_nice_reply_color));
        }
    }
}
