/*
 * Runs a screen for composing or editing a collection of apps or games and publishing it as a
 * post. onCreate inflates the layout and builds the binding. It reads the edit and game flags from
 * the launching intent and sets titles and hints to match. When editing, it preloads the form and
 * the post's entries into appSets. The nested AppSetAdapter renders appSets, and an
 * ItemTouchHelper attached to the list enables drag gestures, so the activity, the adapter and
 * post all work on that one list. post validates the form, serializes appSets and the form fields
 * into a JSON body, sends it, and hands every outcome back through uiHandler.
 */
package com.elderex.apps.main.homepage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.MainThreadTask;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.AppRowBinding;
import com.google.android.material.datepicker.SharedClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.ItemActionClickListener;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.app_set;
import com.elderex.apps.entity.post;
import com.elderex.apps.entity.post_body;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;

import app.api.ApiUrls;
import base.BaseActivity;
import databinding.AddApplicationSetBinding;
import app.ui.helpers.DispatchRunnable;
import download.HttpClient;
import app.recycler.drag.AppSetDragCallback;
import app.imageload.GlideImageLoader;
import json.JsonParser;
import http.HttpResponse;
import paging.PagingHelper;
import app.ui.helper.ToastUtil;
import utils.AppUtils;
import views.ViewFinder;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * isEdit and isGame are fixed in onCreate from intent extras, and editingPost is only assigned
 * when isEdit is true, so any code reading editingPost must be on the edit path.
 */
public class addApplicationSetActivity extends BaseActivity {
    /**
     * Assigned on the HTTP callback with the raw body of the latest publish response.
     */
    public String responseText;
    public static final int DEFAULT_CODE = 0;
    public AddApplicationSetBinding binding;
    /**
     * Final and shared: the adapter reads it for counts and rows, and post serializes it, so it is
     * mutated in place rather than replaced.
     */
    public final ArrayList<app_set> appSets = new ArrayList<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which for an Android activity is the main thread, so runnables posted here run on the UI
     * thread.
     */
    public final Handler uiHandler = new Handler();
    public boolean isEdit;
    public PagingHelper appSetHelper;
    public ItemTouchHelper itemTouchHelper;
    public post editingPost;
    public boolean isGame=false; //是游戏集还是应用集？

