/*
 * Handles the two buttons of the register screen. The continue path requires the agreement flag
 * and enforces a 60-second wait since the last code send time stored in MMKV. It then opens the
 * verification screen with the typed phone number and closes this one.
 */
package app.ui.flow;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elderex.apps.userLogin.registerActivity;
import com.elderex.apps.userLogin.verifyCodeActivity;
import com.tencent.mmkv.MMKV;

import app.ui.helper.ToastUtil;

/**
 * Click handler of the register screen: action 0 closes the screen, any other
 * action moves on to the verification code step.
 */
public final class RegisterClickListener implements View.OnClickListener {

    public final registerActivity owner;
    public final int action;

    public RegisterClickListener(registerActivity owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
              switch (action) {
        case 0:
            owner.finish();
            break;
        default:
            // Without agreement, the toast and shake run and the switch is left, so nothing else
            // happens.
            if (!owner.agreed) {
                ToastUtil.showToast(owner.context, "请先阅读并同意用户协议");
                ToastUtil.shake((LinearLayout) owner.binding.agreementLayout);
                break;
            }

            // A missing key decodes as 0, so the elapsed time is huge and the wait check passes.
            long lastSendTime = MMKV.defaultMMKV().decodeLong("send_code_time");
            long currentTime = System.currentTimeMillis();
            long timeDiff = currentTime - lastSendTime;

            if (timeDiff < 60 * 1000) { // 60秒内
                // Whole seconds are truncated before subtracting: 45,500 ms elapsed gives 45, so
                // 15 seconds are reported.
                long remainingTime = 60 - (timeDiff / 1000);
                ToastUtil.showToast(owner.context, "还需等待" + remainingTime + "秒才能再次发送验证码");
                break;
            }

            Intent intent = new Intent(owner.context, verifyCodeActivity.class);
            intent.putExtra("phoneNumber", ((EditText) owner.binding.phoneInput).getText().toString());
            owner.startActivity(intent);
            owner.finish();
            break;
        }
    }
}
