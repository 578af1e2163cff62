package theme;

import android.content.res.ColorStateList;

/** Builds colour state lists for buttons and strokes. */
public final class ColorStates {
    private ColorStates() {
    }

    /** Colours for the pressed, focused, checked and plain states, in that order of matching. */
    public static ColorStateList create(int pressed, int focused, int checked, int normal) {
        // ColorStateList uses the first state set that matches, so pressed beats focused, and
        // focused beats checked. The empty set matches any state and must stay last; any entry
        // after it would never be used.
        int[][] states = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_focused},
                {android.R.attr.state_checked},
                {}
        };
        return new ColorStateList(states, new int[]{pressed, focused, checked, normal});
    }
}
