package tipaction;

import tip.TipViewConfig;

/**
 * What a tap on a guide bubble does: it passes the tap on to the view the bubble points at.
 */
public final class TipClickAction {
    public final int kind;

    public TipClickAction(int kind) {
        this.kind = kind;
    }

    /**
     * kind is not read. targetView must be set, which show() only guards through hasTarget.
     */
    public final void onTipClick(TipViewConfig config) {
        config.targetView.performClick();
    }
}
