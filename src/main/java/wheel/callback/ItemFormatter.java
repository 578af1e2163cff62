/*
 * Declares one method that maps any object to a String.
 */
package wheel.callback;

public interface ItemFormatter {
    String format(Object obj);
}
