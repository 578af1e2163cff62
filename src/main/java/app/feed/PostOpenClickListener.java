/*
 * Click listener for a rating-list row that opens either the poster's personal page or the rated
 * app's detail page, chosen by action.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.entity.post;
import com.elderex.apps.person.personSpace.personActivity;

/**
 * 帖子打开用户个人/应用详情点击监听器
 */
public final class PostOpenClickListener implements View.OnClickListener {

    public final int action;
    public final RatingListFragment.PostAdapter holder;
    public final post post;

    public PostOpenClickListener(RatingListFragment.PostAdapter holder, post p, int action) {
        this.action = action;
        this.holder = holder;
        this.post = p;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Action 0 starts personActivity from the fragment, passing the poster id under
            // userID.
            case 0: {
                RatingListFragment.PostAdapter a = holder;
                Intent intent = new Intent(a.fragment.context, personActivity.class);
                intent.putExtra("userID", post.getPosterId());
                a.fragment.startActivity(intent);
                break;
            }
            // Any other action opens appDetailsActivity with the package id and loadFromNet set to
            // true, started from the fragment's context rather than the fragment.
            default: {
                RatingListFragment.PostAdapter h = holder;
                Intent i = new Intent(h.fragment.context, appDetailsActivity.class);
                i.putExtra("appID", post.getPackageId());
                i.putExtra("loadFromNet", true);
                h.fragment.context.startActivity(i);
                break;
            }
        }
    }
}
