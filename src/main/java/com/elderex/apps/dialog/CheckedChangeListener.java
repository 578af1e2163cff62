package com.elderex.apps.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.elderex.apps.post.app.DetailsFragment;

/**
 * Checked-state listener of a chip. Kind 1: the "built in" chip of the upload details page shows
 * the platform row while it is checked.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckedChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Kinds other than 1 do nothing.
        switch (kind) {
            case 1:
                DetailsFragment fragment = (DetailsFragment) target;
                ((LinearLayout) fragment.binding.layoutPlatform).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
