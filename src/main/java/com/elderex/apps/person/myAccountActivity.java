package com.elderex.apps.person;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elderex.apps.R;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.UserReceiver;
import com.elderex.apps.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import app.account.tasks.AccountUiTask;
import app.account.tasks.ThirdPartyInfoCallback;
import app.account.tasks.UiUpdateTask;
import app.api.ApiUrls;
import app.binding.MyAccountBinding;
import app.dispatch.CallbackRouter;
import app.notification.ReceiverCompat;
import app.session.UserSession;
import app.ui.helper.ToastUtil;
import base.BaseActivity;
import codec.UrlEncoder;
import download.HttpClient;
import http.HttpResponse;

/**
 * Account and security: nickname, password, the bound QQ and WeChat accounts (bind / unbind) and
 * closing the account. app/account/tasks and the person/*Unbind*, Logout* listeners serve it.
 */
public class myAccountActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_VALUE = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public MyAccountBinding binding;
    public UserReceiver receiver;
    public String responseData = "";
    public String responseText = "";

    // Bound accounts as the server lists them (getAppUuid).
    public String qqIcon = "";
    public String qqName = "";
    public String qqUuid = "";
    public String wxIcon = "";
    public String wxName = "";
    public String wxUuid = "";

    // The bound accounts as the unbind listeners see them; they clear these.
    public String qqOpenId = "";
    public String qqUnionId = "";
    public String qqNickname = "";
    public String wechatOpenId = "";
    public String wechatUnionId = "";
    public String wechatNickname = "";

    // A WeChat account just signed in for binding (set by UserReceiver type 8).
    public String wechatUid = "";
    public String wechatIcon = "";

    // A QQ account just signed in for binding (set by QqLoginListener).
    public String avatarUrl = "";
    public String nickname = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyAccountBinding.bind(getLayoutInflater().inflate(R.layout.activity_my_account, null, false));
        setContentView(binding.rootView);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // Prefills the dialog with the current name, or with empty text when no user is loaded;
        // CallbackRouter code 15 receives the entered name.
        binding.nicknameLayout.setOnClickListener(v -> DialogManager.showInput(context, "修改昵称", "请输入新的昵称", "昵称",
                false, UserSession.currentUser == null ? "" : UserSession.currentUser.getUserName(), new CallbackRouter(this, 15)));
        binding.passwordLayout.setOnClickListener(v -> DialogManager.showInput(context, "修改密码", "请输入新的密码", "密码",
                false, "", new PasswordChangeListener(this)));
        binding.qqLayout.setOnClickListener(v -> {
            // An empty qqUuid means no QQ account is bound, so a tap starts a QQ sign-in;
            // otherwise the tap offers to unbind.
            if (qqUuid.isEmpty()) {
                PersonLoginHelper.init2(this);
                // The callback is set after init2 and before login2, so QqLoginListener is in
                // place when the sign-in answer arrives.
                PersonLoginHelper.INSTANCE.loginCallback = new QqLoginListener(this);
                PersonLoginHelper.login2(this);
            } else {
                DialogManager.showAlert(context, new QqUnbindDialogListener(this), "解绑QQ", "确定要解绑QQ账号吗？", "解绑", "取消", "", true);
            }
        });
        binding.wechatLayout.setOnClickListener(v -> {
            if (wxUuid.isEmpty()) {
                IWXAPI api = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID, true);
                api.registerApp(WXEntryActivity.APP_ID);
                // Without WeChat installed the request cannot be sent, so the user is told and
                // nothing else happens.
                if (!api.isWXAppInstalled()) {
                    ToastUtil.showToast(context, "您还未安装微信");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks for profile access. WeChat returns state with its answer,
                // so wechat_bind lets that reply be told apart from a normal sign-in.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_bind";
                api.sendReq(req);
            } else {
                DialogManager.showAlert(context, new WechatUnbindDialogListener(this), "解绑微信", "确定要解绑微信账号吗？", "解绑", "取消", "", true);
            }
        });
        // The button labels here run 取消 then 继续注销, the reverse of the unbind dialogs, where the
        // action label comes first.
        binding.logoffText.setOnClickListener(v -> DialogManager.showAlert(context, new LogoutDialogListener(this), "注销账号",
                "注销后账号的所有数据将被删除且无法恢复", "取消", "继续注销", "", true));
        updateUi();

        // "loginActivity" broadcasts from WXEntryActivity: 3 WeChat profile stored, 4 failed
        receiver = new UserReceiver(this, 8);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("loginActivity");
        ReceiverCompat.registerReceiver(this, receiver, intentFilter);

        // Runs after the receiver is registered and the screen has been drawn from empty fields,
        // so both rows read 未绑定 until the answer arrives.
        HttpClient.getInstance().get(ApiUrls.getAppUuidUrl, new ThirdPartyInfoCallback(this));
    }

    /**
     * Shows the user and the bound accounts; the unbind listeners start from what is shown.
     */
    public final void updateUi() {
        if (UserSession.currentUser != null) {
            binding.nicknameText.setText(UserSession.currentUser.getUserName());
        }
        binding.phoneText.setText(MMKV.defaultMMKV().getString("phoneNumber", ""));
        // Example: qqUuid "abc" with an empty qqName shows 已绑定; with qqName "nick" it shows nick;
        // an empty qqUuid shows 未绑定 whatever the name.
        binding.qqText.setText(qqUuid.isEmpty() ? "未绑定" : (qqName.isEmpty() ? "已绑定" : qqName));
        binding.wechatText.setText(wxUuid.isEmpty() ? "未绑定" : (wxName.isEmpty() ? "已绑定" : wxName));
        // The mirrors restart from what is shown, with both the open id and the union id taking
        // the uuid, so the unbind listeners work on the current binding.
        qqOpenId = qqUnionId = qqUuid;
        qqNickname = qqName;
        wechatOpenId = wechatUnionId = wxUuid;
        wechatNickname = wxName;
    }

    /**
     * After an unbind: shows the accounts the unbind listeners left.
     */
    public final void refreshUi() {
        // Reads back the union ids, not the open ids, so whatever the unbind listeners left in
        // qqUnionId and wechatUnionId decides the bound state.
        qqUuid = qqUnionId;
        qqName = qqNickname;
        wxUuid = wechatUnionId;
        wxName = wechatNickname;
        updateUi();
    }

    /**
     * After a WeChat sign-in for binding: shows that account as bound.
     */
    public final void refreshBindState() {
        // The new account's name is read from wechatNickname, not from a field of its own.
        wxUuid = wechatUid;
        wxName = wechatNickname;
        wxIcon = wechatIcon;
        updateUi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when a helper instance exists; otherwise this method passes
        // them on to nothing.
        if (PersonLoginHelper.INSTANCE != null) {
            PersonLoginHelper.onActivityResultData2(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Takes the new password from the input dialog and sends it.
     */
    public static final class PasswordChangeListener implements DialogManager.InputCallback {
        public final myAccountActivity activity;

        public PasswordChangeListener(myAccountActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onInput(String password) {
            DialogManager.getInstance().showSpinner(activity.context, "修改密码");
            // The password is URL-encoded because it is appended to the request URL, where
            // characters such as & or # would otherwise split or cut it.
            HttpClient.getInstance().get(ApiUrls.setUserPasswordUrl + UrlEncoder.encode(password), new PasswordChangeCallback(activity));
        }

        /**
         * Answer of the password change.
         */
        public static final class PasswordChangeCallback implements HttpClient.HttpCallback {
            public final myAccountActivity activity;

            public PasswordChangeCallback(myAccountActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onResponse(HttpResponse response) {
                try {
                    // Reading the body can throw; that error falls through to the failure task
                    // below, just like any reply without 成功.
                    activity.responseText = response.body.string();
                    // Success is judged only by whether the body contains 成功, whatever else the
                    // reply says.
                    if (activity.responseText.contains("成功")) {
                        // The handler runs on the main looper, so the UI task runs on the main
                        // thread whichever thread calls back; the return skips the failure task.
                        activity.handler.post(new UiUpdateTask(this, 2));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.handler.post(new AccountUiTask(activity, 1));
            }

            @Override
            public void onFailure(IOException e) {
                // A network failure gets the same task as a rejected reply.
                activity.handler.post(new AccountUiTask(activity, 1));
            }
        }
    }
}
