/*
 * One-shot pre-draw listener that sets the header view's top margin to the anchor view's top minus
 * the header's height, once layout has given both of them their sizes.
 */
package app.feed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.person.personSpace.personActivity;

/**
 * personActivity 头部视图预绘制监听器
 */
public final class PersonHeaderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final personActivity activity;

    public PersonHeaderPreDrawListener(personActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        personActivity a = activity;
        // The listener is removed first, so the margin is computed only on the first pre-draw
        // pass.
        a.binding.anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        int y = a.binding.anchorView.getTop();
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) a.binding.headerView.getLayoutParams();
        // For example, an anchor top of 600 px and a header height of 200 px give a topMargin of
        // 400.
        layoutParams.topMargin = y - a.binding.headerView.getHeight();
        a.binding.headerView.setLayoutParams(layoutParams);
        return true;
    }
}
