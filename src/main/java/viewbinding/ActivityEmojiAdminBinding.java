/*
 * One holder class serves two row layouts. Each constructor fills only its own group of fields and
 * leaves the other group null, so code must read only the fields that belong to the layout it
 * inflated. root is final and typed as View because the two layouts have different root types, a
 * ConstraintLayout in one and a CardView in the other, and this lets both constructors set it.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of two item layouts, one per constructor: item_user_rank (RankFragment2) and
 * item_shortcuts_edit (baseInfoFragment). The last argument is the layout kind the merged binding
 * was made for.
 */
public final class ActivityEmojiAdminBinding {
    public final View root;
    // item_user_rank
    public ShapeableImageView avatar;
    public ConstraintLayout rowLayout;
    public TextView name;
    public TextView rank;
    public TextView value;
    // item_shortcuts_edit
    public ImageView buttonDelete;
    public View cover;
    public CardView card;
    public ImageView picAdd;
    public ImageView picture;

    /**
     * The icon and pos arguments are stored as avatar and rank. The item_shortcuts_edit fields
     * stay null.
     */
    public ActivityEmojiAdminBinding(ConstraintLayout root, ShapeableImageView icon, ConstraintLayout rowLayout,
                                     TextView name, TextView pos, TextView value, int kind) {
        this.root = root;
        this.avatar = icon;
        this.rowLayout = rowLayout;
        this.name = name;
        this.rank = pos;
        this.value = value;
    }

    /**
     * The item_user_rank fields stay null with this constructor. The root CardView and the card
     * argument are kept in separate fields.
     */
    public ActivityEmojiAdminBinding(CardView root, ImageView buttonDelete, View cover, CardView card, ImageView picAdd,
                                     ImageView picture, int kind) {
        this.root = root;
        this.buttonDelete = buttonDelete;
        this.cover = cover;
        this.card = card;
        this.picAdd = picAdd;
        this.picture = picture;
    }
}
