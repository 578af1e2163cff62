/*
 * Declares one method that supplies a String label.
 */
package wheel.callback;

public interface TextProvider {
    String getLabel();
}
