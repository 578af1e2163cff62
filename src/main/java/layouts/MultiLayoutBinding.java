package layouts;

import android.view.View;

/**
 * Holds the views of the small screens that share one binding: the set-password screen (kind 10),
 * the register screen (kind 7) and the chip header of the app rank list (kind 14). Each field is
 * filled under the names those screens read.
 */
public final class MultiLayoutBinding {
    public final int kind;
    public View root;
    public View primaryView;
    public View toolbar;
    public View actionButton;
    public View submitButton;
    public View nextButton;
    public View inputField;
    public View passwordField;
    public View passwordInput;
    public View confirmInput;
    public View phoneInput;
    public View agreementLayout;
    public View firstChip;
    public View secondChip;
    public View thirdChip;
    public View fourthChip;
    public View brandChip;
    public View channelChip;
    public View rankChip;
    public View categoryChip;

    /**
     * Kind 10 (activity_set_password): root, login button, password, repeated password, toolbar.
     * Kind 14 (item_header_rank_app): root, brand, channel, rank and type chips.
     */
    public MultiLayoutBinding(View root, View view1, View view2, View view3, View view4, int kind) {
        this.kind = kind;
        this.root = root;
        // Kind 14 fills only the chip fields and leaves the rest null; each chip is stored under
        // two names for the same view.
        if (kind == 14) {
            this.firstChip = view1;
            this.brandChip = view1;
            this.secondChip = view2;
            this.channelChip = view2;
            this.thirdChip = view3;
            this.rankChip = view3;
            this.fourthChip = view4;
            this.categoryChip = view4;
        } else {
            // Here primaryView is the root itself, while the kind 7 constructor makes it the agree
            // button.
            this.primaryView = root;
            this.actionButton = view1;
            this.submitButton = view1;
            this.passwordField = view2;
            this.passwordInput = view2;
            this.inputField = view3;
            this.confirmInput = view3;
            this.toolbar = view4;
        }
    }

    /**
     * Kind 7 (activity_register): root, agree button, next button, agreement row, phone number
     * field, toolbar.
     */
    public MultiLayoutBinding(View root, View agreeButton, View button, View agreementLayout, View phoneInput, View toolbar, int kind) {
        // Kind is stored but not checked; this always fills the register screen's fields.
        this.kind = kind;
        this.root = root;
        this.primaryView = agreeButton;
        this.actionButton = button;
        this.nextButton = button;
        this.agreementLayout = agreementLayout;
        this.inputField = phoneInput;
        this.phoneInput = phoneInput;
        this.toolbar = toolbar;
    }

    public View getRoot() {
        return root;
    }
}
