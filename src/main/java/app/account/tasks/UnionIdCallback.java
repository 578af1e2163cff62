/*
 * HTTP callback that pulls a unionid out of a wrapped JSON response, stores it as the activity's
 * qqUuid and posts UiUpdateTask mode 3. A body without "unionid" posts LoginResultTask mode 1 with
 * the server's "msg", or a fixed fallback. A parse error or network failure posts the same task
 * with the exception message, so each failure path dismisses the progress dialog and toasts a
 * prefixed login failure.
 */
package app.account.tasks;

import android.os.Handler;

import com.elderex.apps.person.myAccountActivity;

import java.io.IOException;

import http.HttpResponse;

import org.json.JSONObject;

import download.HttpClient;

public final class UnionIdCallback implements HttpClient.HttpCallback {
    public final myAccountActivity activity;

    public UnionIdCallback(myAccountActivity myaccountactivity) {
        this.activity = myaccountactivity;
    }

    @Override // download.HttpClient.HttpCallback
    public final void onResponse(HttpResponse httpResponse) {
        myAccountActivity myaccountactivity = this.activity;
        try {
            String body = httpResponse.body.string();
            myaccountactivity.responseData = body;
            // strip the JSONP wrapper "callback(...);"
            String replace = body.replace("callback(", "").replace(");", "");
            // Example: callback( {"unionid":"u1"} ); becomes {"unionid":"u1"} after both
            // replacements and the trim, which JSONObject can parse.
            String trim = replace.trim();
            myaccountactivity.responseData = trim;
            System.out.println("获取unionid返回 = " + trim);
            // Parsing comes before the unionid check, so a body that is still not JSON after
            // unwrapping goes to the catch rather than the "msg" path.
            JSONObject jSONObject = new JSONObject(myaccountactivity.responseData);
            boolean contains = myaccountactivity.responseData.contains("unionid");
            Handler handler = myaccountactivity.handler;
            if (contains) {
                String optString = jSONObject.optString("unionid", "");
                System.out.println("unionid = ".concat(optString));
                myaccountactivity.qqUuid = optString;
                handler.post(new UiUpdateTask(this, 3));
                return;
            }
            String optString2 = jSONObject.optString("msg", "未知错误");
            handler.post(new LoginResultTask(myaccountactivity, optString2, 1));
        } catch (Exception e) {
            // The exception's message, which may be null, becomes the toast text as-is.
            String message = e.getMessage();
            myAccountActivity myaccountactivity2 = this.activity;
            myaccountactivity2.handler.post(new LoginResultTask(myaccountactivity2, message, 1));
        }
    }

    @Override // download.HttpClient.HttpCallback
    public final void onFailure(IOException iOException) {
        String message = iOException.getMessage();
        myAccountActivity myaccountactivity = this.activity;
        myaccountactivity.handler.post(new LoginResultTask(myaccountactivity, message, 1));
    }
}
