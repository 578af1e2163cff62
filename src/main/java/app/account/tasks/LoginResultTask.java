/*
 * Runnable posted to the account activity's handler to end a pending operation: it always
 * dismisses the shared progress dialog, then toasts the stored message as-is in mode 0, or, for
 * any other mode, passes it to a helper together with a login-failure prefix.
 */
package app.account.tasks;

import app.ui.helper.ToastUtil;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.myAccountActivity;

import base.BaseActivity;

public final class LoginResultTask implements Runnable {
    public final int mode;
    public final myAccountActivity activity;
    public final String message;

    public LoginResultTask(myAccountActivity myaccountactivity, String str, int i) {
        this.mode = i;
        this.activity = myaccountactivity;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.message;
        BaseActivity baseActivity = this.activity;
        // Only mode 0 is distinct; UnionIdCallback posts mode 1, and any nonzero value gets the
        // prefixed login-failure form.
        switch (this.mode) {
            case 0:
                int i = myAccountActivity.DEFAULT_VALUE;
                baseActivity.getClass();
                DialogManager.getInstance().dismissProgress();
                ToastUtil.showToast(baseActivity.context, str);
                return;
            default:
                int i2 = myAccountActivity.DEFAULT_VALUE;
                baseActivity.getClass();
                DialogManager.getInstance().dismissProgress();
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("登录失败："), str, baseActivity.context);
                return;
        }
    }
}
