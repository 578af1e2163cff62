/*
 * Shows a cancellable bottom sheet that lists the entries of packages in a vertical RecyclerView
 * with a NoScrollLayoutManager. Its title is the first entry's title followed by a fixed suffix.
 * Each entry's own view type picks its row layout: 0 gives an app row, 10 gives a group row with
 * up to four member icons and a position number, and any other value gives a plain title row. The
 * caller must set context2 to a BaseActivity and give packages at least one entry before onCreate
 * runs, because both are read there without checks. App and group rows pass clicks to
 * ItemClickListener with the entry, its position and a kind flag.
 */
package com.elderex.apps.dialog;

import app.ui.helper.ToastUtil;
import app.imageload.GlideImageLoader;
import base.BaseActivity;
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

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.NoScrollLayoutManager;

import java.util.ArrayList;

public final class CustomVersionDialog extends bottomSheetDialog {

    /**
     * The constructor does not set this, so the caller assigns it before the dialog is shown; it
     * supplies the inflater, the theme colour and the Glide context.
     */
    public Context context2;
    /**
     * Rows map one to one onto this list by index, so the adapter's count, view types and bound
     * data all come from whatever it holds at bind time.
     */
    public ArrayList<packetage> packages;
    public MenuDialogBinding binding;
    public com.elderex.apps.dialog.ContentBinding contentBinding;

    public CustomVersionDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if context2 is not a BaseActivity, and a null
        // context2 fails here before any view exists.
        binding = MenuDialogBinding.inflate(((BaseActivity) context2).getLayoutInflater());
        setContentView((LinearLayout) binding.root);

        // 设置系统导航栏颜色以匹配对话框背景
        int dialogBackgroundColor = ToastUtil.getAttrColor(context2, R.attr.dialogBackgroundColor, -1);
        getWindow().setNavigationBarColor(dialogBackgroundColor);

        CustomVersionAdapter adapter = new CustomVersionAdapter();
        NoScrollLayoutManager manager = new NoScrollLayoutManager(context2);

        // Back presses and taps outside both dismiss this dialog, unlike the upload confirmation
        // dialog, which turns both off.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) binding.recyclerView).setLayoutManager(manager);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);

