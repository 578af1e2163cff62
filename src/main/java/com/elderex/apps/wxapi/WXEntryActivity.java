/*
 * Handles WeChat's reply to a sign-in request and turns a granted code into a WeChat profile.
 * onCreate and onNewIntent pass each incoming intent to the SDK, which calls onReq or onResp. On
 * success, onResp shows a spinner and asks WeChat to trade the code for a token. AuthCallback
 * carries that answer back to the main thread through the shared handler. handleResult then
 * requests the profile with WeChatLoginContext as its callback. Every failure path toasts, calls
 * fail to broadcast action 4 to the login screen and closes the activity.
 */
package com.elderex.apps.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elderex.apps.dialog.DialogManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.io.IOException;

import app.forum.listeners.PostTaskRunnable;
import app.ui.helper.ToastUtil;
import base.BaseActivity;
import download.HttpClient;
import http.HttpResponse;
import wechat.WeChatLoginContext;

/**
 * WeChat's answer to a sign-in request: the code is traded for a token, the token for the
 * WeChat profile, which WeChatLoginContext stores for the login and account screens.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * Bound to the main looper so HTTP callbacks, which may arrive on another thread, can post UI
     * work such as toasts, dialogs and finish back to the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api must exist before any handleIntent call; onNewIntent relies on this field being
        // set here.
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // The SDK reads the WeChat extras from the intent and calls back onReq or onResp on this
        // activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new WeChat reply, not the
        // one that first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests sent from WeChat into the app are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a sign-in reply with ERR_OK goes on to the token exchange; any other response type
        // or error code falls through to the toast and fail below.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            DialogManager.getInstance().showSpinner(this, "获取微信信息");
            // The one-time code from the reply is sent together with the app id and secret, using
            // grant_type authorization_code.
            String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                    + "&code=" + ((SendAuth.Resp) resp).code + "&grant_type=authorization_code";
            HttpClient.getInstance().get(url, new AuthCallback(this));
            return;
        }
        // A cancel by the user gets its own message; every other error code gets the generic
        // failure text.
        ToastUtil.showToast(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "登录取消" : "微信授权失败");
        fail();
    }

    /**
     * Takes the token answer and asks WeChat for the profile.
     */
    public final void handleResult(String body) {
        try {
            JSONObject json = new JSONObject(body);
            // optString with an empty default turns a missing access_token or openid into an empty
            // string, so the check below catches both a missing and an empty value.
            String accessToken = json.optString("access_token", "");
            String openId = json.optString("openid", "");
            if (accessToken.isEmpty() || openId.isEmpty()) {
                // WeChat's errmsg is shown when present; otherwise the fixed unknown-error text is
                // used.
                ToastUtil.showToast(this, "微信授权失败：" + json.optString("errmsg", "未知错误"));
                fail();
                return;
            }
            // The profile answer goes to WeChatLoginContext, so this activity's part ends here
            // unless parsing throws.
            HttpClient.getInstance().get("https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId,
                    new WeChatLoginContext(this));
        } catch (Exception e) {
            // Reached when the body is not valid JSON or anything else throws while it is read.
            ToastUtil.showToast(this, "微信授权失败：" + e.getMessage());
            fail();
        }
    }

    /**
     * Tells the waiting screens to close their progress (action 4), then closes.
     */
    public final void fail() {
        DialogManager.getInstance().dismissProgress();
        Intent intent = new Intent();
        // Action 4 on the "loginActivity" broadcast is the signal that waiting screens take as the
        // end of this attempt.
        intent.putExtra("action", 4);
        intent.setAction("loginActivity");
        sendBroadcast(intent);
        finish();
    }

    /**
     * Answer of the code-for-token request.
     */
    public static final class AuthCallback implements HttpClient.HttpCallback {
        public final WXEntryActivity outer;

        public AuthCallback(WXEntryActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onResponse(HttpResponse response) {
            try {
                // The body is read here, on the callback's thread, and only the resulting string
                // is posted to the main thread with kind 12.
                outer.handler.post(new PostTaskRunnable(this, 12, response.body.string()));
            } catch (Exception e) {
                // Reading the body can throw; wrapping the error and sending it to onFailure means
                // the activity still shows a toast and closes instead of staying open with the
                // spinner.
                onFailure(new IOException(e));
            }
        }

        @Override
        public void onFailure(IOException e) {
            // Posted because the toast and fail touch the UI, and this callback may run off the
            // main thread.
            outer.handler.post(() -> {
                ToastUtil.showToast(outer, "微信授权失败：" + e.getMessage());
                outer.fail();
            });
        }
    }
}
