/*
 * Shows image search results for a keyword and lets the user pick one as an icon. load chooses a
 * remote search by category, keeps the paging offset in page, and hands each response to a
 * category-specific callback built with this fragment and the more flag. Pull-to-refresh and the
 * scroll listener call back into load, and PicAdapter renders whatever is in pics. After a picked
 * image is downloaded, onImageDownloaded either returns it at once for the app categories or
 * offers cropping through CropActionListener. onCreateView must run before any load, since load
 * reads binding.
 */
package com.elderex.apps.topic.searchIcon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiUrls;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.pic;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.tencent.mmkv.MMKV;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.util.ArrayList;

import base.BaseFragment;

import callback.BaiduCallback;
import callback.PicClickListener;
import callback.SogouCallback;

import databinding.FragmentSearchIconBinding;

import app.dispatch.CallbackRouter;

import download.DelegatingCallback;
import download.DownloadCenter;
import download.FileDownloader;
import download.HttpClient;

import codec.UrlEncoder;


import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.imageload.GlideImageLoader;

import itembinding.ItemIconSearchBinding;

import paging.PagingHelper;

import app.forum.listeners.PostTaskRunnable;

import app.discover.ScrollRefreshListener;

import app.session.UserSession;

import app.notification.callback.UiUpdateTask;

import util.UrlBuilder;

import views.ViewFinder;

/**
 * keyword and category must be set before the view is created, because onCreateView starts the
 * first load.
 */
public class SearchIconFragment extends BaseFragment {
    public String responseData;
    /**
     * Bound to the looper of the thread that constructs the fragment; postLoad and the download
     * listeners post their view work through it.
     */
    public final Handler handler = new Handler();
    /**
     * Both use sites cast this to CallbackRouter, so the value assigned must be one, or returnIcon
     * throws ClassCastException.
     */
    public SearchIconFragment.ResultListener resultListener;
    /**
     * Selects the request branch in load; a value matching no case shows progress but sends no
     * request, and null throws in the switch.
     */
    public String category;
    public String keyword;
    /**
     * Read by CropActionListener to pick the crop aspect ratio.
     */
    public boolean portrait;
    public PicAdapter adapter;
    public FragmentSearchIconBinding binding;
    public final ArrayList<pic> pics = new ArrayList<>();
    /**
     * Holds a result offset rather than a page index: it grows by the page size on each more-load
     * and returns to 0 on a fresh load.
     */
    public int page = 0;//记录当前页面
    /**
     * Set true only by the two offset-paged categories; the single-request categories clear it.
     */
    public boolean canLoadMore = true;
    public boolean viewReady = false;//view是否创建完成


    /**
     * Created in onCreateView, so it is null until the view exists; CropActionListener launches
     * the crop through it.
     */
    public PagingHelper activityLauncher;


    /**
     * Declares no members; callers reach returnIcon by casting to CallbackRouter.
     */
    public interface ResultListener {
    }

    /**
     * 加载数据，more 为 true 时加载下一页
     * @param more
     */
    // The name the scroll listener uses for load.
    public final void loadData(boolean more) {
        load(more);
    }

