/*
 * Turns the reply to the WeChat profile request into stored login data. onResponse parses the body
 * as JSON and picks an id. It writes the id, nickname and head image URL into the default MMKV
 * store, and only then posts UiActionTask 6 to the entry activity's handler. Every failure path
 * ends in onFailure: a thrown parse or read error, and a reply with no id. onFailure posts a toast
 * and entryActivity.fail() to that same handler.
 */
package wechat;

import com.elderex.apps.wxapi.WXEntryActivity;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import java.io.IOException;

import app.ui.flow.UiActionTask;
import app.ui.helper.ToastUtil;
import download.HttpClient;
import http.HttpResponse;

/**
 * Answer of WeChat's profile request: the unionid (openid without one), nickname and head image
 * are stored under the wechat keys, then UiActionTask 6 tells the login screens and closes.
 */
public final class WeChatLoginContext implements HttpClient.HttpCallback {
    public final WXEntryActivity entryActivity;

    public WeChatLoginContext(WXEntryActivity entryActivity) {
        this.entryActivity = entryActivity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            JSONObject json = new JSONObject(response.body.string());
            // A missing key falls back to the next choice. {"openid":"x"} yields "x", and a reply
            // with neither key yields "", which the check below rejects.
            String uid = json.optString("unionid", json.optString("openid", ""));
            if (uid.isEmpty()) {
                // The server's errmsg becomes the toast text when present; otherwise the fixed
                // fallback message is shown. The return keeps the empty id out of the store.
                onFailure(new IOException(json.optString("errmsg", "未知错误")));
                return;
            }
            MMKV.defaultMMKV().encode("uid_wechat", uid);
            MMKV.defaultMMKV().encode("nickname_wechat", json.optString("nickname", ""));
            MMKV.defaultMMKV().encode("icon_wechat", json.optString("headimgurl", ""));
            // All three values are written before the task is posted, so the stored login data is
            // complete by the time the task runs.
            entryActivity.handler.post(new UiActionTask(this, 6));
        } catch (Exception e) {
            // Only the message of the caught exception is kept, wrapped as an IOException so that
            // it takes the same failure path as a missing id.
            onFailure(new IOException(e.getMessage()));
        }
    }

    @Override
    public void onFailure(IOException e) {
        // The toast and fail() run as one posted task on the activity's handler, the same queue
        // that receives the success task.
        entryActivity.handler.post(() -> {
            ToastUtil.showToast(entryActivity, "获取微信信息失败：" + e.getMessage());
            entryActivity.fail();
        });
    }
}
