package pager;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter base whose pages need no position to be removed and whose page positions do not
 * depend on the page object: subclasses override the shorter hooks.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    /** Removes a page; the page object is what instantiateItem returned. */
    public void destroyItem(ViewGroup container, Object object) {
    }

    /** Position of every page after a data change; unchanged unless a subclass says otherwise. */
    public int getItemPosition() {
        return POSITION_UNCHANGED;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The framework's call is routed to the two-argument hook, and the position is dropped.
        destroyItem(container, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // The page object is ignored, so every page gets the same answer.
        return getItemPosition();
    }
}
