/*
 * Opens personActivity for one user in a rank list. On click it takes the fragment from the
 * RankUserCallback, builds an explicit intent that carries the user's id under "userID", and
 * starts it from that fragment. Kind 0, kind 1 and any other kind run identical code, so kind does
 * not change the outcome. The user is fixed when the listener is built, so each row's listener
 * opens the user it was created with.
 */
package app.rank;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.entity.user;
import com.elderex.apps.person.personSpace.personActivity;

public final class UserClickListener implements View.OnClickListener {
    public final int kind;
    public final RankUserCallback host;
    public final user user1;

    public UserClickListener(RankUserCallback host, user user1, int kind) {
        this.kind = kind;
        this.host = host;
        this.user1 = user1;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    RankUserCallback callback = host;
                    RankFragment2 rankPage;
                    // The fragment is read through the callback at click time. Its context builds
                    // the intent, but startActivity is called on the fragment itself.
                    Intent intent = new Intent((rankPage = callback.fragment).context, personActivity.class);
                    intent.putExtra("userID", user1.getUserId());
                    rankPage.startActivity(intent);
                    return;
                }

            case 1:
                {
                    RankUserCallback callback = host;
                    RankFragment2 rankPage;
                    Intent intent = new Intent((rankPage = callback.fragment).context, personActivity.class);
                    intent.putExtra("userID", user1.getUserId());
                    rankPage.startActivity(intent);
                    return;
                }

            default:
                {
                    RankUserCallback callback = host;
                    RankFragment2 rankPage;
                    Intent intent = new Intent((rankPage = callback.fragment).context, personActivity.class);
                    intent.putExtra("userID", user1.getUserId());
                    rankPage.startActivity(intent);
                    return;
                }
        }
    }
}
