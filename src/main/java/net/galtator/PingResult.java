/*
 * Parses the summary lines of Linux ping output into packet counts and round-trip statistics, and
 * serializes them as a JSON message. The constructor scans every line, handing the transmitted
 * line to parseTransmitted and the rtt line to parseRtt, which fill the public fields that
 * toString later reads; size and interval are fixed at 56 and 200.
 */
package net.galtator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public final class PingResult {

    public final String host; // 实际用于ping的域名或者IP
    public final String ip; // IP地址
    public final int size; // 数据发送大小
    public final int interval; // 数据发送间隔
    public int sent; // 总共发送几个数据
    public int received; // 回复了几个数据
    public int lost; // 丢失几个数据
    public float minDelay = 0; // 最小延迟
    public float avgDelay = 0; // 平均延迟
    public float maxDelay = 0; // 最大延迟
    public float stddev = 0; // 延迟的标准差
    public long timeConsuming; // 整个ping过程消耗的时间

    /**
     * A null responseText throws NullPointerException at the split, before the guarded parsing
     * starts.
     */
    public PingResult(String responseText, String host, String ip) {
        this.ip = ip;
        this.size = 56;
        this.interval = 200;
        this.host = host;
        // 解析ping响应结果
        String[] lines = responseText.split("\n");
        // Any parse exception ends the loop, leaving fields not yet set at their defaults, such as
        // 0.
        try {
            for (String s : lines) {
                if (s.contains(" packets transmitted")) { // 解析收发包内容
                    parseTransmitted(s);
                } else if (s.contains("rtt min/avg/max/mdev = ")) { // 解析延迟内容
                    parseRtt(s);
                }
            }
        } catch (Exception e) {
            // 解析出现异常
        }
    }

    /**
     * Keeps only digits and dots, e.g. "176.654 ms" becomes "176.654"; an empty result makes
     * Float.parseFloat throw.
     */
    public static String extractNumber(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        int len = str.length();
        char[] buf = new char[len];
        int pos = 0;
        for (char c : str.toCharArray()) {
            if ((c >= '0' && c <= '9') || c == '.') {
                buf[pos++] = c;
            }
        }
        return new String(buf, 0, pos);
    }

    // 解析收发包内容
    public final void parseTransmitted(String line) {
        // Expects at least four comma-separated parts, for example "3 packets transmitted, 3
        // received, 0% packet loss, time 402ms".
        String[] sentline = line.split(",");
        if (sentline.length < 4) {
            return;
        }
        // " packets transmitted" is 20 characters, so "3 packets transmitted" (21) keeps "3";
        // likewise " received" is 9, so " 3 received" keeps " 3", trimmed to 3.
        if (sentline[0].length() > 20) {
            this.sent = Integer.parseInt(sentline[0].substring(0, sentline[0].length() - 20));
        }
        if (sentline[1].length() > 9) {
            this.received = Integer.parseInt(sentline[1].substring(0, sentline[1].length() - 9).trim());
        }
        // lost is only set here, as sent minus received, e.g. 3 - 2 = 1.
        this.lost = this.sent - this.received;
    }

    // 解析延迟内容
    public final void parseRtt(String line) {
        // beginIndex skips the 23-character prefix "rtt min/avg/max/mdev = " and endIndex drops
        // the trailing " ms", leaving four slash-separated values; any other count leaves the
        // delays at 0.
        final int beginIndex = 23; // initial String: rtt min/avg/max/mdev = 176.654/176.654/176.654/0.000 ms
        final int endIndex = line.length() - 3;
        String[] tkn = line.substring(beginIndex, endIndex).split("/");
        if (tkn.length != 4) {
            return;
        }
        this.minDelay = Float.parseFloat(extractNumber(tkn[0]));
        this.avgDelay = Float.parseFloat(extractNumber(tkn[1]));
        this.maxDelay = Float.parseFloat(extractNumber(tkn[2]));
        this.stddev = Float.parseFloat(extractNumber(tkn[3]));
    }

    @Override
    public final String toString() {
        JSONObject iPingMessage = new JSONObject();
        String iPingMessageJson = null;
        try {
            iPingMessage.put("method", "ping");
            iPingMessage.put("ip", this.ip);
            iPingMessage.put("host", this.host);
            iPingMessage.put("max", String.format(Locale.US, "%.2f", this.maxDelay));
            iPingMessage.put("min", String.format(Locale.US, "%.2f", this.minDelay));
            iPingMessage.put("avg", String.format(Locale.US, "%.2f", this.avgDelay));
            iPingMessage.put("stddev", String.format(Locale.US, "%.2f", this.stddev));
            // loss is lost over sent, e.g. 1 of 4 gives "0.25"; with nothing sent it is "1".
            iPingMessage.put("loss", (this.sent == 0) ? "1" : String.format(Locale.US, "%.2f", (float) this.lost / this.sent));
            iPingMessage.put("count", this.sent);
            iPingMessage.put("size", this.size);
            iPingMessage.put("responseNum", this.received);
            iPingMessage.put("interval", this.interval);
            // timestamp is seconds since the epoch at serialization time.
            iPingMessage.put("timestamp", System.currentTimeMillis() / 1000);
            iPingMessage.put("timeConsuming", this.timeConsuming);
            iPingMessageJson = iPingMessage.toString();
        } catch (JSONException e) {
        }
        // Returns null if any put threw JSONException.
        return iPingMessageJson;
    }
}
