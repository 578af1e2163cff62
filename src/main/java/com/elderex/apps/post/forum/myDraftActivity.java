/*
 * Shows the user's saved drafts in a vertical, pull-to-refresh list. onCreate inflates the layout,
 * checks that each required child view exists, builds the binding, wires the toolbar and refresh
 * callbacks, attaches DraftAdapter and then starts a LoadDraftsThread. The adapter reads the
 * activity's shared drafts list both for its count and for each row, so any code that changes that
 * list must notify the adapter afterwards. Each row shows a formatted title, a relative edit time,
 * a type and an optional picture. Each row hands taps, the more button and long presses to
 * listener objects.
 */
package com.elderex.apps.post.forum;

import app.binding.ActivityMyDraftBinding;
import app.binding.ListLayoutBinding;
import utils.AppUtils;
import app.util.date.DateUtils;
import app.imageload.GlideImageLoader;
import app.ui.helper.ToastUtil;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.LongClickListener;
import com.elderex.apps.database.myDraft;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import app.notification.callback.SwitchClickListener;
import app.dispatch.CallbackRouter;
import app.forum.listeners.DraftClickListener;
import views.ViewFinder;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public  class myDraftActivity extends BaseActivity {

    /**
     * Mode code given to DraftClickListener for a tap on the row body; the more button in the same
     * row gets 1 instead.
     */
    public static final int ZERO = 0;

    public DraftAdapter adapter;
    /**
     * Backing list for DraftAdapter; it starts empty, so the list shows zero rows until drafts are
     * added and the adapter is notified.
     */
    public List<myDraft> drafts = new ArrayList<>();
    public ActivityMyDraftBinding binding;
    /**
     * Created in onCreate with this activity, so it is null until onCreate has run.
     */
    public paging.PagingHelper controller;
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; setContentView attaches it to the window further down.
        View view = getLayoutInflater().inflate(R.layout.activity_my_draft, null, false);
        // id always holds the view currently being looked up, so the exception at the end names
        // the first missing one. For example, if the toolbar lookup returns null, id is
        // R.id.toolbar.
        int id = R.id.recyclerview;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerview, view);
        if (recyclerView != null) {
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refreshLayout, view);
            if (refreshLayout != null) {
                id = R.id.text_empty;
                TextView textEmpty = (TextView) ViewFinder.findChildViewById(R.id.text_empty, view);
                if (textEmpty != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                    if (toolbar != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new ActivityMyDraftBinding(root, recyclerView, refreshLayout, textEmpty, toolbar);
                        setContentView(root);

                        controller = new paging.PagingHelper(this);
                        // The shared listener classes get this activity plus a numeric code (14
                        // for navigation, 20 for refresh); the code is what separates these
                        // callbacks from other uses of the same classes.
                        binding.toolbar.setNavigationOnClickListener(new SwitchClickListener(this, 14));
                        binding.refreshLayout.setOnRefreshListener(new CallbackRouter(this, 20));
                        adapter = new DraftAdapter();

                        // The orientation is set explicitly on the custom manager before it is
                        // attached, together with the adapter.
                        LinearLayoutManager layoutManager = new baseLinearLayoutManager(this);
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        binding.recyclerView.setLayoutManager(layoutManager);
                        binding.recyclerView.setAdapter(adapter);

                        // Started last, once the binding, the adapter and the list are all in
                        // place, so the thread can reach them through this activity.
                        LoadDraftsThread loadDraftsThread = new LoadDraftsThread(this);
                        loadDraftsThread.start();
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * A raw-typed adapter, so onBindViewHolder must cast each holder to DraftViewHolder before it
     * can reach the row binding.
     */
    public final class DraftAdapter extends RecyclerView.Adapter {
        /**
         * outer and activity both refer to the same enclosing activity instance.
         */
        public final myDraftActivity outer = myDraftActivity.this;
        // enclosing activity, used by the delete dialog callback
        public final myDraftActivity activity = myDraftActivity.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // context is the enclosing activity's field. Inflating against parent with
            // attachToRoot false keeps the row's layout params without adding the row twice.
            View view = LayoutInflater.from(context).inflate(R.layout.item_draft, parent, false);
            // Uses the same missing-view scheme as onCreate. Here the ids for time, title and type
            // are assigned only on their failure branches.
            int id = R.id.button_more;
            ImageButton buttonMore = (ImageButton) ViewFinder.findChildViewById(R.id.button_more, view);
            if (buttonMore != null) {
                id = R.id.icon;
                ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, view);
                if (icon != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    TextView time = (TextView) ViewFinder.findChildViewById(R.id.time, view);
                    if (time != null) {
                        TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                        if (title != null) {
                            TextView type = (TextView) ViewFinder.findChildViewById(R.id.type, view);
                            if (type != null) {
                                // The binding is stored on the holder after it is built, so
                                // itemBinding stays null only for the moment in between.
                                ListLayoutBinding itemBinding = new ListLayoutBinding(root, buttonMore, icon, time, title, type);
                                DraftViewHolder holder = new DraftViewHolder(root);
                                holder.itemBinding = itemBinding;
                                return holder;
                            }
                            id = R.id.type;
                        } else {
                            id = R.id.title;
                        }
                    } else {
                        id = R.id.time;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            // position comes from RecyclerView and stays below getItemCount, so it indexes drafts
            // directly.
            myDraft draft = drafts.get(position);

            ((TextView) ((DraftViewHolder) holder).itemBinding.errorBinding).setText(
                    app.post.spans.ForumTextFormatter.buildSimpleText(context, AppUtils.dp2px(context, 16.0F), draft.getTitleShow()));
            // Gives a relative time string that is shown after the "edited at" prefix.
            String time = DateUtils.formatRelativeTime(draft.getTime());
            ((TextView) ((DraftViewHolder) holder).itemBinding.recyclerView).setText("编辑于" + time);
            ((TextView) ((DraftViewHolder) holder).itemBinding.toolbar).setText(draft.getType());
            //显示图片
            if (draft.getPic().isEmpty()) {
                ((ShapeableImageView) ((DraftViewHolder) holder).itemBinding.progressBar).setVisibility(View.GONE);
            } else {
                ((ShapeableImageView) ((DraftViewHolder) holder).itemBinding.progressBar).setVisibility(View.VISIBLE);
                // The icon is made visible before loading, because a recycled holder can still
                // carry GONE from an earlier draft that had no picture.
                GlideImageLoader.loadImage(context, (ShapeableImageView) ((DraftViewHolder) holder).itemBinding.progressBar, draft.getPic(), R.drawable.placeholder_loading);
            }
            // An empty title replaces the formatted text with a "no content" placeholder in the
            // subtitle color. Both branches set the color so that a recycled row never keeps the
            // wrong one; -1 is the fallback if the attribute is missing.
            if (draft.getTitleShow().isEmpty()) {
                ((TextView) ((DraftViewHolder) holder).itemBinding.errorBinding).setText("无内容");
                ((TextView) ((DraftViewHolder) holder).itemBinding.errorBinding).setTextColor(ToastUtil.getAttrColor(context, R.attr.subTitleColor, -1));
            } else {
                ((TextView) ((DraftViewHolder) holder).itemBinding.errorBinding).setTextColor(ToastUtil.getAttrColor(context, R.attr.titleColor, -1));
            }


            //点击
            DraftClickListener draftClickListener = new DraftClickListener(this, draft, position, ZERO);
            ((ConstraintLayout) ((DraftViewHolder) holder).itemBinding.root).setOnClickListener(draftClickListener);
            //点击按钮
            DraftClickListener moreClickListener = new DraftClickListener(this, draft, position, 1);
            ((ImageButton) ((DraftViewHolder) holder).itemBinding.emptyBinding).setOnClickListener(moreClickListener);

            //长按
            ((ConstraintLayout) ((DraftViewHolder) holder).itemBinding.root).setOnLongClickListener(new LongClickListener((DraftViewHolder) holder, 5));


       }



        /**
         * Reads the shared list on each call, so the count is only as current as the last adapter
         * notification.
         */
        @Override
        public final int getItemCount() {
            return drafts.size();
        }


        /**
         * Holds the row binding that onCreateViewHolder fills in.
         */
        public final class DraftViewHolder extends RecyclerView.ViewHolder {

            public ListLayoutBinding itemBinding;

            public DraftViewHolder(View view) {
                super(view);
            }
        }
    }
}
