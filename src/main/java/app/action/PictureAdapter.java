/*
 * Shows a post's pictures plus an add tile in a RecyclerView. An entry whose getNum() returns
 * 10000 is the add tile. getItemViewType maps it to type 1, onCreateViewHolder inflates
 * item_post_add for it, and onBindViewHolder repeats the same check to choose which handlers to
 * attach. Picture rows get delete, long-press, image load and preview handlers; the add tile gets
 * one click handler. The helper listeners receive this adapter and read its public pictures list
 * and context, and PreviewEventListener removes entries from that list directly.
 */
package app.action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppLongClickListener;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.apps.ItemActionClickListener;
import com.elderex.apps.myViews.image.CustomRoundedImageView;

import app.imageload.GlideImageLoader;
import app.recycler.drag.DragListener;
import utils.AppUtils;

import java.util.ArrayList;

/**
 * 帖子图片适配器
 * 负责帖子中选择和显示图片的RecyclerView适配器
 *
 */
public final class PictureAdapter extends RecyclerView.Adapter implements DragListener {
    // 上下文引用
    public final Context context; // 上下文引用
    // 图片数据列表
    public final ArrayList<LocalMedia> pictures;
    // 圆角的大小
    public final int itemRadius;
    // 图片操作监听器
    public final PictureActionListener listener;
    /**
     * This class never assigns touchHelper; it stays null unless code outside the class sets it.
     */
    public androidx.recyclerview.widget.ItemTouchHelper touchHelper;

    /**
     * 图片项点击监听器接口
     * 定义图片相关操作的回调方法
     */
    public interface PictureActionListener {
        // 点击添加按钮时回调
        void onAddClick();

        // The name the add tile's click handler calls.
        default void getClick() {
            // Unless an implementer overrides getClick, it simply delegates to onAddClick.
            onAddClick();
        }
        // 点击删除按钮时回调
        void onDeleteClick();
        // 点击预览时回调
        void onPreviewClick();
    }

    /**
     * 构造函数
     * 
     * @param itemData 图片数据列表
     * @param context 上下文
     * @param itemClickListener 图片项点击监听器
     */
    public PictureAdapter(ArrayList<LocalMedia> itemData, Context context, PictureActionListener itemClickListener) {
        this.pictures = itemData;
        this.context = context;
        // 7 dp is converted to pixels once, here, and reused for all four corners of every
        // picture.
        this.itemRadius = AppUtils.dpToPx(context, 7f);
        this.listener=itemClickListener;
    }

    /**
     * 创建ViewHolder
     * 根据viewType创建普通图片项或添加按钮项
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PictureViewHolder holder;

        // Type 0 and any unknown type both use the picture layout; only type 1 gets the add
        // layout.
        switch (viewType) {
            case 0:
                // 普通图片项
                holder = new PictureViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_post_picture, parent, false));
                break;
            case 1:
                // 添加按钮项
                holder = new PictureViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_post_add, parent, false));
                break;
            default:
                holder = new PictureViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_post_picture, parent, false));
                break;
        }
        // 不复用该ViewHolder
        holder.setIsRecyclable(false);
        return holder;
    }

    /**
     * 根据位置获取视图类型
     * 通过图片的num标识区分普通图片项和添加按钮项
     */
    @Override
    public int getItemViewType(int position) {
        // 10000 marks the add tile. For a list [photoA, photoB, addTile] this returns 0, 0, 1.
        return pictures.get(position).getNum() == 10000 ? 1 : 0; // 0是图片，1是添加按钮
    }

    /**
     * 绑定数据到ViewHolder
     * 根据位置和ViewHolder类型设置对应的UI和事件
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PictureViewHolder pictureHolder = (PictureViewHolder) holder;

        // This must stay in step with getItemViewType, because each branch uses only the views its
        // own layout provides.
        if (pictures.get(position).getNum() == 10000) {
            // 添加按钮项，设置点击监听
            pictureHolder.pictureItem.setOnClickListener(new com.google.android.material.datepicker.SharedClickListener(this, 17));
        } else {
            // 设置图片项圆角
            pictureHolder.image.setCornerRadii(this.itemRadius, this.itemRadius, this.itemRadius, this.itemRadius);
            // 删除按钮点击事件
            pictureHolder.closeButton.setOnClickListener(new ItemActionClickListener(this,position,4));
            // 长按监听
            pictureHolder.image.setOnLongClickListener(new AppLongClickListener(this,pictureHolder,4));
            // 加载图片
            String path = pictures.get(position).getRealPath();
            GlideImageLoader.load(this.context,pictureHolder.image,path,R.drawable.placeholder_loading);
            // 预览功能
            pictureHolder.image.setOnClickListener(new ClickDispatcher(this,21,pictureHolder));
        }
    }

    /**
     * 获取数据项数量
     */
    @Override
    public int getItemCount() {
        // A null list reports zero items, so RecyclerView never asks for a view type or a bind.
        return pictures == null ? 0 :pictures.size();
    }

    /**
     * 图片视图持有者
     * 管理图片和相关操作按钮的视图
     */
    public final class PictureViewHolder extends RecyclerView.ViewHolder {
        // 图片视图
        public final CustomRoundedImageView image;
        // 删除按钮
        public final View closeButton;
        // 图片项容器
        public final View pictureItem;

        public PictureViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null when the inflated layout lacks an id, so each layout must
            // contain the ids its bind branch uses.
            image = itemView.findViewById(R.id.sdv);
            closeButton = itemView.findViewById(R.id.button_close);
            pictureItem = itemView.findViewById(R.id.item_picture);
        }
    }
}
