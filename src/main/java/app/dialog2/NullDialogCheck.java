/*
 * Raw Predicate that casts each entry to MessageDialog and matches only null entries.
 */
package app.dialog2;

import java.util.function.Predicate;

public final class NullDialogCheck implements Predicate {

    @Override
    public final boolean test(Object entry) {
        MessageDialog dh = (MessageDialog) entry;
        return dh == null;
    }
}
