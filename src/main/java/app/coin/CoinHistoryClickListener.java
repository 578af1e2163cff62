/*
 * Handles a tap on one row of a coin history list. The index set at construction picks the action.
 * Index 0 maps the record's type string to a target. The first listed type opens article details
 * with the object id as "postID". The other three listed types open app details with it as
 * "appID". A null or unlisted type does nothing. Any other index opens the profile screen of the
 * user id stored on the record. Both detail screens also get a boolean extra set to true, under a
 * key that differs by screen.
 */
package app.coin;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.coin_history;
import com.elderex.apps.person.coin.coinHistoryActivity;
import com.elderex.apps.person.personSpace.personActivity;

import base.BaseActivity;

public final class CoinHistoryClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 routes by the record's type, and any other value opens the
     * user's profile.
     */
    public final int index;
    public final com.elderex.apps.person.coin.coinHistoryActivity.CoinHistoryAdapter holder;
    public final coin_history history;

    public CoinHistoryClickListener(com.elderex.apps.person.coin.coinHistoryActivity.CoinHistoryAdapter holder, coin_history history, int i) {
        this.index = i;
        this.holder = holder;
        this.history = history;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.index) {
            case 0: {
                com.elderex.apps.person.coin.coinHistoryActivity.CoinHistoryAdapter adapter = this.holder;
                coin_history item = this.history;
                // The type is printed to standard output before it is matched.
                System.out.println("coin_history.getType() = " + item.getType());
                String type = item.getType();
                int target = -1;
                // A null type becomes the empty string, which matches no case, so target stays -1
                // and the default branch below returns without starting anything.
                switch (type == null ? "" : type) {
                    case "帖子":
                        target = 0;
                        break;
                    case "应用":
                        target = 1;
                        break;
                    case "应用投币":
                        target = 2;
                        break;
                    case "应用投稿":
                        target = 3;
                        break;
                    default:
                        break;
                }
                BaseActivity activity;
                String extraKey;
                // Cases 1 to 3 share one branch, so all three app-related types open the same app
                // details screen with the same extras.
                switch (target) {
                    case 0:
                        activity = adapter.activity;
                        intent = new Intent(activity.context, articleDetailsActivity.class);
                        intent.putExtra("postID", item.getObjectId());
                        extraKey = "loadPostFromNet";
                        break;
                    case 1:
                    case 2:
                    case 3:
                        activity = adapter.activity;
                        intent = new Intent(activity.context, appDetailsActivity.class);
                        intent.putExtra("appID", item.getObjectId());
                        extraKey = "loadFromNet";
                        break;
                    default:
                        return;
                }

                // The extra key was chosen per branch above, so this put and the start run once
                // for either target.
                intent.putExtra(extraKey, true);
                activity.context.startActivity(intent);
                return;
            }
            default: {
                com.elderex.apps.person.coin.coinHistoryActivity.CoinHistoryAdapter adapter = this.holder;
                coinHistoryActivity activity = adapter.activity;
                // This branch starts the profile screen through the activity itself, while branch
                // 0 starts through the activity's context field.
                intent = new Intent(activity.context, personActivity.class);
                intent.putExtra("userID", this.history.getPersion_id());
                activity.startActivity(intent);
                return;
            }
        }

    }
}
