/*
 * One process-wide static HashSet of strings, shared and unsynchronized.
 */
package app.graphics;

import java.util.HashSet;

public final class NameSet {

    public static final HashSet<String> names = new HashSet<>();
}
