package widget;

/** Something that reloads its content when told why (for example "create"). */
public interface Refreshable {
    /**
     * reason says why the reload is asked for; each implementation decides what a reason changes.
     */
    void refresh(String reason);
}
