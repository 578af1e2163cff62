/*
 * Binds the item_app_rank and item_app_search layouts to a holder of ten final view fields plus
 * two aliases of the root. inflate and inflateSearch run the same lookup sequence against
 * different layouts: each required child is found by id, presence-only views are checked and
 * dropped, and the first missing one ends the labelled block and triggers a NullPointerException
 * naming it. inflateAppRank and inflateAppSearch only forward to those two.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.R;

import views.ViewFinder;

/**
 * There is a single constructor, so both factories build the holder the same way; posText is the
 * one field it has beyond those of AppItemBinding.
 */
public final class AppRankBinding {
  public final ConstraintLayout rootView;

  public final TextView chanelText;

  public final TextView typeText;

  public final TextView sizeText;

  public final TextView groupText;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final TextView posText;

  public final TextView ratingText;

  public final ImageView iconImage;

  /**
   * Assigns each argument to its same-named field; root and rootLayout are final fields declared
   * after the constructor, which Java permits, and both receive rootView.
   */
  public AppRankBinding(ConstraintLayout rootView, TextView chanelText,
      TextView groupText, ImageView iconImage,
      ConstraintLayout contentLayout, TextView posText,
      TextView ratingText, TextView sizeText, TextView titleText,
      TextView typeText) {
    this.rootView = rootView;
    this.chanelText = chanelText;
    this.groupText = groupText;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.posText = posText;
    this.ratingText = ratingText;
    this.sizeText = sizeText;
    this.titleText = titleText;
    this.typeText = typeText;
    this.root = rootView;
    this.rootLayout = rootView;
  }

  // The root under the names the screens use.
  public final ConstraintLayout root;
  public final ConstraintLayout rootLayout;

  /**
   * Returns the same reference as root and rootLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Factory names the screens call: item_app_rank and item_app_search.
  public static AppRankBinding inflateAppRank(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent);
  }

  public static AppRankBinding inflateAppSearch(LayoutInflater inflater, ViewGroup parent) {
    return inflateSearch(inflater, parent);
  }

  public static AppRankBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_app_rank, parent, false);
    int id;
    missingId: {
      // cardView, imageView and view are required, but they are only checked for presence and the
      // binding keeps no reference to them.
      id = R.id.cardView;
      CardView cardView = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chanel;
      TextView chanel = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (chanel == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (group == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      // The root is both rootView and contentLayout; the cast throws ClassCastException if the
      // root of item_app_rank is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.pos;
      TextView pos = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (pos == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (rating == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (size == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (type == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewFinder.findChildViewById(id, rootView);
      if (view == null) {
        break missingId;
      }

      // The arguments follow the constructor's order exactly, so every lookup lands in its
      // same-named field.
      return new AppRankBinding(contentLayout, chanel, group, icon, contentLayout,
          pos, rating, size, title, type);
    }
    // id still holds the lookup that failed, so getResourceName gives the missing view's
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Identical to inflate apart from the layout it inflates; the two lookup lists are separate
   * copies, so changing one does not affect the other.
   */
  public static AppRankBinding inflateSearch(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_app_search, parent, false);
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chanel;
      TextView chanel = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (chanel == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (group == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.pos;
      TextView pos = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (pos == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (rating == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (size == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (type == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewFinder.findChildViewById(id, rootView);
      if (view == null) {
        break missingId;
      }

      return new AppRankBinding(contentLayout, chanel, group, icon, contentLayout,
          pos, rating, size, title, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
