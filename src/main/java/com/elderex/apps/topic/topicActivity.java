/*
 * Topic detail screen. onCreate sizes the floating button, sets up immersive bars and calls
 * loadTopic when a "topicID" extra is present. loadTopic hides the content, wires every listener
 * and requests the topic info, which TopicDataLoadListener receives. toggleFollow and
 * refreshFollowState keep the follow buttons, member count and avatar row in step with the topic.
 * The links and rules fields back LinkAdapter and RuleAdapter, and taps on their rows go to
 * ClickDispatcher. The topic field must be set before toggleFollow, refreshFollowState, browseIcon
 * or browserUserList run, since each dereferences it.
 */
package com.elderex.apps.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.entity.link;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.rule;
import com.elderex.apps.entity.topic;

import java.io.IOException;
import java.util.ArrayList;

import app.api.ApiUrls;
import base.BaseActivity;
import download.HttpClient;
import http.HttpResponse;
import app.imageload.GlideImageLoader;
import app.binding.ItemTopicLinkBinding;
import app.ui.menu.MenuIconHelper;
import paging.PagingHelper;
import app.session.UserSession;
import theme.ColorStates;
import app.ui.helper.ToastUtil;
import utils.AppUtils;
import app.binding.DetailLayoutBinding;
import app.binding.ImageTextItemBinding;

public class topicActivity extends BaseActivity {
    /**
     * Raw body of the last follow response, written from the HTTP callback in toggleFollow.
     */
    public String data;
    public String responseData;
    @Override
    public final boolean isSwipeEnabled() {
        return false;
    }

    public DetailLayoutBinding binding;

    /**
     * Local follow state. toggleFollow flips it before the server answers, and refreshFollowState
     * reads it to choose the button style.
     */
    public boolean isFollowing = false;
    public String topicId;
    public topic topic;
    /**
     * Text color of the secondary button when not following. It stays 0 until something assigns
     * it.
     */
    public int unfollowTextColor;
    public final Handler handler = new Handler();
    public int scrollOffset = 0;
    public PagingHelper pageHelper;
    /**
     * Backing list for LinkAdapter. It is final, so it is cleared and refilled rather than
     * replaced, and loadTopic clears it so a reload does not duplicate rows.
     */
    public final ArrayList<link> links = new ArrayList<>();

    /**
     * Backing list for RuleAdapter. Unlike links, it is not final and can be swapped for a whole
     * new list.
     */
    public ArrayList<rule> rules = new ArrayList<>();
    public static final int DEFAULT_MODE = 0;

