package dialoglistener;

import android.view.View;

/**
 * Tap on the sign-in guide card: the user has read it. The guide closes itself after the tap.
 */
public final class DialogListener implements View.OnClickListener {
    /**
     * Left empty. Setting any click listener still makes the card clickable.
     */
    @Override
    public void onClick(View view) {
    }
}
