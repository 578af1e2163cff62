/*
 * Gathers device and app details once at init and attaches them to analytics events, sending them
 * either to the BeaconReporter created at init (reportEvent) or to listeners registered per event
 * name (dispatchEvent). init must run first: it stores the application context, builds the common
 * parameters, starts the Beacon SDK with identifier collection turned off and creates the
 * reporter; before that, reportEvent does nothing and dispatchEvent adds no common parameters.
 * Both send paths modify the caller's map in place and swallow exceptions after printing them.
 */
package app.track;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.qimei.sdk.QimeiSDK;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.report.BeaconReporter;
import app.report.ClsReporter;
import app.report.EventReporter;

public final class TrackService {

    public static volatile TrackService instance;

    /**
     * Double-checked locking; instance is volatile so other threads see a fully built object.
     */
    public static TrackService getInstance() {
        if (instance == null) {
            synchronized (TrackService.class) {
                if (instance == null) {
                    instance = new TrackService();
                }
            }
        }
        return instance;
    }

    /**
     * The same key is passed to QimeiSDK, BeaconReport.start and the reporter's initialize.
     */
    private static final String BEACONAPPKEY = "YOUR_BEACON_APP_KEY";

    public boolean initialized = false;
    public Context context;
    /**
     * Built once in init and merged into every event; values are strings or null.
     */
    public HashMap commonParams; // 通用参数
    /**
     * Maps an event name to a List of EventReporter, kept in registration order.
     */
    public final HashMap listeners = new HashMap();//同一事件多个监听
    public BeaconReporter tracker;

