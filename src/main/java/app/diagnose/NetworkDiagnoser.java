/*
 * Runs a chosen list of network probes against one host on the caller's thread and reports each
 * outcome through a DiagnoseCallback. diagnose first checks whether any network interface is
 * connected, then handles the probe types in list order. A DNS probe resolves request.title and
 * writes the last A address into request.message, which later PING and TRACEROUTE probes read as
 * their target. Ping runs a shell ping command and wraps its output, while traceroute sends single
 * pings with a rising TTL through probe. The static appContext and the resolver's shared lookup
 * client keep state across calls.
 */
package app.diagnose;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.beacon.event.CommonHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import dnsclient.DnsErrors;
import dnsclient.LookupClient;
import app.holder.MultiTypeHolder;
import lookup.DnsInfo;
import lookup.ServerSource;
import messages.DnsPacket;
import messages.DnsQuestion;
import names.DomainName;
import net.galtator.PingResult;
import query.QueryResult;
import records.CnameData;
import records.DnsRecord;
import records.RecordData;
import resolver.DnsResolver;
import net.alnonex.HopInfo;
import net.alnonex.HopSummary;
import net.alnonex.TraceResult;
import net.alnonex.TracerouteProber;

/**
 * Network diagnoser
 *
 */
public final class NetworkDiagnoser {
    /**
     * Set only by the first diagnose call, under the class lock; later calls keep that first
     * context.
     */
    public static Context appContext;

