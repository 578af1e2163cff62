/*
 * Pages through a list of pictures passed in the intent, one zoomable view per page. onCreate
 * checks the required views in order and throws with the resource name of the first one that is
 * missing. Otherwise it reads the "data" list and the "offset" start page, attaches the adapter
 * and lays the content under a transparent status bar. It then keeps the page indicator and
 * startOffset in step with the selected page. Each page loads its picture through Glide, and
 * PictureLoadCallback hides that page's spinner once the load ends either way.
 */
package com.elderex.apps.browse;

import app.binding.ActivityPictureBrowseBinding;
import utils.AppUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.elderex.apps.R;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.entity.picture;
import com.elderex.apps.myViews.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.WeakHashMap;

import base.BaseActivity;
import app.imageload.GlideImageLoader;
import app.listeners.PicturesBrowserClickListener;
import pager.BasePagerAdapter;
import app.session.UserSession;
import views.ViewFinder;

/**
 * 图片浏览器Activity
 * 用于查看多张图片，支持缩放和切换浏览
 */
public class picturesBrowserActivity extends BaseActivity {

    /**
     * Start page used when the intent carries no "offset" extra.
     */
    public static final int DEFAULT_OFFSET = 0;

    public final Handler handler = new Handler();
    // Raw body of the last emoji-save reply
    public String responseBody;
    // 图片列表和当前索引
    public ArrayList<picture> pictures = new ArrayList<>();
    /**
     * Starts as the intent's page index and afterwards follows the selected page, set both on
     * selection and when scrolling comes to rest.
     */
    public int startOffset;
    public ActivityPictureBrowseBinding binding;
    public int currentIndex;
    public int pendingOffset;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化视图绑定
        View root = getLayoutInflater().inflate(R.layout.activity_picture_browse, null, false);
        // missingId is advanced before each lookup, so when one returns null it already names that
        // view for the exception at the end.
        int missingId = R.id.button_save;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(R.id.button_save, root);
        if (button != null) {
            missingId = R.id.indicator;
            TextView indicator = (TextView) ViewFinder.findChildViewById(R.id.indicator, root);
            if (indicator != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, root);
                if (toolbar != null) {
                    missingId = R.id.viewpager;
                    NoScrollViewPager viewPager = (NoScrollViewPager) ViewFinder.findChildViewById(R.id.viewpager, root);
                    if (viewPager != null) {
                        ConstraintLayout layout = (ConstraintLayout) root;
                        binding = new ActivityPictureBrowseBinding(layout, button, indicator, toolbar, viewPager);
                        setContentView(layout);

                        //设置相对于status_bar_height的margin
                        int statusbar_height = AppUtils.getStatusBarHeight(context);
                        // The toolbar's top margin is set to the status bar height because the
                        // content is later laid out under a transparent status bar; the cast needs
                        // the toolbar's parent to give ConstraintLayout params.
                        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.toolbar
                                .getLayoutParams();
                        params.topMargin = statusbar_height;
                        binding.toolbar.setLayoutParams(params);
                        // 基础设置
                        initToolbar();
                        // 接收参数
                        pictures = (ArrayList<picture>) getIntent().getSerializableExtra("data");
                        // pictures is replaced before the adapter is attached and before
                        // updateIndicator, both of which read its size.
                        startOffset = getIntent().getIntExtra("offset", DEFAULT_OFFSET);

                        // 初始化 ViewPager
                        PicturePagerAdapter adapter = new PicturePagerAdapter();
                        binding.viewPager.setAdapter(adapter);
                        binding.viewPager.setScroll(true);

                        // Keeps one page on each side of the current one alive; pages further off
                        // are handed to destroyItem.
                        binding.viewPager.setOffscreenPageLimit(1);
                        ViewPager pager = binding.viewPager;
                        // false jumps straight to the start page without the scroll animation.
                        pager.setCurrentItem(startOffset, false);

                        Window window = getWindow();
                        ViewGroup mContentView = findViewById(Window.ID_ANDROID_CONTENT);
                        if (mContentView != null) {
                            View mChildView = mContentView.getChildAt(0);
                            // A translucent status bar, drawn bar backgrounds and a transparent
                            // color, together with the first content child not fitting system
                            // windows, let the pictures reach the top edge of the screen.
                            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(Color.TRANSPARENT);
                            if (mChildView != null) {
                                mChildView.setFitsSystemWindows(false);
                            }
                        }

                        getWindow().setNavigationBarColor(Color.BLACK); //底部


                        //初始化
                        updateIndicator(startOffset);


                        // This listener is added after setCurrentItem, so the jump to the start
                        // page never reaches onPageSelected; that is why the indicator was set
                        // from startOffset just before.
                        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                switch (state) {


                                    // State 0 is ViewPager.SCROLL_STATE_IDLE; once a scroll
                                    // settles, startOffset is brought back in line with the
                                    // current item.
                                    case 0: {

                                        if (binding.viewPager.getCurrentItem() != startOffset) {
                                            startOffset = binding.viewPager.getCurrentItem();
                                        }
                                        break;
                                    }

                                }
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {


                                updateIndicator(position);
                                startOffset = position;
                            }
                        });
                        return;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }







    /**
     * 初始化工具栏
     */
    private void initToolbar() {
        binding.toolbar.setNavigationOnClickListener(new PicturesBrowserClickListener(this, 0));
        binding.toolbar.setOnMenuItemClickListener(new CallbackDispatcher(this, 26));

        binding.button.setOnClickListener(new PicturesBrowserClickListener(this, 1));
    }

    /**
     * 更新图片页码指示器
     *
     * @param position 当前页码位置
     */
    public final void updateIndicator(int position) {


        // position is zero-based and shown one-based: position 2 among 5 pictures reads 3/5.
        binding.indicator.setText((position + 1) + "/" + pictures.size());
    }


    /**
     * 图片分页适配器
     */
    public final class PicturePagerAdapter extends BasePagerAdapter {
        @Override
        public final void destroyItem(ViewGroup container, Object object) {
            // Removes the page view that instantiateItem added; that view is also the page's key
            // object.
            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            return pictures.size();
        }

        @Override
        public final int getItemPosition() {
            return -2;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            String url = pictures.get(position).getUrl();
            System.out.println("url = " + url);
            // For a VIP user every "/deal/" in the URL becomes "/", so a path like /img/deal/a.jpg
            // loads /img/a.jpg; other users load the URL unchanged.
            String loadUrl = UserSession.currentUser.isVip() ? url.replace("/deal/", "/") : url;
            View view = LayoutInflater.from(context).inflate(R.layout.item_gallery_details, container, false);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.pic);
            // This page's own spinner goes to PictureLoadCallback, which hides it on success or
            // failure; on failure the picture view shows the black placeholder.
            View progressBar = view.findViewById(R.id.progressBar);
            ((RequestBuilder) Glide.with(context).load(GlideImageLoader.wrapUrl(loadUrl))
                    .apply(new RequestOptions()).listener(new PictureLoadCallback(progressBar))
                    .error(R.drawable.place_holder_picture_black)).into(photoView);
            // The adapter adds the page to the container itself and returns that same view as the
            // page's key object.
            container.addView(view);
            return view;
        }
    }


}
