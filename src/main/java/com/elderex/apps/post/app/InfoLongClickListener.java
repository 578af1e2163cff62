/*
 * Starts image picking on the adapter's fragment for this item's position when the item is
 * long-pressed; returning true consumes the long press.
 */
package com.elderex.apps.post.app;

import android.view.View;

public final class InfoLongClickListener implements View.OnLongClickListener {
    public final com.elderex.apps.post.app.baseInfoFragment.ShortcutsAdapter holder;
    public final int position;

    public InfoLongClickListener(com.elderex.apps.post.app.baseInfoFragment.ShortcutsAdapter shortcutsAdapter, int i) {
        this.holder = shortcutsAdapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        baseInfoFragment.pickImages(this.holder.fragment, this.position);
        return true;
    }
}
