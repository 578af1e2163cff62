/*
 * Unchecked exception with fixed messages for executor failures and missing message fields, or a
 * caller's own message or cause.
 */
package app.error;

public final class CommonHelper extends RuntimeException {

    public CommonHelper(Exception exc) {
        super("An exception was thrown by an Executor", exc);
    }
    /**
     * Ignores its argument, so message and cause stay null.
     */
    public CommonHelper(int i) {
    }

    public CommonHelper() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    public CommonHelper(String error) {
        super(error);
    }

    public CommonHelper(Throwable th) {
        super(th);
    }
}
