package color;

/** Colour helpers. */
public final class ColorUtil {
    private ColorUtil() {
    }

    /** The colour with its alpha replaced, e.g. withAlpha(0xFF000000, 0x44) is 0x44000000. */
    public static int withAlpha(int color, int alpha) {
        // Bits of alpha above the lowest eight are shifted out of the int.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
