package com.elderex.apps.dialog;

import android.view.View;

/**
 * Click listener of the profile dialog's rows; the kind numbers are those of MenuClickListener,
 * which does the work.
 */
public final class PersonDialogClickListener implements View.OnClickListener {
    public final MenuClickListener target;

    public PersonDialogClickListener(PersonDialogFragment fragment, int kind) {
        // One MenuClickListener is built per row, and every click is passed to it with the tapped
        // view.
        this.target = new MenuClickListener(fragment, kind);
    }

    @Override
    public final void onClick(View view) {
        target.onClick(view);
    }
}
