/*
 * Keeps the square screen in step with its pager: on each page change it tells the chosen page it
 * was selected, then sets the floating button for that page.
 */
package app.rank;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.apps.R;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final SquareFragment2 owner;

    public PageChangeListener(SquareFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // 切换页面时通知对应页面，并更新悬浮按钮的显示和图标
    @Override
    public final void onPageSelected(int position) {
        SquareFragment2 squareFragment2 = owner;
        // pages must hold an entry for every pager position, or get throws here before the button
        // is touched.
        squareFragment2.pages.get(position).onSelected();
        FloatingActionButton fab = squareFragment2.binding.fab;
        // Positions 0 and 2 are where the button opens a post or a topic, so only they show it;
        // any position above 3 leaves it as it was.
        switch (position) {
            case 0:
                fab.show();
                fab.setImageResource(R.drawable.ic_add);
                break;
            case 1:
                fab.hide();
                break;
            case 2:
                fab.show();
                fab.setImageResource(R.drawable.ic_topic);
                break;
            case 3:
                fab.hide();
                break;
        }
    }
}
