/*
 * Routes one dialog click by the kind fixed at construction. Kind 0 clears the birthday on an
 * AccountEditListener, and kind 1 applies the chosen sex to the session user, the screen and the
 * server. Any other kind forwards the pressed button to a DialogManager.DialogCallback. The target
 * must match its kind, or the cast in onClick throws ClassCastException.
 */
package com.elderex.apps.dialog;

import android.content.DialogInterface;
import android.widget.TextView;

import app.api.ApiUrls;
import download.HttpClient;
import app.account.tasks.AccountEditListener;
import app.session.UserSession;

import com.elderex.apps.person.accountActivity;

/**
 * 对话框选择监听器，按 kind 分别处理账号编辑的选择结果或转发按钮事件。
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Typed as Object so one class can serve all kinds; onClick casts it to AccountEditListener
     * for kinds 0 and 1, and to DialogManager.DialogCallback otherwise.
     */
    public final Object target;

    /**
     * 构造函数。
     *
     * @param target 处理点击的对象
     * @param kind   点击处理方式
     */
    public ChoiceClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                    ((AccountEditListener) target).onBirthSelected(0, 0, 0);
                break;
            case 1:
                    AccountEditListener editListener = (AccountEditListener) target;
                    int flag = DialogConstants2.flag;
                    // Turns the stored selection index into the sex code: index 0 gives -1 (保密), 1
                    // gives 0 (男), and 2 gives 1 (女).
                    flag -= 1;
                    accountActivity activity = editListener.activity;
                    // -1 保密，0 男，其余 女
                    UserSession.currentUser.setSex(flag);
                    activity.binding.sexText
                            .setText(flag == -1 ? "保密" : flag == 0 ? "男" : "女");
                    // The user is changed and saved locally before the request, so the screen
                    // shows the new value even if the server call fails.
                    UserSession.saveCurrentUser();
                    // The code is appended straight to the URL, so -1 is sent as "-1";
                    // accountActivity$ReloadCallback handles the reply.
                    HttpClient.getInstance().get(ApiUrls.changeSexUrl + flag, new com.elderex.apps.person.accountActivity$ReloadCallback());
                break;
            default:
                    DialogManager.DialogCallback callback = (DialogManager.DialogCallback) target;
                    // showAlert's callers put their first label on the positive button and expect
                    // onNegative, the second (negative button) onNeutral, the third onPositive.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // A null target is allowed here and makes every button a no-op; a
                            // which value other than these three constants, such as a list item
                            // index, also does nothing.
                            if (callback != null) {
                                callback.onNegative();
                            }
                            break;
                        case DialogInterface.BUTTON_NEUTRAL:
                            if (callback != null) {
                                callback.onPositive();
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            if (callback != null) {
                                callback.onNeutral();
                            }
                            break;
                    }
        }
    }
}
