/*
 * Serves as the one tab-title strategy for the TabLayoutMediator on several screens, chosen by
 * type. Each branch reads a static field of one activity, which does not affect the result. The
 * title always comes from titles[i], so the array must have an entry for every tab position, or an
 * ArrayIndexOutOfBoundsException is thrown.
 */
package com.elderex.apps.post.app;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elderex.apps.admin.dealAppActivity;
import com.elderex.apps.apps.infoList.infoListActivity;
import com.elderex.apps.device.deviceManagerActivity;
import com.elderex.apps.person.dataCenter.dataCenterActivity;
import com.elderex.apps.person.library.libraryActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.search.searchActivity;
import com.elderex.apps.topic.searchIcon.searchIconActivity;

public final class TabTitleConfigurer implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Indexed by tab position; for example, {"基本", "详细"} gives tab 1 the text "详细".
     */
    public final String[] titles;
    /**
     * Selects only the branch; every branch sets the same text, from titles.
     */
    public final int type;

    public TabTitleConfigurer(int i, String[] strArr) {
        this.type = i;
        this.titles = strArr;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab onObtainTabListener, int i) {
        String[] strArr = this.titles;
        switch (this.type) {
            case 0:

                int i2 = detailsActivity.DEFAULT_FLAG;
                onObtainTabListener.setText(strArr[i]);
                return;
            case 1:

                int i3 = searchActivity.defaultTab;
                onObtainTabListener.setText(strArr[i]);
                return;
            case 2:

                int i4 = dealAppActivity.INITIAL_STATE;
                onObtainTabListener.setText(strArr[i]);
                return;
            case 3:

                int i5 = infoListActivity.defaultPosition;
                onObtainTabListener.setText(strArr[i]);
                return;
            case 4:

                int i6 = deviceManagerActivity.DEFAULT_TAB_INDEX;
                onObtainTabListener.setText(strArr[i]);
                return;
            case 5:

                int i7 = personActivity.DEFAULT_CODE;
                onObtainTabListener.setText(strArr[i]);
                return;
            case 6:

                int i8 = dataCenterActivity.INITIAL_INDEX;
                onObtainTabListener.setText(strArr[i]);
                return;
            case 7:

                int i9 = searchIconActivity.DEFAULT_INDEX;
                onObtainTabListener.setText(strArr[i]);
                return;
            // Covers type 8 and any value not listed above.
            default:
                int i10 = libraryActivity.INITIAL_INDEX;
                onObtainTabListener.setText(strArr[i]);
                return;
        }
    }
}
