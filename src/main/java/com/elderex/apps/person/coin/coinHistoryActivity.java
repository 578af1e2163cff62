/*
 * Shows the user's coin transactions as a paged list with pull-to-refresh and a load-more footer.
 * onCreate builds the views and wraps CoinHistoryAdapter in a FooterAdapter. It registers a
 * CallbackRouter for refresh and a LoadMoreScrollListener for scrolling, then requests the first
 * page. loadHistory advances page and sends the request with a LoadCallback. On a response that
 * callback starts a HistoryLoader thread; on failure it posts a UiUpdateTask with code 4. The
 * activity shares coinHistories, page, hasMore and historyJson with HistoryLoader, and list
 * changes from it arrive only through posts to handler.
 */
package com.elderex.apps.person.coin;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.coin_history;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import app.account.tasks.UiUpdateTask;
import adapters.FooterAdapter;
import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.ListLayoutBinding;
import app.coin.CoinHistoryClickListener;
import app.dispatch.CallbackRouter;
import app.imageload.GlideImageLoader;
import http.HttpResponse;
import app.notification.callback.SwitchClickListener;
import app.post.spans.ForumTextFormatter;
import app.ui.helper.ToastUtil;
import utils.AppUtils;
import views.ViewFinder;

import download.HttpClient;

public class coinHistoryActivity extends BaseActivity {
   /**
    * Backing list the adapter reads by position. It is null until onCreate, and HistoryLoader
    * changes it only in runnables posted to handler.
    */
   public ArrayList<coin_history> coinHistories;
   public static final int DEFAULT_VALUE = 0;
   public ListLayoutBinding binding;
   public CoinHistoryAdapter adapter;
   /**
    * Created with no Looper argument, so it uses the looper of the thread that constructs the
    * activity, normally the main thread; background posts therefore run on the UI thread.
    */
   public final Handler handler = new Handler();
   public String historyJson;
   /**
    * Number of the last page requested; 0 means none yet.
    */
   public int page = 0;
   /**
    * Overwritten by HistoryLoader with each response's "hashmore" flag.
    */
   public boolean hasMore = true;

   /**
    * initial only controls whether the footer is shown before the request; the page counter
    * advances either way.
    */
   public final void loadHistory(boolean initial) {
      if (initial) {
         ((loadMoreRecyclerView)this.binding.recyclerView).showFooter();
      }
      // Pre-increment: with page at 0 the first request asks for page 1, the next for page 2, and
      // so on. The counter is not rolled back if the request fails.
      ++this.page;
      String url = ApiUrls.getCoinRecordListUrl + this.page;
      // The label and URL are printed to standard output, and the returned client's request
      // reports its outcome to a new LoadCallback bound to this activity.
      com.tencent.beacon.event.SharedHelpers.printAndGetClient("获取硬币历史URL = ", url, System.out)
            .request(url, new coinHistoryActivity.LoadCallback(this));
   }

   /**
    * Bridges the HTTP client back to the activity; it keeps only the activity reference.
    */
   public static final class LoadCallback implements HttpClient.HttpCallback {
      public final coinHistoryActivity activity;
      public LoadCallback(coinHistoryActivity activity) {
         this.activity = activity;
      }

      /**
       * Parsing is handed to a fresh HistoryLoader thread for each response rather than done
       * inside this callback.
       */
      @Override
      public final void onResponse(HttpResponse response) {
         (new HistoryLoader(this,response)).start();
      }

