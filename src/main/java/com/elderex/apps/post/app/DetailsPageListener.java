/*
 * Marks the activity as uploading once the pager selects page index 1; this listener never clears
 * the flag.
 */
package com.elderex.apps.post.app;

import androidx.viewpager2.widget.ViewPager2;

public final class DetailsPageListener extends ViewPager2.OnPageChangeCallback {
    public final detailsActivity activity;

    public DetailsPageListener(detailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position == 1) {
            activity.isUploading = true;
        }
    }
}