    /**
     * 初始化，重复调用时不再执行
     */
    public synchronized void init(Context context) {
        // If anything throws before initialized is set, the flag stays false and a later init call
        // tries again from the start.
        try {
            if (!initialized) {
                // The application context is kept rather than the caller's, and must be set before
                // buildCommonParams and initBeacon, which both read this.context.
                this.context = context.getApplicationContext();
                commonParams = buildCommonParams();

                // 初始化 beacon
                initBeacon();

                tracker = new BeaconReporter();
                tracker.context = this.context;
                tracker.initialize(BEACONAPPKEY);

                initialized = true;
            } else {
                Log.d("TrackService", "init has been called and the initialization code will not be executed again.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initBeacon() {
        // Turns off audit, bid, qmsp and page-path features and sets the normal polling time to 30
        // * 1000.
        BeaconConfig beaconConfig = BeaconConfig.builder()
                .auditEnable(false)
                .bidEnable(false)
                .qmspEnable(false)
                .pagePathEnable(false)
                .setNormalPollingTime(30 * 1000)
                .build();

        // setCollectProcessInfo is called both before and after start; each call catches
        // NoSuchMethodError so a Beacon SDK without that method does not break init.
        BeaconReport beaconReport = BeaconReport.getInstance();

        // 禁用进程信息采集函数
        try {
            // noinspection deprecation
            beaconReport.setCollectProcessInfo(false);
        } catch (NoSuchMethodError ignore) {
        }

        // 禁用额外上报
        try {
            // Identifier collection in the Qimei strategy is switched off before start so Beacon
            // starts with those limits; an exception here also skips start, leaving Beacon
            // unstarted.
            QimeiSDK.getInstance(BEACONAPPKEY)
                    .getStrategy()
                    .enableOAID(false)
                    .enableIMEI(false)
                    .enableIMSI(false)
                    .enableAndroidId(false)
                    .enableMAC(false)
                    .enableCid(false)
                    .enableProcessInfo(false)
                    .enableBuildModel(false);

            beaconReport.start(context, BEACONAPPKEY, beaconConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 禁用进程信息采集函数
        try {
            // noinspection deprecation
            beaconReport.setCollectProcessInfo(false);
        } catch (NoSuchMethodError ignore) {
        }
    }

    public HashMap buildCommonParams() {
        HashMap result = new HashMap<>();
        // Reads context, so it throws NullPointerException if called before init sets it.
        String boundleId = context.getPackageName();

        // 基础信息
        result.put("boundle_id", boundleId);

        // If the package lookup fails, the version keys are simply absent.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(boundleId, 0);
            String appVersionName = packageInfo.versionName;
            // From Android P the long version code is used; earlier releases use the int
            // versionCode.
            String appVersionCode = String.valueOf(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            ? packageInfo.getLongVersionCode()
                            : packageInfo.versionCode
            );
            result.put("app_version_code", appVersionCode);
            result.put("app_version_name", appVersionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 系统信息
        result.put("os_name", "Android");
        result.put("os_version", Build.VERSION.RELEASE);

        // 设备信息
        String localIPv4 = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                networkLoop:
                while (interfaces.hasMoreElements()) {
                    NetworkInterface ni = interfaces.nextElement();
                    if (!ni.isUp()) continue;
                    Enumeration<InetAddress> addresses = ni.getInetAddresses();
                    while (addresses.hasMoreElements()) {
                        InetAddress addr = addresses.nextElement();
                        if (addr.isLinkLocalAddress() || addr.getHostAddress() == null) {
                            continue;
                        }
                        String ip = addr.getHostAddress();
                        // skip loopback
                        if (ip.equals("127.0.0.1") || ip.isEmpty()) continue;
                        // 验证 IPv4 格式（应有3个小数点）
                        String[] parts = ip.split("\\.");
                        if (parts.length != 4) continue;
                        boolean validIPv4 = true;
                        for (String part : parts) {
                            int num;
                            try {
                                num = Integer.parseInt(part);
                            } catch (Exception e) {
                                validIPv4 = false;
                                break;
                            }
                            if (num < 0 || num > 255) {
                                validIPv4 = false;
                                break;
                            }
                        }
                        if (validIPv4) {
                            localIPv4 = ip;
                            // The labelled break leaves both loops at the first match.
                            break networkLoop;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            // On a socket error, client_local_ip is stored as null, which dispatchEvent and
            // reportEvent later turn into the string "null".
            localIPv4 = null;
        }
        result.put("client_local_ip", localIPv4);

        // 设置代理
        String httpProxyHost = System.getProperty("http.proxyHost");
        // A missing proxy port defaults to -1, so client_proxy is "true" only with a non-empty
        // host and a set port.
        int httpProxyPort = Integer.parseInt(System.getProperty("http.proxyPort", "-1"));
        boolean hasProxy = !TextUtils.isEmpty(httpProxyHost) && httpProxyPort != -1;
        result.put("client_proxy", String.valueOf(hasProxy));

        // 网络类型
        String networkTypeString = "-";
        // network_type is "-" with no connected network, "WIFI" for Wi-Fi, a generation label for
        // known mobile subtypes, and "?" for other connection types or unknown subtypes.
        final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                networkTypeString = "WIFI";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                final int networkType = activeNetwork.getSubtype();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkTypeString = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        networkTypeString = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                    case 19: // LTE_CA
                        networkTypeString = "4G";
                        break;
                    case 20: // NETWORK_TYPE_NR
                        networkTypeString = "5G";
                        break;
                    default:
                        networkTypeString = "?";
                        break;
                }
            } else {
                networkTypeString = "?";
            }
        }
        result.put("network_type", networkTypeString);

        return result;
    }


    public final void dispatchEvent(String eventName, Map<String, String> parameters) {
        // Common parameters are copied into the caller's map, overwriting any of its keys with the
        // same name.
        try {
            // patch active params
            if (commonParams != null && commonParams.size() > 0)
                parameters.putAll(commonParams);
            // patch extra params
            for (Map.Entry<String, String> entry : parameters.entrySet())
                if (entry.getValue() == null)
                    parameters.put(entry.getKey(), "null");
            // Null values were first replaced by "null" via put on existing keys, which changes no
            // structure and so is allowed during iteration. Listeners run in registration order;
            // if one throws, the rest are skipped and the exception is printed.
            List list = (List) listeners.get(eventName);
            if (list != null) {
                for (Object obj : list) {
                    EventReporter tracker = (EventReporter) obj;
                    tracker.report(eventName, parameters);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final synchronized void addListener(String eventName, EventReporter listener) {
        // The list is created on first registration; the same listener added twice is called
        // twice.
        if (listeners.get(eventName) == null) {
            listeners.put(eventName, new ArrayList());
        }
        ((List) listeners.get(eventName)).add(listener);
    }

    /**
     * 设置上报器及所有监听者的开关状态。
     */
    public final void setLogEnabled(boolean enable) {
        // Sets the dispatched flag on the reporter and every registered listener; listeners added
        // later keep their own value.
        if (tracker != null) {
            tracker.dispatched = enable;
        }
        for (Object key : listeners.keySet()) {
            List list = (List) listeners.get(key);
            if (list != null) {
                for (Object obj : list) {
                    ((EventReporter) obj).dispatched = enable;
                }
            }
        }
    }

    /**
     * 对上报器及所有监听者调用 disableLogging。
     */
    public final void flush() {
        // Calls disableLogging on the reporter and on every listener; a listener registered under
        // several event names is called once per registration.
        if (tracker != null)
            tracker.disableLogging();
        for (Object key : listeners.keySet()) {
            List list = (List) listeners.get(key);
            if (list != null) {
                for (Object obj : list) {
                    ((EventReporter) obj).disableLogging();
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////

    public final void reportEvent(String eventName, HashMap parameters) {
        // Returns silently until init has created the reporter.
        if (tracker == null) {
            return;
        }
        // Unlike dispatchEvent, this adds cls_report ("true" or "false" from
        // ClsReporter.isClsAvailable) and sends only to the reporter, never to the listeners.
        try {
            // patch active params
            if (commonParams != null && commonParams.size() > 0)
                parameters.putAll(commonParams);
            // patch cls status
            parameters.put("cls_report", String.valueOf(ClsReporter.isClsAvailable()));
            // patch extra params
            for (Object obj : parameters.entrySet()) {
                Map.Entry entry = (Map.Entry) obj;
                if (entry.getValue() == null)
                    parameters.put((String) entry.getKey(), "null");
            }
            // report
            tracker.report(eventName, parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
