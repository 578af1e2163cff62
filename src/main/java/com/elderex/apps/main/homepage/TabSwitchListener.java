/*
 * Lets a child page of HomepageFragment2 show or hide the floating button through onResult: true
 * asks to show it, false asks to hide it. Mode 0 acts on any tab. Other modes act only while page
 * 0 is current and no update dialog is flagged, the same rule HomepagePageListener uses for tab 0.
 */
package com.elderex.apps.main.homepage;

import app.config.AppConfig;

// 标签切换监听器
public final class TabSwitchListener implements HomeFragment.Listener {
    public final int mode;
    public final HomepageFragment2 fragment;

    public TabSwitchListener(HomepageFragment2 homepageFragment2, int i) {
        this.mode = i;
        this.fragment = homepageFragment2;
    }

    @Override
    public final void onResult(boolean z) {
        switch (this.mode) {
            case 0:
                HomepageFragment2 homepageFragment2 = this.fragment;
                // The isShown checks mean show and hide are called only when the state would
                // change.
                if (z && !homepageFragment2.binding.fab.isShown()) {
                    homepageFragment2.binding.fab.show();
                    return;
                } else if (!z) {
                    if (homepageFragment2.binding.fab.isShown()) {
                        homepageFragment2.binding.fab.hide();
                        return;
                    }
                    return;
                }
                return;
            default:
                HomepageFragment2 homepageFragment22 = this.fragment;
                // Example: on page 3, a mode 1 result does nothing and leaves the button as
                // HomepagePageListener set it.
                if (homepageFragment22.binding.viewPager.getCurrentItem() == 0 && !AppConfig.showUpdateDialog) {
                    if (z && !homepageFragment22.binding.fab.isShown()) {
                        homepageFragment22.binding.fab.show();
                        return;
                    } else if (!z && homepageFragment22.binding.fab.isShown()) {
                        homepageFragment22.binding.fab.hide();
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
