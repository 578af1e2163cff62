/*
 * Shows a paged ranking of users: the first three go into a header card and the rest go into a
 * RecyclerView whose ranks start at 4. onViewCreated binds the header, wraps RankUserAdapter in a
 * FooterAdapter with that header and a load-more footer, and calls loadPage(false). loadPage sets
 * page and sends a request whose RankUserCallback fills the shared users list and posts UI updates
 * through handler. sortType and suffix pick which count each row shows and the text after it,
 * while rankType goes into the request URL.
 */
package app.rank;

import android.annotation.SuppressLint;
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

import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.user;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import app.api.ApiUrls;
import app.download.ActionClickListener;
import adapters.FooterAdapter;
import base.BaseFragment;
import app.binding.ItemAppSearchBinding;
import app.binding.ListFragmentBinding;
import app.imageload.GlideImageLoader;
import utils.AppUtils;
import views.ViewFinder;
import viewbinding.ActivityEmojiAdminBinding;

import java.util.ArrayList;

public class RankFragment2 extends BaseFragment {
    /**
     * Raw body of the latest response, written by RankUserCallback before it is parsed.
     */
    public String responseText;
    public RankUserAdapter adapter;
    public ListFragmentBinding binding;
    public ItemAppSearchBinding itemAppSearchBinding;
    /**
     * Created with the constructing thread's looper; RankUserCallback posts every UI update
     * through it.
     */
    public final Handler handler = new Handler();
    /**
     * Shared list: RankUserCallback clears, fills and trims it, and RankUserAdapter reads it by
     * position, so it never holds the three header users.
     */
    public final ArrayList<user> users = new ArrayList<>();
    /**
     * Set to 1 by a fresh load and incremented by each append; RankUserCallback checks it for 1 to
     * decide whether to pull out the top three.
     */
    public int page = 0;
    /**
     * Taken from the response's "hashmore" flag and false until a response arrives.
     */
    public boolean hasMore = false;
    /**
     * Matched against the switch in onBindViewHolder; this default selects getApkNumberDays.
     */
    public String sortType = "投稿日榜";
    public String suffix = "个应用";
    /**
     * Appended as the type query parameter of each request URL.
     */
    public String rankType = "apps_day";

