package com.elderex.apps.apps;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.entity.post;
import com.elderex.apps.person.personSpace.personActivity;

/**
 * The poster's avatar on a rating opens the poster's space.
 */
public final class PostItemClickListener implements View.OnClickListener {
    public final rateListActivity.PostAdapter adapter;
    public final int kind;
    public final post post;

    public PostItemClickListener(rateListActivity.PostAdapter adapter, int kind, post post) {
        this.adapter = adapter;
        this.kind = kind;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity.context, personActivity.class);
        intent.putExtra("userID", post.getPosterId());
        adapter.activity.context.startActivity(intent);
    }
}
