/*
 * Serves two unrelated layouts, and each constructor fills only its own layout's fields, leaving
 * the rest null. The account constructor takes its views from the caller and copies some into
 * alias fields. The complaint-row constructor finds its views by id under the given root. root and
 * icon are the only fields both constructors set, so code must use the field set that matches how
 * the object was built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of two layouts: the account editing screen (accountActivity, built by its constructor)
 * and the complaint list row item_complain (ComplainFragment2, built by inflate).
 */
public final class AccountBinding {
    public final ConstraintLayout root;
    /**
     * Shared: the account constructor stores its icon argument here, while the complaint-row
     * constructor finds R.id.icon.
     */
    public ShapeableImageView icon;
    // accountActivity
    public TextView birthday;
    public TextView city;
    public TextView constellation;
    public ShapeableImageView header;
    public TextView sexy;
    /**
     * The same object as sexy, copied in the account constructor.
     */
    public TextView sexText;
    public TextView signature;
    public Toolbar toolbar;
    public TextView userName;
    public TextView birthText;   // birthday
    public TextView ageText;     // constellation
    public TextView cityText;    // city
    // item_complain
    public ConstraintLayout itemLayout;
    public TextView objectName;
    public TextView objectType;
    public TextView reason;
    public LinearLayout statusLayout;
    public ImageView statusIcon;
    public TextView statusText;

    /**
     * Finds nothing itself, so each argument must already belong to the account screen, and every
     * complaint-row field stays null.
     */
    public AccountBinding(ConstraintLayout root, TextView birthday, TextView city, TextView constellation,
                          ShapeableImageView header, ShapeableImageView icon, TextView sexy, TextView signature,
                          Toolbar toolbar, TextView userName) {
        this.root = root;
        this.birthday = birthday;
        this.city = city;
        this.constellation = constellation;
        this.header = header;
        this.icon = icon;
        this.sexy = sexy;
        this.sexText = sexy;
        this.signature = signature;
        this.toolbar = toolbar;
        this.userName = userName;
        this.birthText = birthday;
        this.ageText = constellation;
        this.cityText = city;
    }

    /**
     * findViewById returns null for an absent id and nothing here checks it, so a missing view
     * surfaces later as a NullPointerException where the field is used. itemLayout is the root
     * itself.
     */
    public AccountBinding(ConstraintLayout root) {
        this.root = root;
        this.itemLayout = root;
        this.icon = root.findViewById(R.id.icon);
        this.objectName = root.findViewById(R.id.name);
        this.objectType = root.findViewById(R.id.type);
        this.reason = root.findViewById(R.id.reason);
        this.statusLayout = root.findViewById(R.id.layout_status);
        this.statusIcon = root.findViewById(R.id.icon_status);
        this.statusText = root.findViewById(R.id.status);
    }

    // Inflates a complaint row into parent without attaching it.
    public static AccountBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_complain, parent, false);
        // The root of item_complain must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        return new AccountBinding((ConstraintLayout) view);
    }
}
