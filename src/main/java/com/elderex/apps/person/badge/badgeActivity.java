/*
 * Shows a user's badges in a RecyclerView. onCreate styles the system bars and binds the required
 * views, stopping with an exception if any is missing. It then reads the target user from the
 * Intent, adapts the toolbar and refresh button to whether that user is the signed-in one, builds
 * a fixed catalogue of badge groups and starts loadBadges, which sends an HTTP request whose reply
 * goes to BadgeListCallback. BadgeAdapter draws whatever the shared badges list holds when it
 * binds, using each entry's view type to choose between a section title row and a badge tile.
 */
package com.elderex.apps.person.badge;

import android.annotation.SuppressLint;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.apps.R;
import com.elderex.apps.dialog.TouchListener;
import com.elderex.apps.entity.badge;
import com.elderex.apps.entity.badge_item;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.EmptyStateBinding;
import app.binding.ImageLabelBinding;
import app.binding.LabelBinding;
import app.binding.ListLayoutBinding;
import app.badge.click.BadgeClickListener;
import app.badge.click.BadgeListCallback;
import app.dispatch.CallbackRouter;
import app.download.ActionClickListener;
import download.HttpClient;
import app.imageload.GlideImageLoader;
import app.session.UserSession;
import views.ViewFinder;

public class badgeActivity extends BaseActivity {
    public String responseJson;

    /**
     * Set in onCreate from UserSession.isSameUser(userID); true shows the refresh button and the
     * own-profile title.
     */
    public boolean isSelf = false;
    /**
     * Fixed catalogue filled once in onCreate: each parent entry holds a group name and an array
     * of children, each child holding a badge name and an image URL.
     */
    public final ArrayList<badge_item> badgeItems = new ArrayList<>();

    public String userName;
    public String userID;

    /**
     * getItemViewType returns each entry's own type, and onCreateViewHolder treats any value other
     * than this one as a section title row.
     */
    public static final int VIEW_TYPE_BADGE = 0; // 徽章

    public final Handler handler = new Handler();
    /**
     * Flat list the adapter reads by position, mixing title entries and badge entries; its order
     * is the order on screen.
     */
    public final ArrayList<badge> badges = new ArrayList<>();
    /**
     * Stays null unless every required view is found in onCreate, and that null is the failure
     * check.
     */
    public ListLayoutBinding binding;
    public EmptyStateBinding headerBinding;


