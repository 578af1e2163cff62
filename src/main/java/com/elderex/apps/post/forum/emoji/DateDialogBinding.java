package com.elderex.apps.post.forum.emoji;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/**
 * View binding of dialog_date: the root and its date wheel (wheel_option).
 */
public final class DateDialogBinding {
    public final ConstraintLayout root;
    public final DateWheelLayout wheelOption;

    /**
     * Holds the views as given; nothing is inflated or looked up here.
     */
    public DateDialogBinding(ConstraintLayout root, DateWheelLayout wheelOption) {
        this.root = root;
        this.wheelOption = wheelOption;
    }
}
