/*
 * Shared state for reporters: logging, dispatch and configuration flags, which all start false
 * until subclasses set them.
 */
package app.report;

import java.util.Map;

public abstract class EventReporter {
    public boolean logEnabled = false;
    public boolean dispatched = false;
    public boolean configured = false;

    public abstract void report(String str, Map map);

    public void disableLogging() {
        logEnabled = false;
    }
}
