/*
 * Bundles views or objects under one holder class, with an integer type selecting the role each
 * instance plays. The static factories inflate a layout, look up a required child, and either wrap
 * the root and child or throw a NullPointerException naming the missing ID. The holder built from
 * a topic activity and fragment serves as the tab-select callback, and onResult casts primary and
 * secondary back to those types.
 */
package app.holder;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.elderex.apps.R;
import com.elderex.apps.myViews.image.CustomRoundedImageView;
import com.elderex.apps.topic.TopicFragment;
import com.elderex.apps.topic.topicActivity;









import app.callback.OnTabSelectListener;


import views.ViewFinder;










public final class MultiTypeHolder implements OnTabSelectListener {

    // Selects which role this holder plays; primary and secondary hold that role's state
    public int type;

    public Object primary;
    public Object secondary;

    // Named views for the layouts built with the view constructors below: the picture item
    // (constraintLayout), the device chip (chip), the screenshot card (container, content) and
    // the channel dialog (progressBar, recyclerView).
    public Object constraintLayout;
    public Object chip;
    public Object container;
    public Object content;
    public Object progressBar;
    public Object recyclerView;

    public static MultiTypeHolder inflateActivityFragment(LayoutInflater layoutInflater) {

        // A null root with attachToRoot false returns the inflated tree detached, with no parent
        // layout params.
        View inflate = layoutInflater.inflate(R.layout.activity_fragment, null, false);
        // Tracks the ID being checked so the exception names the first one missing. For example,
        // if the container is found but the toolbar is not, i holds the toolbar ID.
        int i = R.id.container;
        // The FrameLayout is only checked for presence and is not kept in the holder.
        if (((FrameLayout) ViewFinder.findChildViewById(R.id.container, inflate)) != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, inflate);
            if (toolbar != null) {
                // Casting the root to CoordinatorLayout throws ClassCastException if the layout's
                // root is another type.
                return new MultiTypeHolder((CoordinatorLayout) inflate, 17, (Object) toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static MultiTypeHolder inflateArticlePicture(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        // The parent supplies layout params, while passing false leaves attaching the view to the
        // caller.
        View inflate = layoutInflater.inflate(R.layout.item_article_picture_gird, viewGroup, false);
        CustomRoundedImageView customRoundedImageView = (CustomRoundedImageView) ViewFinder.findChildViewById(R.id.sdv, inflate);
        if (customRoundedImageView != null) {
            return new MultiTypeHolder((ConstraintLayout) inflate, 22, (Object) customRoundedImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.sdv)));
    }

    public static MultiTypeHolder inflateChipDevice(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        View inflate = layoutInflater.inflate(R.layout.item_chip_device, viewGroup, false);
        Chip chip = (Chip) ViewFinder.findChildViewById(R.id.chip_phone, inflate);
        if (chip != null) {
            return new MultiTypeHolder((ConstraintLayout) inflate, 23, (Object) chip);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.chip_phone)));
    }


    /**
     * Apart from type, primary and secondary, the named view fields are set only when the runtime
     * types match. container and content need a CardView first, and progressBar and recyclerView
     * need a ProgressBar followed by a RecyclerView.
     */
    public MultiTypeHolder(ViewGroup viewGroup, View view2, View view3, int i) {
        this.type = i;
        this.primary = view2;
        this.secondary = view3;
        if (view2 instanceof CardView) {
            this.container = view2;
            this.content = view3;
        }
        if (view2 instanceof ProgressBar && view3 instanceof RecyclerView) {
            this.progressBar = view2;
            this.recyclerView = view3;
        }
    }


    /**
     * The fragment goes in primary and the activity in secondary, the order onResult casts them
     * back in.
     */
    public MultiTypeHolder(topicActivity topicActivity2, TopicFragment topicFragment) {
        this.type = 3;
        this.secondary = topicActivity2;
        this.primary = topicFragment;
    }

    /**
     * Records the thread that runs this constructor alongside the given object.
     */
    public MultiTypeHolder(Object obj) {
        this.type = 13;
        this.primary = obj;
        this.secondary = Thread.currentThread();
    }

    /**
     * Fills the named fields by runtime type. inflateChipDevice passes a ConstraintLayout and a
     * Chip, so both fields are set, while inflateArticlePicture sets only constraintLayout.
     */
    public MultiTypeHolder(Object obj, int i, Object obj2) {
        this.type = i;
        this.primary = obj;
        this.secondary = obj2;
        if (obj instanceof ConstraintLayout) {
            this.constraintLayout = obj;
        }
        if (obj2 instanceof Chip) {
            this.chip = obj2;
        }
    }

    /**
     * Works only on a type 3 holder, because other holders throw ClassCastException here. sortType
     * is assigned before loadPosts(false) so the reload sees the newly selected sort.
     */
    @Override
    public void onResult(int i) {
        ((topicActivity) this.secondary).binding.appBar.setExpanded(true);
        ((TopicFragment) this.primary).sortType = i;
        ((TopicFragment) this.primary).loadPosts(false);


    }

}
