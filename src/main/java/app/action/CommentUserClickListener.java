/*
 * Opens the profile screen of a comment's poster, passing the poster's ID as the "userID" extra
 * and starting the activity from the owning adapter's context. Action type 0 also prints that ID
 * to standard output. Every other value does the same navigation without printing.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elderex.apps.entity.comment;
import com.elderex.apps.person.personSpace.personActivity;

// 点击监听器类
public final class CommentUserClickListener implements View.OnClickListener {
    public final CommentAdapter owner;
    public final comment comment;
    /**
     * Chosen when the listener is built and only read in onClick. 0 adds a console print; all
     * other values behave the same.
     */
    public final int actionType;
    
    public CommentUserClickListener(CommentAdapter owner, comment comment, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.comment = comment;
    }
    
    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                // 跳转到评论者主页并打印其ID
                if (true) {
                    // The adapter's context is used so the profile screen launches from the screen
                    // that hosts the comment list.
                    Context context = owner.context;
                    System.out.println("点击的评论用户ID= "+comment.getPosterID());
                    Intent intent = new Intent(context, personActivity.class);
                    intent.putExtra("userID", comment.getPosterID());
                    context.startActivity(intent);
                }
                break;

            default:
                // 跳转到评论者主页
                if (true) {
                    Context context = owner.context;
                    Intent intent = new Intent(context, personActivity.class);
                    intent.putExtra("userID", comment.getPosterID());
                    context.startActivity(intent);
                }
                break;
        }
    }
}
