package admin.handlers;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.apps.R;
import com.elderex.apps.admin.dealAppActivity;
import com.elderex.apps.admin.DeleteAppListener;
import com.elderex.apps.admin.UploadBanListener;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.post.app.DetailsFragment;
import com.elderex.apps.post.app.baseInfoFragment;

import base.BaseActivity;
import picker.ItemSelectDialog;

/**
 * Listener shared by several {@link dealAppActivity} callbacks: text input, reject-reason choice,
 * toolbar menu and the app-type toggle.
 *
 * <p>For text input, action 0 sets the app name; any other action rejects the app with the typed reason.</p>
 */
public final class DealAppActions
        implements DialogManager.InputCallback, ItemSelectDialog.OptionSelectListener,
        Toolbar.OnMenuItemClickListener, com.elderex.apps.post.app.baseInfoFragment.RefreshCallback {

    public final int action;
    public final dealAppActivity activity;

    public DealAppActions(dealAppActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    /**
     * App-type toggle. Only writes when the fragment's view exists and the mode really changes, so
     * the UI is not rebuilt for a repeated value.
     */
    @Override
    public void onFinished(boolean z) {
        DetailsFragment detailsFragment = this.activity.detailInfoFragment;
        // A null binding means the fragment view is not created yet; the flag is then left as it
        // was.
        if (detailsFragment.binding != null && z != detailsFragment.isAppMode) {
            detailsFragment.isAppMode = z;
            detailsFragment.updateTypeUi();
        }
    }

    /**
     * Action 0 comes from the rename dialog. Any other action, including 2 from the custom-reason
     * dialog, is treated as a reject reason.
     */
    @Override
    public void onInput(String str) {
        dealAppActivity activity = this.activity;
        switch (action) {
            case 0:
                // The user typed a new display name → push it into the name TextView
                ((TextView) activity.binding.refreshView).setText(str);
                return;
            default:
                // The user typed a custom dismissal reason → reject with it
                int positionOffset = dealAppActivity.INITIAL_STATE;
                activity.rejectApp(str);
                return;
        }
    }

    @Override
    public void onOptionSelected(String str) {
        int positionOffset = dealAppActivity.INITIAL_STATE;
        dealAppActivity activity = this.activity;
        activity.getClass();
        // "自定义原因" → ask the admin for a free‑text reason; anything else is a preset reason
        if (str.equals("自定义原因")) {
            DialogManager dialogManager = DialogManager.getInstance();
            BaseActivity baseActivity = activity.context;
            // Action 2 makes onInput take the reject path for the typed text.
            DealAppActions dealAppActions = new DealAppActions(activity, 2);
            dialogManager.getClass();
            DialogManager.showInput(baseActivity, "驳回应用", "请输入驳回原因", "", false, "", dealAppActions);
        } else {
            activity.rejectApp(str);
        }
    }

    /**
     * Always returns false, even for handled items.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int positionOffset = dealAppActivity.INITIAL_STATE;
        dealAppActivity activity = this.activity;
        activity.getClass();
        int id = menuItem.getItemId();
        if (id == R.id.ban) {
            // Confirm before banning uploads of this app
            DialogManager dialogManager = DialogManager.getInstance();
            BaseActivity baseActivity = activity.context;
            UploadBanListener uploadBanListener = new UploadBanListener(activity);
            dialogManager.getClass();
            DialogManager.showAlert(baseActivity, uploadBanListener, "禁止上传", "请问要禁止上传本应用吗？", "禁止", "取消", "", true);
            return false;
        }
        if (id == R.id.delete) {
            // Confirm before deleting this app
            DialogManager dialogManager = DialogManager.getInstance();
            BaseActivity baseActivity = activity.context;
            DeleteAppListener deleteAppListener = new DeleteAppListener(activity);
            dialogManager.getClass();
            DialogManager.showAlert(baseActivity, deleteAppListener, "删除应用", "请问要删除本应用吗？", "删除", "取消", "", true);
            return false;
        }
        // Only the user item falls through to open the profile; any other id is ignored.
        if (id != R.id.user) {
            return false;
        }
        // Open the submitter's profile
        Intent intent = new Intent(activity.context, personActivity.class);
        intent.putExtra("userID", activity.packetInfo.getUserID());
        activity.startActivity(intent);
        return false;
    }
}
