/*
 * The constructor finds twenty-one required children of the root through find, in field order. The
 * first absent id raises a NullPointerException that names it, so a built binding never holds a
 * null view. reasonInput is not looked up but set to the same Button as button. inflate builds the
 * layout with no parent and hands the root to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;

/**
 * View binding of activity_complain_details: the complained object, the complaint, the audit,
 * the appeal and its audit, the status line and the action button.
 */
public final class ActivityComplainDetailsBinding {
    public final View root;
    public final Toolbar toolbar;
    public final ImageView image;
    public final TextView title;
    public final TextView type;
    // MarqueeTextView
    public final TextView des;
    public final View layoutReason;
    public final TextView reason;
    public final View layoutShortcut;
    public final RecyclerView recyclerview;
    public final View layoutReasonAudit;
    public final TextView reasonAudit;
    public final View layoutAppeal;
    public final View layoutReasonAppeal;
    public final TextView reasonAppeal;
    public final View layoutReasonAppealAudit;
    public final TextView reasonAuditAppeal;
    public final View layoutShortcutAppeal;
    public final RecyclerView recyclerviewAppeal;
    public final ImageView iconStatus;
    public final TextView status;
    public final Button button;
    // The action button, whose text (重新申诉 / 删除投诉) picks the confirmed action
    public final Button reasonInput;

    public ActivityComplainDetailsBinding(View root) {
        this.root = root;
        this.toolbar = find(root, R.id.toolbar);
        this.image = find(root, R.id.image);
        this.title = find(root, R.id.title);
        this.type = find(root, R.id.type);
        this.des = find(root, R.id.des);
        this.layoutReason = find(root, R.id.layout_reason);
        this.reason = find(root, R.id.reason);
        this.layoutShortcut = find(root, R.id.layout_shortcut);
        this.recyclerview = find(root, R.id.recyclerview);
        this.layoutReasonAudit = find(root, R.id.layout_reason_audit);
        this.reasonAudit = find(root, R.id.reason_audit);
        this.layoutAppeal = find(root, R.id.layout_appeal);
        this.layoutReasonAppeal = find(root, R.id.layout_reason_appeal);
        this.reasonAppeal = find(root, R.id.reason_appeal);
        this.layoutReasonAppealAudit = find(root, R.id.layout_reason_appeal_audit);
        this.reasonAuditAppeal = find(root, R.id.reason_audit_appeal);
        this.layoutShortcutAppeal = find(root, R.id.layout_shortcut_appeal);
        this.recyclerviewAppeal = find(root, R.id.recyclerview_appeal);
        this.iconStatus = find(root, R.id.icon_status);
        this.status = find(root, R.id.status);
        this.button = find(root, R.id.button);
        // Must come after button is assigned; moved above it, reasonInput would copy null.
        this.reasonInput = this.button;
    }

    // Looks a required view up, naming it when it is missing
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    public View getRoot() {
        return root;
    }

    /**
     * With a null parent, LayoutInflater builds no LayoutParams for the root's own layout_
     * attributes; the returned root is not attached to anything.
     */
    public static ActivityComplainDetailsBinding inflate(LayoutInflater inflater) {
        return new ActivityComplainDetailsBinding(inflater.inflate(R.layout.activity_complain_details, null, false));
    }
}
