/*
 * Shows a bottom sheet that cannot be cancelled and asks the user to confirm the versions about to
 * be uploaded, with one row per entry in packages in a vertical list using a
 * NoScrollLayoutManager. Every row uses the selected style of the app item layout, whatever its
 * view type. Compared with the custom version dialog, the fields are reused for other data:
 * sizeText holds the title, typeText the package name and ratingText the app group. Row clicks go
 * to ClickDispatcher with code 5 and the entry. Before onCreate runs, the caller must set context3
 * to a BaseActivity and fill packages.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.NoScrollLayoutManager;

import java.util.ArrayList;

public final class UploadConfirmDialog extends bottomSheetDialog {

    /**
     * The constructor leaves this unset, so the caller assigns it before showing the dialog,
     * because onCreate casts it to BaseActivity.
     */
    public Context context3;
    public EmptyMarker emptyMarker;
    public ArrayList<packetage> packages;
    public MenuDialogBinding binding;

    public UploadConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MenuDialogBinding.inflate(((BaseActivity) context3).getLayoutInflater());
        setContentView(binding.root);

        // 设置系统导航栏颜色以匹配对话框背景
        int dialogBackgroundColor = ToastUtil.getAttrColor(context3, R.attr.dialogBackgroundColor, -1);
        getWindow().setNavigationBarColor(dialogBackgroundColor);

        UploadVersionAdapter adapter = new UploadVersionAdapter();
        NoScrollLayoutManager manager = new NoScrollLayoutManager(context3);

        // Back presses and taps outside are both turned off, so closing this dialog is left to
        // code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);

        // 设置标题
        binding.title.setText("请确认待上传的版本");
        binding.title.setVisibility(View.VISIBLE);
    }

    public final class UploadVersionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final UploadConfirmDialog outer = UploadConfirmDialog.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            // viewType is not read here, so every entry gets this same selected-style layout.
            app.binding.AppItemBinding appBinding = app.binding.AppItemBinding.inflateSelected(LayoutInflater.from(context3), parent);
            UploadViewHolder holder = new UploadViewHolder(appBinding.root);
            holder.binding = appBinding;

            return holder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            packetage data = packages.get(position);
            if (holder instanceof UploadViewHolder) {
                UploadViewHolder h = (UploadViewHolder) holder;

                h.binding.sizeText.setText(data.getTitle());
                // The group line is always hidden in this dialog, and the title, rating and type
                // lines are reused for other fields.
                h.binding.groupText.setVisibility(View.GONE);
                if (data.isApp()) {
                    h.binding.titleText.setText(data.getType());
                    if (data.getDeviceType().equals("手机")) {
                        // A phone app with no brand hides the channel line instead of showing its
                        // channel. Every branch sets the visibility, so a recycled row never keeps
                        // the previous row's state.
                        if (data.hasBrand()) {
                            h.binding.chanelText.setVisibility(View.VISIBLE);
                            h.binding.chanelText.setText(data.getBrand());
                        } else {
                            h.binding.chanelText.setVisibility(View.GONE);
                        }
                    } else {
                        h.binding.chanelText.setVisibility(View.VISIBLE);
                        h.binding.chanelText.setText(data.getDeviceType());
                    }

                } else {
                    h.binding.chanelText.setVisibility(View.VISIBLE);
                    h.binding.chanelText.setText(data.getChannel());
                    // Non-apps show the device type plus the game suffix in the title line, so a
                    // device type X gives "X游戏".
                    h.binding.titleText.setText(data.getDeviceType() + "游戏");
                }

                h.binding.ratingText.setText(data.getAppGroup());
                h.binding.typeText.setText(data.getPackageName());
                GlideImageLoader.load(context3, h.binding.iconImage, data.getIcon(), R.drawable.placeholder_loading);


                // The click passes only code 5 and the entry, not the row position.
                h.binding.contentLayout.setOnClickListener(new com.elderex.apps.apps.ClickDispatcher(this, 5, data));

            }
        }

        @Override
        public int getItemCount() {
            return packages.size();
        }

        @Override
        public int getItemViewType(int pos) {
            return packages.get(pos).getViewtype();
        }

        /*
        即将上传的item
        */
        public final class UploadViewHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned in onCreateViewHolder right after the holder is built from the same
             * binding's root.
             */
            public app.binding.AppItemBinding binding;

            public UploadViewHolder(View itemView) {
                super(itemView);

            }
        }
    }

    public interface EmptyMarker {
    }
}
