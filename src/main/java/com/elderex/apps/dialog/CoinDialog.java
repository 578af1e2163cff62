/*
 * Builds a bottom sheet in code with a title, the object's icon, the user's coin count and a
 * button. The button calls giveCoin, which closes the sheet and sends a one-coin request whose
 * reply CoinCallback handles.
 */
package com.elderex.apps.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderex.apps.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import java.net.URLEncoder;

import app.api.ApiUrls;
import app.imageload.GlideImageLoader;
import app.session.UserSession;
import download.HttpClient;

/**
 * Sheet that gives one coin to an object (an app, a post...). type is the coin record type shown
 * as the title, such as "应用投币"; the callback hears of a successful gift.
 */
public final class CoinDialog extends bottomSheetDialog {

    /** Told once the coin was given. */
    public interface RewardCallback {
        void onReward();
    }

    public final String type;
    public final String objectId;
    public final String objectIcon;
    public final RewardCallback callback;

    public CoinDialog(Context context, String type, String objectId, String objectIcon, RewardCallback callback) {
        super(context);
        this.type = type;
        this.objectId = objectId;
        this.objectIcon = objectIcon;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16dp in pixels, used as padding and margins; the icon is four times this. For example, a
        // screen of density 2 gives 32px padding and a 128px icon.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        int iconSize = padding * 4;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(type);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title);
        ShapeableImageView icon = new ShapeableImageView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.topMargin = padding;
        root.addView(icon, iconParams);
        GlideImageLoader.load(context, icon, objectIcon, R.drawable.placeholder_loading);
        TextView balance = new TextView(context);
        balance.setPadding(0, padding, 0, padding);
        // The current balance is shown only to a logged-in user and is read when the sheet is
        // created.
        balance.setText(UserSession.isLoggedIn() ? "投出1枚金币，当前拥有" + UserSession.currentUser.getCoinNumber() + "枚" : "投出1枚金币");
        root.addView(balance);
        MaterialButton button = new MaterialButton(context);
        button.setText("投币");
        button.setOnClickListener(v -> giveCoin());
        root.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public final void giveCoin() {
        // A logged-out user gets the login prompt and the sheet stays open; otherwise the sheet
        // closes before the request is sent.
        if (!UserSession.isLoggedIn()) {
            LoginPrompt.showLoginPrompt(context);
            return;
        }
        dismiss();
        String url;
        try {
            // The amount 1 is appended straight after giveCoinUrl, so that URL must end in its
            // amount parameter. Each value is URL-encoded as UTF-8, and a null icon goes out
            // empty. type and objectId must not be null, as URLEncoder.encode rejects null.
            url = ApiUrls.giveCoinUrl + 1 + "&type=" + URLEncoder.encode(type, "UTF-8") + "&objectId=" + URLEncoder.encode(objectId, "UTF-8")
                    + "&objectIcon=" + URLEncoder.encode(objectIcon == null ? "" : objectIcon, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not reached.
            throw new IllegalStateException(e);
        }
        HttpClient.getInstance().get(url, new CoinCallback(this));
    }
}
