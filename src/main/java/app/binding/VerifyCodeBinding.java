/*
 * Binds the code-entry screen by looking up four children in nested checks. Before each lookup it
 * stores the id it is trying, so the one throw at the end names the first missing view. The root
 * is cast to LinearLayout only after all four are found, and only then is the binding built.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.al.open.SplitEditTextView;
import com.elderex.apps.R;

import views.ViewFinder;

/**
 * Views of activity_verify_code: the SMS code step of registration.
 */
public final class VerifyCodeBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final SplitEditTextView codeInput;

  @NonNull
  public final TextView changePhoneText;

  public VerifyCodeBinding(@NonNull LinearLayout rootLayout, @NonNull Toolbar toolbar,
      @NonNull TextView messageText, @NonNull SplitEditTextView codeInput,
      @NonNull TextView changePhoneText) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.messageText = messageText;
    this.codeInput = codeInput;
    this.changePhoneText = changePhoneText;
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View view) {
    // id always holds the lookup just tried; if R.id.codeInput is missing, for example, the
    // message names codeInput, and changePhoneText is never looked up.
    int id = R.id.toolbar;
    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, view);
    if (toolbar != null) {
      id = R.id.messageText;
      TextView messageText = (TextView) ViewFinder.findChildViewById(id, view);
      if (messageText != null) {
        id = R.id.codeInput;
        SplitEditTextView codeInput = (SplitEditTextView) ViewFinder.findChildViewById(id, view);
        if (codeInput != null) {
          id = R.id.changePhoneText;
          TextView changePhoneText = (TextView) ViewFinder.findChildViewById(id, view);
          if (changePhoneText != null) {
            // A root that is not a LinearLayout fails here with ClassCastException, after all
            // lookups have passed.
            return new VerifyCodeBinding((LinearLayout) view, toolbar, messageText, codeInput, changePhoneText);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
