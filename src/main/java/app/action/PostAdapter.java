/*
 * Lists posts in a RecyclerView. onCreateViewHolder inflates item_appset_list, looks up each
 * required view in turn and fails with the name of the first one that is missing. onBindViewHolder
 * fills the poster avatar, the title (prefixed with the coin count when it is nonzero), the
 * author, the relative time, the app count, one interaction summary and up to four app icons from
 * getAppSets. It then attaches an AppActionListener with the code 22. Holders here are recycled,
 * so every bind sets each view's visibility in both directions.
 */
package app.action;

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
import com.elderex.apps.entity.post;

import app.binding.ItemAppSearchBinding;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import app.post.spans.ForumTextFormatter;
import utils.AppUtils;
import app.util.date.DateUtils;
import views.ViewFinder;

import java.util.ArrayList;

/**
 * 帖子适配器
 * 负责帖子列表的展示和交互
 *
 */
public final class PostAdapter extends RecyclerView.Adapter {
    // 上下文引用
    public final Context context; // 上下文引用
    // 帖子数据列表
    public final ArrayList<post> posts;
    // 帖子操作监听器
    public final PagingHelper listener;

    /**
     * 构造函数
     * 
     * @param activity 上下文所在的Activity
     * @param itemData 贴子数据列表
     * @param listener 帖子操作监听器
     */
    public PostAdapter(@NonNull FragmentActivity activity, ArrayList itemData, PagingHelper listener) {
        this.context = activity;
        // itemData is a raw list kept by reference; any element that is not a post fails with
        // ClassCastException at posts.get during binding.
        this.posts = itemData;
        this.listener = listener;
    }

