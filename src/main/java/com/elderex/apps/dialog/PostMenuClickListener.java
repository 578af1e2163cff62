/*
 * Click handler for a post's action buttons. Mode 0 sends a like request and mode 1 an unlike
 * request; both are GETs with the post ID appended, and each callback receives the post and its
 * list position. Any other mode opens a themed popup menu. The poster gets edit and delete
 * entries, handled by an AppActionHandler, while other users get a single mark-as-spam entry,
 * handled by a ListenerDispatcher.
 */
package com.elderex.apps.dialog;

import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionHandler;
import com.elderex.apps.apps.ListenerDispatcher;
import com.elderex.apps.entity.post;

import app.api.ApiUrls;
import download.HttpClient;
import app.session.UserSession;
import popup.PopupMenuWrapper;

public final class PostMenuClickListener implements View.OnClickListener {
    public final int mode;

    public final AppListHolder.PostPageHost holder;

    public final post post;

    /**
     * The list position is passed on to the like, unlike and edit/delete handlers.
     */
    public final int position;

    @Override
    public final void onClick(View view) {

        switch (this.mode) {
            case 0: {
                AppListHolder.PostPageHost pageHost = this.holder;

                HttpClient client = HttpClient.getInstance();

                String url = ApiUrls.likePostUrl;

                client.get(url + post.getPostId(), new PostShareCallback(pageHost, post, position));

                return;
            }
            case 1: {
                AppListHolder.PostPageHost pageHost = this.holder;

                HttpClient client = HttpClient.getInstance();

                String url = ApiUrls.unlikePostUrl;

                url = url + this.post.getPostId();

                client.get(url, new PostShareCallbackAlt(pageHost, post, position));

                return;
            }
            default: {
                AppListHolder.PostPageHost pageHost = this.holder;

                String posterId = post.getPosterId();

                boolean ownPost = UserSession.isSameUser(posterId);

                // Ownership is decided by comparing the poster ID with the current session user.
                if (ownPost) {

                    // Wraps the host context with popupMenuStyle, so the popup takes that theme.
                    ContextThemeWrapper wrapper = new ContextThemeWrapper(pageHost.host.context, R.style.popupMenuStyle);
                    PopupMenuWrapper popup = new PopupMenuWrapper(wrapper, view);

                    MenuBuilder menu = popup.menu;

                    menu.add(0, 0, 0, "编辑资源");
                    menu.add(0, 0, 0, "删除资源");
                    popup.listener = new AppActionHandler(pageHost, post, position, 1);
                    popup.show();

                } else {

                    ContextThemeWrapper wrapper = new ContextThemeWrapper(pageHost.host.context, R.style.popupMenuStyle);

                    PopupMenuWrapper popup = new PopupMenuWrapper(wrapper, view);

                    popup.menu.add(0, 0, 0, "标记为垃圾内容");
                    popup.listener = new ListenerDispatcher(pageHost, 2, post);
                    popup.show();

                }

            }
        }
    }

    public PostMenuClickListener(AppListHolder.PostPageHost holder, post post, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.post = post;
        this.position = position;
    }
}
