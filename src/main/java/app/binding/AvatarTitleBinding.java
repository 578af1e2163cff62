/*
 * Holds the views of an avatar layout with two text views, and both constructors expose the
 * rootView argument a second time as root. The second constructor also exposes the two texts as
 * rating and title, in that order.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarTitleBinding {
  public final ShapeableImageView avatar;

  public final ConstraintLayout rootView;

  public final TextView subtitleText;

  public final TextView titleText;

  // The views under the names the adapters use.
  public final ConstraintLayout root;
  /**
   * Only the second constructor sets rating and title; with the first they stay null, so code that
   * reads them needs an item built by the second one.
   */
  public TextView rating;
  public TextView title;

  // The first layout argument is not kept.
  public AvatarTitleBinding(ConstraintLayout root, ShapeableImageView avatar,
      TextView titleText, ConstraintLayout rootView,
      TextView subtitleText) {
    this.avatar = avatar;
    this.titleText = titleText;
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.root = rootView;
  }

  public AvatarTitleBinding(ConstraintLayout root, ShapeableImageView avatar,
      ConstraintLayout rootView, TextView titleText, TextView subtitleText) {
    this.avatar = avatar;
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.root = rootView;
    // item_app_simple: the rating comes before the title.
    this.rating = titleText;
    this.title = subtitleText;
  }
}
