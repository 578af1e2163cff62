/*
 * Applies the result of a detail screen back to the list row that opened it. A caller builds one
 * handler per launch with the row position, a kind, and the adapter or click listener that owns
 * the row. onActivityResult then casts target according to kind and updates that owner's backing
 * list. Package kinds replace the row on an OK result. Post and complaint kinds remove the row
 * when the returned Intent carries a true "delete" flag, and otherwise replace it. The same
 * position field also serves onItemAction as a side-sheet state.
 */
package app.rank;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.elderex.apps.entity.complain;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.post;
import com.elderex.apps.post.forum.appVersionChooseActivity;

// Kind 11's adapter is app.feed2.PackageListFragment's, named in full below.
import app.feed2.PostGridClickListener;
import paging.PagingHelper.ActivityResult;
import paging.PagingHelper.ActivityResultListener;
import app.feed.PackageListFragment;
// Kind 4's listener is app.feed.PostClickListener, named in full below.
import app.feed2.PostListFragment;
import app.complaint.ComplainFragment2;
import app.complaint.ComplainFragment;
// Kind 5's adapter is app.feed.RatingListFragment's, named in full below.
import app.discover.AppListFragment;

/**
 * 统一的结果回调分派处理器：按 kind 分发不同业务的 onActivityResult 逻辑。
 */
