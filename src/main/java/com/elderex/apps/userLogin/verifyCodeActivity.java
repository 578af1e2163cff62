/*
 * Sends a code as soon as the screen opens, then watches the code field. When it holds exactly six
 * characters, the code is checked by a request whose answer goes to VerifyCodeResponseCallback
 * wrapping VerifyCodeCallback. changePhoneText doubles as a button whose label picks between the
 * change-number dialog and a resend. VerifyCodeHost and CodeCountDownTimer update the views
 * through the public binding, handler, phoneNumber and responseBody fields.
 */
package com.elderex.apps.userLogin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import com.elderex.apps.R;
import com.elderex.apps.dialog.DialogManager;

import app.api.ApiUrls;
import app.binding.VerifyCodeBinding;
import app.dispatch.CallbackRouter;
import app.ui.flow.VerifyCodeCallback;
import app.ui.flow.VerifyCodeErrorRunnable;
import app.ui.flow.VerifyCodeResponseCallback;
import base.BaseActivity;
import download.HttpClient;

/**
 * The SMS code step of registration: sends a code to the phone number from registerActivity and
 * checks the six digits typed; a correct code moves on to setPasswordActivity.
 */
public class verifyCodeActivity extends BaseActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public VerifyCodeBinding binding;
    public String phoneNumber = "";
    public String responseBody;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerifyCodeBinding.bind(getLayoutInflater().inflate(R.layout.activity_verify_code, null, false));
        setContentView(binding.rootLayout);
        // getStringExtra gives null when the extra is absent, which replaces the "" default;
        // string concatenation then puts the text null into the URLs.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输满6位后校验
                if (s.length() == 6) {
                    String code = s.toString();
                    // phoneNumber and code are appended unencoded, so code 123456 ends the URL
                    // with phoneNumber&code=123456.
                    HttpClient.getInstance().get(ApiUrls.verifyCodeUrl + phoneNumber + "&code=" + code,
                            new VerifyCodeResponseCallback(new VerifyCodeCallback(verifyCodeActivity.this), code));
                }
            }
        });
        binding.changePhoneText.setOnClickListener(v -> {
            // Only the exact label 更换手机号码 opens the input dialog. Any other label sends a new
            // code, such as 重新发送验证码 from sendVerifyCode or from CodeCountDownTimer.onFinish.
            if (binding.changePhoneText.getText().toString().equals("更换手机号码")) {
                DialogManager.showInput(context, "更换手机号码", "请输入新的手机号码", "手机号码", true, "", new CallbackRouter(this, 0));
            } else {
                sendVerifyCode();
            }
        });
        sendVerifyCode();
    }

    /**
     * Sends a code to phoneNumber; VerifyCodeHost handles the answer.
     */
    public final void sendVerifyCode() {
        // The label is reset before the request, so a click while waiting for the answer sends
        // another code.
        binding.changePhoneText.setText("重新发送验证码");
        binding.messageText.setText("正在发送验证码至 " + phoneNumber);
        HttpClient.getInstance().get(ApiUrls.sendCodeUrl + phoneNumber, new VerifyCodeHost(this));
    }

    /**
     * Shows a message in red; callable from any thread.
     */
    public final void showMessage(String message) {
        handler.post(new VerifyCodeErrorRunnable(this, message, 1));
    }
}
