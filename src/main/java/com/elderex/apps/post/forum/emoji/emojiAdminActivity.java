/*
 * Activity that manages a four-column grid of the user's saved emoji pictures. onCreate binds the
 * views and listeners, then fills emojiList with an empty-URL placeholder "add" tile followed by
 * the rows of the local favor_emoji table. If that table has no rows with a URL, it requests the
 * list from the server through EmojiListSyncCallback. EmojiAdapter draws each entry either as the
 * add tile or as a resized image, with a check mark in edit mode. Uploading runs one picture per
 * uploadEmojis call: it hands the head of uploadQueue to CosUploader, and once the queue is empty
 * it posts submitList as JSON to the save endpoint. The alias fields share list objects with the
 * main fields, so a change made through one name shows through the other.
 */
package com.elderex.apps.post.forum.emoji;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import activitybinding.ActivityEmojiAdminBinding;
import app.api.ApiUrls;
import base.BaseActivity;
import app.imageload.GlideImageLoader;
import itembinding.ItemFavorAdminBinding;
import app.action.ConsumeLongClickListener;
import download.HttpClient;
import utils.AppUtils;
import app.cloud.upload.CosUploader;
import views.ViewFinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.database.favor_emoji;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.picture;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.tencent.cos.xml.utils.GsonSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.litepal.LitePal;

public class emojiAdminActivity extends BaseActivity {
    public static final int INITIAL_MODE;

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the activity.
     */
    public final Handler handler = new Handler();
    public EmojiAdapter adapter;
    /**
     * Everything in this list is serialized and sent in a single save request once uploadQueue is
     * empty.
     */
    public final ArrayList<picture> submitList = new ArrayList<>();
    /**
     * Pictures still waiting to upload; uploadEmojis removes them from the front, one per call.
     */
    public final ArrayList<picture> uploadQueue = new ArrayList<>();
    /**
     * These two counts appear in the upload progress text as uploadedCount/uploadTotal.
     */
    public int uploadTotal = 0;
    public int uploadedCount = 0;
    public ActivityEmojiAdminBinding binding;
    /**
     * Pixel size of one grid cell, set in onCreate and passed to picture.calculate when a row is
     * bound.
     */
    public int itemSize = 0;
    /**
     * Backing list of the adapter; after onCreate, position 0 holds the placeholder with an empty
     * URL.
     */
    public final ArrayList<picture> emojiList = new ArrayList<>();
    /**
     * When true, every entry except the placeholder shows a check icon.
     */
    public boolean editMode = false;
    // The names the emoji callbacks use for the same lists
    public final ArrayList<picture> emojis = emojiList;
    public final ArrayList<picture> pictures = emojiList;
    /**
     * These fields hold the same references, not copies, so adding through uploadList fills the
     * queue that uploadEmojis drains.
     */
    public final ArrayList<picture> uploadList = uploadQueue;
    public final ArrayList<picture> uploadedList = submitList;
    // text of the last emoji request's response
    public String response;

    static {
        INITIAL_MODE = 0;
    }

    /**
     * Each call does one step. With three pictures queued, the first call shows progress, removes
     * the head, starts its upload, and leaves two in the queue. With an empty queue it submits
     * submitList instead.
     */
    public static void uploadEmojis(emojiAdminActivity emojiAdminActivity) {
        ArrayList<picture> image_list = emojiAdminActivity.uploadQueue;
        if (image_list.isEmpty()) {
            // Every picture is uploaded: submit the whole list
            DialogManager.getInstance().dismissProgress();
            DialogManager dialogManager = DialogManager.getInstance();
            BaseActivity baseActivity = emojiAdminActivity.context;
            dialogManager.showSpinner(baseActivity, "\u6b63\u5728\u63d0\u4ea4");
            HashMap<String, String> params = new HashMap<>();
            // The whole submitList is serialized with Gson and sent as the single form field
            // "data".
            String json = GsonSingleton.getInstance().toJson(emojiAdminActivity.submitList);
            System.out.println("json = " + json);
            params.put("data", json);
            HttpClient.getInstance().post(ApiUrls.savePictureUrl, params, new EmojiResponseCallback(emojiAdminActivity));
            return;
        }
        // The text is built from the counts as they stand before this upload, for example 1/3.
        DialogManager.getInstance().showProgress(emojiAdminActivity.context, "\u4e0a\u4f20\u56fe\u7247\uff08" + emojiAdminActivity.uploadedCount + "/" + emojiAdminActivity.uploadTotal + "\uff09");
        picture picture = image_list.get(0);
        // The head is removed before the upload starts, so the next call moves on to the following
        // picture while this one stays in the local variable.
        image_list.remove(0);
        // The picture object itself goes to EmojiUploadCallback, so the upload result can be tied
        // to this entry.
        CosUploader.getInstance(emojiAdminActivity.context).uploadImage(picture.getUrl(), 1, new EmojiUploadCallback(emojiAdminActivity, picture));
    }

