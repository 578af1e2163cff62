/*
 * Holds twenty-five view references for a detail screen in public final fields, filled once by the
 * single constructor and never changed afterwards. Nothing in the class inflates a layout or looks
 * views up, so whoever builds it must already have found every view and pass them in constructor
 * order.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.myViews.image.NineGridLayout;
import com.elderex.apps.myViews.simplifyspan.other.StatusTextView;

import per.wsj.library.AndRatingBar;

/**
 * Immutable after construction: every field is final, so pointing at a different view tree means
 * building a new instance.
 */
public final class AppDetailBinding3 {
  /**
   * Root of the held view tree; the constructor does not check that the other views lie inside it.
   */
  public final ConstraintLayout rootView;

  public final LinearLayout authorLayout;

  public final LinearLayout infoLayout;

  public final LinearLayout actionLayout;

  public final LinearLayout menuLayout;

  public final StatusTextView descText;

  public final ImageView iconImage;

  public final ImageView thumbImage;

  public final ShapeableImageView avatarImage;

  public final ShapeableImageView appIconImage;

  public final NineGridLayout cardLayout;

  public final ConstraintLayout bodyLayout;

  public final ConstraintLayout detailLayout;

  public final TextView titleText;

  /**
   * The rating widget comes from an external rating-bar library rather than the platform.
   */
  public final AndRatingBar bar;

  public final LinearLayout tagLayout;

  public final TextView typeText;

  public final TextView sizeText;

  public final TextView groupText;

  public final TextView nameText;

  public final TextView tagText;

  public final TextView versionText;

  public final TextView dateText;

  public final TextView countText;

  public final TextView replyText;

  /**
   * Copies each argument into the field of the same name with no null or type checks, so a null
   * argument leaves that field null; the parameters follow the field order, and swapping two
   * arguments of the same type, such as two TextViews, still compiles.
   */
  public AppDetailBinding3(ConstraintLayout rootView, LinearLayout authorLayout,
      LinearLayout infoLayout, LinearLayout actionLayout, LinearLayout menuLayout,
      StatusTextView descText, ImageView iconImage, ImageView thumbImage,
      ShapeableImageView avatarImage, ShapeableImageView appIconImage, NineGridLayout cardLayout,
      ConstraintLayout bodyLayout, ConstraintLayout detailLayout, TextView titleText,
      AndRatingBar bar, LinearLayout tagLayout, TextView typeText, TextView sizeText,
      TextView groupText, TextView nameText, TextView tagText, TextView versionText,
      TextView dateText, TextView countText, TextView replyText) {
    this.rootView = rootView;
    this.authorLayout = authorLayout;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.menuLayout = menuLayout;
    this.descText = descText;
    this.iconImage = iconImage;
    this.thumbImage = thumbImage;
    this.avatarImage = avatarImage;
    this.appIconImage = appIconImage;
    this.cardLayout = cardLayout;
    this.bodyLayout = bodyLayout;
    this.detailLayout = detailLayout;
    this.titleText = titleText;
    this.bar = bar;
    this.tagLayout = tagLayout;
    this.typeText = typeText;
    this.sizeText = sizeText;
    this.groupText = groupText;
    this.nameText = nameText;
    this.tagText = tagText;
    this.versionText = versionText;
    this.dateText = dateText;
    this.countText = countText;
    this.replyText = replyText;
  }
}
