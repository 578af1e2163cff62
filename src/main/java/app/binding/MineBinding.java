/*
 * Holds the views of the "mine" screen as final fields, filled once by bind from an already
 * inflated root view. bind looks up nineteen child ids in a fixed order into an array, then passes
 * each entry, cast to its field's type, to the constructor by the same index. The id array and the
 * constructor call must therefore be edited together. The root itself is not looked up but kept as
 * rootView. A missing id stops binding with a NullPointerException that names the resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.elderex.apps.R;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

/**
 * Views of activity_mine: the signed-in user, the account menu and the menu rows.
 */
public final class MineBinding {
  /**
   * The view handed to bind, kept as given; it is the only field not found by id.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final LinearLayout accountMenu;

  /**
   * The only child kept as a plain View: bind passes views[7] to it without a cast.
   */
  @NonNull
  public final View accountMenuDivider;

  @NonNull
  public final LinearLayout accountMenuExtra;

  @NonNull
  public final TextView switchAccountText;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final TextView changeIconText;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView libraryText;

  @NonNull
  public final TextView myAppsText;

  @NonNull
  public final TextView deviceText;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView privacyText;

  /**
   * Stores each argument as it comes and checks nothing; the NonNull marks are annotations only,
   * so a caller other than bind must supply every view itself.
   */
  public MineBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout userLayout,
      @NonNull ShapeableImageView avatar, @NonNull TextView nameText, @NonNull LinearLayout accountLayout,
      @NonNull ImageView expandArrow, @NonNull LinearLayout accountMenu, @NonNull View accountMenuDivider,
      @NonNull LinearLayout accountMenuExtra, @NonNull TextView switchAccountText, @NonNull TextView logoutText,
      @NonNull TextView changeIconText, @NonNull TextView coinText, @NonNull TextView libraryText,
      @NonNull TextView myAppsText, @NonNull TextView deviceText, @NonNull TextView settingText,
      @NonNull TextView policyText, @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.userLayout = userLayout;
    this.avatar = avatar;
    this.nameText = nameText;
    this.accountLayout = accountLayout;
    this.expandArrow = expandArrow;
    this.accountMenu = accountMenu;
    this.accountMenuDivider = accountMenuDivider;
    this.accountMenuExtra = accountMenuExtra;
    this.switchAccountText = switchAccountText;
    this.logoutText = logoutText;
    this.changeIconText = changeIconText;
    this.coinText = coinText;
    this.libraryText = libraryText;
    this.myAppsText = myAppsText;
    this.deviceText = deviceText;
    this.settingText = settingText;
    this.policyText = policyText;
    this.privacyText = privacyText;
  }

  @NonNull
  public static MineBinding bind(@NonNull View view) {
    // Order here is a contract: index i of this array becomes views[i] and then constructor
    // argument i + 1, after rootView. For example, R.id.expandArrow sits at index 5, so views[5]
    // is cast to ImageView and lands in expandArrow.
    int[] ids = {R.id.toolbar, R.id.userLayout, R.id.avatar, R.id.nameText, R.id.accountLayout,
        R.id.expandArrow, R.id.accountMenu, R.id.accountMenuDivider, R.id.accountMenuExtra,
        R.id.switchAccountText, R.id.logoutText, R.id.changeIconText, R.id.coinText, R.id.libraryText,
        R.id.myAppsText, R.id.deviceText, R.id.settingText, R.id.policyText, R.id.privacyText};
    View[] views = new View[ids.length];
    // Lookups run in array order and the loop stops at the first null, so only the first missing
    // id is reported.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildViewById(ids[i], view);
      if (views[i] == null) {
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the layout id rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
      }
    }
    // Each cast assumes the layout gives that id the stated type; a view of another type under the
    // right id fails here with ClassCastException, not with the missing-view message.
    return new MineBinding(view, (Toolbar) views[0], (LinearLayout) views[1], (ShapeableImageView) views[2],
        (TextView) views[3], (LinearLayout) views[4], (ImageView) views[5], (LinearLayout) views[6], views[7],
        (LinearLayout) views[8], (TextView) views[9], (TextView) views[10], (TextView) views[11],
        (TextView) views[12], (TextView) views[13], (TextView) views[14], (TextView) views[15],
        (TextView) views[16], (TextView) views[17], (TextView) views[18]);
  }
}
