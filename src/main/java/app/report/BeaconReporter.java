/*
 * Sends events to the Beacon analytics SDK under an app key that initialize sets once. The report
 * method picks the path. Before configuration, it queues an EventTask on the shared thread pool.
 * Once configured and not yet dispatched, it may queue a UiActionTask when a marker file exists,
 * then sends the event directly. The inherited logEnabled flag drives both SDK logging and a local
 * log line for each event.
 */
package app.report;

import util.UrlBuilder;

import android.content.Context;
import android.util.Log;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;

import java.io.File;
import java.util.Map;

import app.ui.flow.UiActionTask;
import app.track.FileNames;
import common.ThreadPools;
import task.EventTask;

public final class BeaconReporter extends EventReporter {
    public Context appContext;
    public String appKey;

    public void sendEvent(String eventCode, Map<String, String> params) {
        BeaconEvent event = BeaconEvent.builder()
                .withAppKey(appKey)
                .withCode(eventCode)
                .withType(EventType.NORMAL)
                .withParams(params)
                .build();
        EventResult result = BeaconReport.getInstance().report(event);
        if (logEnabled) {
            // Builds "{k=v, k=v}". For {a=1} the loop gives "{a=1, ", and the last two characters
            // are cut to leave "{a=1}". With an empty map the length stays 1, so nothing is cut
            // and the result is "{}".
            StringBuilder sb = new StringBuilder("{");
            for (String key : params.keySet()) {
                sb.append(UrlBuilder.build(key).append("=").append(params.get(key)).append(", ").toString());
            }
            if (sb.length() > 1) {
                sb.delete(sb.length() - 2, sb.length());
            }
            sb.append("}");
            String msg = String.format("beaconKey: %s, eventCode: %s, params: %s => result{ eventID: %s, errorCode: %d, errorMsg: %s}",
                    appKey, eventCode, sb,
                    result.eventID, result.errorCode, result.errMsg);
            Log.i("BeaconTrackService", msg);
        }
    }

    public void initialize(String beaconKey) {
        // Only the first call takes effect, and later keys are ignored.
        if (!configured) {
            configured = true;
            this.appKey = beaconKey;
            BeaconReport.getInstance().setLogAble(logEnabled);
        }
    }

    @Override
    public void report(String eventCode, Map params) {
        // The queued task is skipped while the key still equals the literal default string.
        if (!configured
                && !"YOUR_BEACON_APP_KEY".equals(this.appKey)) {
            ThreadPools.executor.execute(new EventTask(
                    this, eventCode, params, 1));
        }
        if (!dispatched && configured) {
            // A marker file in the external cache dir schedules an extra task
            if (!"YOUR_BEACON_APP_KEY".equals(this.appKey) && appContext != null) {
                File logEnabledFile = new File(appContext.getExternalCacheDir() + File.separator + FileNames.FILE_LOG_ENABLED);
                if (logEnabledFile.exists()) {
                    ThreadPools.executor.execute(new UiActionTask(
                            this, 7));
                }
            }
            sendEvent(eventCode, params);
        }
    }

    @Override
    public void disableLogging() {
        logEnabled = false;
        // Also turns off SDK logging, unlike the base version, which only clears the flag.
        BeaconReport.getInstance().setLogAble(false);
    }
}
