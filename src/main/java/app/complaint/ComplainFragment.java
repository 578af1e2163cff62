/*
 * Shows the user's own complaints as a paged RecyclerView. onViewCreated wires pull-to-refresh and
 * a scroll listener, then makes the first load. loadData sets the page and requests it.
 * ComplainsLoadCallback fills complains and hasMore from the reply by posting to this fragment's
 * handler. The adapter reads complains directly for every bind and count. Each row shows the
 * target's icon, name and type, a reason and, for known statuses, a status line. A tap on the row
 * goes to AppActionListener.
 */
package app.complaint;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.complain;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.ListLayoutBinding;
import app.dispatch.CallbackRouter;
import app.imageload.GlideImageLoader;
import app.itembinding.AccountBinding;
import paging.PagingHelper;
import app.post.spans.ForumTextFormatter;
import utils.AppUtils;
import download.HttpClient;

public class ComplainFragment extends BaseFragment {
    /**
     * Raw body of the latest list reply, stored by the load callback.
     */
    public String responseJson;
    /**
     * Bound to the looper of the thread that creates the fragment; load callbacks post their list
     * changes and UI tasks through it, so they run in posting order.
     */
    public final Handler handler = new Handler();
    /**
     * Starts true, then takes the reply's "hashmore" flag on each load.
     */
    public boolean hasMore = true;
    public ComplainAdapter adapter;
    public PagingHelper helper;
    public final ArrayList<complain> complains = new ArrayList<>();
    /**
     * Page number, starting at 1; a refresh resets it to 1 and each load-more adds one.
     */
    public int page;
    public ListLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListLayoutBinding.inflateFragmentComplain(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper = new PagingHelper(this);
        adapter = new ComplainAdapter();
        baseLinearLayoutManager baseLinearLayoutManager = new baseLinearLayoutManager(context);
        baseLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) binding.recyclerView).setLayoutManager(baseLinearLayoutManager);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(new CallbackRouter(this, 17));
        ((RecyclerView) binding.recyclerView).setOnScrollListener(new LoadMoreScrollListener(this, 28));
        // The first load is a refresh, so it requests page 1.
        loadData(false);
    }

    public final void loadData(boolean loadMore) {
        if (!loadMore) {
            page = 1;
            // The full-screen progress bar shows only when the list is empty and no swipe is in
            // progress. Otherwise the swipe spinner is turned on, for example when refreshing with
            // rows already shown.
            if (!binding.swipeRefresh.isRefreshing() && complains.isEmpty()) {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.toolbar.setVisibility(View.INVISIBLE);
            } else {
                binding.swipeRefresh.setRefreshing(true);
            }
        } else {
            binding.loadMoreBar.setVisibility(View.VISIBLE);
            // Incremented before the URL is built, so the first load-more after a refresh requests
            // page 2.
            page++;
        }
        // The page number is appended to the end of the list URL string.
        String url = ApiUrls.getComplaintMyListUrl + page;
        System.out.println("url = " + url);
        // The reply is handled on the HTTP callback by ComplainsLoadCallback. loadMore tells it
        // whether to append to the list or replace it.
        HttpClient.getInstance().get(url, new ComplainsLoadCallback(this, loadMore));
    }

    /**
     * Binds each entry of the fragment's complains list to an AccountBinding row; it keeps no copy
     * of the data.
     */
    public final class ComplainAdapter extends RecyclerView.Adapter {
        // The screen this adapter belongs to.
        public final ComplainFragment fragment = ComplainFragment.this;
        public final ComplainFragment outer = ComplainFragment.this;

        public final class ComplainViewHolder extends RecyclerView.ViewHolder {
            public AccountBinding binding;
            public ComplainViewHolder(View itemView) {
                super(itemView);
            }
        }

        public ComplainAdapter() {
            AppUtils.dp(context, 7.0F);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row binding is stored on the holder so onBindViewHolder can reach its views
                // without lookups.
                AccountBinding itemBinding = AccountBinding.inflate(LayoutInflater.from(context), parent);
                ComplainViewHolder holder = new ComplainViewHolder(itemBinding.getRoot());
                holder.binding = itemBinding;
                return holder;
            }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})@Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ComplainViewHolder myHolder = (ComplainViewHolder) holder;
            // position indexes complains directly, so the list must not change between a count and
            // a bind.
            complain complain = complains.get(position);

            GlideImageLoader.load(
                context,
                myHolder.binding.objectIcon,
                complain.getObjectIcon(),
                R.drawable.placeholder_loading
            );

            // The name goes through ForumTextFormatter with a 14dp size, not as plain text.
            myHolder.binding.objectName.setText(
                ForumTextFormatter.buildSimpleText(context, AppUtils.dp(context, 14.0F), complain.getObjectName())
            );

            LinearLayout statusLayout = myHolder.binding.statusLayout;

            myHolder.binding.objectType.setText(complain.getObjectType());
            String type = complain.getType();
            // For the one catch-all type string, the user's own reason text is shown; for any
            // other type, the type itself is the reason shown.
            String reason = type.equals("其他情况") ? complain.getReason() : type;
            myHolder.binding.reason.setText(reason);

            ImageView statusIcon = myHolder.binding.statusIcon;
            TextView statusView = myHolder.binding.statusText;

            // Statuses "1" to "4" each set the text, colour and icon and make statusLayout
            // visible. Any other value, such as "0", leaves statusLayout and its views untouched
            // in this method.
            switch (complain.getStatus()) {
                case "1":
                    statusView.setText("确认违规，内容已被移除");
                    statusView.setTextColor(getResources().getColor(R.color.color_verify_red));
                    statusIcon.setImageResource(R.drawable.ic_status_warning);
                    statusLayout.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    statusView.setText("已经发起申诉，等待审核");
                    statusLayout.setVisibility(View.VISIBLE);
                    statusView.setTextColor(getResources().getColor(R.color.color_verify_blue));
                    statusIcon.setImageResource(R.drawable.ic_status_auditting);
                    statusView.setTextColor(getResources().getColor(R.color.color_verify_blue));
                    break;
                case "3":
                    statusView.setText("申诉通过，已恢复内容");
                    statusIcon.setImageResource(R.drawable.ic_status_right);
                    statusLayout.setVisibility(View.VISIBLE);
                    statusView.setTextColor(getResources().getColor(R.color.color_verify_green));
                    break;
                case "4":
                    statusView.setText("审核被驳回，点击查看详情");
                    statusView.setTextColor(getResources().getColor(R.color.color_verify_red));
                    statusIcon.setImageResource(R.drawable.ic_status_warning);
                    statusLayout.setVisibility(View.VISIBLE);
                    break;
            }

            // The row's complaint and position go to the shared AppActionListener, which handles
            // the tap.
            AppActionListener goToDetailsCLickListener = new AppActionListener(this, complain, position, 29);
            myHolder.binding.root.setOnClickListener(goToDetailsCLickListener);
        }

        @Override
        public int getItemCount() {
            return complains.size();
        }

    }
}