      @Override
      public final void onFailure(IOException e) {
         coinHistoryActivity activity = this.activity;
         // A network failure posts the same code-4 UiUpdateTask that HistoryLoader posts when
         // parsing fails.
         activity.handler.post(new UiUpdateTask(activity, 4));
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getIntent().getBooleanExtra("browse", false);
      this.getIntent().getStringExtra("userID");
      View inflate = this.getLayoutInflater().inflate(R.layout.activity_coin_history, null, false);
      // id tracks the view being looked up, so the exception at the end of onCreate names the
      // first missing one.
      int id = R.id.AppBarLayout;
      AppBarLayout AppBarLayout = (AppBarLayout)ViewFinder.findView(R.id.AppBarLayout, inflate);
      if (AppBarLayout != null) {
         id = R.id.coordinatorLayout2;
         CoordinatorLayout coordinatorLayout = (CoordinatorLayout)ViewFinder.findView(R.id.coordinatorLayout2, inflate);
         if (coordinatorLayout != null) {
            id = R.id.ic_empty;
            TextView emptyView = (TextView)ViewFinder.findView(R.id.ic_empty, inflate);
            if (emptyView != null) {
               id = R.id.progressBar;
               ProgressBar progressBar = (ProgressBar)ViewFinder.findView(R.id.progressBar, inflate);
               if (progressBar != null) {
                  id = R.id.recyclerView;
                  loadMoreRecyclerView recyclerView = (loadMoreRecyclerView)ViewFinder.findView(R.id.recyclerView, inflate);
                  if (recyclerView != null) {
                     id = R.id.refreshLayout;
                     SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)ViewFinder.findView(R.id.refreshLayout, inflate);
                     if (refreshLayout != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar)ViewFinder.findView(R.id.toolbar, inflate);
                        if (toolbar != null) {
                           // Later code casts errorBinding to SwipeRefreshLayout and recyclerView
                           // to loadMoreRecyclerView. HistoryLoader relies on the same
                           // errorBinding cast to check isRefreshing.
                           this.binding = new ListLayoutBinding((ConstraintLayout)inflate,emptyView, progressBar,recyclerView, refreshLayout,toolbar);
                           this.setContentView(this.binding.root);
                           ((Toolbar)this.binding.toolbar).setNavigationOnClickListener(new SwitchClickListener(this, 8));
                           // The list must exist before the adapter is attached, since
                           // getItemCount reads its size.
                           this.coinHistories = new ArrayList();
                           CoinHistoryAdapter _adapter = new CoinHistoryAdapter();
                           this.adapter = _adapter;
                           FooterAdapter _footEradapter = new FooterAdapter(_adapter);
                           ListLayoutBinding listBinding = this.binding;
                           ((loadMoreRecyclerView)listBinding.recyclerView).initFooter(this.context, (ConstraintLayout)listBinding.root);
                           // The footer that initFooter set up on the recycler view is handed to
                           // the wrapping adapter.
                           _footEradapter.setFooter(((loadMoreRecyclerView)this.binding.recyclerView).getFooter());
                           LinearLayoutManager _manager = new baseLinearLayoutManager(this.context);
                           _manager.setOrientation(LinearLayoutManager.VERTICAL);
                           ((loadMoreRecyclerView)this.binding.recyclerView).setLayoutManager(_manager);
                           ((loadMoreRecyclerView)this.binding.recyclerView).setAdapter(_footEradapter);
                           ((SwipeRefreshLayout)this.binding.errorBinding).setOnRefreshListener(new CallbackRouter(this, 16));
                           ((loadMoreRecyclerView)this.binding.recyclerView).addOnScrollListener(new LoadMoreScrollListener(this, 27));
                           // The first page is requested without explicitly showing the footer.
                           this.loadHistory(false);
                           return;
                        }
                     }
                  }
               }
            }
         }
      }