        // 设置标题
        ((TextView) binding.title).setText(packages.get(0).getTitle() + "定制版");
        ((TextView) binding.title).setVisibility(View.VISIBLE);
    }

    /**
     * Reads the enclosing dialog's packages and context2 directly on every call instead of holding
     * its own copy.
     */
    public final class CustomVersionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // viewType is the value getItemViewType returned for the position, so these cases
            // follow each entry's getViewtype().
            switch (viewType) {
                case 10:
                    // The holder is built from the binding's root and then keeps the binding
                    // itself, so onBindViewHolder reaches child views without looking them up.
                    app.binding.ItemAppSearchBinding groupBinding = app.binding.ItemAppSearchBinding.inflateSearchItem(LayoutInflater.from(context2), parent);
                    holder = new GroupViewHolder((ConstraintLayout) groupBinding.root);
                    ((GroupViewHolder) holder).binding = groupBinding;
                    break;
                case 0:
                    app.binding.AppItemBinding appBinding = app.binding.AppItemBinding.inflate(LayoutInflater.from(context2), parent);
                    holder = new AppViewHolder(appBinding.root);
                    ((AppViewHolder) holder).binding = appBinding;
                    break;

                default:
                    com.elderex.apps.dialog.TitleItemBinding titleBinding = com.elderex.apps.dialog.TitleItemBinding.inflate(LayoutInflater.from(context2), parent);
                    // The title row uses logInfoContent from its binding as the item view, not a
                    // root field.
                    holder = new TitleViewHolder(titleBinding.logInfoContent);
                    ((TitleViewHolder) holder).binding = titleBinding;
                    break;
            }

            return holder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The entry is fetched before the holder's class is checked, and that class, not the
            // entry's view type, picks which branch binds it.
            packetage data = packages.get(position);
            if (holder instanceof AppViewHolder) {
                AppViewHolder h = (AppViewHolder) holder;
                h.binding.titleText.setText(data.getTitle());

                h.binding.ratingText.setText(data.getRating());
                h.binding.groupText.setText(data.getGroup());
                // Apps show their type, and their channel line depends on device type. Phone
                // entries show the brand if there is one, or else the channel. Other devices show
                // the device type itself. Non-apps show the channel, and their type line becomes
                // the device type plus the game suffix, so a device type X gives "X游戏".
                if (data.isApp()) {
                    h.binding.typeText.setText(data.getType());
                    // App entries need a non-null device type, because equals is called on it.
                    if (data.getDeviceType().equals("手机")) {
                        if (data.hasBrand()) {
                            // Every branch sets chanelText to VISIBLE, so a recycled row whose
                            // line was hidden elsewhere shows again.
                            h.binding.chanelText.setVisibility(View.VISIBLE);
                            h.binding.chanelText.setText(data.getBrand());
                        } else {
                            h.binding.chanelText.setVisibility(View.VISIBLE);
                            h.binding.chanelText.setText(data.getChannel());
                        }
                    } else {
                        h.binding.chanelText.setVisibility(View.VISIBLE);
                        h.binding.chanelText.setText(data.getDeviceType());
                    }

                } else {
                    h.binding.chanelText.setVisibility(View.VISIBLE);
                    h.binding.chanelText.setText(data.getChannel());
                    h.binding.typeText.setText(data.getDeviceType() + "游戏");
                }
                h.binding.sizeText.setText(FormatHelper.FileSizeFormatter.format(data.getSize()));
                GlideImageLoader.load(context2, h.binding.iconImage, data.getIcon(), R.drawable.placeholder_loading);


                // Kind flag 0 marks an app row click, and the group branch passes 1 to the same
                // listener class.
                h.binding.contentLayout.setOnClickListener(new ItemClickListener(this, data, position, 0));

            } else if (holder instanceof GroupViewHolder) {
                GroupViewHolder h = (GroupViewHolder) holder;
                ((TextView) h.binding.title).setText(data.getTitle());
                // Further down, the size field holds the member count, not a byte size: three
                // members give "3个应用".
                h.binding.rating.setText(data.getRating());
                ((TextView) h.binding.type).setText(data.getType());
                ((TextView) h.binding.group).setText(data.getGroup());
                ((TextView) h.binding.size).setText(data.getPacketages().size() + "个应用");
                // Rows are numbered from one, so position 0 shows "1" and position 4 shows "5".
                h.binding.pos.setText(String.valueOf(position + 1));
                ((ConstraintLayout) h.binding.container).setOnClickListener(new ItemClickListener(this, data, position, 1));


                // Shows one icon per member up to four; the icons beyond the count are set to GONE
                // so recycled rows hide stale images. Any size of 4 or more shows only the first
                // four. A size of 0 hides all four icons.
                switch (data.getPacketages().size()) {
                    case 0:
                        ((ShapeableImageView) h.binding.icon1).setVisibility(View.GONE);
                        ((ShapeableImageView) h.binding.icon2).setVisibility(View.GONE);
                        ((ShapeableImageView) h.binding.icon3).setVisibility(View.GONE);
                        ((ShapeableImageView) h.binding.icon4).setVisibility(View.GONE);
                        break;
                    case 1:
                        ((ShapeableImageView) h.binding.icon1).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) h.binding.icon2).setVisibility(View.GONE);
                        ((ShapeableImageView) h.binding.icon3).setVisibility(View.GONE);
                        ((ShapeableImageView) h.binding.icon4).setVisibility(View.GONE);
                        // Member icons come from getPacketages() in index order, cast to
                        // packetage, with element 0 going to icon1.
                        GlideImageLoader.load(context2, (ShapeableImageView) h.binding.icon1, ((packetage) data.getPacketages().get(0)).getIcon(), R.drawable.placeholder_loading);
                        break;
                    case 2:
                        ((ShapeableImageView) h.binding.icon1).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) h.binding.icon2).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) h.binding.icon3).setVisibility(View.GONE);
                        ((ShapeableImageView) h.binding.icon4).setVisibility(View.GONE);
                        GlideImageLoader.load(context2, (ShapeableImageView) h.binding.icon1, ((packetage) data.getPacketages().get(0)).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context2, (ShapeableImageView) h.binding.icon2, ((packetage) data.getPacketages().get(1)).getIcon(), R.drawable.placeholder_loading);
                        break;
                    case 3:
                        ((ShapeableImageView) h.binding.icon1).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) h.binding.icon2).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) h.binding.icon3).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) h.binding.icon4).setVisibility(View.GONE);
                        GlideImageLoader.load(context2, (ShapeableImageView) h.binding.icon1, ((packetage) data.getPacketages().get(0)).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context2, (ShapeableImageView) h.binding.icon2, ((packetage) data.getPacketages().get(1)).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context2, (ShapeableImageView) h.binding.icon3, ((packetage) data.getPacketages().get(2)).getIcon(), R.drawable.placeholder_loading);
                        break;
                    default:
                        ((ShapeableImageView) h.binding.icon1).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) h.binding.icon2).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) h.binding.icon3).setVisibility(View.VISIBLE);
                        ((ShapeableImageView) h.binding.icon4).setVisibility(View.VISIBLE);
                        GlideImageLoader.load(context2, (ShapeableImageView) h.binding.icon1, ((packetage) data.getPacketages().get(0)).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context2, (ShapeableImageView) h.binding.icon2, ((packetage) data.getPacketages().get(1)).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context2, (ShapeableImageView) h.binding.icon3, ((packetage) data.getPacketages().get(2)).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context2, (ShapeableImageView) h.binding.icon4, ((packetage) data.getPacketages().get(3)).getIcon(), R.drawable.placeholder_loading);

                        break;
                }


            } else if (holder instanceof TitleViewHolder) {
                TitleViewHolder h = (TitleViewHolder) holder;
                // Title rows show only the entry's title and get no click listener.
                h.binding.title.setText(data.getTitle());

            }
        }

        @Override
        public int getItemCount() {
            return packages.size();
        }

        @Override
        public int getItemViewType(int pos) {
            // Passes the entry's own type through unchanged. onCreateViewHolder gives 0 and 10
            // their own layouts, and every other value gets the title layout.
            return packages.get(pos).getViewtype();
        }

        /*
        应用item
        */
        public final class AppViewHolder extends RecyclerView.ViewHolder {
            /**
             * Stays null until onCreateViewHolder assigns it right after building the holder.
             */
            public app.binding.AppItemBinding binding;

            public AppViewHolder(View itemView) {
                super(itemView);

            }
        }

        public final class GroupViewHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned from the search item binding in onCreateViewHolder right after
             * construction.
             */
            public app.binding.ItemAppSearchBinding binding;

            public GroupViewHolder(View itemView) {
                super(itemView);
            }
        }

        public final class TitleViewHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned right after construction, and its title view is the only field bound for
             * this row.
             */
            public com.elderex.apps.dialog.TitleItemBinding binding;

            public TitleViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
