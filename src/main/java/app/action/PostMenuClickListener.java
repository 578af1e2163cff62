/*
 * Click listener whose action code picks the behaviour. Action 0 builds and shows a menu for the
 * post, while other codes forward the click to the adapter's PostActionListener together with the
 * position and the post. The three-argument constructor always sets action 0.
 */
package app.action;

import android.view.View;

import app.session.UserSession;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.entity.post;

import java.util.ArrayList;

/**
 * 帖子菜单及点击回调监听器
 */
public final class PostMenuClickListener implements View.OnClickListener {
    public final int action;
    public final PostAdapter2 holder;
    public final int position;
    public final post post;

    public PostMenuClickListener(PostAdapter2 holder, int position, post post, int action) {
        this.action = action;
        this.holder = holder;
        this.position = position;
        this.post = post;
    }

    public PostMenuClickListener(PostAdapter2 holder, post post, int position) {
        this.action = 0;
        this.holder = holder;
        this.post = post;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                // Items are added in the order they are shown. If UserSession.canManageUser is
                // false for the poster, only share, copy and report appear. If it is true, edit
                // and delete are added as well, plus a pin toggle when showTopBadge is set.
                ArrayList<String> menuItems = new ArrayList<>();
                if (UserSession.canManageUser(post.getPosterId())) {
                    menuItems.add("编辑");
                }
                if (holder.showTopBadge&&UserSession.canManageUser(post.getPosterId())) {
                    // The label follows the current pin state: a pinned post offers unpin, and an
                    // unpinned post offers pin.
                    menuItems.add(post.isTop() ? "取消置顶" : "置顶");
                }
                menuItems.add("分享");
                menuItems.add("复制");
                if (UserSession.canManageUser(post.getPosterId())) {
                    menuItems.add("删除");
                }
                menuItems.add("举报");

                MenuDialog menuDialog = new MenuDialog(holder.context, menuItems,
                        new PostMenuListener(holder, post, position));
                menuDialog.show();
                return;
            }
            case 1: {
                // A null actionListener makes the click a no-op. Action 1 passes true as the flag
                // and action 2 passes false.
                PostAdapter2.PostActionListener listener = holder.actionListener;
                if (listener != null) {
                    listener.onPostAction(position, post, true);
                }
                return;
            }
            case 2: {
                PostAdapter2.PostActionListener listener = holder.actionListener;
                if (listener != null) {
                    listener.onPostAction(position, post, false);
                }
                return;
            }
            // Any code other than 0, 1 or 2 behaves exactly like action 1 and passes true.
            default: {
                PostAdapter2.PostActionListener listener = holder.actionListener;
                if (listener != null) {
                    listener.onPostAction(position, post, true);
                }
                return;
            }
        }
    }
}
