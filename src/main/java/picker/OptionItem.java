package picker;

/** One entry of an option list: its text and an optional icon resource. */
public class OptionItem {
    public String title;
    /**
     * The constructor does not set this, so it stays 0 unless assigned.
     */
    public int iconRes;

    public OptionItem(String title) {
        this.title = title;
    }
}