    /**
     * Follows or unfollows the topic. It updates the UI first and then sends the request. A
     * logged-out user gets the login prompt, and the creator gets a toast, so neither changes any
     * state.
     */
    public final void toggleFollow() {
        if (!UserSession.isLoggedIn()) {
            LoginPrompt.showLoginPrompt(context);
            return;
        }

        // The creator is blocked whatever the current state, so the creator's follow state never
        // changes here.
        if (UserSession.isSameUser(topic.getCreatorId())) {
            ToastUtil.show(context, "您是创建者，不能取消关注");
            return;
        }

        isFollowing = !isFollowing;

        // 立即更新本地数据
        int currentMembers = topic.getMembersNumber();
        // Member count is adjusted locally: for example, 12 members becomes 13 on follow and 12
        // again on unfollow.
        topic.setMembersNumber(isFollowing ? currentMembers + 1 : currentMembers - 1);
        // Set before refreshFollowState, which may overwrite this text with the creator name when
        // there are no member icons.
        binding.subtitleText.setText(AppUtils.formatCount(topic.getMembersNumber())+"关注");
        refreshFollowState();
        // The request carries only the topic id, with no follow or unfollow flag, so the same URL
        // serves both directions.
        String urlStr = ApiUrls.followTopicUrl + topicId;
        HttpClient.getInstance().get(urlStr, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(HttpResponse response) {
                try {
                    // The body is read on the callback, and an IOException while reading is
                    // rethrown unchecked.
                    data = response.body.string();
                    System.out.println("data = " + data);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }


            }

            @Override
            public void onFailure(IOException e) {
                e.printStackTrace();
            }
        });

    }


    /**
     * Restyles both follow buttons from isFollowing and redraws the avatar row from the topic's
     * member icons. Only secondaryButton gets colors; tertiaryButton only changes its text.
     */
    public final void refreshFollowState() {
        // 更新关注按钮文字
        if (isFollowing) {


            ((MaterialButton) binding.secondaryButton).setText("已关注");
            ((MaterialButton) binding.tertiaryButton).setText("已关注");
            ((MaterialButton) binding.secondaryButton).setTextColor((Color.parseColor("#80FFFFFF")));

            ((MaterialButton) binding.secondaryButton).setBackgroundColor(0x00000000);

            ((MaterialButton) binding.secondaryButton).setStrokeColor(
                    ColorStates.create(
                            Color.parseColor("#80FFFFFF"),
                            Color.parseColor("#80FFFFFF"),
                            Color.parseColor("#80FFFFFF"),
                            Color.parseColor("#80FFFFFF")
                    )
            );
        } else {
            ((MaterialButton) binding.secondaryButton).setText("关注");
            ((MaterialButton) binding.tertiaryButton).setText("关注");
            ((MaterialButton) binding.secondaryButton).setTextColor(unfollowTextColor);
            ((MaterialButton) binding.secondaryButton).setBackgroundColor(0xFFFFFFFF);
            ((MaterialButton) binding.secondaryButton).setStrokeColor(
                    ColorStates.create(
                            0x00000000,
                            0x00000000,
                            0x00000000,
                            0x00000000
                    )
            );
        }

        // userIconList is a pipe-separated list of icon URLs. The pipe is escaped because split
        // takes a regex, and empty pieces are dropped, so "a||b|" gives [a, b].
        ArrayList<String> items = new ArrayList<>();
        if (topic.getUserIconList()!=null&&!topic.getUserIconList().isEmpty()){
            String[] split = topic.getUserIconList().split("\\|");
            for (String s : split) {
                if (!s.isEmpty()){
                    items.add(s);
                }
            }
        }

        // Avatars shown follow the icon count: 1 shows cover only, 2 shows cover and thumbnail, 3
        // or more shows all three and ignores the rest.
        if (items.size()!=0){
            switch (items.size()){
                case 1:
                    ((ShapeableImageView)binding.coverImage).setVisibility(View.VISIBLE);
                    ((ShapeableImageView)binding.thumbnailImage).setVisibility(View.GONE);
                    ((ShapeableImageView)binding.posterImage).setVisibility(View.GONE);

                    GlideImageLoader.load(context, ((ShapeableImageView)binding.coverImage), items.get(0), R.drawable.placeholder_loading);

                    break;
                case 2:
                    ((ShapeableImageView)binding.coverImage).setVisibility(View.VISIBLE);
                    ((ShapeableImageView)binding.thumbnailImage).setVisibility(View.VISIBLE);
                    ((ShapeableImageView)binding.posterImage).setVisibility(View.GONE);
                    GlideImageLoader.load(context, ((ShapeableImageView)binding.coverImage), items.get(0), R.drawable.placeholder_loading);

                    GlideImageLoader.load(context, ((ShapeableImageView)binding.thumbnailImage), items.get(1), R.drawable.placeholder_loading);


                    break;
                default:
                    ((ShapeableImageView)binding.coverImage).setVisibility(View.VISIBLE);
                    ((ShapeableImageView)binding.thumbnailImage).setVisibility(View.VISIBLE);
                    ((ShapeableImageView)binding.posterImage).setVisibility(View.VISIBLE);
                    GlideImageLoader.load(context, ((ShapeableImageView)binding.coverImage), items.get(0), R.drawable.placeholder_loading);

                    GlideImageLoader.load(context, ((ShapeableImageView)binding.thumbnailImage), items.get(1), R.drawable.placeholder_loading);
                    GlideImageLoader.load(context, ((ShapeableImageView)binding.posterImage), items.get(2), R.drawable.placeholder_loading);


                    break;
            }
        }else {
            // With no member icons, falls back to the creator's icon and replaces the subtitle
            // with the creator's name.
            GlideImageLoader.load(context, ((ShapeableImageView)binding.coverImage), topic.getCreatorUserIcon(), R.drawable.placeholder_loading);
            ((ShapeableImageView)binding.coverImage).setVisibility(View.VISIBLE);
            ((ShapeableImageView)binding.thumbnailImage).setVisibility(View.GONE);
            ((ShapeableImageView)binding.posterImage).setVisibility(View.GONE);

            binding.subtitleText.setText(topic.getCreatorName());
        }

    }

    /**
     * Prepares the screen and starts the topic info request. The content views stay hidden and the
     * progress bar visible while the request runs.
     */
    public final void loadTopic() {
        binding.coordinatorLayout.setVisibility(View.INVISIBLE);
        binding.iconView.setVisibility(View.INVISIBLE);
        binding.divider.setVisibility(View.INVISIBLE);
        binding.spacer.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        int statusHeight = AppUtils.getStatusBarHeight(context);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.toolbar.getLayoutParams();
        // The window is fullscreen (see onCreate), so the toolbar is pushed down by the status bar
        // height to sit below it.
        layoutParams.topMargin = statusHeight;
        binding.toolbar.setLayoutParams(layoutParams);
        // Tints the overflow icon white, drawing over its existing color.
        binding.toolbar.getOverflowIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        MenuIconHelper.showMenuIcons(getResources(), binding.toolbar.getMenu(), 1);

        ((MaterialButton) binding.tertiaryButton).setOnClickListener(new TopicClickListener2(this, 0));

        ((MaterialButton) binding.secondaryButton).setOnClickListener(new TopicClickListener2(this, 2));

        ((FrameLayout) binding. contentFrame).setOnClickListener(new TopicClickListener2(this, 3));

        // One TopicMenuListener class handles both the intro expand or collapse click and toolbar
        // menu items.
        binding.introduceText.setExpandOrContractClickListener(new TopicMenuListener(this));

        binding.appBarLayout.addOnOffsetChangedListener(new TopicAppBarOffsetListener(this));

        binding.toolbar.setNavigationOnClickListener(new TopicClickListener2(this, 4));

        binding.toolbar.setOnMenuItemClickListener(new TopicMenuListener(this));
        binding.fab.setOnClickListener(new TopicClickListener2(this, 5));


        links.clear();
        // URL shape is getTopicInfoUrl + topicId + "&myUserID=" + current user id. For example,
        // topic 42 and user 7 end in "42&myUserID=7", so the base URL must end just before the id
        // value.
        StringBuilder append = new StringBuilder().append(ApiUrls.getTopicInfoUrl).append(topicId).append("&myUserID=");
        String url = append.append(UserSession.currentUser.getUserId()).toString();
        System.out.println("话题url = " + url);

        // The listener gets this activity so it can fill the topic, lists and views when the
        // response arrives.
        HttpClient.getInstance().get(url, new TopicDataLoadListener(this));
    }



    /**
     * Builds the view, raises the FAB above the navigation bar, sets immersive bars and loads the
     * topic if an id was passed.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Uses the Activity's own window manager when the context is an Activity, otherwise the
        // system service.
        WindowManager win = (context instanceof Activity) ? ((Activity) context).getWindowManager() : (WindowManager) context.getSystemService(WINDOW_SERVICE);
        // Navigation bar size: difference between the real and the usable display size
        int bottomMargin = 0;
        if (win != null) {

            Display display = win.getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();

            display.getRealMetrics(realDisplayMetrics);

            int realWidth = realDisplayMetrics.widthPixels;
            int realHeight = realDisplayMetrics.heightPixels;
            DisplayMetrics displayMetrics = new DisplayMetrics();


            display.getMetrics(displayMetrics);

            int displayWidth = displayMetrics.widthPixels;
            int displayHeight = displayMetrics.heightPixels;


            // The navigation bar size is the real display minus the usable display. For example,
            // 2400 real and 2280 usable height gives 120 px. If the height difference is 0, the
            // width difference is used, for a side navigation bar.
            int resulta = realHeight - displayHeight;
            if (resulta > 0) {
                bottomMargin = resulta;
            } else {
                resulta = realWidth - displayWidth;
                if (resulta > 0) {
                    bottomMargin = resulta;
                }
            }
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.fab.getLayoutParams();
        // The FAB sits 30dp from the right, and 30dp plus the navigation bar size from the bottom.
        int defaultMargin = AppUtils.dpToPx(context, 30.0f);
        params.bottomMargin = defaultMargin + bottomMargin;
        params.rightMargin = defaultMargin;

        binding.fab.setLayoutParams(params);
        pageHelper = new PagingHelper(this);
        // Fullscreen with transparent status and navigation bars. Status bar text is dark when
        // darkMode is set, and navigation icons take the opposite.
        com.gyf.immersionbar.ImmersionBar with = com.gyf.immersionbar.ImmersionBar.with(this);
        with.getBarParams().navigationBarColor = (Color.TRANSPARENT);
        with.getBarParams().fullScreen = (true);
        with.statusBarDarkFont(darkMode, 0.2f);
        with.getBarParams().statusBarColor = (0);
        with.navigationBarDarkIcon(!darkMode, 0.2f);
        with.init();
        // A missing or empty "topicID" skips loadTopic, leaving the layout as inflated with no
        // request made.
        topicId = getIntent().getStringExtra("topicID");
        if (topicId != null && !topicId.isEmpty()) {
            loadTopic();
        }
    }

    /**
     * Opens the picture browser on the topic icon alone, at position 0. The 100×100 size is fixed
     * rather than measured, and the View parameter goes unused.
     */
    public void browseIcon(View view) {
        ArrayList<picture> data = new ArrayList<>();
        picture picture = new picture(topic.getTopicIcon(), 100, 100);
        data.add(picture);
        Intent intent = new Intent(context, picturesBrowserActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("offset", 0);
        context.startActivity(intent);
    }

    /**
     * Opens the topic's user list. The object id, the fixed type "话题" and the creator id are
     * passed so that screen can tell which user is the creator.
     */
    public void browserUserList(View view) {
        Intent intent = new Intent(context, com.elderex.apps.topic.circleUserListActivity.class);
        intent.putExtra("objectID", topicId);
        intent.putExtra("type", "话题");
        intent.putExtra("creatorID", topic.getCreatorId());
        startActivity(intent);
    }

    /**
     * Renders links as cards with a name, a type and an icon, reading the outer links list live on
     * each bind.
     */
    public final class LinkAdapter extends RecyclerView.Adapter {
        public final topicActivity outer = topicActivity.this;


        public final class LinkViewHolder extends RecyclerView.ViewHolder {
            public ItemTopicLinkBinding binding;

            public LinkViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView adds the item view itself.
            ItemTopicLinkBinding binding = ItemTopicLinkBinding.inflate(LayoutInflater.from(topicActivity.this.context), parent, false);
            LinkViewHolder holder = new LinkViewHolder(binding.getRoot());
            holder.binding = binding;
            return holder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            LinkViewHolder viewHolder = (LinkViewHolder) holder;
            link link = links.get(position);
            viewHolder.binding.title.setText(link.getObjectName());
            // Removes every "对象" in the object type, so a type ending in that word shows without
            // it.
            viewHolder.binding.type.setText(link.getObjectType().replace("对象", ""));
            GlideImageLoader.load(context, viewHolder.binding.icon, link.getObjectIcon(), R.drawable.placeholder_loading);
            // A new dispatcher is made on each bind. Code 19 selects the link action, and the
            // adapter plus the bound link are its inputs.
            ClickDispatcher clickDispatcher = new ClickDispatcher(this, 19, link);
            viewHolder.binding.card.setOnClickListener(clickDispatcher);
        }

        @Override
        public final int getItemCount() {
            return links.size();
        }

    }

    /**
     * Renders rules as title and subtitle rows from the outer rules list. The outer and activity
     * fields both refer to the same enclosing activity.
     */
    public final class RuleAdapter extends RecyclerView.Adapter {
        public final topicActivity outer = topicActivity.this;
        // The screen this adapter belongs to.
        public final topicActivity activity = topicActivity.this;


        public final class RuleViewHolder extends RecyclerView.ViewHolder {
            public ImageTextItemBinding binding;

            public RuleViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageTextItemBinding binding = ImageTextItemBinding.inflate(LayoutInflater.from(topicActivity.this.context), parent, false);
            RuleViewHolder holder = new RuleViewHolder(binding.getRoot());
            holder.binding = binding;
            return holder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            RuleViewHolder viewHolder = (RuleViewHolder) holder;

            rule rule = rules.get(position);
            // Both branches set visibility because holders are recycled. Type 0 hides the icon,
            // and any other type shows it.
            if (rule.getType() == 0) {
                viewHolder.binding.icon.setVisibility(View.GONE);
            } else {
                viewHolder.binding.icon.setVisibility(View.VISIBLE);
            }
            // The rule's highlight is the main line and its title the secondary line.
            viewHolder.binding.title.setText(rule.getHighLight());
            viewHolder.binding.subtitle.setText(rule.getTitle());

            // Code 18 selects the rule action in ClickDispatcher, given the bound rule.
            ClickDispatcher clickDispatcher = new ClickDispatcher(this, 18, rule);
            viewHolder.binding.getRoot().setOnClickListener(clickDispatcher);
        }

        @Override
        public final int getItemCount() {
            return rules.size();
        }

    }
}
