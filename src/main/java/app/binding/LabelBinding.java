package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds only the text view. Anything that needs the layout root must keep it itself.
 */
public final class LabelBinding {
  public final TextView text;

  // The layout argument is not kept.
  public LabelBinding(ConstraintLayout rootView, TextView text) {
    this.text = text;
  }
}
