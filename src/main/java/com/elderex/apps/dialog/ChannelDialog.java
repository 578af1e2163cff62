/*
 * Shows a bottom-sheet dialog that lists the packages of one channel. onCreate inflates the
 * layout, checks that its required views exist and attaches ChannelAdapter to a vertical list. It
 * then requests the channel's packages over HTTP, passing a DataResponseCallback that holds this
 * dialog. The adapter reads the shared packetages list directly for its count, view types and row
 * contents, and each row's tap goes to a ClickDispatcher.
 */
package com.elderex.apps.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.AppItemBinding;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppDetailsActions;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.NoScrollLayoutManager;
import app.holder.MultiTypeHolder;
import download.HttpClient;
import app.imageload.GlideImageLoader;
import app.ui.helper.ToastUtil;
import views.ViewFinder;

import java.util.ArrayList;

public final class ChannelDialog extends bottomSheetDialog {
    public MultiTypeHolder binding;
    public final ChannelCallback callback;
    public final Context context;
    /**
     * Appended directly to ApiUrls.getAllPackageUrl in onCreate, with no separator or encoding
     * added.
     */
    public String channelId = "";
    /**
     * Backing list for ChannelAdapter, read by index for every row. Nothing in this class adds to
     * it, so the list shows nothing until entries are added from outside.
     */
    public final ArrayList<packetage> packetages = new ArrayList<>();
    public final Handler handler = new Handler();

    public interface ChannelCallback {
    }


    /**
     * The AppDetailsActions argument is stored as the ChannelCallback. context is kept for
     * inflation, colour lookup and the BaseActivity cast in onCreate.
     */
    public ChannelDialog(BaseActivity context, String channelId, AppDetailsActions callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.channelId = channelId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent because it becomes the dialog's content view below. Its root
        // must be a ConstraintLayout for the later cast.
        View view = ((BaseActivity) context).getLayoutInflater()
                .inflate(R.layout.bottomsheetdialog_applicantion_chanel, null, false);
        // id always names the view being checked, so when a lookup returns null the exception at
        // the end reports that view. For example, a missing progress bar leaves id at
        // R.id.progressBar. The title view is only checked for presence and is not kept.
        int id = R.id.nestedScrollView;
        if ((NestedScrollView) ViewFinder.findChildView(R.id.nestedScrollView, view) != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(R.id.progressBar, view);
            if (progressBar != null) {
                id = R.id.recyclerview;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.recyclerview, view);
                if (recyclerView != null) {
                    id = R.id.title;
                    if ((TextView) ViewFinder.findChildView(R.id.title, view) != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new MultiTypeHolder(root, progressBar, recyclerView, 18);
                        setContentView(root);
                        getWindow().setNavigationBarColor(ToastUtil.resolveColor(context, R.attr.dialogBackgroundColor, -1));
                        ChannelAdapter mAdapter = new ChannelAdapter();
                        // Built with horizontal orientation and then switched on the next line, so
                        // the list ends up vertical.
                        LinearLayoutManager mLayoutManager = new NoScrollLayoutManager(context, LinearLayoutManager.HORIZONTAL);
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        ((RecyclerView) binding.secondary).setLayoutManager(mLayoutManager);
                        ((RecyclerView) binding.secondary).setAdapter(mAdapter);
                        // 获取该频道包
                        HttpClient.getInstance().get(ApiUrls.getAllPackageUrl + channelId, new DataResponseCallback(this));
                        // Returning here skips the exception below, which is reached only when one
                        // of the required views is missing.
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The dialog, under the name the shared listeners use
        public final ChannelDialog outer = ChannelDialog.this;

        public final class ChannelAppViewHolder extends RecyclerView.ViewHolder {
            public AppItemBinding binding;

            public ChannelAppViewHolder(View itemView) {
                super(itemView);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same selected-item layout whatever viewType is, so the instanceof
            // check in onBindViewHolder always holds.
            AppItemBinding binding = AppItemBinding.inflateAppSelectedItem(LayoutInflater.from(context), parent);
            ChannelAppViewHolder viewHolder = new ChannelAppViewHolder(binding.root);
            viewHolder.binding = binding;
            return viewHolder;
        }


        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") int position) {
            packetage app = packetages.get(position);
            if (holder1 instanceof ChannelAppViewHolder) {
                ChannelAppViewHolder holder = (ChannelAppViewHolder) holder1;
                // The title goes into sizeText here, and the app group and package name go into
                // ratingText and typeText further down.
                holder.binding.sizeText.setText(app.getTitle());
                holder.binding.groupText.setVisibility(View.GONE);
                // App entries show their type in titleText. For the "手机" (phone) device type the
                // brand is shown only when present and chanelText is hidden otherwise, while other
                // device types show the device type itself. Non-app entries show their channel,
                // with the device type plus "游戏" (game) as the title text.
                if (app.isApp()) {
                    holder.binding.titleText.setText(app.getType());
                    if (app.getDeviceType().equals("手机")) {
                        if (app.hasBrand()) {
                            holder.binding.chanelText.setVisibility(View.VISIBLE);
                            holder.binding.chanelText.setText(app.getBrand());
                        } else {
                            holder.binding.chanelText.setVisibility(View.GONE);
                        }
                    } else {
                        holder.binding.chanelText.setVisibility(View.VISIBLE);
                        holder.binding.chanelText.setText(app.getDeviceType());
                    }
                } else {
                    holder.binding.chanelText.setVisibility(View.VISIBLE);
                    holder.binding.chanelText.setText(app.getChannel());
                    holder.binding.titleText.setText(app.getDeviceType() + "游戏");
                }

                holder.binding.ratingText.setText(app.getAppGroup());
                holder.binding.typeText.setText(app.getPackageName());


                // Glide shows the placeholder_loading drawable until the icon has loaded.
                GlideImageLoader.load(context, holder.binding.iconImage, app.getIcon(), R.drawable.placeholder_loading);


                holder.binding.contentLayout.setOnClickListener(new ClickDispatcher(this, 4, app));
            }

        }


        @Override
        public int getItemViewType(int position) {
            // The type comes from the entity, but onCreateViewHolder ignores it, so it only
            // affects how RecyclerView pools holders for reuse.
            packetage m = packetages.get(position);
            return m.getViewtype();
        }


        @Override
        public int getItemCount() {
            // Counts straight from the shared list, so the row count follows whatever entries it
            // holds at layout time.
            return packetages.size();
        }
    }
}
