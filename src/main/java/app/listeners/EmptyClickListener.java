/*
 * Click listener whose onClick does nothing.
 */
package app.listeners;

import android.view.View;

/**
 * 空白点击
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // 空实现
    }
}
