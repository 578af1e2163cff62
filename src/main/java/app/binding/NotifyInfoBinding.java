package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.apps.R;
import com.elderex.apps.myViews.image.CustomRoundedImageView;
import com.elderex.apps.myViews.simplifyspan.other.StatusTextView;

import views.ViewFinder;

import per.wsj.library.AndRatingBar;

/**
 * Holds views for several layouts. The fields are typed View or Object so each constructor can
 * store different widget types in them.
 */
public final class NotifyInfoBinding {
    public final View rootView;
    public final View iconView;
    public final View headerView;
    public final View bodyLayout;
    public final Object dividerView;
    public final Object iconImage;
    public final Object metaView;
    public final View previewCard;
    public final View actionLayout;
    public final View actionView;

    /**
     * Used by inflate. Each argument is stored directly in the field with the same name.
     */
    public NotifyInfoBinding(ViewGroup rootView, View iconView, TextView headerView, View bodyLayout, Object dividerView, Object iconImage, Object metaView, View previewCard, View actionLayout, View actionView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.headerView = headerView;
        this.bodyLayout = bodyLayout;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.metaView = metaView;
        this.previewCard = previewCard;
        this.actionLayout = actionLayout;
        this.actionView = actionView;
    }

    /**
     * Inflates item_notify_info without attaching it to the parent. Every required child must be
     * present, otherwise an exception names the missing one.
     */
    public static NotifyInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_notify_info, parent, false);
        // id always holds the view currently being looked up. When a check fails, the thrown
        // message names the first missing view.
        int id = R.id.content;
        StatusTextView content = (StatusTextView) ViewFinder.findChildViewById(R.id.content, view);
        if (content != null) {
            id = R.id.content_reply;
            TextView contentReply = (TextView) ViewFinder.findChildViewById(R.id.content_reply, view);
            if (contentReply != null) {
                id = R.id.ic_verify;
                ImageView icVerify = (ImageView) ViewFinder.findChildViewById(R.id.ic_verify, view);
                if (icVerify != null) {
                    id = R.id.icon;
                    ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon,
                            view);
                    if (icon != null) {
                        id = R.id.image;
                        ShapeableImageView image = (ShapeableImageView) ViewFinder.findChildViewById(R.id.image,
                                view);
                        if (image != null) {
                            // The inflated root is expected to be a ConstraintLayout. A different
                            // root type fails here with ClassCastException.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            id = R.id.name;
                            TextView name = (TextView) ViewFinder.findChildViewById(R.id.name, view);
                            if (name != null) {
                                id = R.id.replayLayout;
                                // replayLayout is only checked for presence and is not kept in the
                                // binding.
                                if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.replayLayout, view) != null) {
                                    id = R.id.time;
                                    TextView time = (TextView) ViewFinder.findChildViewById(R.id.time,
                                            view);
                                    if (time != null) {
                                        id = R.id.title_reply;
                                        TextView titleReply = (TextView) ViewFinder.findChildViewById(R.id.title_reply, view);
                                        if (titleReply != null) {
                                            // rootLayout fills both rootView and metaView. The
                                            // views found follow in the constructor's argument
                                            // order, not their field names.
                                            return new NotifyInfoBinding(rootLayout, content, contentReply, icVerify, icon,
                                                    image, rootLayout, name, time, titleReply);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. The resource name of that id becomes part of
        // the error text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * childLayout is accepted but not stored. The other arguments go to the fields with the same
     * names.
     */
    public NotifyInfoBinding(LinearLayout rootView, LinearLayout childLayout, LinearLayout iconView, LinearLayout headerView, LinearLayout bodyLayout, LinearLayout dividerView, TextView iconImage, TextView metaView, TextView previewCard, TextView actionLayout, TextView actionView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.headerView = headerView;
        this.bodyLayout = bodyLayout;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.metaView = metaView;
        this.previewCard = previewCard;
        this.actionLayout = actionLayout;
        this.actionView = actionView;
    }

    /**
     * rootLayout is not kept. The root field takes the first button instead.
     */
    public NotifyInfoBinding(LinearLayout rootLayout, MaterialButton rootView, MaterialButton iconView, CustomRoundedImageView headerView, EditText dividerView, CustomRoundedImageView bodyLayout, RecyclerView metaView, TextInputLayout previewCard, TextInputLayout actionLayout, EditText iconImage, Toolbar actionView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.headerView = headerView;
        this.dividerView = dividerView;
        this.bodyLayout = bodyLayout;
        this.metaView = metaView;
        this.previewCard = previewCard;
        this.actionLayout = actionLayout;
        this.iconImage = iconImage;
        this.actionView = actionView;
    }

    /**
     * rootLayout is not stored. rootView is taken from the MaterialButton argument.
     */
    public NotifyInfoBinding(ConstraintLayout rootLayout, ImageView iconView, MaterialButton rootView, View headerView, TextView bodyLayout, ShapeableImageView dividerView, TextView iconImage, CardView metaView, ConstraintLayout previewCard, TextView actionLayout, TextView actionView) {
        this.iconView = iconView;
        this.rootView = rootView;
        this.headerView = headerView;
        this.bodyLayout = bodyLayout;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.metaView = metaView;
        this.previewCard = previewCard;
        this.actionLayout = actionLayout;
        this.actionView = actionView;
    }

    /**
     * rootLayout is not kept. Each other argument is stored in the field with the same name.
     */
    public NotifyInfoBinding(ConstraintLayout rootLayout, MaterialButton rootView, ShapeableImageView iconView, ShapeableImageView headerView, TextView bodyLayout, AndRatingBar dividerView, TextInputEditText iconImage, TextView metaView, TextView previewCard, TextView actionLayout, Toolbar actionView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.headerView = headerView;
        this.bodyLayout = bodyLayout;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.metaView = metaView;
        this.previewCard = previewCard;
        this.actionLayout = actionLayout;
        this.actionView = actionView;
    }

    /**
     * rootLayout is not stored. actionView comes before actionLayout in the argument list, but
     * each is still stored in its own field.
     */
    public NotifyInfoBinding(CoordinatorLayout rootLayout, AppBarLayout rootView, TextView iconView, TextView headerView, ExtendedFloatingActionButton bodyLayout, ImageView dividerView, TextView iconImage, TabLayout metaView, TextView previewCard, Toolbar actionView, ViewPager2 actionLayout) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.headerView = headerView;
        this.bodyLayout = bodyLayout;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.metaView = metaView;
        this.previewCard = previewCard;
        this.actionView = actionView;
        this.actionLayout = actionLayout;
    }
}
