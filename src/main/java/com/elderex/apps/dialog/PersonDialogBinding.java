/*
 * A holder with no logic. The constructor takes the views in the order of the ids noted beside the
 * fields and stores each one, except that button_arrow fills two fields. Nothing here checks for
 * null, so the views must be found before this object is built.
 */
package com.elderex.apps.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of dialog_person, built by PersonDialogFragment once every view is found.
 * Field names are the ones the dialog's code reads; the comments give the view id.
 */
public final class PersonDialogBinding {
    public final LinearLayout rootLayout;
    public final View switchOne;               // background_pic
    public final ImageView iconImage;          // button_arrow
    public final ImageView refreshIcon;        // button_arrow
    public final Chip chip;                    // button_login (sign-in days)
    public final MaterialButton button;        // button_policy
    public final MaterialButton secondaryButton; // button_user
    public final View separator;               // divider
    public final ShapeableImageView avatar;    // icon
    public final ImageView logoImage;          // icon_pic
    public final LinearLayout rowOne;          // item_add_person
    public final LinearLayout rowTwo;          // item_device
    public final LinearLayout rowThree;        // item_exit
    public final LinearLayout rowFour;         // itemHelp
    public final LinearLayout rowFive;         // itemLibrary
    public final LinearLayout rowSix;          // itemPost
    public final LinearLayout rowSeven;        // item_setting
    public final LinearLayout rowEight;        // itemWallet
    public final TextView titleText;           // member
    public final TextView subtitleText;        // nickname
    public final ConstraintLayout contentLayout; // personLayout
    public final TextView summaryText;         // textView_char
    public final Toolbar toolbar;

    /**
     * Several parameters share a type, such as the eight LinearLayout rows and the TextViews, so
     * swapping two arguments still compiles but wires the wrong view to a field.
     */
    public PersonDialogBinding(LinearLayout rootLayout, View backgroundPic, ImageView buttonArrow, Chip buttonLogin,
                               MaterialButton buttonPolicy, MaterialButton buttonUser, View divider,
                               ShapeableImageView icon, ImageView iconPic, LinearLayout itemAddPerson,
                               LinearLayout itemDevice, LinearLayout itemExit, LinearLayout itemHelp,
                               LinearLayout itemLibrary, LinearLayout itemPost, LinearLayout itemSetting,
                               LinearLayout itemWallet, TextView member, TextView nickname,
                               ConstraintLayout personLayout, TextView textViewChar, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.switchOne = backgroundPic;
        // iconImage and refreshIcon point to the same button_arrow view, so a listener or
        // visibility change made through one shows through the other.
        this.iconImage = buttonArrow;
        this.refreshIcon = buttonArrow;
        this.chip = buttonLogin;
        this.button = buttonPolicy;
        this.secondaryButton = buttonUser;
        this.separator = divider;
        this.avatar = icon;
        this.logoImage = iconPic;
        // rowOne to rowEight follow the argument order item_add_person through itemWallet.
        this.rowOne = itemAddPerson;
        this.rowTwo = itemDevice;
        this.rowThree = itemExit;
        this.rowFour = itemHelp;
        this.rowFive = itemLibrary;
        this.rowSix = itemPost;
        this.rowSeven = itemSetting;
        this.rowEight = itemWallet;
        // titleText is the member view and subtitleText the nickname view, despite the field
        // names.
        this.titleText = member;
        this.subtitleText = nickname;
        this.contentLayout = personLayout;
        this.summaryText = textViewChar;
        this.toolbar = toolbar;
    }
}
