/*
 * Runs one external command and turns ping-style text into a HopInfo for a fixed host and hop.
 * execute starts the process with Runtime.exec, waits for it to exit, reads all of stdout and
 * stderr, and returns the stdout text; parseHop reads a single reply out of such text. The process
 * and both streams are kept in fields, so each execute call replaces those of the previous one.
 */
package net.alnonex;

import android.text.TextUtils;

import utils.AppUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TracerouteProber {

    public final String host;
    public final int hop;
    public final int probeCount;
    public String command;
    public Process process;
    public boolean finished = false;
    public InputStream stdout = null;
    public InputStream stderr = null;

    public TracerouteProber(String host, int hop) {
        this.host = host;
        this.hop = hop;
        this.probeCount = 3;
    }

    /**
     * Reads until read returns zero or -1, growing the result by copying, e.g. 1500 bytes arriving
     * as 1024 and 476 merge into 1500; returns null when nothing was read, otherwise decodes the
     * bytes as UTF-8.
     */
    public static String readStream(BufferedInputStream stream) throws IOException {
        byte[] buffer = new byte[1024];
        byte[] data = null;
        while (true) {
            int read = stream.read(buffer);
            if (read <= 0) {
                break;
            }
            if (data == null) {
                data = Arrays.copyOf(buffer, read);
            } else {
                byte[] merged = new byte[data.length + read];
                System.arraycopy(data, 0, merged, 0, data.length);
                System.arraycopy(buffer, 0, merged, data.length, read);
                data = merged;
            }
        }
        if (data == null) {
            return null;
        }
        return new String(data, Charset.forName("UTF-8"));
    }

    public final String execute(String command) {
        try {
            String errorText = "";
            process = Runtime.getRuntime().exec(command);
            process.waitFor();
            stdout = process.getInputStream();
            stderr = process.getErrorStream();
            BufferedInputStream bufferedStdout = new BufferedInputStream(stdout);
            BufferedInputStream bufferedStderr = new BufferedInputStream(stderr);
            String outputText = "";
            try {
                // stdout is read before stderr; if either read fails, the IOException branch still
                // closes the streams, destroys the process and returns whatever stdout text was
                // read, possibly empty.
                outputText = readStream(bufferedStdout);
                errorText = readStream(bufferedStderr);
            } catch (IOException e) {
                AppUtils.closeQuietly(bufferedStdout, stdout, bufferedStderr, stderr);

                process.destroy();
                TextUtils.isEmpty(errorText);
                return outputText;
            } catch (Throwable th) {
                AppUtils.closeQuietly(bufferedStdout, stdout, bufferedStderr, stderr);

                process.destroy();
                TextUtils.isEmpty("");
                // Any other failure is rethrown after the same cleanup.
                throw th;
            }
            AppUtils.closeQuietly(bufferedStdout, stdout, bufferedStderr, stderr);

            process.destroy();
            TextUtils.isEmpty(errorText);
            return outputText;
        } catch (Throwable th) {
            // Checked exceptions such as IOException from exec or InterruptedException from
            // waitFor leave here undeclared through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    /**
     * Starts from defaults (route "*", delay 0, final only when host itself is "*") and sets
     * status 5 for empty input, 1 when a responder is found, or 2 when no pattern matches.
     */
    public final HopInfo parseHop(String str) {
        String group;
        HopInfo hopInfo = new HopInfo(this.host, 0);
        hopInfo.hop = this.hop;
        hopInfo.routeIp = "*";
        hopInfo.isFinalRoute = TextUtils.equals(this.host, "*");
        hopInfo.delay = 0.0f;
        if (TextUtils.isEmpty(str)) {
            hopInfo.status = 5;
            hopInfo.delay = 0.0f;
        } else {
            Matcher matcher = Pattern.compile("(?<=From )(?:[0-9]{1,3}\\.){3}[0-9]{1,3}").matcher(str);
            if (matcher.find()) {

                group = matcher.group();
                int indexOf = group.indexOf('(');
                if (indexOf >= 0) {
                    group = group.substring(indexOf + 1);
                }

                hopInfo.routeIp = group;
                hopInfo.isFinalRoute = TextUtils.equals(hopInfo.host, group);
                hopInfo.status = 1;
            } else {

                Matcher matcher2 = Pattern.compile("(?<=from ).*(?=: icmp_seq=1 ttl=)").matcher(str);
                if (matcher2.find()) {

                    String group2 = matcher2.group();

                    hopInfo.routeIp = group2;
                    hopInfo.isFinalRoute = TextUtils.equals(hopInfo.host, group2);
                    hopInfo.status = 1;
                    // The lazy match stops at the first "ms", giving "12.3 ms", from which " ms"
                    // is stripped before parsing; with no time field the delay becomes 0.
                    Matcher matcher3 = Pattern.compile("(?<=time=).*?ms").matcher(str);
                    if (matcher3.find()) {
                        group = matcher3.group();
                        if (!TextUtils.isEmpty(group)) {
                            group = group.replace(" ms", "");
                        }

                    } else {
                        group = "0";
                    }

                    hopInfo.delay = Float.parseFloat(group.trim());
                } else {
                    hopInfo.status = 2;
                    hopInfo.delay = 0.0f;
                }
            }
        }
        return hopInfo;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
