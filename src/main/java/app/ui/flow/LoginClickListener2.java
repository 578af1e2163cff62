/*
 * Handles taps on the login screen: action 0 closes the activity, and every other value runs the
 * password login. A login first checks the activity's agreement flag, then shows a spinner and
 * sends a GET request whose response goes to a LoginResponseCallback for the same activity.
 */
package app.ui.flow;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.api.ApiUrls;
import codec.UrlEncoder;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.userLogin.loginActivity;
import download.HttpClient;
import app.ui.helper.ToastUtil;

/**
 * 登录页的 OnClickListener
 * <p>
 * 行为：
 * 0:    关闭页面 - finish()
 * 其他: 处理登录按钮点击
 */
public final class LoginClickListener2 implements View.OnClickListener {

    /**
     * 0 means close; any other int, not only 1, means login.
     */
    public final int action;
    public final loginActivity activity;

    public LoginClickListener2(loginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: // 关闭页面 - finish()
                activity.finish();
                break;

            default: // 处理登录按钮点击
                // Without agreement no request is sent and no spinner appears; the toast and shake
                // point the user at the agreement row instead.
                if (!activity.agreed) {
                    ToastUtil.show(activity.context, "请先阅读并同意用户协议");
                    ToastUtil.shake(activity.binding.agreementLayout);
                } else {
                    DialogManager.getInstance().showSpinner(activity.context, "正在登录");
                    // The phone number is URL-encoded and appended directly after loginUrl, and
                    // the encoded password follows as a &password= parameter.
                    HttpClient.getInstance().get(ApiUrls.loginUrl + UrlEncoder.encode(activity.binding.phoneInput.getText().toString()) + "&password=" + UrlEncoder.encode(activity.binding.passwordInput.getText().toString()), new LoginResponseCallback(activity));
                }
                break;
        }
    }
}
