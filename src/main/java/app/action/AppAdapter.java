/*
 * Shows a list of app entries in a RecyclerView. onCreateViewHolder inflates item_app_hor, finds
 * the icon, rating and title views and wraps them in an AvatarTitleBinding held by an
 * AppViewHolder. onBindViewHolder fills those views from the packetage at that position, loads the
 * icon through GlideImageLoader and attaches an AppActionListener. The adapter keeps the caller's
 * list by reference, so the caller's later changes to it show up in getItemCount and binding.
 */
package app.action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.entity.packetage;

import app.binding.AvatarTitleBinding;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import views.ViewFinder;

import java.util.ArrayList;

/**
 * 应用适配器
 * 负责应用项显示的RecyclerView适配器
 *
 */
public final class AppAdapter extends RecyclerView.Adapter {
    // 上下文引用
    public final Context context; // 上下文引用
    // 应用数据列表
    public final ArrayList<packetage> apps;
    // 应用操作监听器
    public final PagingHelper listener;

    /**
     * 构造函数
     * 
     * @param activity 上下文所在的Activity
     * @param itemData 应用数据列表
     * @param listener 应用操作监听器
     */
    public AppAdapter(@NonNull FragmentActivity activity, ArrayList itemData, PagingHelper listener) {
        this.listener = listener;
        this.context = activity;
        // itemData is a raw ArrayList stored as ArrayList<packetage>; an element of another type
        // only fails later, with a ClassCastException at apps.get in onBindViewHolder.
        this.apps = itemData;
    }

    /**
     * 创建ViewHolder
     * 初始化应用视图项并进行视图绑定
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTypes) {
        View item = LayoutInflater.from(this.context).inflate(R.layout.item_app_hor, parent, false);
        // i always holds the id being looked up, so the exception below names the view that was
        // missing. For example, if icon is found but rating is not, i is R.id.rating.
        int i = R.id.icon;
        ShapeableImageView icon = (ShapeableImageView) ViewFinder.findView(R.id.icon, item);
        if (icon != null) {
            i = R.id.rating;
            // The layout's root view must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout rootView = (ConstraintLayout) item;
            TextView rating = (TextView) ViewFinder.findView(R.id.rating, item);
            if (rating != null) {
                i = R.id.title;
                TextView title = (TextView) ViewFinder.findView(R.id.title, item);
                if (title != null) {
                    // 创建AvatarTitleBinding对象并初始化各视图组件
                    AvatarTitleBinding binding = new AvatarTitleBinding(rootView, icon, rootView, rating, title);
                    // 创建ViewHolder并绑定
                    AppViewHolder holder = new AppViewHolder(rootView);
                    holder.binding = binding;
                    return holder;
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the tracked id into
        // its full resource name for the message.
        String missingId = item.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 绑定数据到ViewHolder
     * 设置应用标题、评分、图标和点击事件
     */
    @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // 获取当前应用数据
        packetage app = apps.get(position);

        // This cast holds because onCreateViewHolder only returns AppViewHolder instances.
        AppViewHolder viewHolder = (AppViewHolder) holder;
        AvatarTitleBinding binding = viewHolder.binding;
        // 设置应用名称和评分
        binding.title.setText(app.getTitle());
        binding.rating.setText(app.getRating());
        // 加载应用图标
        String icon = app.getIcon();
        // The loading placeholder shows in the avatar view until the icon at that path arrives.
        GlideImageLoader.load(this.context,binding.avatar, icon, R.drawable.placeholder_loading);

        // 设置点击事件
        binding.rootView.setOnClickListener(new AppActionListener(this, app, position, 21));
    }

    /**
     * 获取数据项数量
     */
    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the count is whatever the caller's list holds right
        // now.
        return apps.size();
    }

    /**
     * 应用视图持有者
     * 管理单个应用项的UI组件
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder {
        // 使用AvatarTitleBinding来管理视图
        public AvatarTitleBinding binding;

        /**
         * binding starts as null and is set by onCreateViewHolder right after construction.
         */
        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
