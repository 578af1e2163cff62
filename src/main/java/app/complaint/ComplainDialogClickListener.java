/*
 * Handles clicks on the complaint detail screen. Index 0 closes the screen with result false. Any
 * other index reads the current text of reasonInput and compares it with four fixed labels. Two
 * labels open an appeal dialog prefilled with the appeal reason and shortcuts. One opens a confirm
 * alert whose callback deletes the complaint. One opens a complaint dialog prefilled with the
 * original reason. Each dialog hands its result to AppealReasonCallback: index 1 for an appeal and
 * index 0 for a complaint.
 */
package app.complaint;

import android.view.View;

import com.elderex.apps.dialog.ComplaintDialog;
import com.elderex.apps.dialog.DialogManager;

import base.BaseActivity;

public final class ComplainDialogClickListener implements View.OnClickListener {
    public final int index;
    public final ComplainDetailsActivity fragment;

    public ComplainDialogClickListener(ComplainDetailsActivity fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = -1;
        ComplainDetailsActivity details = this.fragment;
        switch (this.index) {
            case 0:
                details.finishWithResult(false);
                return;
            default:
                // The action depends on an exact text match; any other text leaves action at -1,
                // no case runs, and the click does nothing.
                String message = details.binding.reasonInput.getText().toString();
                switch (message) {
                    case "重新申诉":
                        action = 0;
                        break;
                    case "删除投诉":
                        action = 1;
                        break;
                    case "发起申诉":
                        action = 2;
                        break;
                    case "重新投诉":
                        action = 3;
                        break;
                    default:
                        break;
                }

                switch (action) {
                    case 0:
                    case 2:
                        (new ComplaintDialog(details.context, "申诉", details.complain.getCreatetime(), details.complain.getReason_appeal(), details.complain.getShortcuts_appeal(), new AppealReasonCallback(details, 1))).show();
                        break;
                    case 1:
                        DialogManager instance = DialogManager.getInstance();
                        BaseActivity value = details.context;
                        DeleteComplainCallback callback = new DeleteComplainCallback(details);
                        // DeleteComplainCallback acts only in onNegative, and its other two
                        // callbacks are empty.
                        DialogManager.showAlert(value, callback, "提示", "确定要删除该条投诉吗？", "删除", "取消", "", true);
                        break;
                    case 3:
                        (new ComplaintDialog(details.context, "投诉", details.complain.getCreatetime(), details.complain.getReason(), details.complain.getShortcuts(), new AppealReasonCallback(details, 0))).show();
                }

                return;
        }
    }
}
