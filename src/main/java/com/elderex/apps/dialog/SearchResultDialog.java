/*
 * Shows search results in a bottom-sheet dialog whose title gives the query and the result count.
 * The constructor only passes context to the superclass. The caller must therefore set context (a
 * BaseActivity), dataSource, query and packetages before the dialog is shown, because onCreate and
 * the adapter read them. SearchResultAdapter turns each entry's view type into an app row, a group
 * row with up to four member icons, or a plain title row. Tapping an app or group row goes through
 * ItemClickListener2. That opens the details screen, and ActivityResultHandler writes the edited
 * entry back into packetages and refreshes the list.
 */
package com.elderex.apps.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppItemBinding;
import app.binding.ItemAppSearchBinding;
import com.elderex.apps.dialog.TitleItemBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.NoScrollLayoutManager;
import utils.AppUtils;
import base.BaseActivity;
import app.imageload.GlideImageLoader;
import app.binding.ContentBinding;
import com.elderex.apps.dialog.MenuDialogBinding;
import app.ui.helper.ToastUtil;

import java.util.ArrayList;

public final class SearchResultDialog extends bottomSheetDialog {
    /**
     * Not set by the constructor. The caller assigns it, and it is used for inflation, colour
     * lookup, image loading and building intents.
     */
    public Context context;
    /**
     * Launches the details screen and routes its result back; used by ItemClickListener2.
     */
    public paging.PagingHelper dataSource;
    public String query;
    public MenuDialogBinding binding;
    /**
     * Entries of every kind (apps, groups and titles) in display order. The adapter reads it by
     * index, and the result handler replaces elements in place.
     */
    public ArrayList<packetage> packetages;

    public SearchResultDialog(Context context) {
        super(context);
    }

    public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final class SearchAppViewHolder extends RecyclerView.ViewHolder {
            public AppItemBinding binding;

            public SearchAppViewHolder(View itemView) {
                super(itemView);
            }
        }


        public final class GroupViewHolder extends RecyclerView.ViewHolder {
            public ItemAppSearchBinding binding;

            public GroupViewHolder(View itemView) {
                super(itemView);
            }
        }


        public final class TitleViewHolder extends RecyclerView.ViewHolder {
            public TitleItemBinding binding;

            public TitleViewHolder(View itemView) {
                super(itemView);
            }
        }


        // The dialog that owns this adapter, used by the click and result handlers
        SearchResultDialog getDialog() {
            return SearchResultDialog.this;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            RecyclerView.ViewHolder holder;
            if (i == 0) {
                AppItemBinding binding = AppItemBinding.inflateAppItem(LayoutInflater.from(context), parent);
                SearchAppViewHolder viewHolder = new SearchAppViewHolder(binding.root);
                viewHolder.binding = binding;
                holder = viewHolder;
            } else if (i == 10) {
                ItemAppSearchBinding binding2 = ItemAppSearchBinding.inflateSearchItem(LayoutInflater.from(context), parent);
                GroupViewHolder viewHolder2 = new GroupViewHolder((ConstraintLayout) binding2.root);
                viewHolder2.binding = binding2;
                holder = viewHolder2;
            } else {
                TitleItemBinding binding3 = TitleItemBinding.inflate(LayoutInflater.from(context), parent);
                TitleViewHolder viewHolder3 = new TitleViewHolder(binding3.root);
                viewHolder3.binding = binding3;
                holder = viewHolder3;
            }
            return holder;
        }


        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") int i) {

            // Fetched before the holder kind is known, since all three kinds read from the same
            // entry.
            packetage app = packetages.get(i);

            if (holder1 instanceof SearchAppViewHolder) {
                SearchAppViewHolder holder = (SearchAppViewHolder) holder1;
                holder.binding.titleText.setText(app.getTitle());
                holder.binding.ratingText.setText(app.getRating());
                holder.binding.groupText.setText(app.getGroup());
                // Phone apps show the brand when present and the channel otherwise, so chanelText
                // is made visible in every branch here. Non-app entries show "游戏" (game) after the
                // device type.
                if (app.isApp()) {
                    holder.binding.typeText.setText(app.getType());
                    if (app.getDeviceType().equals("手机")) {
                        if (app.hasBrand()) {
                            holder.binding.chanelText.setVisibility(View.VISIBLE);
                            holder.binding.chanelText.setText(app.getBrand());
                        } else {
                            holder.binding.chanelText.setVisibility(View.VISIBLE);
                            holder.binding.chanelText.setText(app.getChannel());
                        }
                    } else {
                        holder.binding.chanelText.setVisibility(View.VISIBLE);
                        holder.binding.chanelText.setText(app.getDeviceType());
                    }
                } else {
                    holder.binding.chanelText.setVisibility(View.VISIBLE);
                    holder.binding.chanelText.setText(app.getChannel());
                    holder.binding.typeText.setText(app.getDeviceType() + "游戏");
                }

                // Set on every bind, so a recycled holder never keeps the size text of its
                // previous entry.
                holder.binding.sizeText.setText(AppUtils.format(app.getSize()));


                GlideImageLoader.load(context, holder.binding.iconImage, app.getIcon(), R.drawable.placeholder_loading);


                // Type 0 marks an app row. The index i is handed on so the edited entry can
                // replace this same element.
                holder.binding.contentLayout.setOnClickListener(new ItemClickListener2(this, app, i, 0));
            } else if (holder1 instanceof GroupViewHolder) {
                GroupViewHolder holder = (GroupViewHolder) holder1;
                ((TextView) holder.binding.title).setText(app.getTitle());
                holder.binding.rating.setText(app.getRating());
                ((TextView) holder.binding.type).setText(app.getType());
                ((TextView) holder.binding.group).setText(app.getGroup());
                ((TextView) holder.binding.size).setText(app.getPacketages().size() + "个应用");
                // Numbers rows from 1 by adapter position, which also counts title and app rows. A
                // group at index 2 shows 3.
                holder.binding.pos.setText(String.valueOf(i + 1));
                ((ConstraintLayout) holder.binding.container).setOnClickListener(new ItemClickListener2(this, app, i, 1));
                // Up to four member icons are shown; five or more members still show four. An
                // empty group shows no icons.
                switch (app.getPacketages().size()) {
                    // Each case sets all four visibilities because a recycled holder keeps the
                    // visibility from its previous binding. Icons are then loaded only into the
                    // visible slots, taken from the first members in order.
                    case 1:
                        ((ShapeableImageView) holder.binding.icon1).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) holder.binding.icon2).setVisibility(View.GONE);
                        ((ShapeableImageView) holder.binding.icon3).setVisibility(View.GONE);
                        ((ShapeableImageView) holder.binding.icon4).setVisibility(View.GONE);
                        GlideImageLoader.load(context, (ShapeableImageView) holder.binding.icon1, app.getPacketages().get(0).getIcon(), R.drawable.placeholder_loading);

