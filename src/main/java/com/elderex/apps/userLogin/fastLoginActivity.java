/*
 * Offers three sign-in routes. QQ runs through PersonLoginHelper with a QqLoginListener as its
 * callback. WeChat sends an SDK auth request. The phone button opens loginActivity. Because
 * WeChat's answer does not come back into this screen, a UserReceiver listens for "loginActivity"
 * broadcasts while the screen lives. onActivityResult forwards to PersonLoginHelper, and onDestroy
 * releases the receiver.
 */
package com.elderex.apps.userLogin;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elderex.apps.R;
import com.elderex.apps.dialog.UserReceiver;
import com.elderex.apps.person.PersonLoginHelper;
import com.elderex.apps.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.binding.FastLoginBinding;
import app.notification.ReceiverCompat;
import app.ui.flow.QqLoginListener;
import app.ui.helper.ToastUtil;
import base.BaseActivity;

/**
 * Quick sign-in: QQ or WeChat, whose id then logs in through the uuid login, or the phone number
 * and password screen.
 */
public class fastLoginActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Handler bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FastLoginBinding binding;
    public UserReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FastLoginBinding.bind(getLayoutInflater().inflate(R.layout.activity_fast_login, null, false));
        setContentView(binding.rootLayout);
        // init2 runs first, then loginCallback is set on the shared INSTANCE. Any later screen
        // that sets loginCallback replaces this listener.
        PersonLoginHelper.init2(this);
        PersonLoginHelper.INSTANCE.loginCallback = new QqLoginListener(this);

        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.qqLoginButton.setOnClickListener(v -> PersonLoginHelper.login2(this));
        binding.wechatLoginButton.setOnClickListener(v -> {
            IWXAPI api = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID, true);
            // The app is registered with WeChat before the install check. When WeChat is missing,
            // only a toast is shown and no request is sent.
            api.registerApp(WXEntryActivity.APP_ID);
            if (!api.isWXAppInstalled()) {
                ToastUtil.showToast(context, "您还未安装微信");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat returns the state value unchanged with its answer, which lets the receiving
            // side tell this sign-in request apart.
            req.state = "wechat_login";
            api.sendReq(req);
        });
        binding.phoneLoginButton.setOnClickListener(v -> startActivity(new Intent(context, loginActivity.class)));

        // "loginActivity" broadcasts: 1 logged in, 3 WeChat profile stored, 4 WeChat failed
        receiver = new UserReceiver(this, 9);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("loginActivity");
        ReceiverCompat.registerReceiver(this, receiver, intentFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to PersonLoginHelper as it is; requestCode is not
        // filtered here.
        PersonLoginHelper.onActivityResultData2(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is set in onCreate, so it is null only if onCreate stopped before that point.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
