/*
 * Shows a verification error on the verify-code screen when run. Action 0 reports a failed code
 * send as a message and a toast. It also relabels the change-phone text when the error says the
 * number is already registered. Any other action writes the error in red into the message text.
 */
package app.ui.flow;

import android.widget.TextView;

import com.elderex.apps.R;
import com.elderex.apps.userLogin.verifyCodeActivity;

import app.ui.helper.ToastUtil;

public final class VerifyCodeErrorRunnable implements Runnable {

    public final int action;
    public final verifyCodeActivity owner;
    public final String errorMessage;

    public VerifyCodeErrorRunnable(verifyCodeActivity owner, String errorMessage, int action) {
        this.action = action;
        this.owner = owner;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
              switch (action) {
        case 0:
            owner.showMessage("发送验证失败：" + errorMessage);
            ToastUtil.showToast(owner.context, "发送验证码失败：" + errorMessage);
            if (errorMessage.contains("已注册")) {
                owner.binding.changePhoneText.setText("更换手机号码");
            }
            break;
        default:
            owner.binding.messageText
                    .setTextColor(owner.getResources().getColor(R.color.color_verify_red));
            owner.binding.messageText.setText(errorMessage);
            break;
        }
    }
}