      String name = inflate.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
   }

   /**
    * Reads the outer activity's coinHistories directly by position and keeps no copy of its own.
    */
   public final class CoinHistoryAdapter extends RecyclerView.Adapter<CoinHistoryAdapter.CoinHistoryViewHolder> {
      public final coinHistoryActivity activity = coinHistoryActivity.this;
      public final int titleColor;
      public final int orangeColor;

      /**
       * Each row shows the avatar, title, time, formatted content and signed coin amount. Row
       * clicks use CoinHistoryClickListener code 0 and avatar clicks code 1, both carrying this
       * item.
       */
      @Override
      @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
      public final void onBindViewHolder(@NonNull CoinHistoryViewHolder holder, @SuppressLint("RecyclerView") int position) {
         coinHistoryActivity activity = coinHistoryActivity.this;
         coin_history  coinHistory = activity.coinHistories.get(position);
         ListLayoutBinding  b = holder.binding;
         GlideImageLoader
            .load(activity.context, (ShapeableImageView)b.emptyBinding, coinHistory.getPersion_icon(), R.drawable.placeholder_loading);
         ((TextView)b.toolbar).setText(coinHistory.getTitle());
         ((TextView)b.errorBinding).setText(coinHistory.getTime());
         ((ConstraintLayout)b.root).setOnClickListener(new CoinHistoryClickListener(this, coinHistory, 0));
         ((ShapeableImageView)b.emptyBinding).setOnClickListener(new CoinHistoryClickListener(this, coinHistory, 1));
         // Spent coins use the title color, earned coins are shown in orange
         boolean isMinus = coinHistory.getCoinnum().startsWith("-");
         TextView coinView = (TextView)b.recyclerView;
         int color;
         // For example, "-20" gives titleColor and "20" gives orangeColor; only a leading minus
         // sign counts.
         if (isMinus) {
            color = this.titleColor;
         } else {
            color = this.orangeColor;
         }

         coinView.setTextColor(color);
         BaseActivity context = activity.context;
         String contentShow = coinHistory.getContent_show();
         // The content is formatted with a 13sp text size converted to pixels for this device.
         SpannableStringBuilder builder = ForumTextFormatter.buildSimpleText(context, AppUtils.spToPx(activity.context, 13.0F), contentShow);
         ((TextView)b.progressBar).setText(builder);
         ((TextView)b.recyclerView).setText(coinHistory.getCoinnum());
      }

      @NonNull
      @Override
      public final CoinHistoryAdapter.CoinHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // i tracks the ID being looked up, so the final exception names the first missing view.
         View inflate = LayoutInflater.from(coinHistoryActivity.this.context).inflate(R.layout.item_coin_history, parent, false);
         int i = R.id.icon;
         ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findView(R.id.icon, inflate);
         if (shapeableImageView != null) {
            i = R.id.info;
            TextView textView = (TextView) ViewFinder.findView(R.id.info, inflate);
            if (textView != null) {
               ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
               i = R.id.status;
               TextView textView2 = (TextView) ViewFinder.findView(R.id.status, inflate);
               if (textView2 != null) {
                  i = R.id.sub;
                  TextView textView3 = (TextView) ViewFinder.findView(R.id.sub, inflate);
                  if (textView3 != null) {
                     i = R.id.title;
                     TextView textView4 = (TextView) ViewFinder.findView(R.id.title, inflate);
                     if (textView4 != null) {
                        // The row's ConstraintLayout is passed twice; later binds reach it through
                        // b.root for the row click.
                        ListLayoutBinding controlsBinding = new ListLayoutBinding(constraintLayout, shapeableImageView, textView, constraintLayout, textView2, textView3, textView4);
                        CoinHistoryViewHolder holder = new CoinHistoryViewHolder(constraintLayout);
                        // binding is set after construction, so the holder's binding is null until
                        // this line.
                        holder.binding = controlsBinding;
                        return holder;
                     }
                  }
               }
            }
         }
         throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));

      }

      @Override
      public final int getItemCount() {
         // Counts the outer list, so the count follows whatever HistoryLoader has merged on the
         // main thread.
         return coinHistoryActivity.this.coinHistories.size();
      }

      public CoinHistoryAdapter() {
         // titleColor comes from the theme attribute, with -16777216 as the fallback when the
         // attribute is missing. Both colors are read once, when the adapter is built.
         this.titleColor = ToastUtil.getAttrColor(coinHistoryActivity.this.context, R.attr.titleColor, -16777216);
         this.orangeColor = coinHistoryActivity.this.getResources().getColor(R.color.color_verify_orange);
      }

      /**
       * Holds one row; onCreateViewHolder fills in its binding.
       */
      public final class CoinHistoryViewHolder extends RecyclerView.ViewHolder {
         public ListLayoutBinding binding;
         public CoinHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
         }
      }
   }
}