    /**
     * 创建ViewHolder
     * 初始化帖子视图项并进行视图绑定
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_appset_list, parent, false);
        // id always holds the view currently being looked up, so the exception at the end names
        // it. For example, a layout without text2 fails with text2's resource name.
        int id = R.id.constraintLayout2;
        ConstraintLayout top = (ConstraintLayout) ViewFinder.findView(R.id.constraintLayout2, inflate);
        if (top != null) {
            id = R.id.icon1;
            ShapeableImageView icon1 = (ShapeableImageView) ViewFinder.findView(R.id.icon1, inflate);
            if (icon1 != null) {
                id = R.id.icon2;
                ShapeableImageView icon2bg = (ShapeableImageView) ViewFinder.findView(R.id.icon2, inflate);
                if (icon2bg != null) {
                    id = R.id.icon3;
                    ShapeableImageView icon3 = (ShapeableImageView) ViewFinder.findView(R.id.icon3, inflate);
                    if (icon3!= null) {
                        id = R.id.icon4;
                        ShapeableImageView icon4 = (ShapeableImageView) ViewFinder.findView(R.id.icon4, inflate);
                        if (icon4 != null) {
                            id = R.id.icon_user;
                            ShapeableImageView icon_user = (ShapeableImageView) ViewFinder.findView(R.id.icon_user, inflate);
                            if (icon_user != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                ConstraintLayout rootView = (ConstraintLayout) inflate;
                                id = R.id.name;
                                TextView name = (TextView) ViewFinder.findView(R.id.name, inflate);
                                if (name != null) {
                                    id = R.id.text1;
                                    TextView text1 = (TextView) ViewFinder.findView(R.id.text1, inflate);
                                    if (text1 != null) {
                                        id = R.id.text2;
                                        TextView text2 = (TextView) ViewFinder.findView(R.id.text2, inflate);
                                        if (text2 != null) {
                                            id = R.id.time;
                                            TextView time = (TextView) ViewFinder.findView(R.id.time, inflate);
                                            if (time != null) {
                                                id = R.id.title;
                                                TextView title = (TextView) ViewFinder.findView(R.id.title, inflate);
                                                if (title != null) {
                                                    id = R.id.view;
                                                    View view = ViewFinder.findView(R.id.view, inflate);
                                                    if (view != null) {
                                                        // 成功找到所有需要的视图，创建ViewBinding对象
                                                    ItemAppSearchBinding binding = new ItemAppSearchBinding(
                                                        rootView, icon1, icon2bg, icon3, icon4, icon_user, rootView, 
                                                        name, text1, text2, time, title, view
                                                    );
                                                        // 创建ViewHolder并绑定
                                                    PostViewHolder viewHolder = new PostViewHolder(rootView);
                                                    viewHolder.binding = binding;
                                                        return viewHolder;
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
        // 如果有任何视图未找到，抛出异常
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 绑定数据到ViewHolder
     * 设置帖子标题、作者、时间、应用集合和点击事件
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 获取当前帖子数据
        post post = posts.get(position);

        // This cast holds because onCreateViewHolder only returns PostViewHolder instances.
        PostViewHolder viewHolder = (PostViewHolder) holder;
        ItemAppSearchBinding binding = viewHolder.binding;
        // 加载用户图标
        ShapeableImageView image = binding.iconUser;
        GlideImageLoader.load(this.context,image, post.getPosterIcon(),R.drawable.placeholder_loading);
        // 设置帖子标题
        CharSequence text;
        // With no coins the plain title is shown. With 5 coins and the title "Hello", the text
        // becomes "+5枚Hello", which is passed to ForumTextFormatter with a 14 dp size converted to
        // pixels.
        if (post.getCoinNumber() == 0) {
            ((TextView) binding.title).setText(post.getTitle());
        } else {
            text = "+" + post.getCoinNumber() + "枚" + post.getTitle();
         ((TextView) binding.title).setText(ForumTextFormatter.buildSimpleText(context, AppUtils.dpToPx(context,14f), text.toString()));
        }
        // 设置作者名称
        binding.name.setText(post.getPosterName());
        // 格式化并设置时间
        text = DateUtils.formatRelativeTime(post.getActivetime());
        binding.time.setText(text);
        // 设置应用集合数量信息
        text = "共" + post.getAppSets().size() + "个应用";
        binding.text1.setText(text);
        // 设置互动信息（投币、评论、收藏、点赞数量）
        if (post.getCoinNumber() > 0) {
            binding.view.setVisibility(View.VISIBLE);
            binding.text2.setVisibility(View.VISIBLE);

            text = post.getCoinNumber() + "人投币";
            binding.text2.setText(text.toString());
        } else if (post.getCommentNumber() > 0) {
            text = post.getCommentNumber() + "人评论";
            binding.text2.setText(text.toString());
            binding.view.setVisibility(View.VISIBLE);
            binding.text2.setVisibility(View.VISIBLE);

        } else if (post.getCollectNumber() > 0) {
            text = post.getCollectNumber() + "人收藏";
            binding.text2.setText(text.toString());

            binding.view.setVisibility(View.VISIBLE);
            binding.text2.setVisibility(View.VISIBLE);

        } else if (post.getLikeNumber() > 0) {
            text = post.getLikeNumber() + "人点赞";
            binding.text2.setText(text.toString());
            binding.view.setVisibility(View.VISIBLE);
            binding.text2.setVisibility(View.VISIBLE);

        } else {
            binding.view.setVisibility(View.GONE);
            binding.text2.setVisibility(View.GONE);
        }

        // 设置点击事件
        binding.layout.setOnClickListener(new AppActionListener(this, post,position,22));

        // 处理图标显示逻辑
        int icon_num = post.getAppSets().size();

        // Shows the first min(n, 4) icons and hides the rest. Every case sets all four
        // visibilities so a recycled row keeps no icons from an earlier post. For 6 app sets the
        // default branch shows indices 0 to 3.
        switch (icon_num) {
            case 0:
                binding.icon3.setVisibility(View.GONE);
                binding.icon4.setVisibility(View.GONE);
                binding.icon2.setVisibility(View.GONE);
                binding.icon1.setVisibility(View.GONE);

                break;
            case 1:
                binding.icon3.setVisibility(View.GONE);
                binding.icon4.setVisibility(View.GONE);
                binding.icon2.setVisibility(View.GONE);
                binding.icon1.setVisibility(View.VISIBLE);

                // 加载一个图标
                GlideImageLoader.load(this.context,binding.icon1, post.getAppSets().get(0).getIcon(),R.drawable.placeholder_loading);

                break;
            case 2:
                binding.icon3.setVisibility(View.GONE);
                binding.icon4.setVisibility(View.GONE);
                binding.icon2.setVisibility(View.VISIBLE);
                binding.icon1.setVisibility(View.VISIBLE);

                // 加载前两个图标
                GlideImageLoader.load(this.context,binding.icon1, post.getAppSets().get(0).getIcon(),R.drawable.placeholder_loading);
                GlideImageLoader.load(this.context,binding.icon2, post.getAppSets().get(1).getIcon(),R.drawable.placeholder_loading);

                break;
            case 3:
                binding.icon3.setVisibility(View.VISIBLE);
                binding.icon4.setVisibility(View.GONE);
                binding.icon2.setVisibility(View.VISIBLE);
                binding.icon1.setVisibility(View.VISIBLE);

                // 加载前三个图标
                GlideImageLoader.load(this.context,binding.icon1, post.getAppSets().get(0).getIcon(),R.drawable.placeholder_loading);
                GlideImageLoader.load(this.context,binding.icon2, post.getAppSets().get(1).getIcon(),R.drawable.placeholder_loading);
                GlideImageLoader.load(this.context,binding.icon3, post.getAppSets().get(2).getIcon(),R.drawable.placeholder_loading);

                break;
            default:
                binding.icon3.setVisibility(View.VISIBLE);
                binding.icon4.setVisibility(View.VISIBLE);
                binding.icon2.setVisibility(View.VISIBLE);
                binding.icon1.setVisibility(View.VISIBLE);

                // 加载前四个图标
                GlideImageLoader.load(this.context,binding.icon1, post.getAppSets().get(0).getIcon(),R.drawable.placeholder_loading);
                GlideImageLoader.load(this.context,binding.icon2, post.getAppSets().get(1).getIcon(),R.drawable.placeholder_loading);
                GlideImageLoader.load(this.context,binding.icon3, post.getAppSets().get(2).getIcon(),R.drawable.placeholder_loading);
                GlideImageLoader.load(this.context,binding.icon4, post.getAppSets().get(3).getIcon(),R.drawable.placeholder_loading);

                break;
        }
    }

    /**
     * 获取数据项数量
     */
    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so it reflects whatever that list holds now.
        return posts.size();
    }

    /**
     * 贴子视图持有者
     * 管理单个帖子项的UI组件
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder {
        // 使用ItemAppSearchBinding来管理视图
        public ItemAppSearchBinding binding;

        /**
         * binding starts as null and is set by onCreateViewHolder right after construction.
         */
        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
