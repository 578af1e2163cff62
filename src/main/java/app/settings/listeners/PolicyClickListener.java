/*
 * Handles the two buttons of the policy screen, chosen by the int given at construction. Both
 * paths store a value under "policy" in the default MMKV store, open the main activity and close
 * this screen. Action 0 stores -1, and any other value stores 1 and adds a true "agree" extra.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.MainActivity;
import com.elderex.apps.setting.policyActivity;
import com.tencent.mmkv.MMKV;

public final class PolicyClickListener implements View.OnClickListener {
    public final int action;
    public final policyActivity activity;

    public PolicyClickListener(policyActivity activity, int id) {
        this.action = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        policyActivity activity = this.activity;
        switch (action) {
            case 0:
                int i = policyActivity.DEFAULT_VALUE;
                MMKV.defaultMMKV().encode("policy", -1);
                activity.startActivity(new Intent(activity.context, MainActivity.class));
                // Finishing after starting the main activity takes the policy screen off the back
                // stack, so Back does not return to it.
                activity.finish();
                return;
            default:
                int i2 = policyActivity.DEFAULT_VALUE;
                MMKV.defaultMMKV().encode("policy", 1);
                Intent intent = new Intent(activity.context, MainActivity.class);
                intent.putExtra("agree", true);
                activity.startActivity(intent);
                activity.finish();
                return;
        }
    }
}
