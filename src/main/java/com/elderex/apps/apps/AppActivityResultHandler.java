/*
 * Routes results back into on-screen lists after a child screen, a permission prompt or a rule
 * dialog returns. Each instance is built with a list index, a kind number and a target object, and
 * the three callback paths read only these fields. A permission answer either opens the image
 * picker or shows a toast. A saved rule replaces the rule at that index and refreshes its row. An
 * activity result casts the target according to kind, then replaces, removes or keeps the item at
 * that index in the owner's list and notifies the matching adapter.
 */
package com.elderex.apps.apps;

import paging.PagingHelper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppAdapter;
import app.action.PostAdapter;
import app.action.PostAdapter2;
import app.download.AppListFragment;
import com.elderex.apps.admin.appListActivity;
import com.elderex.apps.device.ignoreAppsActivity;
import com.elderex.apps.dialog.AppListHolder;
import com.elderex.apps.dialog.RuleEditDialog;
import com.elderex.apps.entity.dynamic;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.post;
import com.elderex.apps.entity.rule;
import com.elderex.apps.main.game.GameFragment2;
import com.elderex.apps.main.game.GameListFragment;
import com.elderex.apps.main.game.GameListFragment2;
import com.elderex.apps.main.game.GameRankFragment;
import com.elderex.apps.main.homepage.AppRankFragment;
import com.elderex.apps.main.homepage.HomeFragment2;
import com.elderex.apps.main.homepage.HomeFragment3;
import com.elderex.apps.main.homepage.HomepageFragment;
import com.elderex.apps.main.homepage.appTypeActivity;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.post.app.PermissionDialogCallback;
import com.elderex.apps.post.app.baseInfoFragment;
import com.elderex.apps.search.SearchPostItemClickListener;
import com.elderex.apps.topic.SearchPostItemListener;
import com.elderex.apps.topic.TopicFragment;
import com.elderex.apps.topic.TopicPostClickListener;
import com.elderex.apps.topic.editRulesActivity;
import json.JsonParser;
import emptyview.EmptyViewBinding;
import app.rank.ArticleOpenListener;
import app.ui.helper.ToastUtil;

/**
 * The class implements three unrelated callbacks, so the target's real type depends on which one
 * fires: a PermissionDialogCallback for permission answers, an editRulesActivity.RuleAdapter for
 * rule saves, and a kind-specific owner for activity results. A mismatch fails with
 * ClassCastException at the cast.
 */
public final class AppActivityResultHandler implements PagingHelper.ActivityResultListener, permission.ResultCallback, RuleEditDialog.RuleSaveCallback {
   /**
    * Selects the branch in onActivityResult; 0 to 17, 19 and 21 to 28 have their own branches, and
    * 18, 20 and every other value go to the default branch.
    */
   public final int kind;
   /**
    * Owner of the list being updated; it is cast to a concrete type only when a callback runs.
    */
   public final Object target;
   /**
    * Index into the owner's backing list, which is not always the adapter row; several branches
    * add one when notifying.
    */
   public final int position;

   /**
    * Arguments arrive as position, kind, target, unlike the field order, and swapping the two ints
    * still compiles.
    */
   public AppActivityResultHandler(int position, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.position = position;
   }

   /**
    * Does nothing, so this path changes no list and shows no message.
    */
   @Override
   public void onDenied() {
   }

   @Override
   public void onPermissionResult(boolean granted) {
      // The target must be a PermissionDialogCallback here; its fragment supplies both the picker
      // call and the toast context.
      baseInfoFragment fragment = ((PermissionDialogCallback)this.target).fragment;
      if (granted) {
         // The stored position is handed to the picker unchanged.
         baseInfoFragment.pickImages(fragment, this.position);
         return;
      }

      // When access is refused, only a toast is shown and no list is touched.
      ToastUtil.showToast(fragment.context, "您未授权，应用乐园无法使用相册");
   }

   @Override
   public void onRuleSaved(rule rule) {
      // Replaces the rule at the same index and refreshes just that row; the list size does not
      // change, so no other rows need rebinding.
      editRulesActivity activity = ((editRulesActivity.RuleAdapter)this.target).activity;
      activity.rules.set(this.position, rule);
      activity.binding.recyclerView.getAdapter().notifyItemChanged(this.position);
   }

