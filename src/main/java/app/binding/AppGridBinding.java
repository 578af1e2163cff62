/*
 * Binds two item layouts to one holder: each factory inflates its layout detached from the parent,
 * checks that every required child id is present, and hands the views to one of two constructors.
 * Both constructors store the five core final fields and then call names(), which copies them into
 * public alias fields, so the aliases are valid only because names() runs last. A missing child
 * makes the factory throw a NullPointerException naming the absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;

import views.ViewFinder;

// Shared by the item_app_grid_big and item_topic_insert layouts.
public final class AppGridBinding {
  public final ShapeableImageView iconImage;

  public final TextView sizeText;

  public final ConstraintLayout rootView;

  public final TextView titleText;

  public final ConstraintLayout item1Layout;

  // The same views under the names the screens use.
  public ConstraintLayout root;
  public ConstraintLayout rootLayout;
  public ConstraintLayout contentLayout;
  public ShapeableImageView icon;
  public ShapeableImageView coverImage;
  public TextView size;
  public TextView infoText;
  public TextView title;

  /**
   * Must run after the final fields are assigned, or it would copy nulls; the aliases are plain
   * mutable fields, so reassigning one later changes neither its source nor its siblings. When
   * built by either factory, root, rootLayout and contentLayout all point at the inflated root.
   */
  private void names() {
    this.root = rootView;
    this.rootLayout = rootView;
    this.contentLayout = item1Layout;
    this.icon = iconImage;
    this.coverImage = iconImage;
    this.size = sizeText;
    this.infoText = sizeText;
    this.title = titleText;
  }

  // Factory name the screens call: item_app_grid_big.
  public static AppGridBinding inflateAppGridBig(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent);
  }

  /**
   * Chosen by overload resolution when the third argument is a TextView; inflateTopicInsert takes
   * this path, so its info view ends up in sizeText.
   */
  public AppGridBinding(ConstraintLayout rootView, ShapeableImageView iconImage,
      TextView sizeText, ConstraintLayout item1Layout, TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.sizeText = sizeText;
    this.item1Layout = item1Layout;
    this.titleText = titleText;
    names();
  }

  /**
   * Same result as the other constructor with the parameters reordered; a ConstraintLayout third
   * argument selects it, as inflate passes.
   */
  public AppGridBinding(ConstraintLayout rootView, ShapeableImageView iconImage,
      ConstraintLayout item1Layout, TextView sizeText,
      TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.item1Layout = item1Layout;
    this.sizeText = sizeText;
    this.titleText = titleText;
    names();
  }

  public static AppGridBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_app_grid_big, parent, false);
    int id;
    // On any missing view the code breaks out of this labelled block with id still holding the id
    // just looked up, so the message after the block names exactly that view.
    missingId: {
      id = R.id.icon;
      ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon == null) {
        break missingId;
      }

      // The root itself serves as the item layout; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout item1Layout = (ConstraintLayout) rootView;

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

      return new AppGridBinding(item1Layout, icon, item1Layout, size, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AppGridBinding inflateTopicInsert(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_topic_insert, parent, false);
    int id;
    missingId: {
      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      // imageView17 and imageView19 are only checked for presence and are not kept in the binding.
      id = R.id.imageView17;
      ImageView imageView17 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (info == null) {
        break missingId;
      }

      ConstraintLayout item1Layout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new AppGridBinding(item1Layout, image, info, item1Layout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
