/*
 * Converts a nanosecond start stamp into elapsed milliseconds, returned as a double.
 */
package app.cache;

import android.os.SystemClock;

public final class ElapsedTime {
  public static final int ZERO = 0;

  public static final double NANOS_TO_MILLIS = 1 / Math.pow(10, 6);

  /**
   * nanoStart must come from elapsedRealtimeNanos; for example, 2,500,000 ns elapsed yields 2.5.
   */
  public static double elapsedMillisSince(long nanoStart) {
    final long nanoEnd = SystemClock.elapsedRealtimeNanos();
    return NANOS_TO_MILLIS * (nanoEnd - nanoStart);
  }
}
