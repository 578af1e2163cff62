/*
 * When the coin dialog reports a reward, adds one to the coin count on the activity's current app
 * info and then calls refreshCoins on the activity.
 */
package com.elderex.apps.apps;

import com.elderex.apps.dialog.CoinDialog;
import com.elderex.apps.entity.packetage;

public final class CoinRewardCallback implements CoinDialog.RewardCallback {
    public final appDetailsActivity activity;

    public CoinRewardCallback(appDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // com.elderex.apps.dialog.CoinDialog.RewardCallback
    public void onReward() {
        appDetailsActivity activity = this.activity;
        packetage appInfo = activity.appInfo;
        appInfo.setCoinNumber(appInfo.getCoinNumber() + 1);
        activity.refreshCoins();
    }
}
