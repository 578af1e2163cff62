/*
 * Wraps the fragment_data layout in a binding with typed, final references. The layout is a scroll
 * view whose descendants hold text rows, item containers and a card. inflate builds the tree
 * without letting the inflater attach it, adds it to a parent when asked, then passes it to bind.
 * bind checks sixteen ids one by one and stops at the first that is absent. The scroll view is not
 * searched for: bind casts the given root and stores it in two fields, so both point at one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.elderex.apps.R;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;

/**
 * View binding of fragment_data, the manifest data of an APK. The root scroll view is kept
 * both as root and as scrollView.
 */
public final class FragmentDataBinding {
    /**
     * Holds the same object as scrollView, because bind supplies the one cast root for both.
     */
    @NonNull public final XiaYiYeNestedScrollView rootView;
    @NonNull public final TextView activity;
    @NonNull public final TextView broadcast;
    @NonNull public final TextView framework;
    /**
     * The item* fields are LinearLayout containers, looked up separately from the TextViews of the
     * same topic (activity, broadcast, library, permission, service). Both kinds must exist for
     * bind to succeed.
     */
    @NonNull public final LinearLayout itemActivity;
    @NonNull public final LinearLayout itemBroadcast;
    @NonNull public final LinearLayout itemLibrary;
    @NonNull public final LinearLayout itemPermission;
    @NonNull public final LinearLayout itemService;
    @NonNull public final TextView library;
    @NonNull public final CardView loading;
    @NonNull public final TextView minSDK;
    @NonNull public final TextView permission;
    /**
     * This field is never looked up by an id of its own. It holds the root view passed to bind.
     */
    @NonNull public final XiaYiYeNestedScrollView scrollView;
    @NonNull public final TextView service;
    @NonNull public final TextView size;
    @NonNull public final TextView targetSDK;
    @NonNull public final TextView version;

    /**
     * Assigns the arguments in order. rootView and scrollView arrive as two parameters, but bind
     * passes the same reference for both.
     */
    public FragmentDataBinding(@NonNull XiaYiYeNestedScrollView rootView, @NonNull TextView activity, @NonNull TextView broadcast, @NonNull TextView framework, @NonNull LinearLayout itemActivity, @NonNull LinearLayout itemBroadcast, @NonNull LinearLayout itemLibrary, @NonNull LinearLayout itemPermission, @NonNull LinearLayout itemService, @NonNull TextView library, @NonNull CardView loading, @NonNull TextView minSDK, @NonNull TextView permission, @NonNull XiaYiYeNestedScrollView scrollView, @NonNull TextView service, @NonNull TextView size, @NonNull TextView targetSDK, @NonNull TextView version) {
        this.rootView = rootView;
        this.activity = activity;
        this.broadcast = broadcast;
        this.framework = framework;
        this.itemActivity = itemActivity;
        this.itemBroadcast = itemBroadcast;
        this.itemLibrary = itemLibrary;
        this.itemPermission = itemPermission;
        this.itemService = itemService;
        this.library = library;
        this.loading = loading;
        this.minSDK = minSDK;
        this.permission = permission;
        this.scrollView = scrollView;
        this.service = service;
        this.size = size;
        this.targetSDK = targetSDK;
        this.version = version;
    }

    @NonNull
    public XiaYiYeNestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent: the tree is created detached, and the root's layout attributes
        // get no container to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root instead of the parent.
        // Attaching is done by hand just below.
        View root = inflater.inflate(R.layout.fragment_data, parent, false);
        // A true flag with a null parent fails at addView, so callers passing true must also pass
        // a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view by its id; the first one missing is named in the exception. */
    @NonNull
    public static FragmentDataBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id first, so a break leaves the failing id for the message after
        // the block. Example: if every view up to loading exists but minSDK does not, the break
        // happens with id equal to R.id.minSDK and the exception names that id.
        missingId: {
            id = R.id.activity;
            TextView activity = rootView.findViewById(id);
            if (activity == null) {
                break missingId;
            }
            id = R.id.broadcast;
            TextView broadcast = rootView.findViewById(id);
            if (broadcast == null) {
                break missingId;
            }
            id = R.id.framework;
            TextView framework = rootView.findViewById(id);
            if (framework == null) {
                break missingId;
            }
            id = R.id.itemActivity;
            LinearLayout itemActivity = rootView.findViewById(id);
            if (itemActivity == null) {
                break missingId;
            }
            id = R.id.itemBroadcast;
            LinearLayout itemBroadcast = rootView.findViewById(id);
            if (itemBroadcast == null) {
                break missingId;
            }
            id = R.id.itemLibrary;
            LinearLayout itemLibrary = rootView.findViewById(id);
            if (itemLibrary == null) {
                break missingId;
            }
            id = R.id.itemPermission;
            LinearLayout itemPermission = rootView.findViewById(id);
            if (itemPermission == null) {
                break missingId;
            }
            id = R.id.itemService;
            LinearLayout itemService = rootView.findViewById(id);
            if (itemService == null) {
                break missingId;
            }
            id = R.id.library;
            TextView library = rootView.findViewById(id);
            if (library == null) {
                break missingId;
            }
            id = R.id.loading;
            CardView loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.minSDK;
            TextView minSDK = rootView.findViewById(id);
            if (minSDK == null) {
                break missingId;
            }
            id = R.id.permission;
            TextView permission = rootView.findViewById(id);
            if (permission == null) {
                break missingId;
            }
            id = R.id.service;
            TextView service = rootView.findViewById(id);
            if (service == null) {
                break missingId;
            }
            id = R.id.size;
            TextView size = rootView.findViewById(id);
            if (size == null) {
                break missingId;
            }
            id = R.id.targetSDK;
            TextView targetSDK = rootView.findViewById(id);
            if (targetSDK == null) {
                break missingId;
            }
            id = R.id.version;
            TextView version = rootView.findViewById(id);
            if (version == null) {
                break missingId;
            }
            // The root is cast twice, once for rootView and once for scrollView. If the inflated
            // root is not a XiaYiYeNestedScrollView, the first cast throws ClassCastException even
            // though every child was found.
            return new FragmentDataBinding((XiaYiYeNestedScrollView) rootView, activity, broadcast, framework, itemActivity, itemBroadcast, itemLibrary, itemPermission, itemService, library, loading, minSDK, permission, (XiaYiYeNestedScrollView) rootView, service, size, targetSDK, version);
        }
        // Resolves the failing id to its full resource name, so the message reads like
        // "<package>:id/minSDK" rather than a bare integer.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
