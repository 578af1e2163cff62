/*
 * Collects a whole traceroute run, with one HopSummary per hop in the raw hops list, and reduces
 * it to totals: averageLoss and totalDelay each walk the hops, and toString calls both alongside
 * each hop's JSON to build one JSON text.
 */
package net.alnonex;

import com.tencent.beacon.event.SharedHelpers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TraceResult {

    public String host;
    public String hostIp;
    public long timestamp;
    public long timeConsuming;
    public int commandStatus;
    public ArrayList hops;

    /**
     * Sums each non-null hop's loss rate and averages it. A null list, or one with no non-null
     * hops, reports 1.0.
     */
    public final float averageLoss() {
        if (this.hops != null) {
            float totalLoss = 0f;
            int count = 0;
            // The raw list is cast unchecked, so it must hold only HopSummary or null; any other
            // element throws ClassCastException in this loop.
            for (HopSummary hopSummary : (ArrayList<HopSummary>) this.hops) {
                if (hopSummary == null) {
                    continue;
                }
                count++;
                totalLoss = totalLoss + hopSummary.lossRate();
            }
            if (count == 0) {
                return 1.0f;
            }
            return totalLoss / ((float) count);
        }
        return 1.0f;
    }

    /**
     * Adds each hop's rounded average delay when it is positive, e.g. hops averaging 5, 0 and 12
     * ms give 17.
     */
    public final int totalDelay() {
        int total = 0;
        if (this.hops != null) {
            for (HopSummary hopSummary : (ArrayList<HopSummary>) this.hops) {
                if (hopSummary != null) {
                    if (hopSummary.averageDelay() > 0.0f) {
                        total = total + hopSummary.averageDelay();
                    }
                }
            }
        }
        return total;
    }

    @Override
    public final String toString() {
        JSONObject jsonObject = new JSONObject();
        JSONArray nodeResults = new JSONArray();
        if (this.hops != null && !this.hops.isEmpty()) {

            for (HopSummary hopSummary : (ArrayList<HopSummary>) this.hops) {
                // Hops whose JSON has no keys are left out of traceroute_node_results.
                if (hopSummary != null && hopSummary.toJson().length() != 0) {
                    nodeResults.put(hopSummary.toJson());
                }
            }
        }
        try {
            jsonObject.put("host", this.host);
            jsonObject.put("host_ip", this.hostIp);
            jsonObject.put("timestamp", this.timestamp);
            jsonObject.put("command_status", SharedHelpers.OooO0Oo(this.commandStatus));
            // hopCount counts every list entry, null ones included, so it can exceed the number of
            // node results.
            jsonObject.put("hopCount", this.hops != null ? this.hops.size() : 0);
            jsonObject.put("totalDelay", totalDelay());
            // lossRate is written as a raw float, unlike each hop's two-decimal loss string.
            jsonObject.put("lossRate", averageLoss());
            jsonObject.put("timeConsuming", this.timeConsuming);
            jsonObject.put("traceroute_node_results", nodeResults);
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }
}