    public final HashMap cache = new HashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar immersionBar = ImmersionBar.with(badgeActivity.this);
        // Bar colours are written straight into the bar params, so they only take effect when
        // init() runs below.
        immersionBar.getBarParams().navigationBarColor = -16777216;
        immersionBar.statusBarDarkFont(!isDarkMode, 0.2F);
        immersionBar.getBarParams().statusBarColor = -16777216;
        immersionBar.navigationBarDarkIcon(true, 0.2F);
        // init() applies everything set above, so every setting must come before this call.
        immersionBar.init();
        // 按 ID 查找布局中的各个控件
        View root = getLayoutInflater().inflate(R.layout.activity_badge, null, false);
        // missingId is set to the next id before each lookup, so if a lookup returns null it still
        // names that view. For example, a missing progress bar leaves missingId at
        // R.id.progressBar and binding null.
        int missingId = R.id.button_refresh_badge;
        MaterialButton refreshButton = (MaterialButton) ViewFinder.findChildViewById(R.id.button_refresh_badge, root);
        if (refreshButton != null) {
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, root);
            if (progressBar != null) {
                missingId = R.id.recyclerview;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerview, root);
                if (recyclerView != null) {
                    missingId = R.id.refreshLayout;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refreshLayout, root);
                    if (refreshLayout != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, root);
                        if (toolbar != null) {
                            // The casts below show the argument order: emptyBinding holds the
                            // refresh button, errorBinding holds the swipe layout, and toolbar
                            // holds the toolbar.
                            binding = new ListLayoutBinding((ConstraintLayout) root, refreshButton, progressBar, recyclerView, refreshLayout, toolbar);
                        }
                    }
                }
            }
        }
        if (binding == null) {
            // The exception names the first view not found, for example the toolbar's resource
            // name when only that view is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The layout is shown only after every view lookup has succeeded.
        setContentView(root);
        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new BadgeClickListener(this, 0));
        userName = getIntent().getStringExtra("userName");
        // Either extra may be absent and so null; a null userID ends up as the text "null" in the
        // request URL, and a null userName gives a title starting with "null".
        userID = getIntent().getStringExtra("userID");
        isSelf = UserSession.isSameUser(userID);
        // Only the signed-in user's own badge page gets the refresh button and the "my badges"
        // title; other users get their name followed by the badge suffix.
        if (isSelf)
        {
            ((MaterialButton) binding.emptyBinding).setVisibility(View.VISIBLE);
            ((Toolbar) binding.toolbar).setTitle("我的徽章");
        } else
        {
            ((MaterialButton) binding.emptyBinding).setVisibility(View.GONE);
            ((Toolbar) binding.toolbar).setTitle(userName+"的徽章");
        }
        ((MaterialButton) binding.emptyBinding).setOnClickListener(new BadgeClickListener(this, 1));
        ((SwipeRefreshLayout) binding.errorBinding).setOnRefreshListener(new CallbackRouter(this, 7));

        // 加载badge列表
        badgeItems.add(new badge_item("应用投稿", new badge_item[]{
                new badge_item("初出茅庐", "https://img1.tucang.cc/api/image/show/173d4cec582227b19c5dabde386d37f4"),
                new badge_item("崭露头角", "https://gd-hbimg.huaban.com/e2514a9c1afc700b9a43374ad50f1f5fec8811c0208ba-jt6b2W"),
                new badge_item("小有名气", "https://kjimg10.360buyimg.com/ott/jfs/t20260803/59184/33/25705/30740/66ade025F87a2def1/39f82f04a947c3ab.png"),
                new badge_item("大作家", "https://gd-hbimg.huaban.com/a5642413a2841dcbe825dfa4f0eeb828c92a65e220992-jqjJJs"),
                new badge_item("非凡大师", "https://kjimg10.360buyimg.com/ott/jfs/t20260803/2633/3/21726/26966/66ade024F46bff74f/093403444a17b7ee.png"),
                new badge_item("创作皇帝", "https://kjimg10.360buyimg.com/ott/jfs/t20260803/224652/10/22668/18934/66ade007F12c3b07e/6e341679e9fc9c24.png"),
        }));
        // Groups are added in a fixed order, so this catalogue's order is the same on every
        // launch.
        badgeItems.add(new badge_item("活跃达人", new badge_item[]{
                new badge_item("签到选手", "https://kjimg10.360buyimg.com/ott/jfs/t20260803/185881/5/45521/20652/66ade017F538478f9/96374301cd8eb1d2.png"),
                new badge_item("签到冠军", "https://kjimg10.360buyimg.com/ott/jfs/t20260803/942/33/23180/23644/66ade015Fc7c04b38/2d48de54d9ecb3f2.png"),
                new badge_item("连签达人", "https://kjimg10.360buyimg.com/ott/jfs/t20260803/232525/13/21857/23628/66ade019F13587199/62d2487c28de46cf.png"),
        }));
        badgeItems.add(new badge_item("最受欢迎", new badge_item[]{
                new badge_item("评易近人", "https://kjimg10.360buyimg.com/ott/jfs/t20260803/70870/25/27142/20590/66ade009Fc1d4cb43/856375665366763a.png"),
                new badge_item("评步青云", "https://kjimg10.360buyimg.com/ott/jfs/t20260803/103369/6/50075/19457/66ade008F69b75066/3848887a9e18bdcb.png"),
                new badge_item("广受好评", "https://img1.tucang.cc/api/image/show/0336123575dad1ce1b917e4ad268ed66"),
                new badge_item("赞到不行", "https://kjimg10.360buyimg.com/ott/jfs/t20260803/239011/39/15904/23548/66ade017Fd3356265/d22c527f9dab2a08.png"),
                new badge_item("斗赞胜佛", "https://kjimg10.360buyimg.com/ott/jfs/t20260803/162644/32/30915/22997/66ade01aF2b75a300/919afda3989a923a.png"),
        }));
        badgeItems.add(new badge_item("财富勋章", new badge_item[]{
                new badge_item("小有财气", "https://kjimg10.360buyimg.com/ott/jfs/t20260803/60228/29/27657/20305/66ade009Ff7462321/a184bc567da648e1.png"),
                new badge_item("多财多亿", "https://kjimg10.360buyimg.com/ott/jfs/t20260803/16956/5/22267/84668/66ade058F7c180774/c898f67ac576f545.png"),
        }));

        // This must run after userID is read above, because the request URL is built from it.
        loadBadges();


    }

    /**
     * Builds the URL by appending userID to the fixed badge endpoint and sends an asynchronous GET
     * through the shared HttpClient. The callback gets this activity so that it can handle the
     * reply.
     */
    public final void loadBadges() {

        // 发送请求
        String apiUrl = ApiUrls.getUserBadgeUrl + userID;

        HttpClient.getInstance().get(apiUrl, new BadgeListCallback(this));
    }

    /**
     * A non-static inner class, so it reads the activity's badges list directly; its item count
     * and contents change whenever that list changes.
     */
    public final class BadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final badgeActivity outer = badgeActivity.this;


        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Default for the failure message. The badge branch switches it to the icon id only
            // when the icon is missing, and the title branch switches it to view9 only after the
            // title has been found.
            int missingId = R.id.title;
            if (viewType == VIEW_TYPE_BADGE) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_badge, parent, false);
                ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.icon, view);
                if (icon != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                    if (title != null) {
                        // The layout is passed twice, as the binding's root and as another member,
                        // and the icon and title views fill the other two slots.
                        ImageLabelBinding binding = new ImageLabelBinding(layout, icon, layout, title);
                        BadgeViewHolder holder = new BadgeViewHolder(layout);
                        holder.binding = binding;
                        return holder;
                    }
                } else {
                    missingId = R.id.icon;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.item_title_badge, parent, false);
                TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                if (title != null) {
                    missingId = R.id.view9;
                    // view9 is only checked for presence and is not kept in the binding.
                    if (ViewFinder.findChildViewById(R.id.view9, view) != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        LabelBinding binding = new LabelBinding(layout, title);
                        TitleViewHolder holder = new TitleViewHolder(layout);
                        holder.binding = binding;
                        return holder;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }

        @Override
        public final int getItemCount() {
            return badges.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Returns the entry's own type, so a title entry and a badge entry get different
            // holders from onCreateViewHolder.
            return badges.get(position).getViewtype();
        }


        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            badge badge = badges.get(position);
            // Assumes the holder type matches the entry: a title holder paired with a badge entry
            // would show only that badge's title text.
            if (holder instanceof TitleViewHolder) {
                ((TitleViewHolder) holder).binding.text.setText(badge.getTitle());
            } else {
                BadgeViewHolder h = (BadgeViewHolder) holder;
                h.binding.label.setText(badge.getTitle());
                // The placeholder shows while the image loads or if it fails to load.
                GlideImageLoader.load(context, h.binding.image, badge.getUrl(), R.drawable.placeholder_badge);
                // Both branches set alpha and the colour filter because holders are reused;
                // without the reset, an owned badge could keep the grey look of an unowned badge
                // shown earlier in the same holder.
                if (badge.isHasOwn()) {
                    h.binding.image.clearColorFilter();
                    h.binding.image.setAlpha(1f);
                    h.binding.label.setAlpha(1f);
                } else {
                    h.binding.image.setAlpha(0.5f);
                    h.binding.label.setAlpha(0.5f);
                    ColorMatrix matrix = new ColorMatrix();
                    // Saturation 0 turns the image grey; with the 0.5 alpha this marks a badge the
                    // user has not earned.
                    matrix.setSaturation(0);
                    h.binding.image.setColorFilter(new ColorMatrixColorFilter(matrix));
                }

                // A new detector is made on each bind; a single tap calls performClick on the
                // binding root, which runs the click listener set below.
                GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // 处理单击事件
                        h.binding.rootView.performClick();
                        return true;
                    }

                });
                // The touch listener passes touch events to the detector so that taps reach the
                // click path.
                h.itemView.setOnTouchListener(new TouchListener(gestureDetector, 2));
                // The listener keeps this position's badge, so a tap acts on the entry bound here
                // and not on a later one.
                ActionClickListener listener = new ActionClickListener(this, 8, badge);
                h.binding.rootView.setOnClickListener(listener);
            }
        }

        /**
         * Its binding is set right after construction in onCreateViewHolder and is null until
         * then.
         */
        public final class BadgeViewHolder extends RecyclerView.ViewHolder {

            public ImageLabelBinding binding;

            public BadgeViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Like the badge holder, its binding is assigned after construction, here holding only the
         * title text view.
         */
        public final class TitleViewHolder extends RecyclerView.ViewHolder {
            public LabelBinding binding;

            public TitleViewHolder(View view) {
                super(view);
            }
        }
    }


}
