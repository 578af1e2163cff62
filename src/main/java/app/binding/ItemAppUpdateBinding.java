/*
 * Binds the views of one app-update list item into final fields. The static inflate method
 * inflates the item layout and looks up each required child by id in a fixed order, throwing as
 * soon as one is missing; on success it hands the found views to the second constructor. The first
 * constructor serves a layout whose views have other concrete types in the same slots, which is
 * why several fields are declared as View, TextView or ViewGroup rather than a specific widget
 * class. ignoreButton always holds the same object as buttonIgnoreThis.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dreamgyf.android.ui.widget.textview.marquee.MarqueeTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;

import views.ViewFinder;

public final class ItemAppUpdateBinding {
    public final MaterialButton button;
    /**
     * TextView covers both sources: a MarqueeTextView from the first constructor and a
     * MaterialButton, itself a TextView subclass, from inflate.
     */
    public final TextView buttonIgnoreAll;
    public final ImageView icon;
    /**
     * View because the first constructor passes a ShapeableImageView and inflate passes a
     * MaterialButton.
     */
    public final View buttonIgnoreThis;
    // The ignore / unignore button under the name the click listener uses.
    public final View ignoreButton;
    /**
     * ViewGroup so it can hold either the LinearLayout from the first constructor or the CardView
     * found by inflate.
     */
    public final ViewGroup layoutPlatform;
    /**
     * Through inflate, rootLayout and container are both the inflated root, because the root is
     * passed as rootView and again as the rootLayout argument.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout container;
    /**
     * rating, sdk, size, title, type and version are Views because the first constructor passes
     * ConstraintLayouts and RecyclerViews while inflate passes TextViews.
     */
    public final View rating;
    public final View sdk;
    public final View size;
    public final View title;
    public final TextView chanel;
    public final TextView chanelText;
    public final TextView changes;
    public final TextView date;
    public final View type;
    public final View version;
    public final TextView framework;
    public final TextView newChanges;
    /**
     * A Toolbar from the first constructor, a plain View from inflate.
     */
    public final View viewBlue;
    public final TextView platform;

    /**
     * Here rootLayout and container come from two separate arguments, so unlike the inflate path
     * they can be different views.
     */
    public ItemAppUpdateBinding(
            ConstraintLayout rootView,
            MaterialButton button, MarqueeTextView buttonIgnoreAll,
            ImageView icon, ShapeableImageView buttonIgnoreThis,
            LinearLayout layoutPlatform,
            ConstraintLayout rootLayout,
            ConstraintLayout container, ConstraintLayout rating,
            ConstraintLayout sdk, ConstraintLayout size, ConstraintLayout title,
            TextView chanel, TextView chanelText,
            TextView changes, TextView date,
            RecyclerView type, RecyclerView version,
            TextView framework, TextView newChanges,
            Toolbar viewBlue, TextView platform) {
        this.button = button;
        this.buttonIgnoreAll = buttonIgnoreAll;
        this.icon = icon;
        this.buttonIgnoreThis = buttonIgnoreThis;
        // Assigned from the same argument as buttonIgnoreThis, so a listener set through either
        // name acts on the one view.
        this.ignoreButton = buttonIgnoreThis;
        this.layoutPlatform = layoutPlatform;
        this.rootLayout = rootLayout;
        this.container = container;
        this.rating = rating;
        this.sdk = sdk;
        this.size = size;
        this.title = title;
        this.chanel = chanel;
        this.chanelText = chanelText;
        this.changes = changes;
        this.date = date;
        this.type = type;
        this.version = version;
        this.framework = framework;
        this.newChanges = newChanges;
        this.viewBlue = viewBlue;
        this.platform = platform;
    }

    /**
     * Inflates the item against parent without attaching it, so parent supplies the layout
     * parameters and the caller decides when to add the view. Each step first stores a resource id
     * in id and then searches the inflated root. A null result skips every later lookup and falls
     * through to the throw, whose message names the id that failed. For example, if the layout
     * lacks R.id.date, the lookups up to changes succeed, id is R.id.date when the null check
     * fails, and the exception names that id.
     */
    public static ItemAppUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_app_update, parent, false);
        int id = R.id.button;
        // A view with the right id but a different class fails here with ClassCastException, not
        // with the missing-view exception below.
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
        if (button != null) {
            id = R.id.button_ignore_all;
            // Both ignore buttons are found as MaterialButtons here, although the fields hold them
            // as TextView and View.
            MaterialButton buttonIgnoreAll = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
            if (buttonIgnoreAll != null) {
                id = R.id.button_ignore_this;
                MaterialButton buttonIgnoreThis = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
                if (buttonIgnoreThis != null) {
                    id = R.id.cardView;
                    CardView card = (CardView) ViewFinder.findChildViewById(id, rootView);
                    if (card != null) {
                        id = R.id.chanel;
                        TextView chanel = (TextView) ViewFinder.findChildViewById(id, rootView);
                        if (chanel != null) {
                            id = R.id.chanelText;
                            TextView chanelText = (TextView) ViewFinder.findChildViewById(id, rootView);
                            if (chanelText != null) {
                                id = R.id.changes;
                                TextView changes = (TextView) ViewFinder.findChildViewById(id, rootView);
                                if (changes != null) {
                                    id = R.id.date;
                                    TextView date = (TextView) ViewFinder.findChildViewById(id, rootView);
                                    if (date != null) {
                                        id = R.id.framework;
                                        TextView framework = (TextView) ViewFinder.findChildViewById(id, rootView);
                                        if (framework != null) {
                                            id = R.id.icon;
                                            ImageView icon = (ImageView) ViewFinder.findChildViewById(id, rootView);
                                            if (icon != null) {
                                                id = R.id.imageView;
                                                ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
                                                if (imageView != null) {
                                                    // The root is cast between lookups, so a root that
                                                    // is not a ConstraintLayout fails with
                                                    // ClassCastException after the earlier children were
                                                    // already found. The same reference is later passed
                                                    // as both rootView and rootLayout.
                                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                    id = R.id.layout_platform;
                                                    CardView layoutPlatform = (CardView) ViewFinder.findChildViewById(id, rootView);
                                                    if (layoutPlatform != null) {
                                                        id = R.id.newChanges;
                                                        TextView newChanges = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                        if (newChanges != null) {
                                                            id = R.id.platform;
                                                            TextView platform = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                            if (platform != null) {
                                                                id = R.id.rating;
                                                                TextView rating = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                                if (rating != null) {
                                                                    id = R.id.sdk;
                                                                    TextView sdk = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                                    if (sdk != null) {
                                                                        id = R.id.size;
                                                                        TextView size = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                                        if (size != null) {
                                                                            id = R.id.title;
                                                                            TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                                            if (title != null) {
                                                                                id = R.id.type;
                                                                                TextView type = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                                                if (type != null) {
                                                                                    id = R.id.version;
                                                                                    TextView version = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                                                    if (version != null) {
                                                                                        id = R.id.view;
                                                                                        if (ViewFinder.findChildViewById(id, rootView) != null) {
                                                                                            id = R.id.view_blue;
                                                                                            View viewBlue = ViewFinder.findChildViewById(id, rootView);
                                                                                            if (viewBlue != null) {
                                                                                                // Arguments follow the second constructor's
                                                                                                // parameter order, not the lookup order. Its 21
                                                                                                // arguments cannot match the first constructor's 22
                                                                                                // parameters, so this call always resolves to the
                                                                                                // second constructor.
                                                                                                return new ItemAppUpdateBinding((ConstraintLayout) rootView, button, buttonIgnoreAll, buttonIgnoreThis, chanel, chanelText, changes, date, framework, icon, rootLayout, layoutPlatform, newChanges, platform, rating, sdk, size, title, type, version, viewBlue);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last assigned id
        // into its full package:type/entry name, so the message points to the exact view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * rootView becomes rootLayout and the rootLayout argument becomes container, so field and
     * parameter names do not line up here. buttonIgnoreThis is stored twice, once as itself and
     * once as ignoreButton.
     */
    public ItemAppUpdateBinding(
            ConstraintLayout rootView,
            MaterialButton button, MaterialButton buttonIgnoreAll, MaterialButton buttonIgnoreThis,
            TextView chanel, TextView chanelText, TextView changes, TextView date,
            TextView framework, ImageView icon,
            ConstraintLayout rootLayout, CardView layoutPlatform,
            TextView newChanges, TextView platform, TextView rating, TextView sdk,
            TextView size, TextView title, TextView type, TextView version,
            View viewBlue) {
        this.rootLayout = rootView;
        this.button = button;
        this.buttonIgnoreAll = buttonIgnoreAll;
        this.buttonIgnoreThis = buttonIgnoreThis;
        this.ignoreButton = buttonIgnoreThis;
        this.chanel = chanel;
        this.chanelText = chanelText;
        this.changes = changes;
        this.date = date;
        this.framework = framework;
        this.icon = icon;
        this.container = rootLayout;
        this.layoutPlatform = layoutPlatform;
        this.newChanges = newChanges;
        this.platform = platform;
        this.rating = rating;
        this.sdk = sdk;
        this.size = size;
        this.title = title;
        this.type = type;
        this.version = version;
        this.viewBlue = viewBlue;
    }
}
