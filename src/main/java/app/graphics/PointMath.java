/*
 * Static geometry helpers: PointF addition, clamping, a floor modulus on truncated ints,
 * UrlBuilder-based range mapping, and a filter that appends a named SelectionState copy when
 * accepted.
 */
package app.graphics;

import android.graphics.PointF;

import java.util.ArrayList;

import util.UrlBuilder;
import model.NamedEntry;
import selection.SelectionState;

public final class PointMath {
    public static PointF addPoints(PointF pointF, PointF pointF2) {
        return new PointF(pointF.x + pointF2.x, pointF.y + pointF2.y);
    }

    public static float clamp(float f, float min, float max) {
        return Math.max(min, Math.min(max, f));
    }

    public static int floorMod(float f, float f2) {
        int i = (int) f;
        // If f2 truncates to zero, the division below throws ArithmeticException.
        int i2 = (int) f2;
        int i3 = i / i2;
        // Java division rounds toward zero, so when the signs differ and a remainder exists the
        // quotient steps down and the result takes the divisor's sign: for -7 and 3, i3 goes from
        // -2 to -3 and the result is 2.
        if (((i ^ i2) < 0) && i % i2 != 0) {
            i3--;
        }
        return i - (i2 * i3);
    }

    public static float mapRange(float f, float f2, float f3) {
        return UrlBuilder.interpolate(f2, f, f3, f);
    }

    // When path accepts the entry, adds a copy of prefix extended by the entry's name and holding the entry.
    public static void emitFile(SelectionState path, int i, ArrayList files, SelectionState prefix, NamedEntry entry) {
        if (path.accepts(i, entry.getName())) {
            SelectionState copy = new SelectionState(prefix);
            String name = entry.getName();
            copy.names.add(name);
            SelectionState selectionState = new SelectionState(copy);
            selectionState.entry = entry;
            files.add(selectionState);
        }
    }

    public static final PointF tempPoint = new PointF();
}
