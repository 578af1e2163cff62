/*
 * Binds the quick sign-in screen: bind finds the toolbar and three sign-in buttons by id, one
 * after another, and builds the binding only when all four exist. The @NonNull marks are
 * annotations for tools and are not checked at run time, so the constructor accepts nulls if
 * called directly.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.elderex.apps.R;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

/**
 * Views of activity_fast_login: QQ, WeChat and phone number sign-in.
 */
public final class FastLoginBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton qqLoginButton;

  @NonNull
  public final MaterialButton wechatLoginButton;

  @NonNull
  public final MaterialButton phoneLoginButton;

  public FastLoginBinding(@NonNull LinearLayout rootLayout, @NonNull Toolbar toolbar,
      @NonNull MaterialButton qqLoginButton, @NonNull MaterialButton wechatLoginButton,
      @NonNull MaterialButton phoneLoginButton) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.qqLoginButton = qqLoginButton;
    this.wechatLoginButton = wechatLoginButton;
    this.phoneLoginButton = phoneLoginButton;
  }

  @NonNull
  public static FastLoginBinding bind(@NonNull View view) {
    // id tracks the lookup in progress, so the exception names the first absent view, e.g.
    // R.id.wechatLoginButton when the toolbar and QQ button exist but that one does not.
    int id = R.id.toolbar;
    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, view);
    if (toolbar != null) {
      id = R.id.qqLoginButton;
      MaterialButton qqLoginButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
      if (qqLoginButton != null) {
        id = R.id.wechatLoginButton;
        MaterialButton wechatLoginButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
        if (wechatLoginButton != null) {
          id = R.id.phoneLoginButton;
          MaterialButton phoneLoginButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
          if (phoneLoginButton != null) {
            // The root is cast to LinearLayout only here, after all four lookups succeeded.
            return new FastLoginBinding((LinearLayout) view, toolbar, qqLoginButton, wechatLoginButton, phoneLoginButton);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
