/*
 * Shows a paged list of rating posts for one query string, fetched over HTTP and drawn by the
 * inner PostAdapter from the shared posts list. onViewCreated wires pull-to-refresh, the
 * footer-wrapped adapter and a scroll listener, then makes the first loadPosts(false) call. Later
 * loads either restart at page 1 or advance the page with the footer shown. Responses go to
 * PostListLoadCallback, which gets the fragment and the loadMore flag. Each bound row gives its
 * post and position to click listeners on the content area, yes and no buttons, more button,
 * avatar and app card.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import app.api.ApiUrls;
import app.binding.CardBinding;
import app.binding.ListLayoutBinding;
import app.dispatch.CallbackRouter;
import app.util.date.DateUtils;
import download.HttpClient;
import paging.PagingHelper;
import app.ui.helper.ToastUtil;
import adapters.FooterAdapter;
import base.BaseFragment;
import app.imageload.GlideImageLoader;
import utils.AppUtils;
import views.ViewFinder;

import java.util.ArrayList;

import per.wsj.library.AndRatingBar;

public class RatingListFragment extends BaseFragment {
    public String responseData;
    /**
     * Appended verbatim to the rating-post base URL before "&page=", so any encoding it needs must
     * already be applied.
     */
    public String appQuery;
    /**
     * The adapter reads rows by index from this list and reports its size as the item count.
     */
    public final ArrayList<post> posts = new ArrayList<>();
    public ListLayoutBinding binding;
    /**
     * Bound to the looper of the thread that constructs the fragment; SubmitResultCallback posts
     * its UI work here.
     */
    public final Handler handler = new Handler();
    public PostAdapter adapter;
    public PagingHelper loader;
    /**
     * Page number of the most recent request; it stays 0 until the first load, which sets it to 1.
     */
    public int page = 0;
    public boolean loading = false;

    /**
     * Leaves appQuery null, and string concatenation in loadPosts would then put the text null
     * into the URL.
     */
    public RatingListFragment() {
    }

    public RatingListFragment(String appQuery) {
        this.appQuery = appQuery;
    }

    /**
     * Both kinds of load build the URL from appQuery and the updated page, then hand loadMore on
     * to PostListLoadCallback.
     */
    public final void loadPosts(boolean loadMore) {
        if (!loadMore) {
            page = 1;
            // While the initial progress bar is still visible, the swipe spinner stays off so only
            // one indicator shows.
            boolean showLoading = ((ProgressBar) binding.progressBar).getVisibility() == View.VISIBLE;
            if (!showLoading) {
                binding.refreshLayout.setRefreshing(true);
            }
        } else {
            // The page is bumped before the request, for example from 1 to 2 on the first scroll
            // load, and nothing here rolls it back if that request fails.
            page++;
            ((loadMoreRecyclerView) binding.recyclerView).showFooter();
        }
        String url = ApiUrls.getUserRatingPostUrl + appQuery + "&page=" + page;
        HttpClient.getInstance().get(url, new PostListLoadCallback(this, loadMore));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned root is the view that onViewCreated receives, and binding must be set
        // before that method reads it.
        binding = ListLayoutBinding.inflateFragmentUserList(inflater);
        return (ConstraintLayout) binding.root;
    }

    @Override
    public final void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);
        loader = new PagingHelper(this);

        binding.refreshLayout.setOnRefreshListener(new CallbackRouter(this, 5));

        adapter = new PostAdapter();
        ((loadMoreRecyclerView) binding.recyclerView).initFooter(context, (ConstraintLayout) binding.root);
        baseLinearLayoutManager lm = new baseLinearLayoutManager(context);
        ((loadMoreRecyclerView) binding.recyclerView).setLayoutManager(lm);
        // The recycler gets FooterAdapter, which wraps PostAdapter and holds the footer view,
        // rather than PostAdapter itself.
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        footerAdapter.setFooter(((loadMoreRecyclerView) binding.recyclerView).getFooter());
        ((loadMoreRecyclerView) binding.recyclerView).setAdapter(footerAdapter);
        ((loadMoreRecyclerView) binding.recyclerView).addOnScrollListener(new LoadMoreScrollListener(this, 22));
        // The first load runs only after the refresh listener, adapter chain and scroll listener
        // are in place.
        loadPosts(false);
    }

    /**
     * Builds rows from item_rating_user and binds posts to them by position, giving every row
     * fresh click listeners on each bind.
     */
    public final class PostAdapter extends RecyclerView.Adapter {
        /**
         * Holds the same enclosing fragment as the fragment field.
         */
        public final RatingListFragment outer = RatingListFragment.this;
        // Outer fragment, reached by callbacks outside this class.
        public final RatingListFragment fragment = RatingListFragment.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false so the RecyclerView can attach the row itself.
            View view = LayoutInflater.from(RatingListFragment.this.context).inflate(R.layout.item_rating_user, parent, false);
            // id always names the lookup in progress, so when one returns null the exception below
            // reports exactly that ID.
            int id = R.id.appName;
            TextView appName = (TextView) ViewFinder.findViewById(R.id.appName, view);
            if (appName != null) {
                id = R.id.button_app;
                CardView buttonApp = (CardView) ViewFinder.findViewById(R.id.button_app, view);
                if (buttonApp != null) {
                    id = R.id.button_more;
                    ImageButton buttonMore = (ImageButton) ViewFinder.findViewById(R.id.button_more, view);
                    if (buttonMore != null) {
                        id = R.id.button_no;
                        MaterialButton buttonNo = (MaterialButton) ViewFinder.findViewById(R.id.button_no, view);
                        if (buttonNo != null) {
                            id = R.id.button_yes;
                            MaterialButton buttonYes = (MaterialButton) ViewFinder.findViewById(R.id.button_yes, view);
                            if (buttonYes != null) {
                                id = R.id.content;
                                TextView content = (TextView) ViewFinder.findViewById(R.id.content, view);
                                if (content != null) {
                                    id = R.id.icon;
                                    ShapeableImageView icon = (ShapeableImageView) ViewFinder.findViewById(R.id.icon, view);
                                    if (icon != null) {
                                        id = R.id.icon_app;
                                        ShapeableImageView iconApp = (ShapeableImageView) ViewFinder.findViewById(R.id.icon_app, view);
                                        if (iconApp != null) {
                                            // The row root is cast to ConstraintLayout and passed
                                            // as both the first and the tenth CardBinding
                                            // argument.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                            id = R.id.likeNumber;
                                            TextView likeNumber = (TextView) ViewFinder.findViewById(R.id.likeNumber, view);
                                            if (likeNumber != null) {
                                                id = R.id.name;
                                                TextView name = (TextView) ViewFinder.findViewById(R.id.name, view);
                                                if (name != null) {
                                                    id = R.id.ratingBar;
                                                    AndRatingBar ratingBar = (AndRatingBar) ViewFinder.findViewById(R.id.ratingBar, view);
                                                    if (ratingBar != null) {
                                                        id = R.id.time;
                                                        TextView time = (TextView) ViewFinder.findViewById(R.id.time, view);
                                                        if (time != null) {
                                                            id = R.id.tips;
                                                            TextView tips = (TextView) ViewFinder.findViewById(R.id.tips, view);
                                                            if (tips != null) {
                                                                id = R.id.version;
                                                                TextView version = (TextView) ViewFinder.findViewById(R.id.version, view);
                                                                if (version != null) {
                                                                    CardBinding cardBinding = new CardBinding(constraintLayout, appName, buttonApp, buttonMore, buttonNo, buttonYes, content, icon, iconApp, constraintLayout, likeNumber, name, ratingBar, time, version);
                                                                    PostViewHolder holder = new PostViewHolder(constraintLayout);
                                                                    holder.binding = cardBinding;
                                                                    return holder;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the last attempted id into a readable resource name for the
            // exception message.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            PostViewHolder vh = (PostViewHolder) holder;
            // position indexes posts directly, so posts must not shrink between a change
            // notification and binding.
            final post post = posts.get(position);
            CardBinding b = vh.binding;

            b.name.setText(post.getPosterName());
            b.content.setText(post.getContent());
            ((AndRatingBar) b.ratingBar).setRating(post.getStar());
            ((TextView) b.version).setText("版本：" + post.getPackageVersionName());
            ((TextView) b.time).setText(DateUtils.formatRelativeTime(post.getCreatetime()));
            GlideImageLoader.load(context, b.icon, post.getPosterIcon(), R.drawable.placeholder_loading);
            // The helpfulness line is hidden only when both counts are 0; otherwise the larger
            // side wins and ties go to likes: 3 and 3 give the helpful text, 2 likes and 5 unlikes
            // give the not-helpful text with 5.
            if (post.getLikeNumber() != 0 || post.getUnlikeNumber() != 0) {
                int unlikes = post.getUnlikeNumber();
                int likes = post.getLikeNumber();
                b.likeNumber.setVisibility(View.VISIBLE);
                if (unlikes > likes) {
                    b.likeNumber.setText(post.getUnlikeNumber() + "人认为这条评价没有帮助");
                } else {
                    b.likeNumber.setText(post.getLikeNumber() + "人认为这条评价很有帮助");
                }
            } else {
                b.likeNumber.setVisibility(View.GONE);
            }
            // Three styles: liked fills yes and outlines no, disliked fills no and outlines yes,
            // neither outlines both with a transparent fill. Liked wins if both flags are set.
            boolean liked = post.isLike();
            MaterialButton yesBtn = (MaterialButton) b.buttonYes;
            MaterialButton noBtn = b.buttonNo;
            if (liked) {
                // Every branch sets background and stroke on both buttons, so a recycled row never
                // keeps the previous post's style; the outline is 1 dp in pixels.
                yesBtn.setBackgroundColor(ToastUtil.getThemeColor(context, R.attr.secondaryContainerColor, 0));
                yesBtn.setStrokeWidth(0);
                noBtn.setBackgroundColor(Color.TRANSPARENT);
                noBtn.setStrokeWidth(AppUtils.dpToPx(context, 1.0F));
            } else {
                if (post.isUnLike()) {
                    noBtn.setBackgroundColor(ToastUtil.getThemeColor(context, R.attr.secondaryContainerColor, 0));
                    yesBtn.setBackgroundColor(Color.TRANSPARENT);
                    yesBtn.setStrokeWidth(AppUtils.dpToPx(context, 1.0F));
                    noBtn.setStrokeWidth(0);
                } else {
                    noBtn.setStrokeWidth(AppUtils.dpToPx(context, 1.0F));
                    yesBtn.setStrokeWidth(AppUtils.dpToPx(context, 1.0F));
                    noBtn.setBackgroundColor(Color.TRANSPARENT);
                    yesBtn.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            // PostActionClickListener codes here are 0 for the content area, 1 for yes, 2 for no
            // and 3 for more; each captures the position as it was at bind time.
            PostActionClickListener contentListener = new PostActionClickListener(this, post, position, 0);
            ((ConstraintLayout) b.contentLayout).setOnClickListener(contentListener);
            PostActionClickListener yesListener = new PostActionClickListener(this, post, position, 1);
            yesBtn.setOnClickListener(yesListener);
            // PostOpenClickListener gets code 0 for the poster's avatar and code 1 for the app
            // card.
            PostOpenClickListener openDetailListener = new PostOpenClickListener(this, post, 0);
            b.icon.setOnClickListener(openDetailListener);
            PostActionClickListener noListener = new PostActionClickListener(this, post, position, 2);
            noBtn.setOnClickListener(noListener);
            GlideImageLoader.load(context, (ShapeableImageView) b.iconApp, post.getPackageIcon(), R.drawable.placeholder_loading);
            b.appName.setText(post.getPackageTitle());
            PostOpenClickListener appOpenListener = new PostOpenClickListener(this, post, 1);
            ((CardView) b.buttonApp).setOnClickListener(appOpenListener);
            PostActionClickListener moreListener = new PostActionClickListener(this, post, position, 3);
            ((ImageButton) b.buttonMore).setOnClickListener(moreListener);
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }

        /**
         * binding is set by onCreateViewHolder right after construction and is null until then.
         */
        public final class PostViewHolder extends RecyclerView.ViewHolder {
            public CardBinding binding;

            public PostViewHolder(View view) {
                super(view);
            }
        }
    }
}
