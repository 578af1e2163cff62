/*
 * Receives the option picked in an option dialog. It stores the position as the activity's
 * reasonIndex, shows the option text in the binding's OooO0o view and enables the OooO00o button.
 */
package app.complain.listeners;

import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.dialog.OptionDialog;

/**
 * 选项选择监听器
 */
public final class OptionSelectListener implements OptionDialog.OptionCallback {
    public final postComplaintActivity activity;
    @Override
    public final void onOptionSelected(int position, String option) {
        activity.reasonIndex = position;
        TextView reasonText = (TextView) activity.binding.OooO0o;
        reasonText.setText(option);
        MaterialButton submitButton = (MaterialButton) activity.binding.OooO00o;
        // Once any option has been picked the button stays enabled; nothing in this listener
        // disables it again.
        submitButton.setEnabled(true);
    }

    // Every type is handled the same way
    public final int type;

    public OptionSelectListener(postComplaintActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
