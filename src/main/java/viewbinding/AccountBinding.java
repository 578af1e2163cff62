/*
 * Holds the badge share screen's views as final fields that are set once in the constructor. The
 * caller finds each view and passes it in, so this class does no lookup of its own and checks
 * nothing for null. The parameter named content is stored as shareCard, which is the name other
 * code reads.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of the badge share screen, built by badgeShareActivity once every view is found.
 */
public final class AccountBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final CardView shareCard;   // content
    public final ImageView icon;
    public final ImageView iconUser;
    public final TextView info;
    public final TextView time;
    public final TextView title;
    public final Toolbar toolbar;
    public final TextView userName;

    /**
     * Several parameters share a type: two ImageViews and four TextViews. Passing them in the
     * wrong order would still compile and would silently bind the wrong view.
     */
    public AccountBinding(ConstraintLayout root, MaterialButton button, CardView content, ImageView icon,
                          ImageView iconUser, TextView info, TextView time, TextView title, Toolbar toolbar,
                          TextView userName) {
        this.root = root;
        this.button = button;
        this.shareCard = content;
        this.icon = icon;
        this.iconUser = iconUser;
        this.info = info;
        this.time = time;
        this.title = title;
        this.toolbar = toolbar;
        this.userName = userName;
    }
}
