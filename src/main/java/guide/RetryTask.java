package guide;

import android.app.Activity;

import tip.TipViewConfig;

/**
 * Entry point of the guide bubbles.
 */
public final class RetryTask {

    /** Starts a guide bubble on an activity; fill its fields, then call show(). */
    public static final class Builder extends TipViewConfig {
        /**
         * All the options and show() come from TipViewConfig.
         */
        public Builder(Activity activity) {
            super(activity);
        }
    }
}
