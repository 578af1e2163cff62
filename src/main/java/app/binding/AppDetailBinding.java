/*
 * Holds twenty-nine views of one layout as final references, so callers reach each view through a
 * typed field instead of looking it up again. The constructor is the only way to build the holder.
 * It copies each argument into the field of the same name and does no lookup, casting or checking
 * of its own, so the code that builds the holder must have found every view first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.myViews.SegmentTabLayout;
import com.elderex.apps.myViews.recyclerview.CustomRecyclerView;

/**
 * All fields are public and final, so the set of views is fixed once the holder is built. The
 * views themselves stay mutable and are changed through these references.
 */
public final class AppDetailBinding {
    /**
     * This is the first constructor argument. Nothing here checks that the other views sit inside
     * it.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final LinearLayout linearLayout;
    @NonNull public final Toolbar toolbar;
    @NonNull public final MaterialButton button1;
    @NonNull public final MaterialButton button2;
    @NonNull public final TextView textView1;
    @NonNull public final TextView textView2;
    @NonNull public final ConstraintLayout layout1;
    @NonNull public final ImageView imageView1;
    @NonNull public final ShapeableImageView shapeableImageView1;
    @NonNull public final ImageView imageView2;
    @NonNull public final ImageView imageView3;
    @NonNull public final ImageView imageView4;
    @NonNull public final ShapeableImageView shapeableImageView2;
    @NonNull public final ConstraintLayout layout2;
    @NonNull public final TextView textView3;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final CustomRecyclerView recyclerviewReview;
    @NonNull public final SwipeRefreshLayout swiperefresh;
    @NonNull public final SegmentTabLayout toolbarTabs;
    @NonNull public final TextView textView4;
    @NonNull public final TextView textView5;
    @NonNull public final TextView textView6;
    @NonNull public final TextView textView7;
    @NonNull public final TextView textView8;
    /**
     * This is a second Toolbar, separate from toolbar. The two are told apart only by their
     * position in the constructor's parameter list.
     */
    @NonNull public final Toolbar toolbar1;
    @NonNull public final ConstraintLayout layout3;
    @NonNull public final View view1;
    @NonNull public final View view2;

    public AppDetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout linearLayout,
            @NonNull Toolbar toolbar, @NonNull MaterialButton button1, @NonNull MaterialButton button2,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull ConstraintLayout layout1,
            @NonNull ImageView imageView1, @NonNull ShapeableImageView shapeableImageView1,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
            @NonNull ShapeableImageView shapeableImageView2, @NonNull ConstraintLayout layout2,
            @NonNull TextView textView3, @NonNull ProgressBar progressBar,
            @NonNull CustomRecyclerView recyclerviewReview, @NonNull SwipeRefreshLayout swiperefresh,
            @NonNull SegmentTabLayout toolbarTabs, @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
            @NonNull Toolbar toolbar1, @NonNull ConstraintLayout layout3, @NonNull View view1,
            @NonNull View view2) {
        // Adding a view takes a new field, a parameter at the matching position and an assignment
        // here. A final field left unassigned in the constructor is a compile error.
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
        this.toolbar = toolbar;
        this.button1 = button1;
        this.button2 = button2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.layout1 = layout1;
        this.imageView1 = imageView1;
        this.shapeableImageView1 = shapeableImageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.shapeableImageView2 = shapeableImageView2;
        this.layout2 = layout2;
        this.textView3 = textView3;
        this.progressBar = progressBar;
        this.recyclerviewReview = recyclerviewReview;
        this.swiperefresh = swiperefresh;
        this.toolbarTabs = toolbarTabs;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.toolbar1 = toolbar1;
        this.layout3 = layout3;
        this.view1 = view1;
        this.view2 = view2;
    }
}
