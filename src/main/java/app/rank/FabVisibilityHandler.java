/*
 * Serves as both the square page's and the rank page's visibility callback for the owner's
 * floating button, calling show or hide only when the button is not already in the wanted state.
 */
package app.rank;

public final class FabVisibilityHandler implements SquareFragment.FabVisibilityListener, RankFragment.RankCallback {
    public final SquareFragment2 owner;

    public FabVisibilityHandler(SquareFragment2 owner) {
        this.owner = owner;
    }

    public void updateFabVisibility(boolean visible) {
        SquareFragment2 squareFragment2 = owner;
        if (visible) {
            if (!squareFragment2.binding.fab.isShown())
                squareFragment2.binding.fab.show();
        } else if (!visible) {
            if (squareFragment2.binding.fab.isShown())
                squareFragment2.binding.fab.hide();
        } else {
            squareFragment2.getClass();
        }
    }
}
