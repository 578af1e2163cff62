package com.elderex.apps.post.app;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;
import picker.ItemSelectDialog;

/**
 * Serves baseInfoFragment twice: kind 0 is the form's scroll listener that folds the host's FAB,
 * the other kinds take a chip picker's choice (1 channel, 2 app or game, 3 sub-category,
 * 4 category).
 */
public final class BaseInfoListener implements XiaYiYeNestedScrollView.ScrollListener, ItemSelectDialog.OptionSelectListener {
    public final baseInfoFragment fragment;
    public final int kind;

    public BaseInfoListener(baseInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScroll(int scrollX, int scrollY, int oldX, int oldY) {
        // Content moving up extends the host's FAB, moving down shrinks it; sideways moves are
        // ignored.
        int deltaY = oldY - scrollY;
        // Only moves more vertical than horizontal count, so equal deltas, including a zero
        // scroll, change nothing.
        if (Math.abs(deltaY) <= Math.abs(oldX - scrollX)) return;
        // Without a packageListener, scrolling changes nothing.
        if (fragment.packageListener != null) {
            fragment.packageListener.onResult(deltaY > 0);
        }
    }

    @Override
    public void onOptionSelected(String value) {
        baseInfoFragment fragment = this.fragment;
        // Kind 0 and any unlisted kind ignore a selection.
        switch (kind) {
            case 1:
                fragment.channel = value;
                ((Chip) fragment.viewBinding.changesText).setText(value);
                ((Chip) fragment.viewBinding.changesText).setChecked(true);
                return;
            case 2:
                // Only the exact option text "应用" marks an app; every other choice is treated as a
                // game.
                fragment.isApp = value.equals("应用");
                ((Chip) fragment.viewBinding.chanelText).setText(value);
                // Only apps have a sub-category.
                ((Chip) fragment.viewBinding.iconView).setVisibility(fragment.isApp ? View.VISIBLE : View.GONE);
                // The details page shows the fields of apps or of games.
                if (fragment.uploadListener != null) {
                    fragment.uploadListener.onFinished(fragment.isApp);
                }
                return;
            case 3:
                fragment.type = value;
                ((Chip) fragment.viewBinding.iconView).setText(value);
                ((Chip) fragment.viewBinding.iconView).setChecked(true);
                return;
            case 4:
                // A new category makes the old sub-category meaningless.
                if (!value.equals(fragment.group)) {
                    fragment.type = "";
                    ((Chip) fragment.viewBinding.iconView).setText("二级分类");
                    ((Chip) fragment.viewBinding.iconView).setChecked(false);
                }
                fragment.group = value;
                ((Chip) fragment.viewBinding.contentView).setText(value);
                ((Chip) fragment.viewBinding.contentView).setChecked(true);
                return;
        }
    }
}
