/*
 * Parses an IP location lookup reply and stores the IP, country, province, city and a display
 * address in the default MMKV store under fixed keys. Missing fields fall back to placeholder
 * text. A reply with no result object throws on the first read, is caught, and nothing is stored.
 * Network failures are only printed.
 */
package app.ui.flow;

import com.tencent.mmkv.MMKV;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

import org.json.JSONObject;

public final class IpLocationCallback implements HttpClient.HttpCallback {

    @Override
    public void onResponse(HttpResponse response) {
        try {
            String responseBody = response.body.readBody();
            JSONObject data = new JSONObject(responseBody);
            JSONObject result = data.optJSONObject("result");
            String ip = result.optString("ip", "未知");
            String country = result.optString("country", "未知国家");
            String province = result.optString("province", "未知省份");
            String city = result.optString("city", "未知城市");
            // Removes every 省 and 市 character, so 广东省 becomes 广东 and 北京市 becomes 北京.
            province = province.replace("省", "").replace("市", "");
            MMKV.defaultMMKV().encode("ip", ip);
            MMKV.defaultMMKV().encode("nation", country);
            MMKV.defaultMMKV().encode("province", province);
            MMKV.defaultMMKV().encode("city", city);
            String address = country.equals("中国") ? province : country;
            MMKV.defaultMMKV().encode("address", address);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(IOException e) {
        e.printStackTrace();
    }
}
