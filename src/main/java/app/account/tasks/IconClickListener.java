/*
 * Handles taps on the avatar screen's top bar by action code. 0 closes the screen and 1 starts
 * image picking. Any other value asks for confirmation before restoring the default avatar.
 */
package app.account.tasks;

import android.view.View;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.RestoreAvatarDialogListener;
import com.elderex.apps.person.iconActivity;

/**
 * Click Handler for iconActivity.
 * Handles top bar clicks - Close, Select, Restore.
 */
public final class IconClickListener implements View.OnClickListener {

    static final int TYPE_CLOSE    = 0;
    static final int TYPE_SELECT   = 1;

    public final iconActivity activity;
    /**
     * Fixed per instance; every code other than 0 and 1 falls to the restore prompt.
     */
    public final int action;

    public IconClickListener(iconActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case TYPE_CLOSE:
                activity.finish();
                break;
            case TYPE_SELECT:
                activity.pickImage();
                break;
            // The dialog only collects the choice, with the buttons '恢复' (restore) and '取消'
            // (cancel) and no third label. Acting on it is left to the listener built from the
            // activity.
            default:
                // 弹窗确认是否恢复默认头像
                DialogManager.getInstance().showAlert(activity.baseActivity,new RestoreAvatarDialogListener(activity),"提示","您确定要恢复默认头像吗？","恢复","取消","",true);
                break;
        }

    }

}
