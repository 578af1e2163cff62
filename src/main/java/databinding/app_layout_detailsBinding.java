/*
 * Binds the app_layout_details layout, a coordinator layout, to one object holding thirty views
 * found by id plus one nested binding, so screen code can fill and toggle them without lookups.
 * inflate builds the tree detached, adds it to a parent when asked and calls bind. bind looks up
 * each id in the order of the constructor's parameters and throws, naming the first one whose view
 * is absent. The view under layout_error is the exception: it is not kept as a raw view but handed
 * to ErrorLayoutBinding.bind, and the resulting binding is stored in errorView. Every field is
 * final, so a binding stays tied to the single tree it was made from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.elderex.apps.R;
import com.google.android.material.imageview.ShapeableImageView;

import errorview.ErrorLayoutBinding;

/**
 * View binding of app_layout_details, the details screen of one app: header, entries for
 * analysis and development, the info rows filled from the server and the loading and error
 * states.
 */
public final class app_layout_detailsBinding {
    /**
     * Not looked up by id. It is the view passed to bind, cast to CoordinatorLayout.
     */
    @NonNull public final CoordinatorLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ShapeableImageView icon;
    @NonNull public final TextView title;
    /**
     * The header's version and author are separate views from versionText and authorText further
     * down, so setting one does not change the other.
     */
    @NonNull public final TextView version;
    @NonNull public final TextView author;
    /**
     * itemAnalysis and itemDevelop are LinearLayouts with their own ids. They are distinct from
     * developLayout further down.
     */
    @NonNull public final LinearLayout itemAnalysis;
    @NonNull public final LinearLayout itemDevelop;
    /**
     * Uses the androidx NestedScrollView type, unlike the XiaYiYeNestedScrollView roots in the
     * other bindings here.
     */
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final ProgressBar loadingView;
    /**
     * Not a view but a binding of the layout found under layout_error. Its root and children are
     * reached through this object.
     */
    @NonNull public final ErrorLayoutBinding errorView;
    @NonNull public final TextView introduceText;
    @NonNull public final TextView minSdkText;
    @NonNull public final TextView targetSdkText;
    @NonNull public final TextView authorText;
    @NonNull public final TextView versionText;
    @NonNull public final TextView sizeText;
    @NonNull public final TextView frameworkText;
    @NonNull public final TextView compatibilityText;
    @NonNull public final TextView androidVersionText;
    @NonNull public final TextView archText;
    @NonNull public final TextView packageNameText;
    @NonNull public final LinearLayout updateLayout;
    @NonNull public final TextView updateContentText;
    @NonNull public final LinearLayout labelLayout;
    /**
     * developLayout, developIcon and developText are three separate lookups, so a layout that has
     * the container but lacks the icon still fails bind.
     */
    @NonNull public final LinearLayout developLayout;
    @NonNull public final ImageView developIcon;
    @NonNull public final TextView developText;
    /**
     * purchaseLayout with purchaseText, and adLayout with adText, follow the same
     * container-and-text pairing. Each view of a pair is checked on its own.
     */
    @NonNull public final LinearLayout purchaseLayout;
    @NonNull public final TextView purchaseText;
    @NonNull public final LinearLayout adLayout;
    @NonNull public final TextView adText;

