/*
 * A bottom sheet that opens fully expanded whenever the screen is not in portrait at start; in
 * portrait the default behaviour is kept.
 */
package com.elderex.apps.dialog;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class bottomSheetDialog extends BottomSheetDialog {
    public final Context context;

    public bottomSheetDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public final void onStart() {
        super.onStart();
        // 检查当前是否为横屏
        int orientation = context.getResources().getConfiguration().orientation;
        // Any value other than portrait, including landscape and undefined, leads to full
        // expansion.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            // 如果是横屏，直接完全展开
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

}
