/*
 * Handles two clicks on the game list fragment, chosen by the action code. Code 0, the header's
 * device chip, flips the chip's checked state and opens a device picker preselected with
 * deviceName; the choice goes to GameRefreshListener.onOptionSelected. Any other code, the retry
 * button, hides the error view, shows the progress bar and reloads page 1.
 */
package com.elderex.apps.main.game;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import picker.ItemSelectDialog;
import utils.AppUtils;

public final class FilterClickListener implements View.OnClickListener {

    public final int action;
    public final GameListFragment2 owner;

    public FilterClickListener(GameListFragment2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                GameListFragment2 fragment = owner;
                Chip chip = fragment.headerBinding.chipType;
                chip.setChecked(!chip.isChecked());
                new ItemSelectDialog(fragment.context, AppUtils.getDeviceItems(false), fragment.deviceName, "设备类别", new GameRefreshListener(fragment)).show();
                break;
            }
            default: {
                // retry from the error state
                GameListFragment2 fragment = owner;
                fragment.binding.errorState.root.setVisibility(View.GONE);
                // With the progress bar visible, requestPackages does not also start the swipe
                // spinner.
                fragment.binding.progressBar.setVisibility(View.VISIBLE);
                // requestPackages(false) sets page to 1 anyway, so this zero never reaches the
                // request.
                fragment.page = 0;
                fragment.requestPackages(false);
                break;
            }
        }
    }
}
