/*
 * Holds a kind code and a target object, and serves as a panel listener. Both callbacks treat the
 * target as a postDynamicActivity and close its panel through AppUtils while it is showing; the
 * constructors set target and kind from the given view or arguments.
 */
package app.holder;

import utils.AppUtils;


import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.post.forum.postDynamicActivity;













public class EmptyStateView implements PanelStateListener {
    // State used by the behaviour selected through kind.
    public Object target;
    // Kind 11: the card that clicks on the row are passed on to
    public CardView cardView;
    // Selects which of the behaviours below this instance provides.
    public final int kind;

    @Override
    public void onOpened() {
        // Both callbacks require target to be a postDynamicActivity, or this cast throws
        // ClassCastException.
        postDynamicActivity dynamicActivity = (postDynamicActivity) target;
        // Opening and closing are handled alike: the panel is closed only while it is still
        // showing.
        if (dynamicActivity.binding.panel.isShowing())
            AppUtils.closePanel(dynamicActivity.context);
    }

    @Override
    public void onClosed() {
        postDynamicActivity dynamicActivity = (postDynamicActivity) target;
        if (dynamicActivity.binding.panel.isShowing())
            AppUtils.closePanel(dynamicActivity.context);
    }

    public EmptyStateView(ConstraintLayout rootLayout, ImageView iconView, MaterialButton actionButton, View dividerView,
                          TextView titleView, ShapeableImageView avatarView, TextView subtitleView, CardView cardView,
                          ConstraintLayout contentLayout, TextView infoView, TextView extraView) {
        this.kind = 11;
        // The card is stored both as target and in cardView.
        this.target = cardView;
        this.cardView = cardView;
    }

    public EmptyStateView(ConstraintLayout rootLayout, TextView textView) {
        this.kind = 12;
        this.target = textView;
    }

    /**
     * For the panel callbacks to work, the target passed here must be a postDynamicActivity.
     */
    public EmptyStateView(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
