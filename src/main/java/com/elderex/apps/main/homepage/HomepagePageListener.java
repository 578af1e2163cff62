package com.elderex.apps.main.homepage;

import androidx.viewpager.widget.ViewPager;

import com.elderex.apps.R;

import app.config.AppConfig;

// 首页分页监听器
public final class HomepagePageListener implements ViewPager.OnPageChangeListener {
    public final HomepageFragment2 fragment;

    public HomepagePageListener(HomepageFragment2 homepageFragment2) {
        this.fragment = homepageFragment2;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int positionOffsetPixels) {
    }

    /**
     * Notifies the selected page, then shows the button on tab 0 (sign icon, only while no update
     * dialog is shown) and on tab 3 (应用集, add icon); hides it otherwise.
     */
    @Override
    public final void onPageSelected(int i) {
        HomepageFragment2 homepageFragment2 = this.fragment;
        homepageFragment2.fragments.get(i).onShown();
        if (i != 0) {
            if (i == 3) {
                homepageFragment2.binding.fab.show();
                homepageFragment2.binding.fab.setImageResource(R.drawable.ic_add);
                return;
            }
        } else if (!AppConfig.showUpdateDialog) {
            homepageFragment2.binding.fab.setImageResource(R.drawable.ic_sign);
            homepageFragment2.binding.fab.show();
            return;
        }
        homepageFragment2.binding.fab.hide();
    }
}
