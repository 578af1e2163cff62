/*
 * Runnable that applies one outcome to the account screen, chosen by the mode given at
 * construction, and is posted to the activity's handler by the callbacks. Mode 0 hides the loading
 * bar and shows the content view. Mode 1 dismisses the shared progress dialog and toasts a
 * password-change failure. Mode 2 dismisses the dialog, clears the user session, broadcasts a page
 * refresh and finishes the activity.
 */
package app.account.tasks;

import android.view.View;
import app.ui.helper.ToastUtil;
import android.widget.ProgressBar;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.myAccountActivity;

import app.session.UserBroadcaster;
import app.session.UserSession;

public final class AccountUiTask implements Runnable {
    public final int mode;
    public final myAccountActivity activity;

    public AccountUiTask(myAccountActivity myaccountactivity, int i) {
        this.mode = i;
        this.activity = myaccountactivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        myAccountActivity myaccountactivity = this.activity;
        // Any mode other than 0, 1 or 2 falls to default, so the cancellation-failure toast is the
        // catch-all for unknown values.
        switch (this.mode) {
            case 0:
                myaccountactivity.binding.loadingBar.setVisibility(View.GONE);
                myaccountactivity.binding.contentView.setVisibility(View.VISIBLE);
                return;
            case 1:
                int i = myAccountActivity.DEFAULT_VALUE;
                myaccountactivity.getClass();
                DialogManager.getInstance().dismissProgress();
                ToastUtil.showToast(myaccountactivity.context, "修改密码失败");
                return;
            case 2:
                int i2 = myAccountActivity.DEFAULT_VALUE;
                myaccountactivity.getClass();
                DialogManager.getInstance().dismissProgress();
                ToastUtil.showToast(myaccountactivity.context, "账号已注销");
                // The session is cleared before the refresh broadcast and before finish(), so the
                // broadcast goes out only after the user data is gone.
                UserSession.clearUserData();
                UserBroadcaster.broadcastPageRefresh(myaccountactivity.context);
                myaccountactivity.finish();
                return;
            default:
                int i3 = myAccountActivity.DEFAULT_VALUE;
                myaccountactivity.getClass();
                DialogManager.getInstance().dismissProgress();
                ToastUtil.showToast(myaccountactivity.context, "注销账号失败，请重试");
                return;
        }
    }
}