    // Starts the upload chain (see uploadEmojis).
    public static void uploadNext(emojiAdminActivity activity) {
        uploadEmojis(activity);
    }

    // The list was reloaded from the server: refresh the title count.
    public final void onEmojisLoaded() {
        updateTitle();
    }

    // Rows were removed from the list: refresh the title count.
    public final void refreshList() {
        updateTitle();
    }

    /**
     * The count leaves out the placeholder: with five entries the title shows 4, and with only the
     * placeholder the title has no count at all.
     */
    public final void updateTitle() {
        ArrayList<picture> arrayList = emojiList;
        if (arrayList.size() > 1) {
            this.binding.toolbar.setTitle("\u6211\u7684\u8868\u60c5\uff08" + (arrayList.size() - 1) + "\uff09");
            return;
        }
        this.binding.toolbar.setTitle("\u6211\u7684\u8868\u60c5");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_emoji_admin, null, false);
        // missingId always names the lookup in progress, so the exception at the end reports the
        // first view that was not found.
        int missingId = R.id.fab;
        FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildView(R.id.fab, view);
        if (fab != null) {
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(R.id.progressBar, view);
            if (progressBar != null) {
                missingId = R.id.recyclerview;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.recyclerview, view);
                if (recyclerView != null) {
                    missingId = R.id.refreshLayout;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildView(R.id.refreshLayout, view);
                    if (refreshLayout != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, view);
                        if (toolbar != null) {
                            ConstraintLayout rootview = (ConstraintLayout) view;
                            this.binding = new ActivityEmojiAdminBinding(rootview, fab, progressBar, recyclerView, refreshLayout, toolbar, 5);
                            setContentView(rootview);
                            // The refresh gesture and menu clicks go to EmojiAdminListener
                            // instances; the fab and navigation clicks share EmojiClickListener,
                            // told apart by the argument 0 or 1.
                            this.binding.refreshLayout.setOnRefreshListener(new EmojiAdminListener(this));
                            this.binding.fab.setOnClickListener(new EmojiClickListener(this, 0));
                            this.binding.toolbar.setNavigationOnClickListener(new EmojiClickListener(this, 1));
                            this.binding.toolbar.setOnMenuItemClickListener(new EmojiAdminListener(this));
                            // The first value from getScreenSize, less 30dp, is split over four
                            // columns with integer division. For example, 1080 px minus 90 px
                            // gives 990, and 990 / 4 = 247.
                            this.itemSize = (AppUtils.getScreenSize(this.context)[0] - AppUtils.dip2px(this.context, 30.0f)) / 4;
                            this.adapter = new EmojiAdapter();
                            // The column count of 4 matches the divisor used for itemSize.
                            baseGridLayoutManager layoutManager = new baseGridLayoutManager(4, this.context);
                            layoutManager.setOrientation(RecyclerView.VERTICAL);
                            this.binding.recyclerview.setLayoutManager(layoutManager);
                            this.binding.recyclerview.setAdapter(this.adapter);
                            ArrayList<picture> arrayList = emojiList;
                            // The list is cleared first and the placeholder added before the
                            // stored rows, so it sits at position 0.
                            arrayList.clear();
                            // Empty entry shown as the "add" tile
                            arrayList.add(new picture("", 0, 0));
                            // Only rows with a non-null URL are loaded, and they are added in the
                            // order the query returns them.
                            Iterator<favor_emoji> it = LitePal.where("url is not null").find(favor_emoji.class).iterator();
                            while (it.hasNext()) {
                                favor_emoji next = it.next();
                                // The constructor takes URL, height, then width; the width comes
                                // from getWidget.
                                picture picture = new picture(next.getUrl(), next.getHeight(), next.getWidget());
                                picture.setCreatetime(next.getCreatetime());
                                arrayList.add(picture);
                            }
                            // More than one entry means at least one stored emoji exists, so the
                            // list is shown from local data with no network request.
                            if (arrayList.size() > 1) {
                                this.adapter.notifyDataSetChanged();
                                this.binding.progressBar.setVisibility(View.GONE);
                                updateTitle();
                                return;
                            }
                            // No stored emojis: the progress bar stays visible and the server list
                            // is requested.
                            HttpClient apiClient = HttpClient.getInstance();
                            String url = ApiUrls.getUserPictureUrl;
                            apiClient.get(url, new EmojiListSyncCallback(this));
                            return;
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Adapter over emojiList with a single view type; positions map directly to list indices.
     */
    public final class EmojiAdapter extends RecyclerView.Adapter {
        public final emojiAdminActivity outer = emojiAdminActivity.this;
        // enclosing activity, used by the long-click listener
        public final emojiAdminActivity owner = emojiAdminActivity.this;

        public EmojiAdapter() {
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated against the parent without attaching it, so the RecyclerView
            // adds it itself.
            View view = LayoutInflater.from(emojiAdminActivity.this.context).inflate(R.layout.item_favor_admin, parent, false);
            int missingId = R.id.background_add;
            ImageView backgroundAdd = (ImageView) ViewFinder.findChildView(R.id.background_add, view);
            if (backgroundAdd != null) {
                missingId = R.id.checkBox;
                ImageView checkBox = (ImageView) ViewFinder.findChildView(R.id.checkBox, view);
                if (checkBox != null) {
                    missingId = R.id.icon;
                    ImageView icon = (ImageView) ViewFinder.findChildView(R.id.icon, view);
                    if (icon != null) {
                        missingId = R.id.item;
                        CardView item = (CardView) ViewFinder.findChildView(R.id.item, view);
                        if (item != null) {
                            ConstraintLayout rootview = (ConstraintLayout) view;
                            ItemFavorAdminBinding binding = new ItemFavorAdminBinding(rootview, backgroundAdd, checkBox, icon, item);
                            ItemHolder holder = new ItemHolder(rootview);
                            // The binding is attached after construction; onBindViewHolder reads
                            // it and would fail on a holder that lacks it.
                            holder.binding = binding;
                            return holder;
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            ItemHolder itemHolder = (ItemHolder) viewHolder;
            ItemFavorAdminBinding binding = itemHolder.binding;
            picture item = emojiList.get(position);
            // An empty URL marks the placeholder. It shows the add background and gets its own
            // click and long-click listeners instead of the item ones.
            if (item.getUrl().isEmpty()) {
                binding.backgroundAdd.setVisibility(View.VISIBLE);
                binding.icon.setVisibility(View.GONE);
                binding.item.setOnClickListener(new com.google.android.material.datepicker.SharedClickListener(this, 10));
                binding.item.setOnLongClickListener(new ConsumeLongClickListener());
            } else {
                binding.backgroundAdd.setVisibility(View.GONE);
                binding.icon.setVisibility(View.VISIBLE);
                // calculate must run before the target sizes are read, because those sizes feed
                // loadResized.
                item.calculate(itemSize);
                BaseActivity baseActivity = context;
                ImageView imageView = binding.icon;
                String url = item.getUrl();
                int target_height = item.getTarget_height();
                int target_width = item.getTarget_width();
                // loadResized takes the height before the width.
                GlideImageLoader.loadResized(baseActivity, imageView, url, target_height, target_width);
                // Both listeners receive the item and its adapter position, captured when the row
                // is bound.
                binding.item.setOnClickListener(new AppActionListener(this, item, position, 18));
                binding.item.setOnLongClickListener(new EmojiItemLongClickListener(this, item, position, 0));
            }
            System.out.println("isEdit = " + editMode);
            // The check icon appears only in edit mode and never on the placeholder.
            if (!editMode || item.getUrl().isEmpty()) {
                binding.checkBox.setVisibility(View.GONE);
                return;
            }
            binding.checkBox.setVisibility(View.VISIBLE);
            // The icon shows the checked or unchecked drawable according to the picture's checked
            // flag.
            boolean isChecked = item.isChecked();
            int i = R.drawable.ic_button_check;
            if (!isChecked) {
                i = R.drawable.ic_button_uncheck;
            }
            binding.checkBox.setImageResource(i);
        }

        @Override
        public final int getItemCount() {
            // The count includes the placeholder, so it is one more than the number of emojis.
            return emojiList.size();
        }

        /**
         * Holds the row binding that onCreateViewHolder sets and onBindViewHolder reads.
         */
        public final class ItemHolder extends RecyclerView.ViewHolder {
            public ItemFavorAdminBinding binding;

            public ItemHolder(View view) {
                super(view);
            }
        }
    }
}
