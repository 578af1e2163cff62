/*
 * Handles clicks on DetailsFragment's chips, with the behaviour picked by the type given at
 * construction. Type 0 opens a device-type picker and type 1 opens a brand picker; each picker
 * reports back through a ChipSelectListener that fills in the fragment's deviceType or brand. Any
 * other type only checks that a brand was chosen.
 */
package com.elderex.apps.post.app;

import utils.AppUtils;
import android.view.View;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import picker.ItemSelectDialog;
import app.ui.helper.ToastUtil;

public final class ChipClickListener implements View.OnClickListener {
    public final int type;
    public final DetailsFragment presenter;

    public ChipClickListener(DetailsFragment presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                DetailsFragment fragment = presenter;
                Chip chip = (Chip) fragment.binding.deviceTypeChip;
                // Inverts the chip's current checked state before the picker opens; for the model
                // chip, ChipSelectListener sets it again once an option is picked.
                chip.setChecked(!chip.isChecked());
                ArrayList<String> deviceTypes = AppUtils.getDeviceTypes(false);
                new ItemSelectDialog(fragment.activity, deviceTypes, fragment.deviceType, "设备类别", new ChipSelectListener(fragment, 2)).show();
                break;
            case 1:
                DetailsFragment fragment2 = presenter;
                Chip chip2 = (Chip) fragment2.binding.modelChip;
                chip2.setChecked(!chip2.isChecked());
                new ItemSelectDialog(fragment2.activity, AppUtils.getBrands(), fragment2.brand, "定制机型", new ChipSelectListener(fragment2, 1)).show();
                break;
            default:
                DetailsFragment fragment3 = presenter;
                // An empty brand is what ChipSelectListener leaves after '所有品牌' is picked, so the
                // brand chip is unchecked until a real brand is set.
                if (fragment3.brand.isEmpty()) {
                    ToastUtil.show(fragment3.activity, "请先选择应用所属的定制机型品牌");
                    ((Chip) fragment3.binding.brandChip).setChecked(false);
                    return;
                }
                break;
        }
    }
}
