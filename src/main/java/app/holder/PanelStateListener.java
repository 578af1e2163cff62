package app.holder;

/**
 * Open and close events of a sliding panel.
 */
public interface PanelStateListener {
    /**
     * Called when the panel opens; onClosed is called when it closes.
     */
    void onOpened();

    void onClosed();
}
