/*
 * Ships event maps to a Tencent Cloud CLS topic through the SDK's asynchronous producer.
 * initialize must run first: it marks the reporter configured and builds the producer client that
 * sendLogs and updateSecurityToken use. The report method forwards only while the reporter is
 * configured, not dispatched, and the CLS producer class can be loaded.
 */
package app.report;

import android.content.Context;

import com.tencentcloudapi.cls.android.producer.AsyncProducerClient;
import com.tencentcloudapi.cls.android.producer.AsyncProducerConfig;
import com.tencentcloudapi.cls.android.producer.common.LogItem;
import com.tencentcloudapi.cls.android.producer.errors.ProducerException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ClsReporter extends EventReporter {
    public AsyncProducerClient producerClient;
    public String topicId;

    public ClsReporter() {
        Executors.newSingleThreadExecutor();
    }

    /**
     * Probes by class name, so a build without the CLS library skips reporting instead of failing.
     */
    public static boolean isClsAvailable() {
        try {
            Class.forName("com.tencentcloudapi.cls.android.producer.AsyncProducerClient");
            return true;
        } catch (ClassNotFoundException ignore) {
            return false;
        }
    }

    public void initialize(Context context, String topicId, String endpoint) {
        configured = true;
        this.topicId = topicId;
        AsyncProducerConfig config = new AsyncProducerConfig(context.getApplicationContext(), endpoint, "secretId", "secretKey", "", null);
        producerClient = new AsyncProducerClient(config);
    }

    public void updateSecurityToken(String secretId, String secretKey) {
        producerClient.getProducerConfig().resetSecurityToken(secretId, secretKey, "");
    }

    /**
     * Packs the whole map into one LogItem, so each report becomes a single log with one field per
     * key; keys and values are cast to String.
     */
    public void sendLogs(Map map) {
        List<LogItem> logGroupList = new ArrayList<>();
        LogItem logItem = new LogItem();
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            logItem.PushBack(key, (String) map.get(key));
        }
        logGroupList.add(logItem);
        try {
            // Interrupted or producer failures are printed and dropped, so the event is not
            // retried.
            producerClient.putLogs(topicId, logGroupList, new SendResultCallback(map));
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ProducerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void report(String eventCode, Map map) {
        if (!dispatched && configured && isClsAvailable()) {
            sendLogs(map);
        }
    }
}
