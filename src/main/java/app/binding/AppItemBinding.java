/*
 * Binds the item_app and item_app_selected layouts to one holder of nine final view fields plus
 * two root aliases. Each factory inflates its layout detached from the parent, looks up required
 * children one by one inside a labelled block, and throws a NullPointerException naming the first
 * missing id. The two constructors differ only in where the ImageView parameter sits, and each
 * factory picks one through the static type of its third argument; inflateAppItem and
 * inflateAppSelectedItem just forward to inflate and inflateSelected.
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

// Shared by the item_app and item_app_selected layouts.
public final class AppItemBinding {
  /**
   * Root of the inflated item; root and rootLayout hold the same reference, and both factories
   * also pass it as contentLayout.
   */
  public final ConstraintLayout rootView;

  public final TextView chanelText;

  public final TextView typeText;

  public final TextView sizeText;

  public final TextView groupText;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final TextView ratingText;

  public final ImageView iconImage;

  /**
   * The parameter order is icon, content, then group and rating.
   */
  // The root under the name the dialogs use.
  public final ConstraintLayout root;
  public final ConstraintLayout rootLayout;

  // Factory names the dialogs call: item_app and item_app_selected.
  public static AppItemBinding inflateAppItem(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent);
  }

  public static AppItemBinding inflateAppSelectedItem(LayoutInflater inflater, ViewGroup parent) {
    return inflateSelected(inflater, parent);
  }

  /**
   * Picked when the third argument is an ImageView, which is what inflateSelected passes; each
   * view is stored in the field at its parameter position.
   */
  public AppItemBinding(ConstraintLayout rootView, TextView chanelText,
      ImageView iconImage, ConstraintLayout contentLayout,
      TextView groupText, TextView ratingText, TextView sizeText,
      TextView titleText, TextView typeText) {
    this.rootView = rootView;
    this.root = rootView;
    this.rootLayout = rootView;
    this.chanelText = chanelText;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.groupText = groupText;
    this.ratingText = ratingText;
    this.sizeText = sizeText;
    this.titleText = titleText;
    this.typeText = typeText;
  }

  /**
   * Picked when the third argument is a TextView, as in inflate, where group, icon, rating, size,
   * title and type each land in the field named after them.
   */
  public AppItemBinding(ConstraintLayout rootView, TextView chanelText,
      TextView groupText, ImageView iconImage, ConstraintLayout contentLayout,
      TextView ratingText, TextView sizeText, TextView titleText, TextView typeText) {
    this.rootView = rootView;
    this.root = rootView;
    this.rootLayout = rootView;
    this.chanelText = chanelText;
    this.groupText = groupText;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.ratingText = ratingText;
    this.sizeText = sizeText;
    this.titleText = titleText;
    this.typeText = typeText;
  }

  public static AppItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_app, parent, false);
    int id;
    missingId: {
      // cardView, imageView and view are looked up only to confirm that the layout contains them;
      // they are not stored.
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

      // The root doubles as contentLayout; the cast throws ClassCastException if the root is not a
      // ConstraintLayout, before the later lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      return new AppItemBinding(contentLayout, chanel, group, icon, contentLayout,
          rating, size, title, type);
    }
    // Reached only through break, with id set to the lookup that returned null, so the message
    // names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same pattern as inflate, but for item_app_selected: it has no group, rating or imageView
   * lookups and requires selected and version instead.
   */
  public static AppItemBinding inflateSelected(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_app_selected, parent, false);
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

      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.selected;
      TextView selected = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (selected == null) {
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

      id = R.id.version;
      TextView version = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (version == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewFinder.findChildViewById(id, rootView);
      if (view == null) {
        break missingId;
      }

      // The third argument is an ImageView, so this resolves to the first constructor and the
      // views fill its fields in that constructor's parameter order.
      return new AppItemBinding(contentLayout, chanel, icon, contentLayout, selected,
          size, title, type, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
