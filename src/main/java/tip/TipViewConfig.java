/*
 * Shows a guide bubble below a target view. show() stacks the arrow from TipIndicator above a
 * padded, rounded bubble of title and hint, sized by TipStyle, and places the popup under the
 * target once the target's queue runs. A tap anywhere on the popup dismisses it and then calls
 * clickAction, which passes the click on to the target. The last popup built stays in popup.
 */
package tip;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import tipaction.TipClickAction;
import tipindicator.TipIndicator;
import tipstyle.TipStyle;

/**
 * A guide bubble pointing at one view: a title, a short hint and an arrow, shown below the target.
 */
public class TipViewConfig {
    public final Activity activity;
    public View targetView;
    /**
     * show() tests this flag, so it has to be true as well as targetView being set.
     */
    public boolean hasTarget;
    public String title = "";
    public String tipText = "";
    public int titleColor;
    public int titleTextColor;
    public int tipTextColor;
    public TipStyle tipStyle = new TipStyle();
    public TipIndicator tipIndicator = new TipIndicator();
    public TipClickAction clickAction;
    public PopupWindow popup;

    public TipViewConfig(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        if (!hasTarget || activity.isFinishing()) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout bubble = new LinearLayout(activity);
        bubble.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (tipStyle.paddingDp * density);
        bubble.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // titleColor fills both the bubble and the arrow, so the two read as one shape.
        background.setColor(titleColor);
        background.setCornerRadius(tipStyle.cornerRadiusDp * density);
        bubble.setBackground(background);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(16);
        bubble.addView(titleView);
        TextView tipView = new TextView(activity);
        tipView.setText(tipText);
        tipView.setTextColor(tipTextColor);
        bubble.addView(tipView);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // The arrow is added first so it sits above the bubble, with its tip toward the target.
        content.addView(tipIndicator.createView(activity, titleColor));
        content.addView(bubble);

        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        content.setOnClickListener(v -> {
            popup.dismiss();
            if (clickAction != null) {
                clickAction.onTipClick(this);
            }
        });
        // Posting to the target delays showing the popup until the target's message queue reaches
        // it, after the layout work already queued there.
        targetView.post(() -> popup.showAsDropDown(targetView));
    }
}