    /**
     * keyword must be non-null here, since isEmpty is called before the later null check; an empty
     * keyword returns before any indicator changes.
     */
    public final void load(boolean more){
        // These are the step sizes added to page per more-load, e.g. 0, 20, 40 for the first and
        // 0, 30, 60 for the second branch.
        int SogouSize=20;
        int BaiduSize = 30;
        if(keyword.isEmpty()){
            return;
        }


        if (!more) {
            // A first load into an empty list shows the centre spinner and hides the empty text;
            // otherwise the swipe indicator is used so existing items stay visible.
            if (!binding.refreshLayout.isRefreshing() && pics.isEmpty()) {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.textEmpty.setVisibility(View.INVISIBLE);
            } else {
                binding.refreshLayout.setRefreshing(true);

            }
        }else{
            // Loading more only shows the thin bar at the bottom; the list stays as it is.
            binding.progressBarLoadMore.setVisibility(View.VISIBLE);
        }


        switch (category) {
            case "搜狗":
                canLoadMore=true;
                if(more){
                    page+=SogouSize;
                }else{
                    // A fresh load always restarts at offset 0, even after several more-loads.
                    page=0;
                }
                String url = "https://pic.sogou.com/napi/pc/searchList?mode=1&start=" + page + "&xml_len=48&query=" + UrlBuilder.build(keyword, "&channel=pc_pic", new StringBuilder());
                HttpClient.getInstance().get(url, new SogouCallback(this, more));
                break;
            case "百度":
                canLoadMore=true;
                if(more){
                    page+=BaiduSize;
                }else{
                    page=0;
                }
                String url2 = "https://image.baidu.com/search/index?tn=baiduimage&word=" + keyword + "&pn=" + page;
                HttpClient.getInstance().get(url2, new BaiduCallback(this, more));
                break;
            case "应用":
            case "软件":
                // These categories return one batch only, so page is left unchanged and further
                // loads are disabled.
                canLoadMore=false;
                if (keyword == null) {
                    return;
                }

                // Backslashes are escaped before quotes so the backslashes added for quotes are
                // not doubled: a"b becomes a\"b, which sits inside the JSON string value.
                String url3 = ApiUrls.dynamicCardUrl;
                // 关键词写入 JSON 字符串前先转义
                String data = """
                        {
                         "head":{
                          "cmd":"dynamicard3",
                          "authInfo":{
                           "businessId":"AuthName"
                          },
                          "hostAppInfo":{
                           "scene":"search_result"
                          }
                         },
                         "body":{
                          "bid":"yybhome",
                          "listS":{
                           "keyword":{
                            "repStr":[
                             "安卓清理君"
                            ]
                           }
                          }
                         }
                        }""".replace("安卓清理君", keyword.replace("\\", "\\\\").replace("\"", "\\\""));
                // Only the returned client's okHttpClient is used below, for a POST rather than
                // the GET helper used by the other branches.
                HttpClient client = com.tencent.beacon.event.SharedHelpers.printAndGetClient("应用搜索url = ", url3, System.out);
                YybAppCallback callback = new YybAppCallback(this, more);
                DownloadCenter.get().prepare();
                String requestUrl = !url3.startsWith("http") ? "http://www.baidu.com" : url3;
                // The JSON text built above is sent as the request body with an application/json
                // type.
                RequestBody body = RequestBody.create(MediaType.Companion.get("application/json"), data);
                Request.Builder builder = new Request.Builder();
                builder.addHeader("Token", UserSession.getToken());
                // Stored values fall back to the default string when the MMKV key is absent and
                // pass through UrlEncoder.encode before use as header values.
                builder.addHeader("ip_user", UrlEncoder.encode(MMKV.defaultMMKV().getString("ip", "未知")));
                builder.addHeader("device", UrlEncoder.encode(MMKV.defaultMMKV().getString("device", "未知")));
                builder.addHeader("address", UrlEncoder.encode(MMKV.defaultMMKV().getString("address", "未知")));
                builder.addHeader("verify", UrlEncoder.createVerify());
                builder.post(body);
                builder.addHeader("areaid", "CN");
                builder.url(requestUrl);
                Request request = builder.build();
                // enqueue is asynchronous: load returns at once and the callback runs later on an
                // OkHttp thread through DelegatingCallback.
                client.okHttpClient.newCall(request).enqueue(new DelegatingCallback(callback));
                break;
            case "阅读":
                canLoadMore=false;
                // Like the app branch, this search is single-shot and leaves page untouched.
                String url4 = "https://weread.qq.com/web/search/global?keyword=" + UrlBuilder.build(keyword,"&maxIdx=0&fragmentSize=120&count=20&sid=", new StringBuilder());
                HttpClient.getInstance().get(url4, new BooksCallback(this, more));
                break;
            case "影视":
                canLoadMore=false;
                String url5 = "https://search.douban.com/movie/subject_search?search_text=" + UrlBuilder.build(keyword,"&cat=1002", new StringBuilder());
                HttpClient.getInstance().get(url5, new WindowDataCallback(this, more));
                break;
        }
    }

