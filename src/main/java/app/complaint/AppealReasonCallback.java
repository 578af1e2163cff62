/*
 * Receives the text and shortcut list submitted from a complaint dialog, writes them into the
 * detail screen's complaint record and rebinds the screen. Index 0 stores them as the complaint
 * reason with status "0". Any other index stores them as the appeal reason with status "2".
 */
package app.complaint;

import com.elderex.apps.dialog.ComplaintDialog;

import java.util.ArrayList;

public final class AppealReasonCallback implements ComplaintDialog.OnSubmitCallback {
    public final int index;
    public final ComplainDetailsActivity fragment;

    public AppealReasonCallback(ComplainDetailsActivity fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onSubmit(String reason, ArrayList shortcuts) {
        switch (this.index) {
            case 0: {
                ComplainDetailsActivity details = this.fragment;
                details.complain.setReason(reason);
                details.complain.setStatus("0");
                details.complain.setShortcuts(shortcuts);
                // Rebinding after the setters is what shows the new reason and status; the record
                // alone does not refresh the views.
                details.bindData();
                return;
            }
            default: {
                ComplainDetailsActivity details = this.fragment;
                details.complain.setReason_appeal(reason);
                details.complain.setStatus("2");
                details.complain.setShortcuts_appeal(shortcuts);
                details.bindData();
            }
        }
    }
}
