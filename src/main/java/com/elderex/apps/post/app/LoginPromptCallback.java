/*
 * Answers the prompt shown when no cloud-drive login cookie is stored. onNegative opens the
 * settings screen, onPositive opens the login screen and finishes the details activity, and
 * onNeutral does nothing.
 */
package com.elderex.apps.post.app;

import android.content.Intent;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.setting.settingActivity;
import com.elderex.apps.utils.upload.loginLanzouyunActivity;

public final class LoginPromptCallback implements DialogManager.DialogCallback {
    public final detailsActivity activity;

    @Override
    public final void onNegative() {
        detailsActivity activity = this.activity;
        activity.startActivity(new Intent(activity.activity, settingActivity.class));
    }

    public LoginPromptCallback(detailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
        detailsActivity activity = this.activity;
        Intent intent = new Intent(activity.activity, loginLanzouyunActivity.class);
        intent.putExtra("isPc", true);
        activity.startActivity(intent);
        // finish() removes the details screen, so leaving the login screen does not lead back to
        // it.
        activity.finish();
    }

    @Override
    public final void onNeutral() {
    }
}
