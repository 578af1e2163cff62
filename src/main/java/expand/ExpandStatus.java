package expand;

/** Whether an ExpandableTextView shows its whole text or only the first lines. */
public enum ExpandStatus {
    /**
     * The whole text is shown.
     */
    STATUS_EXPAND,
    /**
     * Only the first lines are shown.
     */
    STATUS_CONTRACT
}