                        break;
                    case 2:
                        ((ShapeableImageView) holder.binding.icon1).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) holder.binding.icon2).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) holder.binding.icon3).setVisibility(View.GONE);
                        ((ShapeableImageView) holder.binding.icon4).setVisibility(View.GONE);
                        GlideImageLoader.load(context, (ShapeableImageView) holder.binding.icon1, app.getPacketages().get(0).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context, (ShapeableImageView) holder.binding.icon2, app.getPacketages().get(1).getIcon(), R.drawable.placeholder_loading);
                        break;
                    case 3:
                        ((ShapeableImageView) holder.binding.icon1).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) holder.binding.icon2).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) holder.binding.icon3).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) holder.binding.icon4).setVisibility(View.GONE);
                        GlideImageLoader.load(context, (ShapeableImageView) holder.binding.icon1, app.getPacketages().get(0).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context, (ShapeableImageView) holder.binding.icon2, app.getPacketages().get(1).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context, (ShapeableImageView) holder.binding.icon3, app.getPacketages().get(2).getIcon(), R.drawable.placeholder_loading);
                        break;
                    case 0:
                        ((ShapeableImageView) holder.binding.icon1).setVisibility(View.GONE);
                        ((ShapeableImageView) holder.binding.icon2).setVisibility(View.GONE);
                        ((ShapeableImageView) holder.binding.icon3).setVisibility(View.GONE);
                        ((ShapeableImageView) holder.binding.icon4).setVisibility(View.GONE);
                        break;
                    // Reached for four or more members, and only indices 0 to 3 are loaded. A
                    // seven-member group therefore shows the icons of its first four members.
                    default:
                        ((ShapeableImageView) holder.binding.icon1).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) holder.binding.icon2).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) holder.binding.icon3).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) holder.binding.icon4).setVisibility(View.VISIBLE);
                        GlideImageLoader.load(context, (ShapeableImageView) holder.binding.icon1, app.getPacketages().get(0).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context, (ShapeableImageView) holder.binding.icon2, app.getPacketages().get(1).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context, (ShapeableImageView) holder.binding.icon3, app.getPacketages().get(2).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context, (ShapeableImageView) holder.binding.icon4, app.getPacketages().get(3).getIcon(), R.drawable.placeholder_loading);

                }

            } else if (holder1 instanceof TitleViewHolder) {
                // Title rows show only the entry's title and get no click listener.
                TitleViewHolder holder = (TitleViewHolder) holder1;
                holder.binding.title.setText(app.getTitle());
            }

        }


        @Override
        public int getItemCount() {
            return packetages.size();
        }

        @Override
        public int getItemViewType(int position) {
            packetage m = packetages.get(position);
            // Must give 0, 10 or another value for a title row, matching the branches in
            // onCreateViewHolder.
            return m.getViewtype();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the activity's inflater, so context must be a BaseActivity or this cast throws
        // ClassCastException.
        binding = MenuDialogBinding.inflate((((BaseActivity) context).getLayoutInflater()));
        setContentView(binding.root);
        getWindow().setNavigationBarColor(ToastUtil.resolveColor(context, R.attr.dialogBackgroundColor, -1));
        SearchResultAdapter mAdapter = new SearchResultAdapter();
        LinearLayoutManager mLayoutManager = new NoScrollLayoutManager(context);
        // With these two calls, both the back press and a tap outside the sheet dismiss it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(mAdapter);
        // The count is the full list size, including group and title rows. Query "abc" with five
        // entries gives 符合"abc"的版本有5个, and a null query is printed as "null".
        binding.title.setText("符合\"" + query + "\"的版本有" + packetages.size() + "个");
        binding.title.setVisibility(View.VISIBLE);
    }


}
