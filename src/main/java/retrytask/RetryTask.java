/*
 * Builds a rounded guide card and drops it below a target view in a PopupWindow. The caller fills
 * the public fields of Builder and then calls show(), which stacks a bold title over a message on
 * a coloured background and anchors the card under target. A tap on the card first runs
 * positiveListener, if one is set, and then dismisses the card. dismissListener hears each
 * dismissal. show() returns the popup, or null when nothing was shown.
 */
package retrytask;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import iconspec.IconSpec;

/**
 * Guide card pointing at a view (the daily sign-in entry): a rounded card with a title and a
 * message, shown just below the target. Tapping it or outside it closes it.
 */
public final class RetryTask {
    /**
     * No instances are made; all the work goes through Builder.
     */
    private RetryTask() {
    }

    public static final class Builder {
        public final Activity activity;
        public View target;
        /**
         * show() checks this flag, not target, so it must be set true along with target for the
         * card to appear.
         */
        public boolean hasTarget;
        public CharSequence title;
        public CharSequence message;
        public int titleColor;
        // colour of the message text
        public int titleTint;
        // colour of the card
        public int buttonColor;
        public View.OnClickListener positiveListener;
        public PopupWindow.OnDismissListener dismissListener;
        public IconSpec icon;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public PopupWindow show() {
            // Nothing to point at, or the screen is closing
            if (!hasTarget || activity.isFinishing()) {
                return null;
            }
            float density = activity.getResources().getDisplayMetrics().density;
            // Sixteen dp in pixels, truncated: at density 2.75 this is 44 px on every side.
            int padding = (int) (16 * density);
            LinearLayout card = new LinearLayout(activity);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(buttonColor);
            // The corners take icon.sizeDp when an icon is set, and 16 dp otherwise.
            background.setCornerRadius((icon != null ? icon.sizeDp : 16) * density);
            card.setBackground(background);

            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(titleColor);
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            card.addView(titleView);
            TextView messageView = new TextView(activity);
            messageView.setText(message);
            messageView.setTextColor(titleTint);
            messageView.setTextSize(14);
            card.addView(messageView);

            // The last argument makes the popup focusable, so it takes touches and the back key
            // while it is shown.
            PopupWindow popup = new PopupWindow(card, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setOutsideTouchable(true);
            popup.setOnDismissListener(dismissListener);
            card.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                popup.dismiss();
            });
            popup.showAsDropDown(target);
            return popup;
        }
    }
}
