/*
 * Acts on the two buttons of the set-password screen. Submitting checks that both entries match
 * and shows a spinner. It then posts the phone number, the password passed through
 * UrlEncoder.encode, and the code held by the activity to the registration URL.
 * SetPasswordResponseCallback handles the reply.
 */
package app.ui.flow;

import android.view.View;
import android.widget.EditText;

import app.api.ApiUrls;

import codec.UrlEncoder;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.userLogin.setPasswordActivity;
import com.tencent.mmkv.MMKV;

import download.HttpClient;

import java.util.HashMap;

import app.ui.helper.ToastUtil;

/**
 * Click handler of the set-password screen: action 0 asks whether to give up
 * the registration, any other action submits it.
 */
public final class SetPasswordClickListener implements View.OnClickListener {

    public final setPasswordActivity owner;
    public final int action;

    public SetPasswordClickListener(setPasswordActivity owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
              switch (action) {
        case 0:
            // "取消注册" (reported as onNeutral) closes the screen through SetPasswordDialogListener; the
            // other buttons do nothing.
            DialogManager.getInstance().showDialog(owner.context, new SetPasswordDialogListener(owner), "提示",
                    "是否放弃注册账号", "点错了", "取消注册", "", true);
            break;
        default:
            String password = ((EditText) owner.binding.passwordInput).getText().toString();
            String confirm = ((EditText) owner.binding.confirmInput).getText().toString();

            // Only equality is tested here, so two empty fields also pass.
            if (!password.equals(confirm)) {
                ToastUtil.showToast(owner.context, "两次输入的密码不一致");
            } else {
                // SetPasswordResponseCallback dismisses this spinner on each of its failure paths.
                DialogManager.getInstance().showSpinner(owner.context, "正在注册");

                HashMap<String, String> map = new HashMap<>();
                map.put("phoneNumber", owner.phoneNumber);
                map.put("password", UrlEncoder.encode(password));
                map.put("code", owner.code);

                // A stored wechat uid takes precedence over a qq one, so the request links at most
                // one of them. With neither key present, the request carries no uuid fields.
                if (MMKV.defaultMMKV().containsKey("uid_wechat")) {
                    map.put("uuid", MMKV.defaultMMKV().getString("uid_wechat", ""));
                    map.put("uuid_type", "wechat");
                    // The name and icon fall back to empty strings when their keys are missing,
                    // while the uuid key is known to exist.
                    map.put("uuid_name", MMKV.defaultMMKV().getString("nickname_wechat", ""));
                    map.put("uuid_icon", MMKV.defaultMMKV().getString("icon_wechat", ""));
                } else if (MMKV.defaultMMKV().containsKey("uid_qq")) {
                    map.put("uuid", MMKV.defaultMMKV().getString("uid_qq", ""));
                    map.put("uuid_type", "qq");
                    map.put("uuid_name", MMKV.defaultMMKV().getString("nickname_qq", ""));
                    map.put("uuid_icon", MMKV.defaultMMKV().getString("icon_qq", ""));
                }
                HttpClient httpClient = HttpClient.getInstance();
                httpClient.post(ApiUrls.registerUrl, map, new SetPasswordResponseCallback(owner));
            }
            break;
        }
    }
}
