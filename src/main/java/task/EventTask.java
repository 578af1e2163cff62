/*
 * Holds one event code with its parameters and sends them through BeaconReporter.sendEvent when
 * run, on whatever thread executes the task.
 */
package task;

import java.util.Map;

import app.report.BeaconReporter;

/** Sends one report event on a pool thread (kind 1). */
public final class EventTask implements Runnable {
    public final BeaconReporter reporter;
    public final String eventCode;
    public final Map params;
    public final int kind;

    public EventTask(BeaconReporter reporter, String eventCode, Map params, int kind) {
        this.reporter = reporter;
        this.eventCode = eventCode;
        this.params = params;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // The raw map is cast unchecked; its entries are not checked here.
        reporter.sendEvent(eventCode, (Map<String, String>) params);
    }
}
