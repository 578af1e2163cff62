/*
 * Binds the header_insert_topic layout to a holder of its root and two text views, each of which
 * is also exposed under an alias. inflate inflates the layout detached from the parent, verifies
 * five children in order, keeps textView6 and textView7, and throws a NullPointerException naming
 * the first missing id; inflateHeaderInsertTopic only forwards to it.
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

public final class HeaderInsertTopicBinding {
  public final ConstraintLayout rootView;

  public final TextView contentText;

  public final TextView descText;

  // Names the list screens use: root/rootLayout for rootView, titleText (textView6 / size) for
  // contentText and subtitleText (textView7 / title) for descText.
  public final ConstraintLayout root;
  public final ConstraintLayout rootLayout;
  public final TextView titleText;
  public final TextView subtitleText;

  /**
   * Used by inflate; the aliases are assigned from the same arguments, so each pair always refers
   * to one view.
   */
  public HeaderInsertTopicBinding(ConstraintLayout rootView, TextView contentText,
      TextView descText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.descText = descText;
    this.root = rootView;
    this.rootLayout = rootView;
    this.titleText = contentText;
    this.subtitleText = descText;
  }

  // The first layout argument is not used.
  public HeaderInsertTopicBinding(ConstraintLayout root,
      ConstraintLayout actionLayout, TextView contentText,
      TextView descText) {
    this.rootView = actionLayout;
    this.contentText = contentText;
    this.descText = descText;
    this.root = actionLayout;
    this.rootLayout = actionLayout;
    this.titleText = contentText;
    this.subtitleText = descText;
  }

  /** Same as inflate: the insert-topic list's section header. */
  public static HeaderInsertTopicBinding inflateHeaderInsertTopic(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent);
  }

  public static HeaderInsertTopicBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.header_insert_topic, parent, false);
    int id;
    missingId: {
      // cardView3, imageView21 and textView11 must be present but are not stored.
      id = R.id.cardView3;
      CardView cardView3 = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView21 == null) {
        break missingId;
      }

      // The root becomes rootView and both root aliases; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout actionLayout = (ConstraintLayout) rootView;

      id = R.id.textView11;
      TextView textView11 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView contentText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView descText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (descText == null) {
        break missingId;
      }

      return new HeaderInsertTopicBinding(actionLayout, contentText, descText);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
