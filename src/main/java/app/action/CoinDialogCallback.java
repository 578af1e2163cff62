/*
 * Dialog callback that acts only on the negative button, which opens the coin activity from the
 * holder's context. The positive and neutral buttons do nothing.
 */
package app.action;

import android.content.Intent;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.coin.coinActivity;

/**
 * 硬币弹窗回调接口，包装PostAdapter2引用
 */
public final class CoinDialogCallback implements DialogManager.DialogCallback {
    public final PostAdapter2 holder;

    public CoinDialogCallback(PostAdapter2 holder) {
        this.holder = holder;
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onNegative() {
        holder.context.startActivity(new Intent(holder.context, coinActivity.class));
    }
}
