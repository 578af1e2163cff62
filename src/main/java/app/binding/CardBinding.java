/*
 * Holds the views of a card under two sets of names. The first set is final fields typed loosely
 * enough to take the widgets of either layout. The second is mutable public fields named the way
 * the screens read them. Each constructor serves one layout and copies the same arguments into
 * both sets, so the screen names belonging to the other layout stay null. Nothing here looks up a
 * view; callers pass each one in already found.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import per.wsj.library.AndRatingBar;

// Shared by two layouts; each constructor fills the same fields from its own views.
public final class CardBinding {
  @Nullable
  public final TextView titleText;

  /**
   * Typed as View so that it can hold the Chip of the first layout or the CardView of the second.
   */
  @Nullable
  public final View cardView;

  @Nullable
  public final View backButton;

  @Nullable
  public final MaterialButton actionButton;

  @Nullable
  public final View closeButton;

  @Nullable
  public final TextView subtitleText;

  @Nullable
  public final ShapeableImageView avatarImage;

  /**
   * A TextInputEditText in the first layout and a ShapeableImageView in the second, hence the
   * plain View type.
   */
  @Nullable
  public final View coverImage;

  @Nullable
  public final View contentLayout;

  @Nullable
  public final TextView ratingText;

  @Nullable
  public final TextView infoText;

  /**
   * Holds a TextInputLayout from the first constructor and an AndRatingBar from the second.
   */
  @Nullable
  public final View ratingBar;

  /**
   * A Toolbar in the first layout and a TextView in the second; dateText below likewise takes a
   * WebView or a TextView.
   */
  @Nullable
  public final View authorText;

  @Nullable
  public final View dateText;

  // The views under the names the screens use; each constructor fills those of its layout.
  public View editTitle;
  /**
   * Set only by the first constructor, which puts the ChipGroup argument here; after the second
   * constructor it is null.
   */
  public View chipGroup;
  /**
   * appName through version are set only by the second constructor, so they are null on a binding
   * made by the first. Unlike the fields above, they are not final and callers may reassign them.
   */
  public TextView appName;
  public View buttonApp;
  public View buttonMore;
  public MaterialButton buttonNo;
  public View buttonYes;
  public TextView content;
  public ShapeableImageView icon;
  public View iconApp;
  public TextView likeNumber;
  public TextView name;
  public View time;
  public View version;

  /**
   * Every argument may be null, so any field filled here, including editTitle and chipGroup, can
   * be null and callers must check before use.
   */
  public CardBinding(@NonNull ConstraintLayout rootView, @Nullable MaterialButton actionButton,
      @Nullable Chip cardView,
      @Nullable ChipGroup closeButton, @Nullable Chip backButton,
      @Nullable ShapeableImageView avatarImage, @Nullable TextInputEditText coverImage,
      @Nullable TextView titleText, @Nullable TextInputLayout ratingBar,
      @Nullable TextInputEditText contentLayout, @Nullable TextView subtitleText,
      @Nullable TextView ratingText, @Nullable TextView infoText, @Nullable Toolbar authorText,
      @Nullable WebView dateText) {
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.closeButton = backButton;
    this.backButton = cardView;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.ratingBar = ratingBar;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.ratingText = ratingText;
    this.infoText = infoText;
    this.authorText = authorText;
    this.dateText = dateText;
    // activity_post_file: the pay chip is read as closeButton and the free chip as backButton;
    // the page title goes into the introduction field; the cloud-disk chip group.
    this.editTitle = coverImage;
    this.chipGroup = closeButton;
  }

  /**
   * Every argument is required non-null here, so each final field and each screen name from
   * appName to version is non-null afterwards, while editTitle and chipGroup keep their default
   * null.
   */
  public CardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull CardView cardView, @NonNull ImageButton backButton,
      @NonNull MaterialButton actionButton, @NonNull MaterialButton closeButton,
      @NonNull TextView subtitleText, @NonNull ShapeableImageView avatarImage,
      @NonNull ShapeableImageView coverImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView ratingText, @NonNull TextView infoText, @NonNull AndRatingBar ratingBar,
      @NonNull TextView authorText, @NonNull TextView dateText) {
    this.titleText = titleText;
    this.cardView = cardView;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.ratingText = ratingText;
    this.infoText = infoText;
    this.ratingBar = ratingBar;
    this.authorText = authorText;
    this.dateText = dateText;
    // item_rating: app card, vote buttons, poster and rating texts.
    this.appName = titleText;
    this.buttonApp = cardView;
    this.buttonMore = backButton;
    // buttonNo and buttonYes both receive MaterialButtons, but only buttonNo keeps that type; code
    // using buttonYes sees a plain View and must cast to reach button methods.
    this.buttonNo = actionButton;
    this.buttonYes = closeButton;
    this.content = subtitleText;
    this.icon = avatarImage;
    this.iconApp = coverImage;
    this.likeNumber = ratingText;
    this.name = infoText;
    this.time = authorText;
    this.version = dateText;
  }
}
