package com.elderex.apps.userLogin;

import android.os.CountDownTimer;

import download.HttpClient;

/**
 * The 60-second wait before a code can be sent again, shown on the resend text.
 */
public final class CodeCountDownTimer extends CountDownTimer {
    public final verifyCodeActivity owner;

    /**
     * host must be a VerifyCodeHost, or the cast throws ClassCastException.
     */
    public CodeCountDownTimer(HttpClient.HttpCallback host) {
        super(60000, 1000);
        this.owner = ((VerifyCodeHost) host).owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.binding.changePhoneText.setEnabled(false);
        // Whole seconds by integer division: 59500 ms left shows 59.
        owner.binding.changePhoneText.setText((millisUntilFinished / 1000) + "秒后可重新发送");
    }

    @Override
    public void onFinish() {
        owner.binding.changePhoneText.setEnabled(true);
        owner.binding.changePhoneText.setText("重新发送验证码");
    }
}
