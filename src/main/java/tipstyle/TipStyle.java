package tipstyle;

/**
 * Shape of a guide bubble: rounded corners and inner padding, in dp.
 */
public final class TipStyle {
    /**
     * Both values are in dp and are multiplied by density at show time; 12dp is 24px at density
     * 2.0.
     */
    public float cornerRadiusDp = 12f;
    public float paddingDp = 12f;
}
