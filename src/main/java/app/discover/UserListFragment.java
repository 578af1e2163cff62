/*
 * Shows the users found for one search term in a scrolling list. onCreateView inflates the layout,
 * and onViewCreated then sets up the recycler: a UserAdapter wrapped in a FooterAdapter for the
 * load-more footer, a two-column grid on tablets or a single column elsewhere, and scroll and
 * swipe-refresh callbacks. Only after that does it call loadUsers, which sends a GET with the
 * encoded userId and passes the response to a UserResponseCallback built around this fragment. The
 * adapter shows whatever the shared users list holds.
 */
package app.discover;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.entity.user;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

import adapters.FooterAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.EmptyStateBinding;
import app.binding.ListLayoutBinding;
import app.dispatch.CallbackRouter;
import app.download.ActionClickListener;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import utils.AppUtils;
import app.util.date.DateUtils;
import download.HttpClient;

public final class UserListFragment extends BaseFragment {
    public String responseText;

    /**
     * Backing data for UserAdapter. getItemCount and onBindViewHolder read it directly, so any
     * change to it must be followed by an adapter notification before the recycler lays out again.
     */
    public final ArrayList<user> users = new ArrayList<>();
    /**
     * Bound to the looper of the thread that creates the fragment, normally the main thread, so
     * work posted here can touch views.
     */
    public final Handler handler = new Handler();
    /**
     * Starts as an empty string so the no-argument constructor still leaves loadUsers a non-null
     * term to encode.
     */
    public String userId = "";
    public UserAdapter adapter;
    public ListLayoutBinding binding;

    // The system makes the fragment again through this one when the screen is turned or restored.
    public UserListFragment() {
    }

    /**
     * A value passed here lives only in this instance. When the system rebuilds the fragment
     * through the empty constructor, userId goes back to the empty string.
     */
    public UserListFragment(String userId) {
        this.userId = userId;
    }

    public final void loadUsers() {
        // Uri.encode escapes the term before it is appended, so "a b" is sent as "a%20b".
        HttpClient.getInstance().get(ApiUrls.searchUserUrl + Uri.encode(userId), new UserResponseCallback(this));
    }

    @androidx.annotation.NonNull
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Kept in a field because onViewCreated reaches the recycler and refresh views through it.
        // Its root is used as a ConstraintLayout.
        binding = ListLayoutBinding.inflateFragmentUserList(inflater);
        return (ConstraintLayout) binding.root;
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new PagingHelper(this);
        ((loadMoreRecyclerView) binding.toolbar).initFooter(context, (ConstraintLayout) binding.root);
        ((loadMoreRecyclerView) binding.toolbar).setPadding(0, AppUtils.dp2px(context, 10.0F), 0, 0);
        // The real rows come from UserAdapter. FooterAdapter wraps it so the footer owned by the
        // load-more recycler (the view held in binding.toolbar) is shown after them.
        adapter = new UserAdapter();
        FooterAdapter headerAdapter = new FooterAdapter(adapter);
        headerAdapter.setFooter(((loadMoreRecyclerView) binding.toolbar).getFooter());
        ((loadMoreRecyclerView) binding.toolbar).setAdapter(headerAdapter);
        LinearLayoutManager layoutManager;
        // Tablets get a two-column grid kept vertical, and phones get a single-column list. Both
        // are held through the LinearLayoutManager type.
        if (AppUtils.isTablet(context)) {
            layoutManager = new baseGridLayoutManager(2, context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        } else {
            layoutManager = new baseLinearLayoutManager(context);
        }
        ((loadMoreRecyclerView) binding.toolbar).setLayoutManager(layoutManager);
        ((loadMoreRecyclerView) binding.toolbar).addOnScrollListener(new ScrollRefreshListener(this, 4));
        ((SwipeRefreshLayout) binding.errorBinding).setOnRefreshListener(new CallbackRouter(this, 19));
        // Called last so the recycler, adapter and layout manager all exist before any response
        // arrives.
        loadUsers();
    }

    public final class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Lets code that holds only the adapter reach the enclosing fragment.
         */
        public final UserListFragment outer = UserListFragment.this;
        @Override
        public int getItemViewType(int position) {
            // Every position reports type 0, so onCreateViewHolder builds a user row for each one.
            return 0;
        }

        @androidx.annotation.NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder result;
            if (viewType == 0) {
                // This local binding is the row's own layout and hides the fragment's binding
                // field inside this branch.
                ListLayoutBinding binding = ListLayoutBinding.inflateItemUserSearch(LayoutInflater.from(context), parent);
                UserViewHolder holder = new UserViewHolder((ConstraintLayout) binding.root);
                holder.binding = binding;
                result = holder;
            } else {
                result = new FooterViewHolder(EmptyStateBinding.inflateHeaderUserSearch(LayoutInflater.from(context), parent).rootLayout);
            }
            return result;
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Read before the type check. The position is always below users.size() because
            // getItemCount reports that size.
            user temp = users.get(position);
            if (holder instanceof UserViewHolder) {
                UserViewHolder holder1 = (UserViewHolder) holder;
                GlideImageLoader.load(context, (ShapeableImageView) holder1.binding.progressBar, temp.getUserIcon(), R.drawable.placeholder_loading);
                ((TextView) holder1.binding.toolbar).setText(temp.getUserName());
                // For a user with 12 follows and 3 fans this gives "12关注 3粉丝 ", then the relative
                // active time, then "活跃".
                String content = temp.getFollowNumber() + "关注 " + temp.getFansNumber() + "粉丝 " + DateUtils.formatRelativeTime(temp.getActivetime()) +
                        "活跃";
                ((TextView) holder1.binding.recyclerView).setText(content);
                ((ConstraintLayout) holder1.binding.errorBinding).setOnClickListener(new ActionClickListener(this, 11, temp));
                //控制认证
                int isverify = temp.getVerify();
                ImageView verifyView = (ImageView) holder1.binding.emptyBinding;
                // Every branch sets visibility because holders are recycled. Values 1, 2 and 3
                // each pick a badge background; -1, 0 and any other value hide the badge but keep
                // its space (INVISIBLE, not GONE).
                if (isverify == -1 || isverify == 0) {
                    verifyView.setVisibility(View.INVISIBLE);
                } else if (isverify == 1) {
                    verifyView.setVisibility(View.VISIBLE);
                    verifyView.setBackgroundResource(R.drawable.background_verify_official);
                } else if (isverify == 2) {
                    verifyView.setVisibility(View.VISIBLE);
                    verifyView.setBackgroundResource(R.drawable.background_verify);
                } else if (isverify == 3) {
                    verifyView.setVisibility(View.VISIBLE);
                    verifyView.setBackgroundResource(R.drawable.background_verify2);
                } else {
                    verifyView.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        /**
         * Holds the row binding that onCreateViewHolder assigns right after construction; it is
         * null until then.
         */
        public final class UserViewHolder extends RecyclerView.ViewHolder {
            public ListLayoutBinding binding;
            public UserViewHolder(@androidx.annotation.NonNull View itemView) {
                super(itemView);
            }
        }

        public final class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(@androidx.annotation.NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