public final class ActivityResultHandler
        implements ActivityResultListener {
    /**
     * Selects the branch in onActivityResult and therefore the type target must have; a mismatch
     * throws ClassCastException at the cast. Values 0 to 12 have their own branches, and any other
     * value is handled as a PostGridClickListener.
     */
    public final int kind;

    /**
     * Owner of the list being updated: an adapter, a click listener or, for onItemAction, a
     * SideSheetBehavior. Its concrete type must agree with kind.
     */
    public final Object target;

    /**
     * Index into the owner's backing list of the row the launch came from; onItemAction passes it
     * to the side sheet as a state value instead.
     */
    public final int position;

    /**
     * Arguments arrive as position, kind, target, unlike the field order, so callers must pass the
     * row index first.
     */
    public ActivityResultHandler(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    /**
     * Reuses position as the state passed to setState and reports the action as handled by
     * returning true; target must be a SideSheetBehavior here.
     */
    public boolean onItemAction(View view) {
        ((SideSheetBehavior) target).setState(position);
        return true;
    }

    /**
     * Runs once per returned launch, with obj as an ActivityResult. Only the entry at position is
     * changed, so position must still point at the same row as when the launch began; if rows were
     * inserted or removed meanwhile, a different row is replaced or removed.
     */
    @Override
    public void onActivityResult(Object obj) {
        switch (kind) {
            // Hot post package rows: on an OK result, the returned "packetage" extra replaces the
            // entry in fragment.apps.
            case 0:
                HotPostFragment.HotPostAdapter hotPostAdapter =
                        (HotPostFragment.HotPostAdapter) target;
                // getClass() throws NullPointerException when target is null, so a null owner
                // fails here before any list is touched; every branch repeats this step.
                hotPostAdapter.getClass();
                // -1 is Activity.RESULT_OK; any other code, such as a cancelled screen, leaves the
                // list untouched.
                if (((ActivityResult) obj).resultCode == -1) {
                    packetage packetageVar = (packetage) ((ActivityResult) obj).
                                    data.getSerializableExtra("packetage");
                    hotPostAdapter.fragment.apps
                            .set(position, packetageVar);
                    // The adapter's rows sit one past the list index, so list index 2 is refreshed
                    // as adapter row 3.
                    hotPostAdapter.notifyItemChanged(position + 1);
                    break;
                }
                break;
            // Post rows owned by an activity: no Intent means nothing changed. A true "delete"
            // flag removes the row; otherwise a non-null "post" extra replaces it.
            case 1:
                PostClickListener postClickListener =
                        (PostClickListener) target;
                postClickListener.getClass();
                // Unlike the package kinds, post kinds ignore resultCode and act only on whether
                // an Intent came back.
                if (((ActivityResult) obj).data != null) {
                    if (((ActivityResult) obj).data.getBooleanExtra("delete",
                            false)) {
                        // Removal shifts every later row up by one, e.g. removing index 1 from [A,
                        // B, C] leaves [A, C], which is why the whole adapter is refreshed below
                        // rather than one item.
                        postClickListener.activity.posts
                                .remove(position);
                    } else {
                        post postVar = (post) ((ActivityResult) obj).
                                        data.getSerializableExtra("post");
                        // A missing post leaves the list unchanged and skips the refresh.
                        if (postVar == null) {
                            break;
                        }
                        postClickListener.activity.posts
                                .set(position, postVar);
                    }
                    postClickListener.activity.adapter.notifyDataSetChanged();
                    break;
                }
                break;
            // Same delete-or-replace rules as kind 1, applied to host.posts and refreshed through
            // host.loader.
            case 2:
                PostOpenListener postOpenListener =
                        (PostOpenListener) target;
                postOpenListener.getClass();
                if (((ActivityResult) obj).data != null) {
                    if (((ActivityResult) obj).data.getBooleanExtra("delete",
                            false)) {
                        postOpenListener.host.posts
                                .remove(position);
                    } else {
                        post postVar2 = (post) ((ActivityResult) obj).
                                        data.getSerializableExtra("post");
                        if (postVar2 == null) {
                            break;
                        }
                        postOpenListener.host.posts
                                .set(position, postVar2);
                    }
                    postOpenListener.host.loader
                            .notifyDataSetChanged();
                    break;
                }
                break;
            // Package list rows in app.feed: an OK result replaces the entry in fragment.packages
            // and refreshes that single row. Here the list index and the adapter row are equal.
            case 3:
                PackageListFragment.PackageAdapter packageAdapter =
                        (PackageListFragment.PackageAdapter) target;
                packageAdapter.getClass();
                if (((ActivityResult) obj).resultCode == -1) {
                    packetage packetageVar2 = (packetage) ((ActivityResult) obj).
                                    data.getSerializableExtra("packetage");
                    packageAdapter.fragment.packages
                            .set(position, packetageVar2);
                    packageAdapter.notifyItemChanged(position);
                    break;
                }
                break;
            // Same delete-or-replace rules for posts owned by the fragment of
            // app.feed.PostClickListener.
            case 4:
                app.feed.PostClickListener postClickListener2 =
                        (app.feed.PostClickListener) target;
                postClickListener2.getClass();
                if (((ActivityResult) obj).data != null) {
                    if (((ActivityResult) obj).data.getBooleanExtra("delete",
                            false)) {
                        postClickListener2.fragment.posts
                                .remove(position);
                    } else {
                        post postVar3 = (post) ((ActivityResult) obj).
                                        data.getSerializableExtra("post");
                        if (postVar3 == null) {
                            break;
                        }
                        postClickListener2.fragment.posts
                                .set(position, postVar3);
                    }
                    postClickListener2.fragment.adapter
                            .notifyDataSetChanged();
                    break;
                }
                break;
            // Same rules for the rating list fragment's posts, refreshed through that fragment's
            // adapter.
            case 5:
                app.feed.RatingListFragment.PostAdapter postAdapter = (app.feed.RatingListFragment.PostAdapter) target;
                postAdapter.getClass();
                if (((ActivityResult) obj).data != null) {
                    if (((ActivityResult) obj).data.getBooleanExtra("delete",
                            false)) {
                        postAdapter.fragment.posts
                                .remove(position);
                    } else {
                        post postVar4 = (post) ((ActivityResult) obj).
                                        data.getSerializableExtra("post");
                        if (postVar4 == null) {
                            break;
                        }
                        postAdapter.fragment.posts
                                .set(position, postVar4);
                    }
                    postAdapter.fragment.adapter
                            .notifyDataSetChanged();
                    break;
                }
                break;
            // Complaint rows: a true "delete" flag removes the row and, when the list becomes
            // empty, shows the empty view; otherwise the "complain" extra replaces the row.
            case 6:
                ComplainFragment.ComplainAdapter complainAdapter =
                        (ComplainFragment.ComplainAdapter) target;
                complainAdapter.getClass();
                if (((ActivityResult) obj).data != null) {
                    if (((ActivityResult) obj).data.getBooleanExtra("delete",
                            false)) {
                        complainAdapter.fragment.complains
                                .remove(position);
                        complainAdapter.notifyDataSetChanged();
                        // Checked after the removal, so deleting the last remaining complaint,
                        // going from one entry to none, reveals the empty view.
                        if (complainAdapter.fragment.complains
                                .isEmpty()) {
                            ((TextView) complainAdapter.fragment.binding
                                    .emptyView).setVisibility(View.VISIBLE);
                            break;
                        }
                    } else {
                        complainAdapter.fragment.complains
                                .set(position, (complain) ((ActivityResult) obj).
                                        data.getSerializableExtra("complain"));
                        complainAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            // Same complaint rules for ComplainFragment2's adapter and its empty view.
            case 7:
                ComplainFragment2.ComplainAdapter
                        complainAdapter2 =
                        (ComplainFragment2.ComplainAdapter) target;
                complainAdapter2.getClass();
                if (((ActivityResult) obj).data != null) {
                    if (((ActivityResult) obj).data.getBooleanExtra("delete",
                            false)) {
                        complainAdapter2.fragment.complains
                                .remove(position);
                        complainAdapter2.notifyDataSetChanged();
                        if (complainAdapter2.fragment.complains
                                .isEmpty()) {
                            ((TextView) complainAdapter2.fragment.binding
                                    .emptyView).setVisibility(View.VISIBLE);
                            break;
                        }
                    } else {
                        complainAdapter2.fragment.complains
                                .set(position, (complain) ((ActivityResult) obj).
                                        data.getSerializableExtra("complain"));
                        complainAdapter2.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            // Discover app rows: on an OK result, the "packetage" extra replaces fragment.packets
            // at position and the whole adapter is refreshed.
            case 8:
                AppListFragment.AppAdapter appAdapter =
                        (AppListFragment.AppAdapter) target;
                appAdapter.getClass();
                if (((ActivityResult) obj).resultCode == -1) {
                    packetage packetageVar3 = (packetage) ((ActivityResult) obj).
                                    data.getSerializableExtra("packetage");
                    appAdapter.fragment.packets
                            .set(position, packetageVar3);
                    appAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            // Same delete-or-replace rules for posts owned by the discover PostClickListener.
            case 9:
                app.discover.PostClickListener postClickListener3 =
                        (app.discover.PostClickListener) target;
                postClickListener3.getClass();
                if (((ActivityResult) obj).data != null) {
                    if (((ActivityResult) obj).data.getBooleanExtra("delete",
                            false)) {
                        postClickListener3.fragment.posts
                                .remove(position);
                    } else {
                        post postVar5 = (post) ((ActivityResult) obj).
                                        data.getSerializableExtra("post");
                        if (postVar5 == null) {
                            break;
                        }
                        postClickListener3.fragment.posts
                                .set(position, postVar5);
                    }
                    postClickListener3.fragment.adapter
                            .notifyDataSetChanged();
                    break;
                }
                break;
            // Version chooser rows: an OK result replaces the package in the activity's list and
            // refreshes that single row.
            case 10:
                appVersionChooseActivity.PackageAdapter packageAdapter2 =
                        (appVersionChooseActivity.PackageAdapter) target;
                packageAdapter2.getClass();
                if (((ActivityResult) obj).resultCode == -1) {
                    packetage packetageVar4 = (packetage) ((ActivityResult) obj).
                                    data.getSerializableExtra("packetage");
                    packageAdapter2.activity.packages
                            .set(position, packetageVar4);
                    packageAdapter2.notifyItemChanged(position);
                    break;
                }
                break;
            // Package rows in app.feed2, handled like kind 3.
            case 11:
                app.feed2.PackageListFragment.PackageAdapter packageAdapter3 =
                        (app.feed2.PackageListFragment.PackageAdapter) target;
                packageAdapter3.getClass();
                if (((ActivityResult) obj).resultCode == -1) {
                    packetage packetageVar5 = (packetage) ((ActivityResult) obj).
                                    data.getSerializableExtra("packetage");
                    packageAdapter3.fragment.packages
                            .set(position, packetageVar5);
                    packageAdapter3.notifyItemChanged(position);
                    break;
                }
                break;
            // Same delete-or-replace rules for posts owned by app.feed2.PostClickListener.
            case 12:
                app.feed2.PostClickListener postClickListener4 =
                        (app.feed2.PostClickListener) target;
                postClickListener4.getClass();
                if (((ActivityResult) obj).data != null) {
                    if (((ActivityResult) obj).data.getBooleanExtra("delete",
                            false)) {
                        postClickListener4.fragment.posts
                                .remove(position);
                    } else {
                        post postVar6 = (post) ((ActivityResult) obj).
                                        data.getSerializableExtra("post");
                        if (postVar6 == null) {
                            break;
                        }
                        postClickListener4.fragment.posts
                                .set(position, postVar6);
                    }
                    postClickListener4.fragment.adapter
                            .notifyDataSetChanged();
                    break;
                }
                break;
            // Every kind outside 0 to 12 lands here, so its target must be a
            // PostGridClickListener. The delete-or-replace rules match the other post kinds.
            default:
                PostGridClickListener postGridClickListener =
                        (PostGridClickListener) target;
                postGridClickListener.getClass();
                if (((ActivityResult) obj).data != null) {
                    if (((ActivityResult) obj).data.getBooleanExtra("delete",
                            false)) {
                        postGridClickListener.fragment.posts
                                .remove(position);
                    } else {
                        post postVar7 = (post) ((ActivityResult) obj).
                                        data.getSerializableExtra("post");
                        if (postVar7 == null) {
                            break;
                        }
                        postGridClickListener.fragment.posts
                                .set(position, postVar7);
                    }
                    postGridClickListener.fragment.adapter
                            .notifyDataSetChanged();
                    break;
                }
                break;
        }
    }
}
