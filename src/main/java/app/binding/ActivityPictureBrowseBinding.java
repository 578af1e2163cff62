/*
 * Holds the five views of the picture browser as final fields; the constructor only stores what
 * the caller passes, so finding the views in the inflated layout is the caller's job.
 */
package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.myViews.viewpager.NoScrollViewPager;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of activity_picture_browse: the picture pager, its page indicator and save button.
 */
public final class ActivityPictureBrowseBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final TextView indicator;
    public final Toolbar toolbar;
    public final NoScrollViewPager viewPager;

    /**
     * No argument is checked, so a null reaches its field unchanged.
     */
    public ActivityPictureBrowseBinding(ConstraintLayout root, MaterialButton button, TextView indicator, Toolbar toolbar, NoScrollViewPager viewPager) {
        this.root = root;
        this.button = button;
        this.indicator = indicator;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
