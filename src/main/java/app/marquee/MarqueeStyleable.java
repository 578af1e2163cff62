/*
 * Holds the marquee's attrs array of two integer ids as a shared constant.
 */
package app.marquee;

public final class MarqueeStyleable {
    public static final int[] attrs = new int[]{2130969842, 2130969865};
}