   @Override
   public void onActivityResult(Object result) {
      int kind = this.kind;
      // Cast without a check, so a result of any other type throws before the switch runs.
      PagingHelper.ActivityResult activityResult = (PagingHelper.ActivityResult)result;
      // kind tells which list owner the returned item belongs to
      switch (kind) {
         // Post detail result: a delete flag removes the entry, otherwise a returned post replaces
         // it. A missing post returns early without a refresh, and a null data intent leaves
         // everything untouched.
         case 0:
            appDetailsActivity.CommentAdapter commentAdapter = (appDetailsActivity.CommentAdapter)this.target;
            if (activityResult.data != null) {

               if (activityResult.data.getBooleanExtra("delete", false)) {
                  commentAdapter.activity.posts.remove(this.position);
               } else {

                  post post = (post) activityResult.data.getSerializableExtra("post");
                  if (post == null) {
                     return;
                  }

                  commentAdapter.activity.posts.set(this.position,post);
               }

               // A full refresh is used because a removal shifts every later row.
               commentAdapter.activity.commentAdapter.notifyDataSetChanged();
            }
            break;
         case 1:
            appDetailsActivity.RecommendAdapter recommendAdapter = (appDetailsActivity.RecommendAdapter)this.target;
            // -1 is Android's RESULT_OK value; any other code, such as a cancel, leaves the item
            // unchanged.
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               recommendAdapter.items.set(this.position, packetage1);
               // The adapter row sits one past the list index, so list index 2 refreshes row 3.
               recommendAdapter.notifyItemChanged(this.position+1);
            }
            break;
         case 2:
            // Same replace pattern, but the list belongs to the activity and the row equals the
            // index.
            com.elderex.apps.apps.appVersionActivity.VersionAdapter versionAdapter = (com.elderex.apps.apps.appVersionActivity.VersionAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               versionAdapter.activity.packages.set(this.position, packetage1);
               versionAdapter.notifyItemChanged(this.position);
            }
            break;
         case 3:
            rateListActivity.PostAdapter postAdapter = (rateListActivity.PostAdapter)this.target;
            if (activityResult.data != null) {
               if (activityResult.data.getBooleanExtra("delete", false)) {
                  postAdapter.activity.posts.remove(this.position);
               } else {

                  post post = (post) activityResult.data.getSerializableExtra("post");
                  if (post == null) {
                     return;
                  }

                  postAdapter.activity.posts.set(this.position, post);

               }
               postAdapter.activity.adapter.notifyDataSetChanged();
            }
            break;
         case 4:
            // Reads the "filePost" extra rather than "post", checks only that data exists, and
            // stores the value even when it is null.
            AppListHolder.PostPageHost postPageHost = (AppListHolder.PostPageHost)this.target;
            if (activityResult.data != null) {
               post filePost = (post)activityResult.data.getSerializableExtra("filePost");
               AppListHolder holder = postPageHost.holder;
               holder.posts.set(this.position, filePost);
               postPageHost.notifyItemChanged(this.position);
            }
            break;
         case 5:
            GameListFragment.PackageListAdapter packageListAdapter = (GameListFragment.PackageListAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               packageListAdapter.packages.set(this.position, packetage1);
               packageListAdapter.notifyItemChanged(this.position);
            }
            break;
         case 6:
            GameListFragment.MixedPackageAdapter mixedPackageAdapter = (GameListFragment.MixedPackageAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               mixedPackageAdapter.packages.set(this.position, packetage1);
               mixedPackageAdapter.notifyItemChanged(this.position);
            }
            break;
         case 7:
            // Writes to the fragment's list but notifies the adapter one row later, e.g. index 0
            // refreshes row 1.
            GameRankFragment.GameRankAdapter gameRankAdapter = (GameRankFragment.GameRankAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               gameRankAdapter.fragment.packages.set(this.position, packetage1);
               gameRankAdapter.notifyItemChanged(this.position +1);
            }
            break;
         case 8:
            GameListFragment2.PackageAdapter packageAdapter = (GameListFragment2.PackageAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               packageAdapter.fragment.packages.set(this.position, packetage1);
               packageAdapter.notifyItemChanged(this.position+1);
            }
            break;
         case 9:
            GameFragment2.GridAdapter gridAdapter = (GameFragment2.GridAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               gridAdapter.apps.set(this.position, packetage1);
               gridAdapter.notifyItemChanged(this.position);
            }
            break;
         case 10:
            GameFragment2.AppListAdapter appListAdapter = (GameFragment2.AppListAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               // Logs the returned rating to standard output before storing it; kind 17 does the
               // same.
               System.out.println("packetage1.getRating() = " + packetage1.getRating());
               appListAdapter.apps.set(this.position, packetage1);
               appListAdapter.notifyItemChanged(this.position);
            }
            break;
         case 11:
            AppRankFragment.AppRankAdapter appRankAdapter = (AppRankFragment.AppRankAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               appRankAdapter.fragment.packages.set(this.position, packetage1);
               appRankAdapter.notifyItemChanged(this.position+1);
            }
            break;
         case 12:
            appTypeActivity.AppAdapter appAdapter = (appTypeActivity.AppAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               appAdapter.activity.packages.set(this.position, packetage1);
               appAdapter.notifyItemChanged(this.position);

            }
            break;
         case 13:
            // Kinds 13 and 14 both write into the adapter's own packets list at the same index as
            // the row.
            HomepageFragment.PacketAdapter packetAdapter = (HomepageFragment.PacketAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               packetAdapter.packets.set(this.position, packetage1);
               packetAdapter.notifyItemChanged(this.position);
            }
            break;
         case 14:
            HomepageFragment.MixedAdapter mixedAdapter = (HomepageFragment.MixedAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               mixedAdapter.packets.set(this.position, packetage1);
               mixedAdapter.notifyItemChanged(this.position);
            }
            break;
         case 15:
            HomeFragment2.PackageAdapter packageAdapter1 = (HomeFragment2.PackageAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               packageAdapter1.fragment.apps.set(this.position, packetage1);
               packageAdapter1.notifyItemChanged(this.position+1);
            }
            break;
         case 16:
            HomeFragment3.PackageAdapter packageAdapter2 = (HomeFragment3.PackageAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               packageAdapter2.packages.set(this.position, packetage1);
               packageAdapter2.notifyItemChanged(this.position);
            }
            break;
         case 17:
            HomeFragment3.MixedPackageAdapter mixedPackageAdapter1 = (HomeFragment3.MixedPackageAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               System.out.println("packetage1.getRating() = " + packetage1.getRating());
               mixedPackageAdapter1.items.set(this.position, packetage1);
               mixedPackageAdapter1.notifyItemChanged(this.position);
            }
            break;
         // Same delete-or-replace flow as kind 0, applied to the activity that owns this listener.
         case 19:
            SearchPostItemClickListener searchPostItemClickListener = (SearchPostItemClickListener)this.target;
            if (activityResult.data != null) {

               if (activityResult.data.getBooleanExtra("delete", false)) {
                  searchPostItemClickListener.activity.posts.remove(this.position);
               } else {
                  post post = (post) activityResult.data.getSerializableExtra("post");
                  if (post == null) {
                     return;
                  }

                  searchPostItemClickListener.activity.posts.set(this.position, post);
               }
               searchPostItemClickListener.activity.adapter.notifyDataSetChanged();
            }
            break;
         case 21:
            SearchPostItemListener searchPostItemListener = (SearchPostItemListener)this.target;
            if (activityResult.data != null) {

               if (activityResult.data.getBooleanExtra("delete", false)) {
                  searchPostItemListener.activity.posts.remove(this.position);
               } else {
                  post post = (post) activityResult.data.getSerializableExtra("post");
                  if (post == null) {
                     return;
                  }

                  searchPostItemListener.activity.posts.set(this.position, post);

               }
               searchPostItemListener.activity.adapter.notifyDataSetChanged();
            }
            break;
         case 22:
            TopicPostClickListener topicPostClickListener = (TopicPostClickListener)this.target;
            if (activityResult.data != null) {
               if (activityResult.data.getBooleanExtra("delete", false)) {
                  topicPostClickListener.fragment.posts.remove(this.position);
               } else {

                  post post = (post) activityResult.data.getSerializableExtra("post");
                  if (post == null) {
                     return;
                  }

                  // The topic fragment owns both the post list and the adapter refreshed below.
                  TopicFragment fragment = topicPostClickListener.fragment;
                  fragment.posts.set(this.position, post);

               }
               topicPostClickListener.fragment.adapter.notifyDataSetChanged();
            }
            break;
         case 23:
            appListActivity.AppListAdapter appListAdapter1 = (appListActivity.AppListAdapter)this.target;
            // Here a successful result means removal rather than replacement: the entry is
            // dropped, and when the list becomes empty the empty-view root is shown and the list
            // footer hidden before a full refresh.
            if (activityResult.resultCode == -1) {
               appListActivity activit = appListAdapter1.activity;
               activit.appList.remove(this.position);
               if (activit.appList.isEmpty()) {
                  ((EmptyViewBinding) activit.binding.OooO0OO).rootLayout.setVisibility(View.VISIBLE);
                  ((loadMoreRecyclerView) activit.binding.OooO0o).hideFooter();
               }
               appListAdapter1.notifyDataSetChanged();
            }
            break;
         case 24:
            AppAdapter appAdapter1 = (AppAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               appAdapter1.apps.set(this.position, packetage1);
               appAdapter1.notifyItemChanged(this.position);
            }
            break;
         case 25:
            PostAdapter postAdapter1 = (PostAdapter)this.target;
            if (activityResult.data != null) {
               if (activityResult.data.getBooleanExtra("delete", false)) {
                  postAdapter1.posts.remove(this.position);
               } else {
                  post post = (post) activityResult.data.getSerializableExtra("post");
                  if (post == null) {
                     return;
                  }

                  postAdapter1.posts.set(this.position, post);
               }
               postAdapter1.notifyDataSetChanged();
            }
            break;
         case 26:
            PostAdapter2 postAdapter2 = (PostAdapter2)this.target;

            // Requires a true "success" extra instead of checking the result code.
            if (activityResult.data != null && activityResult.data.getBooleanExtra("success", false)) {
               post post = (post)activityResult.data.getSerializableExtra("post");
               // The post's content string is parsed as JSON into a dynamic object and init is
               // called before storing, so the adapter binds a fully prepared post.
               post.setDynamic(JsonParser.getInstance().fromJson(dynamic.class, post.getContent()));
               post.init();
               postAdapter2.posts.set(this.position, post);
               // In compact mode rows sit one past their index, so index 4 refreshes row 5;
               // otherwise it refreshes row 4.
               postAdapter2.notifyItemChanged(postAdapter2.compact ? this.position+1 : this.position);

            }
            break;
         case 27:
            ignoreAppsActivity.PackageAdapter packageAdapter3 = (ignoreAppsActivity.PackageAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               packageAdapter3.activity.packages.set(this.position, packetage1);
               // Kinds 27 and 28 both notify one row past the list index.
               packageAdapter3.notifyItemChanged(this.position+1);
            }
            break;
         case 28:
            AppListFragment.PackageAdapter packageAdapter4 = (AppListFragment.PackageAdapter)this.target;
            if (activityResult.resultCode == -1) {
               packetage packetage1 = (packetage)activityResult.data.getSerializableExtra("packetage");
               packageAdapter4.fragment.displayedPackages.set(this.position, packetage1);
               packageAdapter4.notifyItemChanged(this.position+1);
            }
            break;
         // Kinds 18, 20 and any value outside 0 to 28 land here, so their target must be an
         // ArticleOpenListener whose owner holds the posts and the adapter.
         default:
            ArticleOpenListener articleOpenListener = (ArticleOpenListener)this.target;
            if (activityResult.data != null) {
               if (activityResult.data.getBooleanExtra("delete", false)) {
                  articleOpenListener.owner.posts.remove(this.position);
               } else {

                  post post = (post) activityResult.data.getSerializableExtra("post");
                  if (post == null) {
                     return;
                  }

                  articleOpenListener.owner.posts.set(this.position, post);
               }
               articleOpenListener.owner.postAdapter.notifyDataSetChanged();
            }

      }
   }
}
