/*
 * Plays two roles for ApkDataFragment. As a scroll listener, it extends or shrinks
 * detailsActivity's fab when the movement is mostly in one direction. As the ApkParser callback,
 * it installs the parsed ApkInfo and refreshes the views.
 */
package com.elderex.apps.post.app;

import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;

import app.apk.ApkParser;

public final class ScrollAndLoadListener implements ApkParser.OnParsedListener, XiaYiYeNestedScrollView.ScrollListener {
    public final ApkDataFragment fragment;

    public ScrollAndLoadListener(ApkDataFragment apkDataFragment) {
        this.fragment = apkDataFragment;
    }

    @Override
    public void onScroll(int i, int i2, int i3, int i4) {
        ApkDataFragment apkDataFragment = this.fragment;
        apkDataFragment.getClass();
        // i5 is the fourth argument minus the second, and it is acted on only when it is larger in
        // magnitude than the third minus the first; for example, (0,100,0,140) gives 40 against 0,
        // so the fab extends.
        int i5 = i4 - i2;
        if (Math.abs(i5) > Math.abs(i3 - i)) {
            if (apkDataFragment.listener != null) {
                boolean z = i5 > 0;
                // Assumes that the listener is a DetailsActionHandler; any other implementation
                // would throw ClassCastException here.
                detailsActivity activity = ((DetailsActionHandler) apkDataFragment.listener).activity;
                if (z) {
                    ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) activity.viewBinding.fab;
                    if (!button.isExtended()) {
                        button.extend();
                    }
                } else {
                    ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) activity.viewBinding.fab;
                    if (button.isExtended()) {
                        button.shrink();
                    }
                }
            }
        }
    }

    @Override
    public void onParsed(ApkInfo apkInfo) {
        ApkDataFragment apkDataFragment = this.fragment;
        apkDataFragment.apkInfo = apkInfo;
        apkInfo.setMd5(apkDataFragment.md5);
        apkDataFragment.binding.loading.setVisibility(View.GONE);
        apkDataFragment.updateInfoViews();
    }
}