    /**
     * Plain assignment in parameter order. The order must match the argument order in bind: many
     * parameters share the TextView type, so a swap would still compile but wire the wrong view to
     * a field.
     */
    public app_layout_detailsBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull ShapeableImageView icon, @NonNull TextView title, @NonNull TextView version, @NonNull TextView author, @NonNull LinearLayout itemAnalysis, @NonNull LinearLayout itemDevelop, @NonNull NestedScrollView scrollView, @NonNull ProgressBar loadingView, @NonNull ErrorLayoutBinding errorView, @NonNull TextView introduceText, @NonNull TextView minSdkText, @NonNull TextView targetSdkText, @NonNull TextView authorText, @NonNull TextView versionText, @NonNull TextView sizeText, @NonNull TextView frameworkText, @NonNull TextView compatibilityText, @NonNull TextView androidVersionText, @NonNull TextView archText, @NonNull TextView packageNameText, @NonNull LinearLayout updateLayout, @NonNull TextView updateContentText, @NonNull LinearLayout labelLayout, @NonNull LinearLayout developLayout, @NonNull ImageView developIcon, @NonNull TextView developText, @NonNull LinearLayout purchaseLayout, @NonNull TextView purchaseText, @NonNull LinearLayout adLayout, @NonNull TextView adText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.icon = icon;
        this.title = title;
        this.version = version;
        this.author = author;
        this.itemAnalysis = itemAnalysis;
        this.itemDevelop = itemDevelop;
        this.scrollView = scrollView;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.introduceText = introduceText;
        this.minSdkText = minSdkText;
        this.targetSdkText = targetSdkText;
        this.authorText = authorText;
        this.versionText = versionText;
        this.sizeText = sizeText;
        this.frameworkText = frameworkText;
        this.compatibilityText = compatibilityText;
        this.androidVersionText = androidVersionText;
        this.archText = archText;
        this.packageNameText = packageNameText;
        this.updateLayout = updateLayout;
        this.updateContentText = updateContentText;
        this.labelLayout = labelLayout;
        this.developLayout = developLayout;
        this.developIcon = developIcon;
        this.developText = developText;
        this.purchaseLayout = purchaseLayout;
        this.purchaseText = purchaseText;
        this.adLayout = adLayout;
        this.adText = adText;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static app_layout_detailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent: the tree is created detached and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static app_layout_detailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the coordinator layout rather than the parent.
        View root = inflater.inflate(R.layout.app_layout_details, parent, false);
        // A true flag needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view by its id; the first one missing is named in the exception. */
    @NonNull
    public static app_layout_detailsBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id of the lookup in progress, so a break leaves the id to report. Example:
        // if loadingView exists but layout_error does not, id is R.id.layout_error at the break
        // and the exception names "layout_error".
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.icon;
            ShapeableImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.version;
            TextView version = rootView.findViewById(id);
            if (version == null) {
                break missingId;
            }
            id = R.id.author;
            TextView author = rootView.findViewById(id);
            if (author == null) {
                break missingId;
            }
            id = R.id.itemAnalysis;
            LinearLayout itemAnalysis = rootView.findViewById(id);
            if (itemAnalysis == null) {
                break missingId;
            }
            id = R.id.itemDevelop;
            LinearLayout itemDevelop = rootView.findViewById(id);
            if (itemDevelop == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.loadingView;
            ProgressBar loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.layout_error;
            // Found as a plain View because only its presence is checked here. Its children are
            // resolved by ErrorLayoutBinding.bind in the next step.
            View errorViewView = rootView.findViewById(id);
            if (errorViewView == null) {
                break missingId;
            }
            // Runs only after the null check, so ErrorLayoutBinding.bind never receives null. id
            // is not reassigned around this call; the next lookup sets it again.
            ErrorLayoutBinding errorView = ErrorLayoutBinding.bind(errorViewView);
            id = R.id.introduceText;
            TextView introduceText = rootView.findViewById(id);
            if (introduceText == null) {
                break missingId;
            }
            id = R.id.minSdkText;
            TextView minSdkText = rootView.findViewById(id);
            if (minSdkText == null) {
                break missingId;
            }
            id = R.id.targetSdkText;
            TextView targetSdkText = rootView.findViewById(id);
            if (targetSdkText == null) {
                break missingId;
            }
            id = R.id.authorText;
            TextView authorText = rootView.findViewById(id);
            if (authorText == null) {
                break missingId;
            }
            id = R.id.versionText;
            TextView versionText = rootView.findViewById(id);
            if (versionText == null) {
                break missingId;
            }
            id = R.id.sizeText;
            TextView sizeText = rootView.findViewById(id);
            if (sizeText == null) {
                break missingId;
            }
            id = R.id.frameworkText;
            TextView frameworkText = rootView.findViewById(id);
            if (frameworkText == null) {
                break missingId;
            }
            id = R.id.compatibilityText;
            TextView compatibilityText = rootView.findViewById(id);
            if (compatibilityText == null) {
                break missingId;
            }
            id = R.id.androidVersionText;
            TextView androidVersionText = rootView.findViewById(id);
            if (androidVersionText == null) {
                break missingId;
            }
            id = R.id.archText;
            TextView archText = rootView.findViewById(id);
            if (archText == null) {
                break missingId;
            }
            id = R.id.packageNameText;
            TextView packageNameText = rootView.findViewById(id);
            if (packageNameText == null) {
                break missingId;
            }
            id = R.id.updateLayout;
            LinearLayout updateLayout = rootView.findViewById(id);
            if (updateLayout == null) {
                break missingId;
            }
            id = R.id.updateContentText;
            TextView updateContentText = rootView.findViewById(id);
            if (updateContentText == null) {
                break missingId;
            }
            id = R.id.labelLayout;
            LinearLayout labelLayout = rootView.findViewById(id);
            if (labelLayout == null) {
                break missingId;
            }
            id = R.id.developLayout;
            LinearLayout developLayout = rootView.findViewById(id);
            if (developLayout == null) {
                break missingId;
            }
            id = R.id.developIcon;
            ImageView developIcon = rootView.findViewById(id);
            if (developIcon == null) {
                break missingId;
            }
            id = R.id.developText;
            TextView developText = rootView.findViewById(id);
            if (developText == null) {
                break missingId;
            }
            id = R.id.purchaseLayout;
            LinearLayout purchaseLayout = rootView.findViewById(id);
            if (purchaseLayout == null) {
                break missingId;
            }
            id = R.id.purchaseText;
            TextView purchaseText = rootView.findViewById(id);
            if (purchaseText == null) {
                break missingId;
            }
            id = R.id.adLayout;
            LinearLayout adLayout = rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.adText;
            TextView adText = rootView.findViewById(id);
            if (adText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a CoordinatorLayout, even
            // after all thirty-one lookups have passed.
            return new app_layout_detailsBinding((CoordinatorLayout) rootView, toolbar, icon, title, version, author, itemAnalysis, itemDevelop, scrollView, loadingView, errorView, introduceText, minSdkText, targetSdkText, authorText, versionText, sizeText, frameworkText, compatibilityText, androidVersionText, archText, packageNameText, updateLayout, updateContentText, labelLayout, developLayout, developIcon, developText, purchaseLayout, purchaseText, adLayout, adText);
        }
        // Turns the failing id into its full resource name, such as "<package>:id/adText" when
        // only the last lookup fails.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
