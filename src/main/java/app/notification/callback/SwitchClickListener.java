/*
 * A single click listener whose kind picks both the action and how target is cast. Kinds 10 to 13
 * open a sort dialog for one search result fragment. Kinds 24, 25, 26 and 28 reload a fragment's
 * list, kind 4 does nothing, and every other kind casts target to an Activity and finishes it. The
 * caller must pair each kind with a target of the matching type, or the cast throws
 * ClassCastException on click.
 */
package app.notification.callback;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import app.discover.AppListFragment;
import app.discover.DynamicListRefreshListener;
import app.discover.FeedListener;
import app.discover.PostListRefreshListener;
import app.discover.PostSortFragment;
import app.discover.SortOrderListener;
import app.discover.TopicListFragment;
import app.feed2.PackageListFragment;
import app.feed2.PostFeedFragment;
import app.feed2.PostGridFragment;
import picker.ItemSelectDialog;
import picker.OptionItem;

/**
 * Click handler shared by many screens; the kind chooses what happens. Toolbar kinds close the
 * screen, 10 to 13 open the sort options of the search result lists, 24 to 28 retry a failed load.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SwitchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // The sort labels every search result list understands.
    private static ArrayList<OptionItem> sortOptions() {
        // A new list is built on every call, so each dialog gets its own items.
        ArrayList<OptionItem> items = new ArrayList<>();
        items.add(new OptionItem("内容最符合"));
        items.add(new OptionItem("热度最高"));
        items.add(new OptionItem("好评如潮"));
        items.add(new OptionItem("最多评论"));
        items.add(new OptionItem("最近更新"));
        return items;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                // The signed-in user's own row: the button only shows "主页", nothing happens.
                break;
            // All four sort cases hand the dialog the same five options, the fragment's current
            // sortLabel and a listener bound to that fragment; they differ only in the fragment
            // and listener types.
            case 10: {
                AppListFragment fragment = (AppListFragment) target;
                new ItemSelectDialog(fragment.context, sortOptions(), fragment.sortLabel, "排序方式", new SortOrderListener(fragment)).show();
                break;
            }
            case 11: {
                // The fully qualified name keeps app.discover.PostListFragment apart from
                // app.feed2.PostListFragment, which case 26 uses.
                app.discover.PostListFragment fragment = (app.discover.PostListFragment) target;
                new ItemSelectDialog(fragment.context, sortOptions(), fragment.sortLabel, "排序方式", new PostListRefreshListener(fragment)).show();
                break;
            }
            case 12: {
                PostSortFragment fragment = (PostSortFragment) target;
                new ItemSelectDialog(fragment.context, sortOptions(), fragment.sortLabel, "排序方式", new DynamicListRefreshListener(fragment)).show();
                break;
            }
            case 13: {
                TopicListFragment fragment = (TopicListFragment) target;
                new ItemSelectDialog(fragment.context, sortOptions(), fragment.sortLabel, "排序方式", new FeedListener(fragment)).show();
                break;
            }
            // 重试加载
            case 24:
                ((PostFeedFragment) target).loadPosts(false);
                break;
            case 25:
                ((PackageListFragment) target).loadData(false);
                break;
            case 26:
                ((app.feed2.PostListFragment) target).loadData(false);
                break;
            case 28:
                ((PostGridFragment) target).loadData(false);
                break;
            // Kind 27 and any other kind not listed also land here, so an unmatched kind finishes
            // target and requires it to be an Activity.
            default:
                // 返回
                ((Activity) target).finish();
                break;
        }
    }
}
