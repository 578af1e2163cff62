/*
 * Shows a bottom-sheet menu that lists text entries, each with an icon chosen from its exact
 * title, under an optional header. A constructor turns the strings into MenuItem objects through
 * setItems, which also assigns every icon. onCreate inflates the layout and attaches MenuAdapter
 * to the RecyclerView. The adapter reads the dialog's items list directly and gives each row a
 * click listener built from the adapter, the item and its position.
 */
package com.elderex.apps.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.myViews.layoutmanager.NoScrollLayoutManager;

import java.util.ArrayList;

import base.BaseActivity;
import com.elderex.apps.dialog.MenuItemBinding;
import com.elderex.apps.dialog.MenuDialogBinding;
import app.ui.helper.ToastUtil;
import views.ViewFinder;

public final class MenuDialog extends bottomSheetDialog {
    /**
     * These items are the adapter's data source, so the row count and row order always match this
     * list.
     */
    public final ArrayList<MenuItem> items = new ArrayList<>();
    public final Context context;
    /**
     * The callback that receives the chosen entry's position and text; it is only stored here.
     */
    public final OnItemSelectedListener listener;
    /**
     * When this is empty, onCreate hides the header view.
     */
    public final String title;
    /**
     * Stays null until onCreate inflates the layout, so no view access should happen before the
     * dialog is created.
     */
    public MenuDialogBinding binding;

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String itemText);
    }

    public static final class MenuItem {
        public final String title;
        /**
         * Not final because setItems fills it in after the item is built; until then it holds the
         * default 0.
         */
        public int iconRes;

        public MenuItem(String title) {
            this.title = title;
        }
    }

    public MenuDialog(@NonNull Context context, @NonNull String[] items, @NonNull String title, @NonNull OnItemSelectedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.title = title;
        setItems(items);
    }

    /**
     * Copies the list into an array so that setItems can be reused. This form always has an empty
     * title, so the header is hidden.
     */
    public MenuDialog(@NonNull Context context, @NonNull ArrayList<String> items, @NonNull OnItemSelectedListener listener) {
        super(context);
        String[] array = new String[items.size()];
        items.toArray(array);
        this.context = context;
        this.listener = listener;
        this.title = "";
        setItems(array);
    }

    /**
     * New items are appended and never replace earlier ones, so calling this twice keeps both
     * sets. The icon loop then runs over the whole list again and reassigns icons to earlier items
     * as well.
     */
    public final void setItems(@NonNull String[] items) {
        for (String item : items) {
            this.items.add(new MenuItem(item));
        }

        for (MenuItem item : this.items) {
            int iconRes;
            // Matching uses the exact title string, so a title with extra spaces or a different
            // wording falls to the default icon. A null title throws NullPointerException, because
            // a switch on a null String does. Several titles share one drawable.
            switch (item.title) {
                case "删除":
                case "删除应用":
                    iconRes = R.drawable.ic_delete;
                    break;
                case "分享":
                    iconRes = R.drawable.ic_share_apk;
                    break;
                case "复制链接":
                case "复制":
                    iconRes = R.drawable.ic_copy;
                    break;
                case "浏览应用":
                case "浏览":
                    iconRes = R.drawable.ic_browse;
                    break;
                case "编辑":
                    iconRes = R.drawable.ic_edit;
                    break;
                case "从相册选取":
                    iconRes = R.drawable.ic_photo_library;
                    break;
                case "手机存储空间":
                case "版本库选择":
                    iconRes = R.drawable.ic_menus_folder;
                    break;
                case "蓝奏云网盘":
                    iconRes = R.drawable.ic_netdisk_lanzouyun;
                    break;
                case "投诉":
                case "举报":
                    iconRes = R.drawable.ic_flag;
                    break;
                case "123网盘":
                    iconRes = R.drawable.ic_netdisk_123;
                    break;
                case "下架应用":
                    iconRes = R.drawable.ic_take_off;
                    break;
                case "投币":
                    iconRes = R.drawable.ic_give_coin;
                    break;
                case "置顶":
                    iconRes = R.drawable.ic_top;
                    break;
                case "取消置顶":
                    iconRes = R.drawable.ic_untop;
                    break;
                case "微信百科":
                    iconRes = R.drawable.app_wechat;
                    break;
                case "搜狗百科":
                    iconRes = R.drawable.ic_sougou;
                    break;
                case "抖音百科":
                    iconRes = R.drawable.ic_douyin;
                    break;
                case "百度百科":
                    iconRes = R.drawable.ic_baidu;
                    break;
                case "暂时忽略":
                    iconRes = R.drawable.ic_hide;
                    break;
                case "全网智能搜索":
                    iconRes = R.drawable.icon_search;
                    break;
                case "百度搜索":
                    iconRes = R.drawable.ic_baidu;
                    break;
                case "直接分享":
                    iconRes = R.drawable.icon_share;
                    break;
                case "分享到微信":
                    iconRes = R.drawable.icon_wechat;
                    break;
                case "必应搜索":
                    iconRes = R.drawable.ic_biying;
                    break;
                case "分享到QQ":
                    iconRes = R.drawable.icon_qq;
                    break;
                case "本机安装包":
                case "已安装的应用":
                    iconRes = R.drawable.ic_menus_app;
                    break;
                case "填写网盘地址":
                    iconRes = R.drawable.ic_edit;
                    break;
                case "编辑详情":
                    iconRes = R.drawable.ic_edit;
                    break;
                case "分享到朋友圈":
                    iconRes = R.drawable.app_circle;
                    break;
                case "分享到空间":
                    iconRes = R.drawable.app_zone;
                    break;
                case "复制网址":
                    iconRes = R.drawable.app_copy_link;
                    break;
                default:
                    iconRes = R.drawable.ic_type_shopping;
                break;
            }
            item.iconRes = iconRes;

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context must be a BaseActivity; any other Context fails this cast with
        // ClassCastException when the dialog is created.
        binding = MenuDialogBinding.inflate(((BaseActivity) context).getLayoutInflater());
        setContentView(binding.root);
        // Makes the navigation bar match the dialog background taken from the theme attribute, and
        // uses white if the attribute cannot be resolved.
        getWindow().setNavigationBarColor(ToastUtil.resolveColor(context, R.attr.dialogBackgroundColor, Color.WHITE));

        final MenuAdapter adapter = new MenuAdapter();

        LinearLayoutManager layoutManager = new NoScrollLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        if (title.isEmpty()) {
            binding.title.setVisibility(View.GONE);
        } else {
            binding.title.setText(title);
            binding.title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An inner class, so items and context come from the enclosing dialog, and rows reflect that
     * list's contents at each bind.
     */
    public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
        /**
         * Exposes the enclosing dialog to code that holds only the adapter, such as the row click
         * listener.
         */
        public final MenuDialog outer = MenuDialog.this;

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
            // Records which required view lookup failed, so the exception below names that
            // resource: it stays as icon if the icon is missing and becomes title when only the
            // label is missing.
            int missingId = R.id.icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.icon, view);
            if (icon != null) {
                // The root of item_menu is assumed to be a ConstraintLayout; the same root is
                // passed twice, once as the binding's root and once in the next slot.
                ConstraintLayout layout = (ConstraintLayout) view;
                TextView label = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                if (label != null) {
                    MenuItemBinding binding = new MenuItemBinding(layout, icon, layout, label);
                    MenuViewHolder viewHolder = new MenuViewHolder(layout);
                    viewHolder.binding = binding;
                    return viewHolder;
                }
                missingId = R.id.title;
            }
            // This line is reached only when a lookup returned null, so a broken item layout fails
            // at once instead of failing later during binding.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // position is taken to be within range of items; the list is not re-checked here.
            MenuItem item = items.get(position);

            holder.binding.image.setImageResource(item.iconRes);
            holder.binding.label.setText(item.title);

            // 设置点击监听器
            holder.binding.rootView.setOnClickListener(new com.elderex.apps.apps.AppActionListener(this, item, position, 2));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the binding that onCreateViewHolder assigns right after construction, so
         * onBindViewHolder can assume binding is set.
         */
        public final class MenuViewHolder extends RecyclerView.ViewHolder {
            public MenuItemBinding binding;

            public MenuViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