    /**
     * Static entry for callers on other threads: the UI update is posted to the fragment's handler
     * rather than run directly.
     */
    public static void postLoad(SearchIconFragment fragment, boolean more) {
        fragment.handler.post(new UiUpdateTask(fragment, 14, more));
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_icon, null, false);
        // id always names the view being looked up, so the exception reports the first missing
        // one; if the recycler view is absent, the message names recyclerview.
        int id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, view);
        if (progressBar != null) {
            id = R.id.progressBarLoadMore;
            SmoothProgressBar progressBarLoadMore = (SmoothProgressBar) ViewFinder.findChildViewById(R.id.progressBarLoadMore, view);
            if (progressBarLoadMore != null) {
                id = R.id.recyclerview;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerview, view);
                if (recyclerView != null) {
                    id = R.id.refreshLayout;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refreshLayout, view);
                    if (refreshLayout != null) {
                        id = R.id.text_empty;
                        TextView textEmpty = (TextView) ViewFinder.findChildViewById(R.id.text_empty, view);
                        if (textEmpty != null) {
                            // The binding must exist before the adapter, listeners and first load
                            // below, all of which read it.
                            binding = new FragmentSearchIconBinding((ConstraintLayout) view, progressBar, progressBarLoadMore, recyclerView, refreshLayout, textEmpty);
                            activityLauncher = new PagingHelper(this);
                            adapter = new PicAdapter();

                            //列表
                            LinearLayoutManager layoutManager = new baseGridLayoutManager(3, activity);
                            layoutManager.setOrientation(RecyclerView.VERTICAL);
                            binding.recyclerview.setLayoutManager(layoutManager);
                            binding.recyclerview.setAdapter(adapter);
                            //下拉加载
                            binding.refreshLayout.setOnRefreshListener(new CallbackRouter(this, 24));

                            //上拉加载
                            binding.recyclerview.addOnScrollListener(new ScrollRefreshListener(this, 9));


                            viewReady = true;
                            // The initial fresh load runs only after viewReady is set; with an
                            // empty keyword it returns without a request.
                            load(false);
                            return binding.root;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five required views is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    /**
     * The progress dialog is dismissed first on every path, so it closes whether the image is
     * returned directly or offered for cropping.
     */
    public static void onImageDownloaded(SearchIconFragment fragment, File imageFile) {
        DialogManager.getInstance().dismissProgress();
        // The app categories return the downloaded file as-is and never see the crop dialog;
        // category must be non-null here.
        if (fragment.category.equals("软件") || fragment.category.equals("应用")) {
            ((CallbackRouter) fragment.resultListener).returnIcon(imageFile.getAbsolutePath());
            return;
        }
        DialogManager dialogManager = DialogManager.getInstance();
        FragmentActivity activity = fragment.activity;
        final CropActionListener listener = new CropActionListener(fragment, imageFile);
        // The dialog's choices are dispatched to CropActionListener, which either crops the file
        // or returns it unchanged.
        dialogManager.showAlert(activity, listener, "提示", "图片下载完成，请问是否需要裁剪？", "直接使用", "裁剪", "", true);

    }

    /**
     * Reads the outer pics list directly, so any change to pics must be followed by a notify call
     * on this adapter.
     */
    public final class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SearchIconFragment fragment = SearchIconFragment.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 inflates the card layout; every other value inflates the vertical layout.
            if (viewType == 0) {
                final View view = LayoutInflater.from(activity).inflate(R.layout.item_icon_search, parent, false);

                int id = R.id.icon;
                ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(id, view);
                if (icon != null) {
                    id = R.id.name;
                    TextView name = (TextView) ViewFinder.findChildViewById(id, view);
                    if(name != null){
                        // The root view is passed as both root and layout, so the card item
                        // layout's root must be a CardView or the cast throws.
                        ItemIconSearchBinding binding = new ItemIconSearchBinding((CardView) view, icon, (CardView) view, name);
                        CardViewHolder cardViewHolder = new CardViewHolder(view);
                        cardViewHolder.binding = binding;
                        return cardViewHolder;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            } else {
                final View view = LayoutInflater.from(activity).inflate(R.layout.item_icon_search_ver, parent, false);

                int id = R.id.icon;
                ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(id, view);
                if (icon != null) {
                    id = R.id.name;
                    TextView name = (TextView) ViewFinder.findChildViewById(id, view);
                    if(name != null){
                        // Here the root must be a ConstraintLayout, matching the cast applied on
                        // click in onBindViewHolder.
                        ItemIconSearchBinding binding = new ItemIconSearchBinding((ConstraintLayout) view, icon, (ConstraintLayout) view, name);
                        VerticalViewHolder cardViewHolder = new VerticalViewHolder(view);
                        cardViewHolder.binding = binding;
                        return cardViewHolder;
                    }

                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }


        }

        /**
         * Download results arrive off the UI thread, so both outcomes are posted to the fragment's
         * handler rather than handled inline.
         */
        public final class ImageDownloadListener implements FileDownloader.DownloadCallback {
            public final SearchIconFragment.PicAdapter adapter;

            public ImageDownloadListener(SearchIconFragment.PicAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public final void onSuccess(File file) {
                handler.post(new PostTaskRunnable(this,5,file));
            }

            @Override
            public final void onFailure(Exception e) {
                handler.post(new app.account.tasks.UiUpdateTask(this, 28));
                // The stack trace is printed after the UI update is queued, so the user-visible
                // reaction does not wait on it.
                e.printStackTrace();
            }
        }

        /**
         * Same threading rule as ImageDownloadListener; only the task posted differs.
         */
        public final class ImageCacheListener implements FileDownloader.DownloadCallback {
            public final SearchIconFragment.PicAdapter adapter;

            public ImageCacheListener(PicAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public final void onSuccess(File file) {
                handler.post(new PostTaskRunnable(this,6,file));
            }

            @Override
            public final void onFailure(Exception e) {
                handler.post(new app.account.tasks.UiUpdateTask(this, 29));
                e.printStackTrace();
            }
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // position indexes pics directly, so pics must match the count last reported through
            // getItemCount.
            final pic user = pics.get(position);
            if (holder instanceof CardViewHolder) {
                final CardViewHolder cardViewHolder = (CardViewHolder) holder;
                GlideImageLoader.load(activity,cardViewHolder.binding.icon,user.getUrl(),R.drawable.placeholder_loading);
                cardViewHolder.binding.name.setText(user.getTitle());
                ((CardView) cardViewHolder.binding.layout).setOnClickListener(new PicClickListener(this, user,0));
            } else {
                final VerticalViewHolder cardViewHolder = (VerticalViewHolder) holder;
                GlideImageLoader.load(activity,cardViewHolder.binding.icon,user.getUrl(),R.drawable.placeholder_loading);
                cardViewHolder.binding.name.setText(user.getTitle());


                //添加请求头获取图片
                GlideUrl glideUrl = new GlideUrl(user.getUrl(),
                        new LazyHeaders.Builder().addHeader("Referer", "https://search.douban.com").build()
                );

                // Glide's into on the same ImageView replaces the earlier request, so this load
                // carrying the Referer header is the one that stays.
                Glide.with(activity).load(glideUrl).placeholder(R.drawable.placeholder_loading).error(R.drawable.placeholder_loading).into(cardViewHolder.binding.icon);
                ((ConstraintLayout) cardViewHolder.binding.layout).setOnClickListener(new PicClickListener(this, user,1));
            }

        }

        @Override
        public final int getItemViewType(int position) {

            // Each item carries its own view type, so one list can mix card and vertical items.
            return pics.get(position).getViewtype();
        }

        @Override
        public final int getItemCount() {
            return pics.size();
        }

        /**
         * binding is assigned right after construction in onCreateViewHolder and is read in
         * onBindViewHolder.
         */
        public final class CardViewHolder extends RecyclerView.ViewHolder {
            public ItemIconSearchBinding binding;

            public CardViewHolder(View itemView) {
                super(itemView);

            }
        }

        /**
         * Holds the vertical layout's binding, assigned the same way as CardViewHolder's.
         */
        public final class VerticalViewHolder extends RecyclerView.ViewHolder {
            public ItemIconSearchBinding binding;

            public VerticalViewHolder(View itemView) {
                super(itemView);

            }
        }
    }

}
