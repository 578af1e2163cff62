/*
 * Holds one shared integer constant whose value is zero.
 */
package app.widget;

public final class FlagDefaults
{
    public static final int DEFAULT_VALUE = 0;
}
