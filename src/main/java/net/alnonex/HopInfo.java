/*
 * Records one traceroute probe's hop number, responding IP, delay and whether it reached the
 * destination, and serializes them by adding these keys onto the base class JSON.
 */
package net.alnonex;

import net.base.HopBase;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class HopInfo extends HopBase {

    public int hop;
    public boolean isFinalRoute;
    public String routeIp;
    public float delay; // ms

    @Override
    public final String toString() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("hop", this.hop);
            jsonObject.put("route_ip", this.routeIp);
            // Locale.US keeps a dot as the decimal separator, so a delay of 3.14159 is written as
            // the string "3.14".
            jsonObject.put("delay", String.format(Locale.US, "%.2f", this.delay));
            jsonObject.put("is_final_route", this.isFinalRoute);
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }

    public HopInfo(String host, int i) {
        super(host, i);
    }
}