    /**
     * Starts a fresh load when append is false, resetting page to 1, or loads the next page when
     * append is true.
     */
    public final void loadPage(boolean append) {
        if (!append) {
            page = 1;
            // The pull-to-refresh spinner is only started when the progress bar is not already
            // showing.
            if (binding.progressBar.getVisibility() != View.VISIBLE) {
                binding.refreshLayout.setRefreshing(true);
            }
        } else {
            page++;
            binding.recyclerView.showLoadMoreFooter();
        }
        // For example, page 2 with rankType "apps_day" gives userRankUrl + "2&type=apps_day".
        String url2 = ApiUrls.userRankUrl + page + "&type=" + rankType;
        // The callback receives append so it knows whether to replace or extend users.
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url2, System.out).request(url2, new RankUserCallback(this, append));
    }

    /**
     * Binds one row per entry in users; the header and footer rows come from the FooterAdapter
     * that wraps it.
     */
    public final class RankUserAdapter extends RecyclerView.Adapter {
        public final RankFragment2 outer = RankFragment2.this;
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_user_rank, parent, false);
            // id always holds the last ID looked up, so the exception below names the first view
            // that was not found.
            int id = R.id.icon;
            ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, view);
            if (icon != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = R.id.name;
                TextView name = (TextView) ViewFinder.findChildViewById(R.id.name, view);
                if (name != null) {
                    id = R.id.pos;
                    TextView pos = (TextView) ViewFinder.findChildViewById(R.id.pos, view);
                    if (pos != null) {
                        id = R.id.value;
                        TextView value = (TextView) ViewFinder.findChildViewById(R.id.value, view);
                        if (value != null) {
                            id = R.id.view4;
                            // view4 is only checked for presence and is not passed to the binding.
                            if (ViewFinder.findChildViewById(R.id.view4, view) != null) {
                                ActivityEmojiAdminBinding binding = new ActivityEmojiAdminBinding(constraintLayout, icon, constraintLayout, name, pos, value, 18);
                                RankUserViewHolder viewHolder = new RankUserViewHolder(constraintLayout);
                                viewHolder.binding = binding;
                                return viewHolder;
                            }
                        }
                    }
                }
            }
            // Reached only when one of the required child views is absent from item_user_rank.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        @Override
        public final int getItemCount() {
            // Counts only list users, not the header or footer added by FooterAdapter.
            return users.size();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            RankUserViewHolder holder2 = (RankUserViewHolder) holder;
            // position indexes users directly, so position 0 is the fourth-ranked user and is
            // labelled "4".
            user model = users.get(position);

            holder2.binding.name.setText(model.getUserName());
            GlideImageLoader.load(activity, holder2.binding.avatar, model.getUserIcon(), R.drawable.placeholder_loading);

            // The top three users are shown in the header, so list ranks start at 4
            (holder2.binding.rank).setText(position + 4 + "");

            // Row taps go to ActionClickListener with code 6 and this row's user.
            holder2.binding.rowLayout.setOnClickListener(new ActionClickListener(this, 6, model));

            // Stays 0 when sortType matches none of the four cases.
            int value = 0;
            switch (sortType) {
                case "投稿总榜":
                    value = model.getApkNumber();
                    break;
                case "投稿日榜":
                    value = model.getApkNumberDays();
                    break;
                case "硬币排行":
                    // The cast drops any fractional part of the coin count.
                    value = (int) model.getCoinNumber();
                    break;
                case "粉丝最多":
                    value = model.getFansNumber();
                    break;
                default:
                    break;
            }

            // For example, a value of 5 is shown as "5" followed by suffix.
            holder2.binding.value.setText(value + suffix);
        }

        public final class RankUserViewHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned right after construction in onCreateViewHolder and read in
             * onBindViewHolder.
             */
            public ActivityEmojiAdminBinding binding;

            public RankUserViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root layout returned here is later passed to recyclerView.setup and used as the
        // header's inflation parent.
        binding = ListFragmentBinding.inflateLatest(inflater);
        return binding.rootLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setup(activity, binding.rootLayout);
        // Inflated without attaching, because FooterAdapter places it as the header row.
        View header = getLayoutInflater().inflate(R.layout.item_rank_user, binding.rootLayout, false);
        // As in onCreateViewHolder, id tracks the last lookup for the error message at the end.
        int id = R.id.chip_help;
        Chip chipHelp = (Chip) ViewFinder.findChildViewById(R.id.chip_help, header);
        if (chipHelp != null) {
            id = R.id.chip_rank;
            Chip chipRank = (Chip) ViewFinder.findChildViewById(R.id.chip_rank, header);
            if (chipRank != null) {
                id = R.id.icon1;
                ShapeableImageView icon1 = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon1, header);
                if (icon1 != null) {
                    id = R.id.icon2;
                    ShapeableImageView icon2 = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon2, header);
                    if (icon2 != null) {
                        id = R.id.icon3;
                        ShapeableImageView icon3 = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon3, header);
                        if (icon3 != null) {
                            id = R.id.imageView9;
                            // imageView9, textView11, textView111 and textView112 must exist but
                            // are not kept.
                            if ((ImageView) ViewFinder.findChildViewById(R.id.imageView9, header) != null) {
                                id = R.id.textView11;
                                if ((TextView) ViewFinder.findChildViewById(R.id.textView11, header) != null) {
                                    id = R.id.textView111;
                                    if ((TextView) ViewFinder.findChildViewById(R.id.textView111, header) != null) {
                                        id = R.id.textView112;
                                        if ((TextView) ViewFinder.findChildViewById(R.id.textView112, header) != null) {
                                            id = R.id.userName1;
                                            TextView userName1 = (TextView) ViewFinder.findChildViewById(R.id.userName1, header);
                                            if (userName1 != null) {
                                                id = R.id.userName2;
                                                TextView userName2 = (TextView) ViewFinder.findChildViewById(R.id.userName2, header);
                                                if (userName2 != null) {
                                                    id = R.id.userName3;
                                                    TextView userName3 = (TextView) ViewFinder.findChildViewById(R.id.userName3, header);
                                                    if (userName3 != null) {
                                                        id = R.id.value1;
                                                        TextView value1 = (TextView) ViewFinder.findChildViewById(R.id.value1, header);
                                                        if (value1 != null) {
                                                            id = R.id.value2;
                                                            TextView value2 = (TextView) ViewFinder.findChildViewById(R.id.value2, header);
                                                            if (value2 != null) {
                                                                id = R.id.value3;
                                                                TextView value3 = (TextView) ViewFinder.findChildViewById(R.id.value3, header);
                                                                if (value3 != null) {
                                                                    ConstraintLayout headerRoot = (ConstraintLayout) header;
                                                                    itemAppSearchBinding = new ItemAppSearchBinding(headerRoot, chipHelp, chipRank,
                                                                            icon1, icon2, icon3, userName1, userName2, userName3,
                                                                            value1, value2, value3);
                                                                    // The header starts hidden and stays hidden until
                                                                    // something later makes it visible.
                                                                    headerRoot.setVisibility(View.GONE);
                                                                    ((Chip) itemAppSearchBinding.chipRank).setOnClickListener(new RankClickListener(this, 0));
                                                                    ((Chip) itemAppSearchBinding.chipHelp).setOnClickListener(new RankClickListener(this, 1));

                                                                    // Large screens get a two-column grid, others a
                                                                    // single-column list; both are assigned to a
                                                                    // LinearLayoutManager variable.
                                                                    adapter = new RankUserAdapter();
                                                                    LinearLayoutManager LayoutManager;
                                                                    if (AppUtils.isLargeScreen(activity)) {
                                                                        LayoutManager = new baseGridLayoutManager(2, activity);
                                                                        LayoutManager.setOrientation(RecyclerView.VERTICAL);
                                                                    } else {
                                                                        LayoutManager = new baseLinearLayoutManager(activity);
                                                                    }
                                                                    binding.recyclerView.setLayoutManager(LayoutManager);

                                                                    // The header is added before the footer, so it sits
                                                                    // above the first list row.
                                                                    FooterAdapter footerAdapter = new FooterAdapter(adapter);
                                                                    footerAdapter.addHeaderView((ConstraintLayout) itemAppSearchBinding.root);
                                                                    footerAdapter.addFooterView(binding.recyclerView.getFooter());
                                                                    binding.recyclerView.setAdapter(footerAdapter);

                                                                    // Pull-to-refresh goes through RankFilterCallback
                                                                    // and scrolling near the end goes through
                                                                    // LoadMoreScrollListener with 18.
                                                                    this.binding.refreshLayout.setOnRefreshListener(new RankFilterCallback(this));
                                                                    this.binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, 18));

                                                                    // Starts the first load, which sets page to 1 so the
                                                                    // callback fills the header.
                                                                    this.loadPage(false);
                                                                    return;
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
        }
        // Reached only when a required header view is missing; onCreateViewHolder throws the same
        // kind of error.
        throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(id)));
    }
}
