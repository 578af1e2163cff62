package navigation;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's back arrow of the app list screens: closes the screen.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public NavigationClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Whatever the kind, a click only finishes the activity.
        activity.finish();
    }
}
