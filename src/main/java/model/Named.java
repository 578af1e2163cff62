package model;

/** An item that is sorted and shown by its name. */
public interface Named {
    /**
     * The text used both for sorting and for display.
     */
    String getName();
}
