/*
 * Holds the account screen's views as final fields, filled by bind from an inflated root. bind
 * looks up twelve child ids in a fixed order, then hands them by index, cast to the field types,
 * to the constructor. The constructor keeps the progress bar and the content layout each under two
 * fields that refer to the same object. Showing or hiding through either name therefore changes
 * the same view. A missing id stops binding with a NullPointerException that names that resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.elderex.apps.R;

import views.ViewFinder;

/**
 * Views of activity_my_account: the account rows under a progress bar shown while the bound
 * accounts load.
 */
public final class MyAccountBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Toolbar toolbar;

  // One progress bar, under both names its users read.
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar loadingBar;

  // One content layout, under both names its users read.
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final LinearLayout qqLayout;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final LinearLayout wechatLayout;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final TextView logoffText;

  /**
   * Takes one argument for each aliased pair, so it has thirteen parameters for fifteen fields;
   * loadingBar and contentView are copies of the references, not separate views.
   */
  public MyAccountBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout nicknameLayout, @NonNull TextView nicknameText,
      @NonNull TextView phoneText, @NonNull LinearLayout passwordLayout, @NonNull LinearLayout qqLayout,
      @NonNull TextView qqText, @NonNull LinearLayout wechatLayout, @NonNull TextView wechatText,
      @NonNull TextView logoffText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.loadingBar = progressBar;
    this.contentLayout = contentLayout;
    this.contentView = contentLayout;
    this.nicknameLayout = nicknameLayout;
    this.nicknameText = nicknameText;
    this.phoneText = phoneText;
    this.passwordLayout = passwordLayout;
    this.qqLayout = qqLayout;
    this.qqText = qqText;
    this.wechatLayout = wechatLayout;
    this.wechatText = wechatText;
    this.logoffText = logoffText;
  }

  @NonNull
  public static MyAccountBinding bind(@NonNull View view) {
    // Index i here becomes views[i] and constructor argument i + 1, after rootView; for example,
    // R.id.qqText at index 8 ends up in qqText. Reordering this array without changing the
    // constructor call swaps or miscasts fields.
    int[] ids = {R.id.toolbar, R.id.progressBar, R.id.contentLayout, R.id.nicknameLayout, R.id.nicknameText,
        R.id.phoneText, R.id.passwordLayout, R.id.qqLayout, R.id.qqText, R.id.wechatLayout, R.id.wechatText,
        R.id.logoffText};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildViewById(ids[i], view);
      // The loop stops at the first null, so only the earliest missing id in this order is named.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
      }
    }
    // A view found under a listed id but of another type fails in these casts with
    // ClassCastException.
    return new MyAccountBinding(view, (Toolbar) views[0], (ProgressBar) views[1], (LinearLayout) views[2],
        (LinearLayout) views[3], (TextView) views[4], (TextView) views[5], (LinearLayout) views[6],
        (LinearLayout) views[7], (TextView) views[8], (LinearLayout) views[9], (TextView) views[10],
        (TextView) views[11]);
  }
}
