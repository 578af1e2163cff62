/*
 * Holds one shared instance with no state; LogSink stores it in each sink.
 */
package sdk.log;

public final class Sentinel {

    public static final Sentinel instance = new Sentinel();
}
