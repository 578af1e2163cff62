package iconspec;

/**
 * Shape of a guide card: the corner radius in dp.
 */
public final class IconSpec {
    /**
     * A value in dp, not pixels.
     */
    public final int sizeDp;

    public IconSpec(int sizeDp) {
        this.sizeDp = sizeDp;
    }
}
