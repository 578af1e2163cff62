/*
 * Shows the user's saved emoji as a grid whose first cell is an add tile. onCreateView sizes the
 * cells from the screen, attaches the adapter, seeds the list with an empty-url placeholder and
 * starts FavorEmojiLoader. The loader appends saved pictures to the shared pictures list and posts
 * a refresh through handler. The adapter binds the placeholder as an add tile that calls the
 * listener directly. Every other entry is bound as an image sized from itemSize, and taps on it go
 * to a ClickDispatcher.
 */
package com.elderex.apps.post.forum.emoji;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import app.menu.MenuBinder;
import app.holder.MultiTypeHolder;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import utils.AppUtils;
import views.ViewFinder;

import com.elderex.apps.R;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.entity.picture;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;

import java.util.ArrayList;

public class FavorEmojiFragment extends BaseFragment {
    public MultiTypeHolder binding;
    public FavorAdapter adapter;
    /**
     * Created along with the fragment, so FavorEmojiLoader posts its adapter refresh through it to
     * the thread that built the fragment rather than running it on the worker thread.
     */
    public final Handler handler = new Handler();
    /**
     * Shared with FavorEmojiLoader, which appends to it; index 0 is kept for the add placeholder.
     */
    public final ArrayList<picture> pictures = new ArrayList<>();
    /**
     * Cell edge in pixels, set in onCreateView and passed to picture.calculate during binding.
     */
    public int itemSize = 0;
    public PagingHelper helper;
    /**
     * Must be set before the add tile is tapped, because its click calls it without a null check.
     */
    public FavorPictureListener listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji_favor, null, false);
        int id = R.id.recyclerView_emoji;
        RecyclerView recyclerViewEmoji = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView_emoji, view);
        if (recyclerViewEmoji != null) {
            binding = new MultiTypeHolder((ConstraintLayout) view, 21, recyclerViewEmoji);
            helper = new PagingHelper(this);
            int[] screenSize = AppUtils.getScreenSize(context);
            // Takes screen size index 0, subtracts 30dp and splits the result four ways with
            // integer division. For example, 1080 with 90 returned by dp2px gives 990 / 4 = 247.
            itemSize = (screenSize[0] - AppUtils.dp2px(context, 30.0F)) / 4;
            adapter = new FavorAdapter();
            // The 4 here matches the divisor used for itemSize.
            LinearLayoutManager linearLayoutManager = new baseGridLayoutManager(4, context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            ((RecyclerView) binding.secondary).setLayoutManager(linearLayoutManager);
            ((RecyclerView) binding.secondary).setAdapter(adapter);
            // The empty-url placeholder is added before the loader starts, so loaded pictures land
            // after it and it stays at position 0.
            pictures.clear();
            pictures.add(new picture("", 0, 0));
            // 进入页面后加载收藏表情
            FavorEmojiLoader loader = new FavorEmojiLoader(this);
            loader.start();
            return (ConstraintLayout) binding.primary;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface FavorPictureListener {
        void onPictureClicked(picture emoji);
    }

    public final class FavorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final FavorEmojiFragment outer = FavorEmojiFragment.this;

        @Override
        public final int getItemCount() {
            return pictures.size();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            FavorViewHolder convert = (FavorViewHolder) holder;
            picture entry = pictures.get(position);
            // An empty url marks the add tile; any other url is a saved picture.
            if (entry.getUrl().equals("")) {
                // 空内容，是添加图标
                ((ImageView) convert.binding.handler).setVisibility(View.VISIBLE);
                ((ImageView) convert.binding.database).setVisibility(View.GONE);
                ((CardView) convert.binding.taskManager).setOnClickListener(v -> listener.onPictureClicked(entry));
            } else {
                ((ImageView) convert.binding.handler).setVisibility(View.GONE);
                ((ImageView) convert.binding.database).setVisibility(View.VISIBLE);
                // 内容不为空
                ((CardView) convert.binding.taskManager).setOnClickListener(new ClickDispatcher(this, 13, entry));
                // 加载图片
                ((ImageView) convert.binding.handler).setVisibility(View.GONE);
                ((ImageView) convert.binding.database).setVisibility(View.VISIBLE);
                // calculate must run before the target height and width are read, because those
                // values are what GlideImageLoader is given.
                entry.calculate(itemSize);
                GlideImageLoader.loadImage(context, (ImageView) convert.binding.database, entry.getUrl(), entry.getTarget_height(), entry.getTarget_width());
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_favor, parent, false);
            // id tracks the lookup in progress, so the exception names the first of the three
            // views that is missing.
            int id = R.id.background_add;
            ImageView backgroundAdd = (ImageView) ViewFinder.findChildViewById(R.id.background_add, inflate);
            if (backgroundAdd != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.icon, inflate);
                if (icon != null) {
                    id = R.id.item;
                    CardView item = (CardView) ViewFinder.findChildViewById(R.id.item, inflate);
                    if (item != null) {
                        // The holder's binding is set right after construction, and
                        // onBindViewHolder reads its handler, database and taskManager fields.
                        MenuBinder binding = new MenuBinder((ConstraintLayout) inflate, backgroundAdd, icon, item);
                        FavorViewHolder holder = new FavorViewHolder((ConstraintLayout) inflate);
                        holder.binding = binding;
                        return holder;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        }

        public final class FavorViewHolder extends RecyclerView.ViewHolder {
            public MenuBinder binding;

            public FavorViewHolder(View view) {
                super(view);
            }
        }
    }
}
