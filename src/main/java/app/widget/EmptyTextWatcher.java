/*
 * No-op TextWatcher that subclasses can extend to override only before or after callbacks;
 * onTextChanged is final and always does nothing.
 */
package app.widget;

import android.text.Editable;
import android.text.TextWatcher;

public class EmptyTextWatcher implements TextWatcher
{
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
