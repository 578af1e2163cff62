/*
 * Handles the version-check response. It caches server-supplied settings in MMKV, such as hosts,
 * the share link and price values. It then posts either an UpdateChecker or a DispatchRunnable to
 * the main handler. Responses without "versionCode" are ignored, and any exception is only logged.
 */
package app.ui;

import android.os.Handler;

import com.elderex.apps.MainActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import app.ui.helpers.DispatchRunnable;
import download.HttpClient;
import http.HttpResponse;

import org.json.JSONObject;

public final class UpdateResponseCallback implements HttpClient.HttpCallback {
    public final MainActivity activity;

    public UpdateResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        MainActivity mainActivity = this.activity;
        try {
            // The raw body is stored on the activity before parsing, so it stays there even when
            // parsing fails.
            mainActivity.responseBody = response.body.string();
            if (!mainActivity.responseBody.contains("versionCode")) {
                return;
            }
            JSONObject jSONObject = new JSONObject(mainActivity.responseBody);
            // getString throws when versionName is missing, which sends the whole response to the
            // catch before anything is saved.
            String versionName = jSONObject.getString("versionName");
            // Other fields fall back to defaults when absent: money values to 3, coin_vip to 300,
            // and updateLog to a generic message.
            int versionCode = jSONObject.optInt("versionCode", 0);
            int forceUpdate = jSONObject.optInt("isForceUpdate", 0);
            int moneyMonth = jSONObject.optInt("money_month", 3);
            int moneyQuarter = jSONObject.optInt("money_quarter", 3);
            int moneyHalf = jSONObject.optInt("money_half", 3);
            int moneyYear = jSONObject.optInt("money_year", 3);
            int coinVip = jSONObject.optInt("coin_vip", 300);
            String optString = jSONObject.optString("share_url", "");
            String optString2 = jSONObject.optString("updateLog", "修复一些问题");
            String optString3 = jSONObject.optString("downurl", "");
            String optString4 = jSONObject.optString("host", "");
            String optString5 = jSONObject.optString("host_img", "");
            // These values are written on every parsed response, whether or not an update follows.
            MMKV.defaultMMKV().encode("host", optString4);
            MMKV.defaultMMKV().encode("share_url", optString);
            MMKV.defaultMMKV().encode("host_img", optString5);
            MMKV.defaultMMKV().encode("money_month", moneyMonth);
            MMKV.defaultMMKV().encode("money_quarter", moneyQuarter);
            MMKV.defaultMMKV().encode("money_half", moneyHalf);
            MMKV.defaultMMKV().encode("coin_vip", coinVip);
            MMKV.defaultMMKV().encode("money_year", moneyYear);
            Handler handler = mainActivity.handler;
            // Only codes above 110 lead to the dialog. encode returns whether the write succeeded,
            // so it sets the version_<code> flag as a side effect, and a failed write takes the
            // dispatch path instead.
            if (versionCode > 110 && MMKV.defaultMMKV().encode("version_" + versionCode, true)) {
                handler.post(new UpdateChecker(this, optString3, versionName, versionCode, forceUpdate, optString2));
            } else {
                handler.post(new DispatchRunnable(this, 25, jSONObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        // Failures are only logged, so no dialog or settings change follows.
        iOException.printStackTrace();
    }
}
