/*
 * Callback pair for a choice that is either cancelled or confirmed.
 */
package callback;

public interface ActionCallback {
    void onCancel();

    void onConfirm();
}
