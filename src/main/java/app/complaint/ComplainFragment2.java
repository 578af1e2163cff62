/*
 * Shows the user's own complaints in a paged, swipe-refreshable vertical list. onViewCreated wires
 * up the layout manager, adapter, refresh listener and scroll listener, then starts the first
 * load. loadData builds the page URL and passes this fragment and the load-more flag to
 * OtherComplainsLoadCallback for the response. The complains list is the adapter's only data
 * source, and each row's click listener launches a details screen through loader.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.ListLayoutBinding;
import app.databinding.AccountBinding;
import app.dispatch.CallbackRouter;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import app.post.spans.ForumTextFormatter;
import utils.AppUtils;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.complain;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.NoHorizontalScrollRecyclerView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

public class ComplainFragment2 extends BaseFragment {
    public String responseJson;
    public ListLayoutBinding binding;
    /**
     * Backs the adapter: getItemCount and onBindViewHolder both read it, so any change must be
     * followed by an adapter notification.
     */
    public final ArrayList<complain> complains = new ArrayList<>();
    public ComplainAdapter adapter;
    public final Handler handler = new Handler();
    /**
     * Current page number, starting at 1. A fresh load sets it to 1, and each load-more adds one
     * before the request is sent.
     */
    public int page;
    public boolean hasMore = true;
    public PagingHelper loader;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListLayoutBinding.inflateFragmentComplain(inflater);
        return (ConstraintLayout) binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loader must exist before any row is clicked, because ActionClickListener launches the
        // details screen through it.
        loader = new PagingHelper(this);
        adapter = new ComplainAdapter();
        LinearLayoutManager manager = new baseLinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        ((NoHorizontalScrollRecyclerView) binding.recyclerView).setLayoutManager(manager);
        ((NoHorizontalScrollRecyclerView) binding.recyclerView).setAdapter(adapter);

        ((SwipeRefreshLayout) binding.errorBinding).setOnRefreshListener(new CallbackRouter(this, 18));
        ((NoHorizontalScrollRecyclerView) binding.recyclerView).setOnScrollListener(new LoadMoreScrollListener(this, 29));
        // The initial load is a full refresh, so page starts at 1.
        loadData(false);
    }


    /**
     * With loadMore=false, page restarts at 1. The swipe spinner is shown if a refresh is already
     * showing or rows exist; otherwise progressBar is shown and toolbar is set INVISIBLE, which
     * keeps its space in the layout. With loadMore=true, the emptyBinding bar is shown and page
     * advances by one.
     */
    public final void loadData(boolean loadMore) {
        // 加载逻辑
        if (!loadMore) {
            page = 1;
            if (((SwipeRefreshLayout) binding.errorBinding).isRefreshing() || !complains.isEmpty())
                ((SwipeRefreshLayout) binding.errorBinding).setRefreshing(true);
            else {
                ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
                ((TextView) binding.toolbar).setVisibility(View.INVISIBLE);
            }
        } else {
            ((SmoothProgressBar) binding.emptyBinding).setVisibility(View.VISIBLE);
            page += 1;
        }
        // The page number is appended straight to the base URL, so page 3 requests the base URL
        // followed by "3".
        String url = ApiUrls.getMyComplaintListUrl + page;
        // The callback receives this fragment and the same loadMore flag used to pick the
        // indicator above.
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out).get(url, new OtherComplainsLoadCallback(this, loadMore));
    }




    /**
     * Adapter over the outer complains list; as an inner class it reads the fragment's context and
     * resources directly.
     */
    public final class ComplainAdapter extends RecyclerView.Adapter<ComplainAdapter.ComplainViewHolder> {

        // 外部Fragment的引用，供点击监听使用
        public final ComplainFragment2 fragment = ComplainFragment2.this;

        public ComplainAdapter() {
            AppUtils.dpToPx(context, 7.0f);
        }

        @Override
        public final ComplainAdapter.ComplainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 使用ViewBinding创建ViewHolder
            AccountBinding itemBinding = AccountBinding.inflate(
                    LayoutInflater.from(context), parent);
            // The binding is attached after construction, and onBindViewHolder reads every view
            // through holder.binding.
            ComplainViewHolder holder = new ComplainViewHolder(itemBinding.root);
            holder.binding = itemBinding;

            return holder;
        }


        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(ComplainAdapter.ComplainViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // 获取当前数据项
            complain dataItem = complains.get(position);

            // 填充数据到视图
            GlideImageLoader.load(context, holder.binding.icon, dataItem.getObjectIcon(), R.drawable.placeholder_loading);
            holder.binding.objectName.setText(ForumTextFormatter.buildSimpleText(context, AppUtils.dpToPx(context, 14.0F), dataItem.getObjectName()));
            holder.binding.objectType.setText(dataItem.getObjectType());
            // getType() must be non-null here. When it equals "其他情况", the free-text reason is
            // shown; otherwise the type itself is used as the reason label.
            boolean isDefaultType = dataItem.getType().equals("其他情况");
            holder.binding.reason.setText(isDefaultType ? dataItem.getReason() : dataItem.getType());


            // 根据状态设置状态布局
            switch (dataItem.getStatus()) {
                // Status "0" shows the under-review text in blue, and "-1" the rejected text in
                // red. "1" and every other value, unknown ones included, show the approved text
                // with the 0.2-coin reward in green. A null status throws NullPointerException
                // from the string switch.
                case "0":
                    holder.binding.statusText.setText("投诉正在审核");
                    holder.binding.statusLayout.setVisibility(View.VISIBLE);
                    holder.binding.statusText.setTextColor(getResources().getColor(R.color.color_verify_blue));
                    holder.binding.statusIcon.setImageResource(R.drawable.ic_status_auditting);
                    holder.binding.statusText.setTextColor(getResources().getColor(R.color.color_verify_blue));
                    break;
                case "-1":
                    holder.binding.statusText.setText("审核不通过，点击查看详情");
                    holder.binding.statusText.setTextColor(getResources().getColor(R.color.color_verify_red));
                    holder.binding.statusIcon.setImageResource(R.drawable.ic_status_warning);
                    holder.binding.statusLayout.setVisibility(View.VISIBLE);
                    break;
                case "1":
                default:
                    holder.binding.statusText.setText("投诉已通过，奖励0.2硬币");
                    holder.binding.statusIcon.setImageResource(R.drawable.ic_status_right);
                    holder.binding.statusLayout.setVisibility(View.VISIBLE);
                    holder.binding.statusText.setTextColor(getResources().getColor(R.color.color_verify_green));
                    break;
            }

            // 设置点击事件
            ActionClickListener ComplainClickListener = new ActionClickListener(this, dataItem, position, 0);
            // Mode 0 makes the click open ComplainDetailsActivity for this item, using the
            // position fixed at bind time.
            holder.binding.itemLayout.setOnClickListener(ComplainClickListener);
        }


        @Override
        public final int getItemCount() {
            return complains.size();
        }

        public final class ComplainViewHolder extends RecyclerView.ViewHolder {
            public AccountBinding binding;

            public ComplainViewHolder(View itemView) {
                super(itemView);
            }
        }


    }
}
