/*
 * Gives several small layouts, such as an empty-comment item and two search headers, one holder of
 * a root ConstraintLayout and a single TextView. bind works on an already inflated view and
 * requires two children, while each inflate factory inflates its layout detached from the parent
 * and requires just one text view, throwing a NullPointerException that names the missing id.
 * title is always the same view as emptyText, and root and rootLayout always match rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.R;

import views.ViewFinder;

public final class EmptyStateBinding {
  public final ConstraintLayout rootView;

  // The same root and text views under the names the screens use.
  public final ConstraintLayout root;
  public final ConstraintLayout rootLayout;
  public final TextView title;

  public final TextView emptyText;

  /**
   * Used by bind and by every factory; all the aliases are set from these two arguments.
   */
  public EmptyStateBinding(ConstraintLayout rootView, TextView emptyText) {
    this.rootView = rootView;
    this.root = rootView;
    this.rootLayout = rootView;
    this.emptyText = emptyText;
    this.title = emptyText;
  }

  // The first layout argument is not used.
  public EmptyStateBinding(ConstraintLayout root,
      ConstraintLayout infoLayout, TextView emptyText) {
    this.rootView = infoLayout;
    this.root = infoLayout;
    this.rootLayout = infoLayout;
    this.emptyText = emptyText;
    this.title = emptyText;
  }

  /**
   * The ic_empty image must exist but is not kept; rootView must itself be a ConstraintLayout, or
   * the cast throws ClassCastException.
   */
  public static EmptyStateBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id naming that view, so the error after the block reports
    // it.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.ic_empty;
      ImageView emptyIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (emptyIcon == null) {
        break missingId;
      }

      return new EmptyStateBinding((ConstraintLayout) rootView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EmptyStateBinding inflateCommentEmpty(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_comment_empty, parent, false);
    // Only textView9 is required here, so the error names that id directly instead of going
    // through a shared id variable.
    TextView emptyText = (TextView) ViewFinder.findChildViewById(R.id.textView9, rootView);
    if (emptyText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textView9);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new EmptyStateBinding((ConstraintLayout) rootView, emptyText);
  }

  public static EmptyStateBinding inflateEmptyComment(LayoutInflater inflater, ViewGroup parent) {
    return inflateCommentEmpty(inflater, parent);
  }

  public static EmptyStateBinding inflateHeaderUserSearch(LayoutInflater inflater, ViewGroup parent) {
    return inflateUserSearchHeader(inflater, parent);
  }

  public static EmptyStateBinding inflateUserSearchHeader(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_header_user_search, parent, false);
    TextView emptyText =
        (TextView) ViewFinder.findChildViewById(R.id.title, rootView);
    if (emptyText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new EmptyStateBinding((ConstraintLayout) rootView, emptyText);
  }

  public static EmptyStateBinding inflateSearchTitle(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_search_title, parent, false);
    // The cast runs before the lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even if title exists.
    ConstraintLayout infoLayout = (ConstraintLayout) rootView;
    TextView emptyText =
        (TextView) ViewFinder.findChildViewById(R.id.title, rootView);
    if (emptyText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new EmptyStateBinding(infoLayout, emptyText);
  }
}
