/*
 * Plain settings holder that initTracer fills with the thread name, flush threshold and thread
 * priority.
 */
package sdk.log;

import java.text.SimpleDateFormat;

public final class TracerConfig {

    public String name;
    public int    bufferSize;
    public int    threadPriority;

    static {
        new SimpleDateFormat("yy.MM.dd.HH");
    }
}
