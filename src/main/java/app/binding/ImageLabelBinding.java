package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds an image, a label and the layout root. The fields are assigned once and never changed.
 */
public final class ImageLabelBinding {
  public final ImageView image;

  public final ConstraintLayout rootView;

  public final TextView label;

  // The first layout argument is not kept.
  public ImageLabelBinding(ConstraintLayout root, ImageView image,
      ConstraintLayout rootView, TextView label) {
    this.image = image;
    this.rootView = rootView;
    this.label = label;
    this.container = rootView;
    this.title = label;
  }

  // The root and the label under the names the search screen uses.
  public final ConstraintLayout container;
  public final TextView title;
}
