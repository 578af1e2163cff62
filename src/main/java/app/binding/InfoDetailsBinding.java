/*
 * Binds the profile-detail screen: bind finds the toolbar and seven text views by id in a loop,
 * stops at the first absent one, and passes the results to the constructor by array index.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.elderex.apps.R;

import views.ViewFinder;

/**
 * Views of activity_info_details: one value per field of a user's profile.
 */
public final class InfoDetailsBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView sexText;

  @NonNull
  public final TextView birthText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final TextView registerText;

  public InfoDetailsBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull TextView nameText,
      @NonNull TextView idText, @NonNull TextView sexText, @NonNull TextView birthText,
      @NonNull TextView cityText, @NonNull TextView signatureText, @NonNull TextView registerText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nameText = nameText;
    this.idText = idText;
    this.sexText = sexText;
    this.birthText = birthText;
    this.cityText = cityText;
    this.signatureText = signatureText;
    this.registerText = registerText;
  }

  @NonNull
  public static InfoDetailsBinding bind(@NonNull View view) {
    // The order of ids must match the casts below: index 0 is the toolbar and indexes 1 to 7 map
    // to the text views in constructor order, so inserting an id shifts every later cast.
    int[] ids = {R.id.toolbar, R.id.nameText, R.id.idText, R.id.sexText, R.id.birthText, R.id.cityText,
        R.id.signatureText, R.id.registerText};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildViewById(ids[i], view);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
      }
    }
    // The root is kept as given without a cast; a view of the wrong class at an index fails with
    // ClassCastException here, after all lookups succeeded.
    return new InfoDetailsBinding(view, (Toolbar) views[0], (TextView) views[1], (TextView) views[2],
        (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7]);
  }
}
