/*
 * Serves DetailsFragment in two ways: it turns scroll offsets from the fragment's scroll view into
 * shrinking or extending the activity's upload button, and it stores choices from the pickers. For
 * a pick, the type chosen by ChipClickListener decides the target: 1 updates brand and the model
 * chip, and any other value updates deviceType and the device-type chip.
 */
package com.elderex.apps.post.app;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;

import picker.ItemSelectDialog;

public final class ChipSelectListener implements XiaYiYeNestedScrollView.ScrollListener, ItemSelectDialog.OptionSelectListener {
    public final int type;
    public final DetailsFragment presenter;

    public ChipSelectListener(DetailsFragment presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public void onScroll(int scrollX, int scrollY, int oldX, int oldY) {
        DetailsFragment fragment = presenter;
        fragment.getClass();
        int deltaY = oldY - scrollY;
        int absDeltaX = Math.abs(oldX - scrollX);
        // Moves that are mostly horizontal, or tied, are ignored; e.g. oldY 300, scrollY 250 and
        // no horizontal change give deltaY 50 against 0, so handling goes on.
        if (Math.abs(deltaY) <= absDeltaX) return;
        DetailsFragment.DetailsFragmentHost callback = fragment.callback;
        if (callback == null) return;
        if (deltaY > 0) {
            // The host must be a DetailsActionHandler, because the button is reached through its
            // activity; a positive deltaY (content moved back toward the top) extends the button
            // and a negative one shrinks it.
            DetailsActionHandler actionHandler = (DetailsActionHandler) callback;
            detailsActivity activity = actionHandler.activity;
            if (((ExtendedFloatingActionButton) activity.viewBinding.uploadFab).isExtended()) return;
            ((ExtendedFloatingActionButton) activity.viewBinding.uploadFab).extend();
            return;
        }
        DetailsActionHandler actionHandler = (DetailsActionHandler) callback;
        detailsActivity activity = actionHandler.activity;
        if (!((ExtendedFloatingActionButton) activity.viewBinding.uploadFab).isExtended()) return;
        ((ExtendedFloatingActionButton) activity.viewBinding.uploadFab).shrink();
    }

    @Override
    public void onOptionSelected(String value) {
        switch (type) {
            case 1:
                DetailsFragment fragment = presenter;
                fragment.getClass();
                // Picking '所有品牌' clears brand to an empty string, which ChipClickListener treats
                // as no brand chosen.
                if (value.equals("所有品牌")) {
                    Chip chip = (Chip) fragment.binding.modelChip;
                    Chip chip2 = chip;
                    chip2.setText("定制机型");
                    fragment.brand = "";
                    ((Chip) fragment.binding.modelChip).setChecked(false);
                } else {
                    fragment.brand = value;
                    ((Chip) fragment.binding.modelChip).setChecked(true);
                    ((Chip) fragment.binding.modelChip).setText(value);
                }
                return;
            default:
                DetailsFragment fragment2 = presenter;
                fragment2.deviceType = value;
                ((Chip) fragment2.binding.deviceTypeChip).setText(value);
                return;
        }
    }
}
