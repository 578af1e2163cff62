/*
 * Producer callback that keeps the map of the log it was sent with.
 */
package app.report;

import com.tencentcloudapi.cls.android.producer.Callback;

import java.util.Map;

public final class SendResultCallback implements Callback {
    public final Map params;

    public SendResultCallback(Map map) {
        this.params = map;
    }
}
