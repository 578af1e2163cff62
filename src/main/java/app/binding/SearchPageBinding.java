/*
 * Holds the views of a page built on a soft-input layout as twenty-four final fields, each copied
 * once from the constructor argument of the same name. The views include a rich text editor, a
 * plain EditText, a RecyclerView, a ViewPager2, a Toolbar and a second soft-input layout. No field
 * is assigned twice or derived from another, so the binding adds no logic beyond carrying
 * references.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.apps.myViews.layout.RSoftInputLayout2;
import com.elderex.apps.myViews.text.textutillib.RichEditText;

public final class SearchPageBinding {
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;
    public final ImageView image6;
    public final ImageView image7;
    public final ImageView image8;
    public final ImageView image9;
    public final Button button1;
    public final ImageView image10;
    public final RichEditText richEditText;
    public final ImageView image11;
    public final TextView textView1;
    public final ConstraintLayout constraintLayout;
    public final Button button2;
    public final RecyclerView recyclerView;
    /**
     * Passed separately from rootView even though both are RSoftInputLayout2, so code should not
     * assume this field is the page root.
     */
    public final RSoftInputLayout2 softInputLayout;
    public final TextView textView2;
    public final EditText editText;
    public final TextView textView3;
    public final TextView textView4;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * Arguments follow the field order exactly; a new view has to be added at the matching
     * position in the argument list so callers' positional arguments stay in step.
     */
    public SearchPageBinding(RSoftInputLayout2 rootView, ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5, ImageView image6, ImageView image7, ImageView image8, ImageView image9, Button button1, ImageView image10, RichEditText richEditText, ImageView image11, TextView textView1, ConstraintLayout constraintLayout, Button button2, RecyclerView recyclerView, RSoftInputLayout2 softInputLayout, TextView textView2, EditText editText, TextView textView3, TextView textView4, Toolbar toolbar, ViewPager2 viewPager) {
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image9 = image9;
        this.button1 = button1;
        this.image10 = image10;
        this.richEditText = richEditText;
        this.image11 = image11;
        this.textView1 = textView1;
        this.constraintLayout = constraintLayout;
        this.button2 = button2;
        this.recyclerView = recyclerView;
        this.softInputLayout = softInputLayout;
        this.textView2 = textView2;
        this.editText = editText;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