    /**
     * Runs the probes synchronously in list order. For each one it calls onSuccess or onFail, and
     * after the last it calls onFinish with the results gathered. An empty probe list triggers no
     * callback at all.
     */
    public static void diagnose(Context context, DiagnoseRequest request, ArrayList<ProbeType> probeTypes,
                                DiagnoseCallback callback) {
        // The class lock means the server source is added to LookupClient only once, even when
        // several threads call diagnose at the same moment.
        synchronized (NetworkDiagnoser.class) {
            if (appContext == null) {
                appContext = context;
                LookupClient.addServerSource(new ServerSource(context));
            }
        }

        final List<DiagnoseResult> resultList = new ArrayList<>();
        // Network state
        boolean ok = false;
        try {
            ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cManager != null) {
                // Fetch all network interfaces
                NetworkInfo[] networks = cManager.getAllNetworkInfo();
                if (networks != null) {
                    // One connected interface is enough, and the loop stops at the first. Any
                    // exception while querying leaves ok false, so every probe below is skipped as
                    // if offline.
                    for (NetworkInfo network : networks) {
                        if (network != null && network.isConnected()) {
                            ok = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Ignored
        }
        final boolean networkOk = ok;
        // Declared outside the loop, so a case that assigns nothing leaves the previous probe's
        // result in place for the reporting step at the bottom.
        DiagnoseResult result = null;

        // Probing diagnose
        for (int index = 0; index < probeTypes.size(); index++) {
            final ProbeType type = probeTypes.get(index);
            switch (type) {
                case DNS: {
                    // DNS diagnose
                    if (networkOk) {
                        // Resolve the A and CNAME records of the requested host
                        boolean success = true;
                        DnsInfo ret = new DnsInfo();
                        try {
                            final long start = System.currentTimeMillis();
                            DnsResolver resolver = DnsResolver.INSTANCE;
                            final LookupClient lookupClient = resolver.engine.client;
                            // This turns off fallback on the shared singleton client, and the
                            // setting stays for every later lookup made through it.
                            lookupClient.fallbackEnabled = false;
                            final DnsRecord.Type recordType = DnsRecord.Type.A;
                            final DomainName defaultName = DomainName.DEFAULT;
                            // request.title must be non-null here; it is parsed as the domain
                            // whose A records are queried.
                            DomainName name = DomainName.parse(request.title.toString());
                            DnsQuestion question = new DnsQuestion(name, recordType);
                            MultiTypeHolder holder = resolver.engine.query(question);
                            Set secondary = (Set) holder.secondary;
                            QueryResult rsp = (QueryResult) holder.primary;
                            if (rsp == null) {
                                DnsPacket.Builder builder = DnsPacket.builder();
                                builder.questions = new ArrayList<>(1);
                                builder.questions.add(question);
                                new DnsPacket(builder);
                                throw new DnsErrors.NullResultException("The request yielded a 'null' result while resolving.");
                            }

                            DnsPacket response = rsp.packet;
                            DnsPacket.ResponseCode responseCode = response.responseCode;
                            HashSet answers = response.answersFor(question);
                            if (answers == null) {
                                Collections.emptySet();
                            } else {
                                Collections.unmodifiableSet(answers);
                            }
                            if (secondary != null) {
                                Collections.unmodifiableSet(secondary).isEmpty();
                            }
                            List<DnsRecord> answerList = response.answerSection;
                            List<String> ipList = new ArrayList<>();
                            List<String> cnames = new ArrayList<>();
                            // Walks the whole answer section, keeping A addresses and CNAME
                            // targets in response order; other record types are ignored.
                            for (DnsRecord answer : answerList) {
                                RecordData data = answer.payload;
                                if (answer.type == DnsRecord.Type.A) {
                                    ipList.add(data.toString());
                                } else if (answer.type == DnsRecord.Type.CNAME) {
                                    CnameData cname = (CnameData) data;
                                    cnames.add(cname.target.text);
                                }
                            }
                            ret.ips = CommonHelper.join(ipList);
                            ret.cnames = CommonHelper.join(cnames);
                            ret.detail = response.toString();
                            final long end = System.currentTimeMillis();
                            // Wall-clock milliseconds from just before the query until the answers
                            // are collected.
                            final long timeConsuming = end - start;
                            ret.ip = ipList.isEmpty() ? null : ipList.get(ipList.size() - 1);
                            ret.timeConsuming = timeConsuming;
                        } catch (IOException ignore) {
                            success = false;
                        }
                        if (success) {
                            result = new DiagnoseResult<>(type, ret);
                        } else {
                            result = new DiagnoseResult<>(type);
                        }

                        // Use the resolved address for the following probes
                        if (result.success) {
                            // When no A record was found, ret.ip is null, so a following PING or
                            // TRACEROUTE probe fails its null check.
                            request.message = ret.ip;
                        }
                    }
                    break;
                }
                case PING: {
                    if (networkOk) {
                        // Ping command
                        if (request.message == null) {
                            new Exception("request ip is null");
                            result = new DiagnoseResult<>(type);
                        } else if (!isHostAddress(request.message)) {
                            new Exception("request ip is invalid");
                            result = new DiagnoseResult<>(type);
                        } else {
                            final long start = System.currentTimeMillis();
                            final String pingCmd = request.message != null && request.message.contains(":") ? "ping6" : "ping";
                            final double flag_interval = 0.2d;
                            final int packetSize = 56;
                            final int packetCount = 10;
                            // Makes 10 probes of 56 bytes at 0.2 s intervals; Locale.US keeps
                            // a decimal point in the interval, as ping expects.
                            final String command = String.format(Locale.US,
                                    "%s -n -i %f -s %d -c %d %s", pingCmd, flag_interval, packetSize, packetCount, request.message);
                            // Execute shell request
                            Process process = null;
                            StringBuilder infoBuilder = new StringBuilder();
                            BufferedReader reader = null;
                            BufferedReader errorReader = null;
                            try {
                                // Runtime.exec splits the command string on whitespace and starts
                                // the program directly, without a shell.
                                process = Runtime.getRuntime().exec(command);
                                if (process == null) {
                                    new Exception("ping process is null");
                                    result = new DiagnoseResult<>(type);
                                    // Leaves the switch; the finally block still runs before the
                                    // result is reported below.
                                    break;
                                }

                                final InputStream inputStream = process.getInputStream();
                                reader = new BufferedReader(new InputStreamReader(inputStream));
                                final InputStream errorStream = process.getErrorStream();
                                errorReader = new BufferedReader(new InputStreamReader(errorStream));
                                String curLine;
                                // Stdout is drained to its end before stderr is read. Stdout lines
                                // keep a newline, while stderr lines are joined without one.
                                while ((curLine = reader.readLine()) != null) {
                                    infoBuilder.append(curLine).append("\n");
                                }
                                while ((curLine = errorReader.readLine()) != null) {
                                    infoBuilder.append(curLine);
                                }
                                reader.close();
                                errorReader.close();
                                // Waits for the process to exit once both streams have been read
                                // to their end.
                                process.waitFor();
                            } catch (IOException e) {
                            } catch (InterruptedException e) {
                            } catch (Exception e) {
                            } finally {
                                // Close the reader, then stop the process
                                try {
                                    if (reader != null) {
                                        reader.close();
                                    }
                                    // Destroying the process also ends a ping still running after
                                    // an exception cut the reading short.
                                    if (process != null) {
                                        process.destroy();
                                    }
                                } catch (Exception e) {
                                }
                            }

                            final String raw = infoBuilder.toString();
                            // Reaching this point always yields a successful result, even when an
                            // error above left the collected output empty.
                            PingResult ret = new PingResult(raw, request.title, request.message);

                            final long end = System.currentTimeMillis();
                            // Covers starting the process, reading all its output and waiting for
                            // it, in milliseconds.
                            ret.timeConsuming = end - start;
                            result = new DiagnoseResult<>(type, ret);
                        }
                    }
                    break;
                }
                case TRACEROUTE: {
                    if (networkOk) {
                        if (request.message == null) {
                            new Exception("request ip is null");
                            result = new DiagnoseResult<>(type);
                        } else if (!isHostAddress(request.message)) {
                            new Exception("request ip is invalid");
                            result = new DiagnoseResult<>(type);
                        } else {
                            // Traces at most 32 hops toward the address in request.message.
                            final TraceResult ret = probe(request, 32);
                            result = new DiagnoseResult<>(type, ret);
                        }
                    }
                    break;
                }
                default: {
                    // The first probe type runs no probe and has no result
                    if (type.ordinal() == 0) {
                        result = null;
                    }
                    break;
                }
            }
            // A probe without result is reported as failed
            if (result == null) {
                new Exception("result is null");
                // A probe with no result is not added to resultList.
                callback.onFail(new DiagnoseResult<>(type));
                // onFinish still fires when the last probe type ends without a result.
                if (index == probeTypes.size() - 1) {
                    callback.onFinish(resultList);
                }
            } else {
                if (result.success) {
                    callback.onSuccess(result);
                } else {
                    callback.onFail(result);
                }
                // Successes and failures both go into resultList, so onFinish receives every
                // non-null result that was reported.
                resultList.add(result);
                // onFinish fires after the final probe type.
                if (index == probeTypes.size() - 1) {
                    callback.onFinish(resultList);
                }
            }
        } // Probing for loop
    }

    /**
     * Uses the monotonic uptime clock, so measured delays are not affected by changes to the wall
     * clock.
     */
    private static long elapsedRealtime() {
        return (SystemClock.elapsedRealtime());
    }

    private static boolean isHostAddress(String host) {
        if (host == null || host.isEmpty() || host.charAt(0) == '-') {
            return false;
        }
        for (int i = 0; i < host.length(); i++) {
            final char c = host.charAt(i);
            final boolean allowed = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == ':' || c == '-' || c == '%' || c == '_';
            if (!allowed) {
                return false;
            }
        }
        return true;
    }

    /**
     * Traces the route with TTL-limited pings. For each TTL from 1 to maxTTL it runs up to
     * prober.maxTries single pings and takes the first answering address as that hop. It stops
     * early when a hop answers from hop.targetIp or after five unanswered hops in a row, and
     * returns every hop it kept.
     */
    private static TraceResult probe(DiagnoseRequest request, int maxTTL) {
        final long start = System.currentTimeMillis();
        Thread.currentThread().getId();
        Thread.currentThread().getName();
        List<HopSummary> hopList = new ArrayList<>();
        // Whole seconds since the epoch, whereas timeConsuming below is in milliseconds.
        final long timeStamp = System.currentTimeMillis() / 1000;
        elapsedRealtime();

        // Number of unanswered hops in a row
        int tailNumber = 0;
        for (int i = 1; i <= maxTTL; i++) {
            final String host = request.message;
            TracerouteProber prober = new TracerouteProber(host, i);
            prober.running = true;
            // -c 1 sends one echo, -W 1 waits at most one second, and -t sets the TTL, so at TTL 3
            // the router three hops away is the one expected to reply.
            prober.command = String.format("ping -c 1 -W 1 -t %d %s", i, host);
            ArrayList<HopInfo> probes = new ArrayList<>();
            // Attempts continue only while the prober reports running, up to maxTries times; an
            // attempt that throws is skipped and adds no HopInfo.
            for (int attempt = 0; prober.running && attempt < prober.maxTries; attempt++) {
                try {
                    final long begin = elapsedRealtime();
                    String output = prober.execute(prober.command);
                    // Uptime-clock milliseconds around the whole command run, which includes
                    // process start-up as well as network time.
                    int elapsed = (int) (elapsedRealtime() - begin);
                    float delay = elapsed - 0.0F;
                    String.format("[traceroute delay]:%d [COMMAND_ELAPSED_TIME]:%f [tmpElapsed]%f",
                            elapsed, 0.0F, 0.0F);
                    int delayMillis = (int) delay;
                    HopInfo info = prober.parse(output);
                    // The measured command time is only a fallback: it fills info.delay when parse
                    // found no delay in the output and status is 1.
                    if (!info.hasDelay && info.status == 1) {
                        info.delay = delayMillis;
                    }
                    probes.add(info);
                } catch (IOException | InterruptedException e) {
                    String.format("traceroute[%d]: %s occur error: %s", attempt, prober.command, e.getMessage());
                }
            }

            HopSummary hop = new HopSummary(host, 0);
            hop.ttl = i;
            hop.isFinalRoute = false;
            // "*" marks an unanswered hop and stays when every probe's ip is "*" or no attempt
            // succeeded.
            hop.routeIp = "*";
            hop.probes = probes;
            // The first answering address is the route of this hop
            for (HopInfo info : probes) {
                if (!TextUtils.equals("*", info.ip)) {
                    hop.routeIp = info.ip;
                    hop.isFinalRoute = TextUtils.equals(hop.targetIp, info.ip);
                    break;
                }
            }
            // A prober that stopped during its attempts drops this TTL entirely: no hop is added,
            // and tailNumber is left unchanged.
            if (!prober.running) {
                hop = null;
            }
            String.format("[thread]:%d, [trace node]:%s", Thread.currentThread().getId(),
                    hop == null ? "null" : hop.toString());
            if (hop == null) {
                continue;
            }
            hopList.add(hop);
            // Reaching the target ends the trace after its hop has been added.
            if (hop.isFinalRoute) {
                break;
            }
            if (TextUtils.equals("*", hop.routeIp)) {
                tailNumber++;
            } else {
                tailNumber = 0;
            }
            // Five unanswered hops in a row end the trace. If TTLs 4 to 8 all give "*", the loop
            // stops after TTL 8; any answered hop resets the count to zero.
            if (tailNumber == 5) {
                break;
            }
        }
        // get the traceroute data filled
        final String hostIp = request.message;
        final long elapsed = System.currentTimeMillis() - start;
        final TraceResult result = new TraceResult();
        result.hostIp = hostIp;
        result.timestamp = timeStamp;
        // commandStatus is set to 1 regardless of how many hops answered.
        result.commandStatus = 1;
        result.host = request.title;
        result.timeConsuming = elapsed;
        // The hops list is filled from hopList and is empty when every TTL was dropped.
        result.hops = new ArrayList<>();
        result.hops.addAll(hopList);
        return result;
    }
}