    // 查找必需的子视图，缺失时抛出异常
    private static View requireView(int id, View root) {
        View found = ViewFinder.findChildViewById(id, root);
        if (found == null) {
            // getResourceName turns the numeric id into its resource name so the exception says
            // which view is absent; a layout missing any required view fails at once in onCreate
            // or onCreateViewHolder.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 布局
        View rootView = getLayoutInflater().inflate(R.layout.activity_add_applicationset, null, false);
        TextView addText = (TextView) requireView(R.id.addText, rootView);
        FloatingActionButton fab = (FloatingActionButton) requireView(R.id.fab, rootView);
        TextInputEditText introduce = (TextInputEditText) requireView(R.id.introduce, rootView);
        LinearLayout layoutEmpty = (LinearLayout) requireView(R.id.layout_empty, rootView);
        // The result is discarded: this call only asserts the button exists, since it is not
        // handed to the binding.
        requireView(R.id.materialButton, rootView);
        XiaYiYeNestedScrollView nestedScrollView = (XiaYiYeNestedScrollView) requireView(R.id.nestedScrollView, rootView);
        RecyclerView recyclerView = (RecyclerView) requireView(R.id.recyclerView, rootView);
        TextInputLayout textIntroduce = (TextInputLayout) requireView(R.id.text_introduce, rootView);
        TextInputLayout textTitle = (TextInputLayout) requireView(R.id.text_title, rootView);
        TextView titleTop = (TextView) requireView(R.id.titie_top, rootView);
        TextInputEditText title = (TextInputEditText) requireView(R.id.title, rootView);
        Toolbar toolbar = (Toolbar) requireView(R.id.toolbar, rootView);
        ConstraintLayout root = (ConstraintLayout) rootView;
        binding = new AddApplicationSetBinding(root, addText, fab, introduce, layoutEmpty, nestedScrollView,
                recyclerView, textIntroduce, textTitle, titleTop, title, toolbar);
        setContentView(root);
        appSetHelper = new PagingHelper(this);


        //判断创建还是编辑
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isGame = getIntent().getBooleanExtra("game", false);
        if (isEdit) {
            // In edit mode the intent must carry a "post" extra; if it is absent editingPost is
            // null and the getTitle call that follows throws a NullPointerException.
            editingPost = (post) getIntent().getSerializableExtra("post");
            binding.title.setText(editingPost.getTitle());
            if(isGame){
                binding.toolbar.setTitle("编辑游戏集");

            }else{
                binding.toolbar.setTitle("编辑应用集");
            }
        }else{
            if(isGame){
                binding.toolbar.setTitle("创建游戏集");
            }else{
                binding.toolbar.setTitle("创建应用集");
            }
        }


        //返回按钮
        binding.toolbar.setNavigationOnClickListener(new AddAppSetButtonClickListener(this, DEFAULT_CODE));

        //是否滚动
        binding.nestedScrollView.setXiaYiYeOnScrollChanged(new AddAppSetCallbacks(this));


        //添加按钮
        binding.fab.setOnClickListener(new AddAppSetButtonClickListener(this, 1));

        //空白布局
        binding.layoutEmpty.setOnClickListener(new AddAppSetButtonClickListener(this, 2));

        //recyclerview
        AppSetAdapter appSetAdapter = new AppSetAdapter();
        LinearLayoutManager layoutManager = new baseLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(appSetAdapter);

        // 创建拖拽排序的item ItemTouchHelper
        AppSetDragCallback appSetDragCallback = new AppSetDragCallback(appSetAdapter);
        itemTouchHelper = new ItemTouchHelper(appSetDragCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        //游戏集与应用集的提示文字
        if(isGame){
            binding.title.setHint("游戏集标题");
            binding.textTitle.setHint("游戏集标题");
            binding.introduce.setHint("游戏集描述");
            binding.textIntroduce.setHint("游戏集描述");
            binding.titleTop.setText("游戏列表");
            binding.addText.setText("添加游戏");
        }else{
            binding.title.setHint("应用集标题");
            binding.textTitle.setHint("应用集标题");
            binding.introduce.setHint("应用集描述");
            binding.textIntroduce.setHint("应用集描述");
            binding.titleTop.setText("应用列表");
            binding.addText.setText("添加应用");

        }
        // Runs after the adapter is attached, so notifyDataSetChanged is needed for the preloaded
        // entries to appear. When the post has no entries, or a null list, the empty placeholder
        // stays visible and the list is left as laid out.
        if(isEdit){
            binding.title.setText(editingPost.getTitle());
            binding.introduce.setText(editingPost.getContentShow());
            if (editingPost.getAppSets()!= null && !editingPost.getAppSets().isEmpty()){
                appSets.addAll(editingPost.getAppSets());
                binding.layoutEmpty.setVisibility(View.GONE);
                binding.fab.setVisibility(View.VISIBLE);
                binding.recyclerView.getAdapter().notifyDataSetChanged();
                binding.recyclerView.setVisibility(View.VISIBLE);

            }
        }
    }


    /**
     * Takes a View so it matches a click-handler signature. Checks stop at the first failure: an
     * empty title marks textTitle, then an empty description marks textIntroduce, then an empty
     * appSets shows a toast; in each case nothing is sent and no progress dialog opens.
     */
    @SuppressLint("NonConstantResourceId")
    public void post(View view){
        //标题
        if (binding.title.getText().toString().isEmpty()) {
            binding.textTitle.setError("标题不能为空");
            return;
        }
        //描述
        if (binding.introduce.getText().toString().isEmpty()) {
            binding.textIntroduce.setError("描述不能为空");
            return;
        }
        //应用集
        if (appSets.isEmpty()) {
            ToastUtil.showToast(context,"请至少添加一个应用");
            return;
        }
        // Sanitizes each entry's introduce in place, so the entries in appSets, and any row bound
        // after this, hold the sanitized text too.
        for (app_set appSet:appSets){
            appSet.setIntroduce(AppUtils.sanitizeText(appSet.getIntroduce()));
        }
        //内容
        Gson gson = JsonParser.getGson();
        post_body postbody =new post_body();
        postbody.setTitle(AppUtils.sanitizeText(binding.title.getText().toString()));
        // The numeric type is the only body field that differs between a game collection and an
        // app collection.
        postbody.setType(isGame?24:23);
        // The content is double encoded: appSets becomes a JSON array string here, and the later
        // toJson of postbody escapes that string again inside the outer object.
        postbody.setContent(gson.toJson((appSets)));
        postbody.setNotifyUserList(new ArrayList<>());
        postbody.setContent_show(AppUtils.sanitizeText(binding.introduce.getText().toString()));
        postbody.setShortcuts(new ArrayList<>());
        postbody.setTopicIdList(new ArrayList<>());
        // Only edits carry the existing post id and the edit flag; a new post is sent without
        // them.
        if (isEdit) {
            postbody.setPostID(editingPost.getPostId());
            postbody.setEdit(true);
        }
        postbody.setIs_public(1);
        postbody.setIsGird(1);

        // Declared final because the anonymous callback below captures values from this method.
        final String finalJson = gson.toJson((postbody));
        if (isEdit){
            DialogManager.getInstance().showProgress(context,"正在编辑");
        }else{
            DialogManager.getInstance().showProgress(context,"正在发布");
        }

        // Both callbacks route their outcome through uiHandler, so the follow-up work runs on the
        // handler's thread; failures of every kind end in a DispatchRunnable with code 15 and a
        // message.
        HttpClient.getInstance().postJson(ApiUrls.postPostUrl, finalJson, new HttpClient.HttpCallback() {
            @Override
            public final void onResponse(HttpResponse response) {
                try {
                    responseText = response.body.string();
                    System.out.println("发布返回的数据 = " + responseText);

                    JSONObject jsonObject = new JSONObject(responseText);
                    // Success is decided by the success text appearing in the body, not by an HTTP
                    // status. The body is parsed first, so a reply that is not JSON throws and
                    // goes to the catch branch even if it contains that text.
                    if (responseText.contains("成功")) {
                        // A reply without a data field yields an empty string rather than an
                        // exception.
                        String data = jsonObject.optString("data", "");
                        System.out.println("新发表的帖子 = " + data);
                        uiHandler.post(new MainThreadTask(addApplicationSetActivity.this, gson, data, 7));


                    } else {
                        // A failure reply without a msg field falls back to the unknown-error
                        // text.
                        String errorMsg = jsonObject.optString("msg", "未知错误");
                        uiHandler.post(new DispatchRunnable(addApplicationSetActivity.this, 15, errorMsg));

                    }

                } catch (Exception e) {
                    e.getMessage();
                    // The message may be null for exceptions created without one, and it is passed
                    // on as is.
                    String finalErrorMsg = e.getMessage();
                    uiHandler.post(new DispatchRunnable(addApplicationSetActivity.this, 15, finalErrorMsg));

                }

            }

            @Override
            public final void onFailure(IOException e) {
                // Transport errors take the same path as failure replies.
                String errorMsg = e.getMessage();
                uiHandler.post(new DispatchRunnable(addApplicationSetActivity.this, 15, errorMsg));
            }
        });



    }

    /**
     * A raw RecyclerView.Adapter, so onBindViewHolder must cast to AppSetViewHolder; it reads
     * appSets directly from the enclosing activity instead of keeping its own copy.
     */
    public final class AppSetAdapter extends RecyclerView.Adapter {
        /**
         * outer and activity both point at the same enclosing activity instance.
         */
        public final addApplicationSetActivity outer = addApplicationSetActivity.this;
        // The screen this adapter belongs to.
        public final addApplicationSetActivity activity = addApplicationSetActivity.this;

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params while leaving it to the RecyclerView to attach.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_app_add, parent, false);

            // 查找条目中的各个视图
            ImageButton buttonDelete = (ImageButton) requireView(R.id.button_delete, itemView);
            ImageButton buttonEdit = (ImageButton) requireView(R.id.button_edit, itemView);
            ShapeableImageView icon = (ShapeableImageView) requireView(R.id.icon, itemView);
            ImageView imageView = (ImageView) requireView(R.id.imageView11, itemView);
            TextView introduce = (TextView) requireView(R.id.introduce, itemView);
            ConstraintLayout rootLayout = (ConstraintLayout) itemView;
            TextView packetname = (TextView) requireView(R.id.packetname, itemView);
            TextView title = (TextView) requireView(R.id.title, itemView);
            AppRowBinding appItemViewBinding = new AppRowBinding(rootLayout, buttonDelete, buttonEdit, icon, imageView,
                    introduce, rootLayout, packetname, title);

            // 创建ViewHolder并传递绑定对象
            AppSetViewHolder holder = new AppSetViewHolder(rootLayout);
            // Assigned right after construction; onBindViewHolder dereferences binding without a
            // null check, so every holder must come through this method.
            holder.binding = appItemViewBinding;

            return holder;
        }

        /**
         * Fills a row from appSets at position and wires its controls. The icon loads through
         * Glide with a loading placeholder, and the introduce view is hidden when that text is
         * null or empty. New listeners are set on every bind, so a recycled row never keeps the
         * previous item's handlers. Delete gets the adapter and position, edit also gets the item,
         * and the ImageView's touch listener gets the holder.
         */
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            AppSetViewHolder holder = (AppSetViewHolder) viewHolder;
            // The lookup throws if position is past the end of appSets, so the list must not
            // shrink without notifying the adapter.
            app_set appSet = appSets.get(position);
            // 图标
            GlideImageLoader.load(context, (ShapeableImageView) holder.binding.OooO0OO, appSet.getIcon(), R.drawable.placeholder_loading);
            // 标题
            ((TextView) holder.binding.OooO0oo).setText(appSet.getTitle());
            // 包名
            ((TextView) holder.binding.OooO0oO).setText(appSet.getPacketname());

            //简介
            if (appSet.getIntroduce() != null && !appSet.getIntroduce().isEmpty()) {
                ((TextView) holder.binding.OooO0o0).setText(appSet.getIntroduce());
                ((TextView) holder.binding.OooO0o0).setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.binding.OooO0o0).setVisibility(View.GONE);
            }

            // 删除按钮点击事件
            ((ImageButton) holder.binding.OooO00o).setOnClickListener(new ItemActionClickListener(this, position, 1));
            // 编辑按钮点击事件
            ((ImageButton) holder.binding.OooO0O0).setOnClickListener(new AppActionListener(this, appSet, position, 9));
            // 条目点击事件
            ((ConstraintLayout) holder.binding.OooO0o).setOnClickListener(new SharedClickListener(holder, 6));
            ((ImageView) holder.binding.OooO0Oo).setOnTouchListener(new AddAppSetTouchListener(this, holder));

        }


        @Override
        public final int getItemCount() {
            // Uses the live size of appSets, so any add, remove or move on that list has to be
            // followed by a matching adapter notification.
            return appSets.size();
        }


        /**
         * Only adds a binding slot to the plain ViewHolder; the binding is set by
         * onCreateViewHolder, not by this constructor.
         */
        public final class AppSetViewHolder extends RecyclerView.ViewHolder {
            public AppRowBinding binding;

            public AppSetViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

    }


}
