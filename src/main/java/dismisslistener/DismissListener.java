package dismisslistener;

import android.widget.PopupWindow;

import com.tencent.mmkv.MMKV;

/**
 * Closing the daily sign-in guide stores "guide_sign" as false, so the guide is shown only once.
 */
public final class DismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        // Runs on every dismissal, whichever way the popup was closed.
        MMKV.defaultMMKV().encode("guide_sign", false);
    }
}
