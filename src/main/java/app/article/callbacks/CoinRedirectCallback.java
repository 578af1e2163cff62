/*
 * Dialog callback that reacts only to the negative button, which opens the coin account screen;
 * the positive and neutral buttons do nothing. PostUpdateTask code 7 passes it to the alert shown
 * when an attachment payment fails for lack of coins.
 */
package app.article.callbacks;

import android.content.Intent;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.coin.coinActivity;

public final class CoinRedirectCallback implements DialogManager.DialogCallback {
    public final articleDetailsActivity activity;

    public CoinRedirectCallback(articleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onNegative() {
        this.activity.context.startActivity(new Intent(this.activity.context, coinActivity.class));
    }
}
