/*
 * Mutable holder for one public int counter, starting at zero.
 */
package app.graphics;

public final class CounterState {
    public int count;
}
