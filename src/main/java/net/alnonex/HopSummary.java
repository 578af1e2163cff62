/*
 * Summarizes the probes sent to one traceroute hop: averageDelay and lossRate both derive from the
 * hops list, and toJson adds their results with the hop number, route IP and final-route flag onto
 * the base JSON, which toString returns as text.
 */
package net.alnonex;

import net.base.HopBase;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class HopSummary extends HopBase {

    public List<HopInfo> hops;
    public String routeIp;
    public int hop;
    public boolean isFinalRoute;

    @Override
    public final JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("hop", this.hop);
            jsonObject.put("route_ip", this.routeIp);
            // avg_delay is a whole number of milliseconds, while loss is a two-decimal string such
            // as "0.33".
            jsonObject.put("avg_delay", averageDelay());
            jsonObject.put("loss", String.format(Locale.US, "%.2f", lossRate()));
            jsonObject.put("is_final_route", this.isFinalRoute);
        } catch (JSONException e) {
        }

        return jsonObject;
    }

    public HopSummary() {
        super(null, 0);
        // This constructor always fails.
        throw null;
    }

    public HopSummary(String host, int i) {
        super(host, i);
    }

    /**
     * Averages only delays above zero and rounds to the nearest int, e.g. delays 10.4, 0 and 12.0
     * give 22.4 / 2 = 11.2, returning 11.
     */
    public final int averageDelay() {
        if (this.hops == null || this.hops.isEmpty()) {
            return 0;
        }
        float totalDelay = 0f;
        int count = 0;

        for (HopInfo hopInfo : hops) {
            if (hopInfo == null) {
                continue;
            } else if (hopInfo.delay > 0.0f) {
                count++;
                totalDelay = totalDelay + hopInfo.delay;

            }
        }

        // If no hop had a positive delay, count is 0 and 0f / 0f is NaN, which Math.round turns
        // into 0.
        return Math.round(totalDelay / ((float) count));
    }

    public final float lossRate() {
        if (this.hops == null || this.hops.isEmpty()) {
            return 1.0f;
        }
        float total = (float) hops.size();
        int loaded = 0;
        for (HopInfo hopInfo : hops) {
            // Only probes with status 1 and a non-zero delay count as answered.
            if (hopInfo == null || hopInfo.status != 1 || hopInfo.delay == 0.0f) {
                loaded++;
            }
        }
        // Null entries count toward both total and loaded, so three hops with one status 2 give 1
        // / 3, about 0.33.
        return ((float) loaded) / total;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }
}
