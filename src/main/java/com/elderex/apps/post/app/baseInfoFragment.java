/*
 * Fragment for the base-info form used to publish a package: category chips, author with server
 * suggestions, website, introduction, update notes and a horizontal strip of screenshot slots. If
 * loadPackage runs before the view is created, onViewCreated pre-fills the form from that package;
 * otherwise it asks the server by pkgName through DataCallback. The screenshot slots live in
 * shortcutItems, and ShortcutsAdapter displays that same list object, so lists refilled on the
 * shared handler are what the strip shows. checkInput validates the form in a fixed order. While
 * pictures still need uploading it returns false and starts uploadNextPicture; buildResultBundle
 * then packs the form into a Bundle. getUpdateText scrapes release notes from app-store pages
 * whose listed version matches apkInfo.
 */
package com.elderex.apps.post.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionHandler;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.NonScrollingLayoutManager;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.MultiActionClickListener;
import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.picture;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;
import com.elderex.apps.myViews.scroll.myHorScrollView;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.AppVersionBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import download.HttpClient;
import app.imageload.GlideImageEngine;
import app.imageload.GlideImageLoader;
import app.imageload.DrawableImageTarget;
import json.JsonParser;
import http.HttpResponse;
import com.bumptech.glide.request.RequestOptions;
import paging.PagingHelper;
import permission.PermissionRequest;
import app.media.MediaPermissions;
import app.session.UserSession;
import text.slice.TextSlicer;
import app.ui.helper.ToastUtil;
import util.UrlBuilder;
import utils.AppUtils;
import viewbinding.ActivityEmojiAdminBinding;
import views.ViewFinder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class baseInfoFragment extends BaseFragment {
    /**
     * Starts as true and is overwritten from a loaded package. When false, checkInput skips the
     * sub-type check and the bundle stores 0 for isApp.
     */
    public boolean isApp = true;
    /**
     * Pictures parsed from the package in loadPackage; setupShortcuts copies them into the strip
     * only when the list is non-empty.
     */
    public ArrayList<picture> savedShortcuts = new ArrayList<>();
    public String author = "";
    /**
     * channel and group must both be non-empty to pass checkInput; onViewCreated fills them,
     * together with author and type, from a loaded package.
     */
    public String channel = "";
    public String group = "";
    /**
     * Maps each suggested author word to its position in the last successful suggestion response.
     * A loaded package's author is put in at position 0.
     */
    public final HashMap<String, Integer> indexMap = new HashMap<>();
    // the same map under the name the form callbacks use
    public final HashMap<String, Integer> tagIndexMap = indexMap;
    /**
     * Appended to the package lookup URL when no package was loaded, and copied into the result
     * bundle.
     */
    public String pkgName = "";
    /**
     * This exact list is handed to ShortcutsAdapter in setupShortcuts, so clearing or refilling it
     * changes what the adapter binds.
     */
    public final ArrayList<picture> shortcutItems = new ArrayList<>();
    /**
     * Second-level category; checkInput requires it only while isApp is true.
     */
    public String type = "";
    /**
     * Must be non-null before fillShortcuts runs, because that method calls replace on it
     * directly.
     */
    public String updateContent;
    public String website = "";

    public interface PackageCallback {
        void onResult(boolean hasPackage);

        void onPackage(packetage packageInfo);

        void onDone();
    }

    public interface RefreshCallback {
        void onFinished(boolean succeeded);
    }

    /**
     * Adapter for the screenshot strip. A slot with a picture shows the image, the delete button
     * and the cover; an empty slot shows only the add icon in a fixed 100 by 180 dp frame.
     */
    public final class ShortcutsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<picture> items;

        /**
         * Keeps the caller's list rather than a copy, so items added or removed through
         * shortcutItems appear on the next bind.
         */
        public ShortcutsAdapter(ArrayList<picture> arrayList) {
            this.items = arrayList;
        }

        // the fragment that owns this strip
        public final baseInfoFragment fragment = baseInfoFragment.this;

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
            // The cast holds because onCreateViewHolder only ever returns ShortcutViewHolder
            // instances.
            ShortcutViewHolder holder = (ShortcutViewHolder) viewHolder;
            final picture itemInfo = this.items.get(position);
            if (itemInfo.hasPic()) {
                // 100 dp wide by 180 dp tall is the default portrait box; the same sizes frame
                // empty slots below.
                int itemHeightMax = AppUtils.dpToPx(activity, 180.0f);
                int itemHeightMin = AppUtils.dpToPx(activity, 100.0f);
                boolean z = true;
                // z is true only for strictly landscape pictures; square pictures take the
                // portrait path.
                if (itemInfo.getWidget() <= itemInfo.getHeight()) {
                    z = false;
                }
                int wdh = 0;
                int hdh = 0;
                // Missing sizes are written back into the item itself, so the picture keeps a
                // 100:180 portrait shape from then on.
                if (itemInfo.getWidget() == 0 || itemInfo.getHeight() == 0) {
                    itemInfo.setWidget(itemHeightMin);
                    itemInfo.setHeight(itemHeightMax);
                }
                // landscape pictures get a fixed height, portrait ones a fixed width
                if (z) {
                    // Landscape: height is fixed at 120 dp and width follows the ratio. For
                    // example, 1600x900 with 240 px height gives a width of 1600/900*240 = 426 px.
                    hdh = AppUtils.dpToPx(activity, 120.0f);
                    wdh = (int) ((((float) itemInfo.getWidget()) / ((float) itemInfo.getHeight())) * hdh);
                    itemHeightMax = hdh;
                } else {
                    // Portrait: width is fixed at 100 dp and height follows the ratio. For
                    // example, 900x1600 with 200 px width gives a height of 1600/900*200 = 355 px.
                    hdh = (int) ((((float) itemInfo.getHeight()) / ((float) itemInfo.getWidget())) * itemHeightMin);
                    wdh = itemHeightMin;
                }
                ViewGroup.LayoutParams params = holder.binding.card.getLayoutParams();
                params.width = wdh;
                params.height = hdh;
                holder.binding.card.requestLayout();
                // This branch runs only when the box came out exactly 100 by 180 dp, as happens
                // after zero sizes were replaced. If dpToPx gives 200 and 360, then hdh =
                // 360/200*200 = 360 and wdh = 200. Every other size goes to loadImage.
                if (wdh == itemHeightMin && hdh == itemHeightMax) {
                    FragmentActivity fragmentActivity = activity;
                    String url = itemInfo.getUrl();
                    // AppActionHandler gets the adapter, the item, its position and mode 3; the
                    // DrawableImageTarget below wraps it together with the picture view.
                    AppActionHandler actionHandler = new AppActionHandler(this, itemInfo, position, 3);
                    // skip loading into an activity that is already destroyed
                    if (!(fragmentActivity instanceof android.app.Activity) || !((android.app.Activity) fragmentActivity).isDestroyed()) {
                        // Caches all variants on disk and shows the loading placeholder both while
                        // loading and on error.
                        RequestBuilder builder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(fragmentActivity)
                                .load(GlideImageLoader.buildUrl(url)).apply(new RequestOptions())
                                .placeholder(R.drawable.placeholder_loading)).diskCacheStrategy(DiskCacheStrategy.ALL))
                                .error(R.drawable.placeholder_loading);
                        builder.into(new DrawableImageTarget(actionHandler, holder.binding.picture));
                    }
                } else {
                    GlideImageLoader.loadImage(activity, holder.binding.picture, itemInfo.getUrl(), R.drawable.placeholder_loading);
                }
                // A filled slot shows the picture, the delete button and the cover, and hides the
                // add icon.
                holder.binding.picture.setVisibility(View.VISIBLE);
                holder.binding.picAdd.setVisibility(View.INVISIBLE);
                holder.binding.buttonDelete.setVisibility(View.VISIBLE);
                holder.binding.cover.setVisibility(View.VISIBLE);
            } else {
                // An empty slot keeps the default 100 by 180 dp frame and shows only the add icon.
                int dpToPx = AppUtils.dpToPx(activity, 180.0f);
                int dpToPx2 = AppUtils.dpToPx(activity, 100.0f);
                ViewGroup.LayoutParams params2 = holder.binding.card.getLayoutParams();
                params2.width = dpToPx2;
                params2.height = dpToPx;
                holder.binding.card.requestLayout();
                holder.binding.picture.setVisibility(View.INVISIBLE);
                holder.binding.picAdd.setVisibility(View.VISIBLE);
                holder.binding.buttonDelete.setVisibility(View.INVISIBLE);
                holder.binding.cover.setVisibility(View.INVISIBLE);
            }
            // Click listeners are reattached on every bind, because recycled holders would
            // otherwise keep the item and position of their previous slot.
            holder.binding.buttonDelete.setOnClickListener(new AppActionListener(this, itemInfo, position, 17));

            holder.binding.card.setOnClickListener(new MultiActionClickListener(this, itemInfo, holder, 3));

            // The long-click listener carries only the position, not the item.
            InfoLongClickListener infoLongClickListener = new InfoLongClickListener(this, position);
            holder.binding.card.setOnLongClickListener(infoLongClickListener);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_shortcuts_edit, viewGroup, false);
            // missingId always names the view being looked up. The lookups run in order
            // button_delete, cover, pic_add, picture, and the first missing one ends up in the
            // exception.
            int missingId = R.id.button_delete;
            ImageView buttonDelete = (ImageView) ViewFinder.findChildViewById(R.id.button_delete, inflate);
            if (buttonDelete != null) {
                missingId = R.id.cover;
                View cover = ViewFinder.findChildViewById(R.id.cover, inflate);
                if (cover != null) {
                    // The layout root must be a CardView; it is passed to the binding both as the
                    // root and as the card.
                    CardView card = (CardView) inflate;
                    ImageView picAdd = (ImageView) ViewFinder.findChildViewById(R.id.pic_add, inflate);
                    if (picAdd != null) {
                        ImageView picture = (ImageView) ViewFinder.findChildViewById(R.id.picture, inflate);
                        if (picture != null) {
                            ActivityEmojiAdminBinding act = new ActivityEmojiAdminBinding(card,
                                    buttonDelete, cover, card, picAdd, picture, 17);

                            ShortcutViewHolder shortcutViewHolder = new ShortcutViewHolder(card);
                            shortcutViewHolder.binding = act;
                            return shortcutViewHolder;
                        }
                        missingId = R.id.picture;
                    } else {
                        missingId = R.id.pic_add;
                    }
                }
            }
            // getResourceName gives the full package:type/name form of the missing id.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }

        @Override
        public final int getItemCount() {
            // The count includes empty padded slots, since they are real entries in the list.
            return this.items.size();
        }

        public final class ShortcutViewHolder extends RecyclerView.ViewHolder {
            public ActivityEmojiAdminBinding binding;

            public ShortcutViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. All
     * runnables posted through it run there, in the order they were posted.
     */
    public final Handler handler = new Handler();
    /**
     * Set in onCreateView; most methods cast its fields to concrete view types, so they can only
     * run after the view exists.
     */
    public AppVersionBinding viewBinding;
    public PackageCallback packageListener;
    /**
     * Non-null only after loadPackage. onViewCreated uses it to choose between pre-filling the
     * form and starting a server lookup.
     */
    public packetage packageInfo = null;
    /**
     * Source list that fillShortcuts copies into the strip.
     */
    public final ArrayList<picture> selectedPictures = new ArrayList<>();
    public ShortcutsAdapter shortcutsAdapter;
    public float density;
    public float scale;
    public RefreshCallback uploadListener;
    /**
     * Number of slots that still needed uploading when checkInput started the uploads; it is also
     * the progress bar's maximum.
     */
    public int uploadCount;
    public int uploadIndex;
    /**
     * Its version name is compared with each version scraped in getUpdateText.
     */
    public ApkInfo apkInfo = new ApkInfo();
    public String appName;
    /**
     * The first slot found by uploadNextPicture that still needs uploading, or null when none is
     * left.
     */
    public picture currentUploadPicture = null;
    // last response of the package lookup (DataCallback)
    public String pkgNameCache;
    // the form views by role, set together with viewBinding
    public FormViews formViews;

    /**
     * The form's input views under their roles: category chips, author, introduction and update
     * notes.
     */
    public static final class FormViews {
        public View authorInput;
        public View platformChip;
        public View channelChip;
        public View groupChip;
        public View typeChip;
        public View introduceInput;
        public View input;
    }

    // Called by AnalysisWorker once the store lookup filled selectedPictures and updateContent.
    public static void onInfoLoaded(baseInfoFragment fragment) {
        fillShortcuts(fragment);
    }

    // Release notes of the package from the app-store pages (see getUpdateText).
    public final String fetchUpdateContent(String packageName) {
        return getUpdateText(packageName);
    }

    /**
     * Turns the HTML line breaks in updateContent into newlines. The replace with "\\r" removes
     * the two-character text backslash-r, not a carriage return.
     */
    public static void fillShortcuts(baseInfoFragment fragment) {
        fragment.updateContent = fragment.updateContent.replace("<br>", "\n").replace("<br />", "\n").replace("\\r", "");
        // The strip's list is refilled on the handler's thread, just before the runnable shows it.
        fragment.handler.post(() -> {
            fragment.shortcutItems.clear();
            fragment.shortcutItems.addAll(fragment.selectedPictures);
            // pad the list with empty slots
            int maxItems = 5;
            // The list is padded to at least five slots: two selected pictures get three empty
            // slots appended. Seven pictures get none, and all seven are kept.
            for (int i = fragment.shortcutItems.size(); i < maxItems; i++) {
                fragment.shortcutItems.add(new picture());
            }
        });
        // Posted to the same handler after the refill, so BaseInfoRunnable mode 2 always sees the
        // refilled list.
        fragment.handler.post(new BaseInfoRunnable(fragment, 2));
    }

    public static void pickImages(baseInfoFragment fragment, int i) {
        // Checks the storage permission that MediaPermissions reports for this platform.
        if (PermissionRequest.checkGranted(fragment.activity, MediaPermissions.getStoragePermission())) {
            // Opens the gallery for images only, in 3 columns, with one picture returned as soon
            // as it is picked. The result goes to PictureResultListener together with the same i.
            PictureSelector.create((Context) fragment.activity).openGallery(SelectMimeType.ofImage()).setSelectorUIStyle(AppUtils.getSelectorStyle(fragment.activity)).setImageEngine(GlideImageEngine.GlideImageEngineHolder.INSTANCE).setImageSpanCount(3).setPermissionsInterceptListener(new PermissionInterceptor(fragment)).setRecyclerAnimationMode(-1).setCameraImageFormat(".jpeg").setMaxSelectNum(1).setSelectionMode(1).isDirectReturnSingle(true).isWithSelectVideoImage(false).setMaxVideoSelectNum(1).forResult(new PictureResultListener(fragment, i));
            return;
        }
        DialogManager instance = DialogManager.getInstance();
        FragmentActivity fragmentActivity = fragment.activity;
        // Without the permission, an explanatory dialog asks the user to grant it;
        // PermissionDialogCallback receives the same i.
        instance.showAlert(fragmentActivity, new PermissionDialogCallback(fragment, i), "访问照片、视频权限申请", "用于发布图片、下载图片、浏览相册功能，需要您同意并授权", "同意并授权", "取消", "", true);
    }

    /**
     * Scans the adapter's items in order and keeps the first one whose mustUpLoad is true.
     */
    public final void uploadNextPicture() {
        this.currentUploadPicture = null;
        Iterator<picture> it = this.shortcutsAdapter.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            picture next = it.next();

            if (next.mustUpLoad()) {
                this.currentUploadPicture = next;
                break;
            }
        }
        // Posts BaseInfoRunnable mode 0 when nothing is left to upload, and mode 4 when
        // currentUploadPicture holds the next picture.
        if (this.currentUploadPicture == null) {
            this.handler.post(new BaseInfoRunnable(this, 0));
        } else {
            this.handler.post(new BaseInfoRunnable(this, 4));
        }
    }

    /**
     * Fetches author suggestions for the typed text in the background and shows them as a dropdown
     * on the author field.
     */
    public final class LoadSuggestionsTask extends AsyncTask<String, Integer, List<String>> {

        @Override
        public final List<String> doInBackground(String... strArr) {
            baseInfoFragment fragment = baseInfoFragment.this;
            // strArr[0] is the only argument used and is folded into the author-word URL.
            String url = UrlBuilder.buildUrl(ApiUrls.getAuthorWordUrl, strArr[0], new StringBuilder());
            try {
                HttpResponse okHttpResponse = HttpClient.getInstance().fetch(url);
                // A null response gives an empty list and an unsuccessful one gives null.
                // onPostExecute ignores both, so the previous dropdown stays.
                if (okHttpResponse == null) {
                    return new ArrayList<>();
                }
                if (!okHttpResponse.isSuccessful()) {
                    return null;
                }
                // The map is cleared only once a successful response arrives. A JSON error after
                // this point leaves it empty or partly filled.
                fragment.indexMap.clear();
                JSONArray jSONArray = new JSONObject(okHttpResponse.body.readString()).getJSONArray("data");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    arrayList.add(jSONArray.getString(i));
                    // Duplicate words keep their last index: a response of ["a","b","a"] leaves
                    // "a" mapped to 2.
                    fragment.indexMap.put(jSONArray.getString(i), i);
                }
                return arrayList;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e2) {
                e2.printStackTrace();
                return null;
            }
        }

        @Override
        public final void onPostExecute(List<String> list) {
            if (list != null && !list.isEmpty()) {
                baseInfoFragment fragment = baseInfoFragment.this;
                // The adapter is replaced on every non-empty result and the dropdown is opened
                // right away.
                ArrayAdapter arrayAdapter = new ArrayAdapter(fragment.activity, android.R.layout.simple_dropdown_item_1line, list);
                ((AppCompatAutoCompleteTextView) fragment.viewBinding.rootGroup).setAdapter(arrayAdapter);
                arrayAdapter.notifyDataSetChanged();
                ((AppCompatAutoCompleteTextView) fragment.viewBinding.rootGroup).showDropDown();
            }
        }
    }

    /**
     * Checks run in this order: group, sub-type (apps only), channel, website format,
     * introduction, picture count. The first failing check shows a toast and returns false. true
     * is returned only when every check passes and no picture still needs uploading.
     */
    public final boolean checkInput() {
        if (this.group.isEmpty()) {
            ToastUtil.show(this.activity, "请先选择应用类别");
            return false;
        } else if (this.type.isEmpty() && this.isApp) {
            ToastUtil.show(this.activity, "请先选择二级分类");
            return false;
        } else if (this.channel.isEmpty()) {
            // Scrolls the chip row fully to the right so that end of the row is in view.
            ToastUtil.show(this.activity, "请先选择应用渠道");
            ((myHorScrollView) this.viewBinding.buttonView).fullScroll(View.FOCUS_RIGHT);
            return false;
        } else if (!((AppCompatAutoCompleteTextView) this.viewBinding.toolbarView).getText().toString().isEmpty() && !((AppCompatAutoCompleteTextView) this.viewBinding.toolbarView).getText().toString().startsWith("http")) {
            ToastUtil.show(this.activity, "应用官网格式不正确");
            ((TextInputLayout) this.viewBinding.footerView).setError("应用官网格式不正确");
            AppVersionBinding appVersionBinding = this.viewBinding;
            ((XiaYiYeNestedScrollView) appVersionBinding.ratingView).smoothScrollTo(0, ((AppCompatAutoCompleteTextView) appVersionBinding.toolbarView).getTop());
            return false;
        } else if (((TextInputEditText) this.viewBinding.listHolder).getText().toString().isEmpty()) {
            ToastUtil.show(this.activity, "请填写应用简介");
            return false;
        } else {
            // Counts slots that hold a picture. Five slots with two pictures fail here, since at
            // least three are needed.
            int size = 0;
            Iterator<picture> it = this.shortcutsAdapter.items.iterator();
            while (it.hasNext()) {
                if (it.next().hasPic()) {
                    size++;
                }
            }
            if (size < 3) {
                ToastUtil.show(this.activity, "请至少上传三张图片");
                return false;
            }
            // If any slot still needs uploading, the uploads are counted and started.
            Iterator<picture> it2 = this.shortcutsAdapter.items.iterator();
            while (it2.hasNext()) {
                if (it2.next().mustUpLoad()) {
                    this.uploadCount = 0;
                    this.uploadIndex = 0;
                    Iterator<picture> it3 = this.shortcutsAdapter.items.iterator();
                    while (it3.hasNext()) {
                        picture next = it3.next();
                        if (next.mustUpLoad()) {
                            this.uploadCount++;
                        }
                    }
                    // The progress bar runs from 0 to uploadCount. For example, three pictures of
                    // which two must upload gives a maximum of 2.
                    DialogManager.getInstance().showProgressBar(this.activity, "正在上传图片", 0, this.uploadCount);
                    uploadNextPicture();
                    // Returns false even though every check passed; true comes only when no
                    // picture is left to upload.
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Reads the current text of the author, introduction, update-notes and website fields at call
     * time, so the view must exist.
     */
    public final Bundle buildResultBundle() {

        Bundle bundle = new Bundle();
        bundle.putString("chip_chanel", this.channel);
        bundle.putString("chip_group", this.group);
        bundle.putString("chip_type", this.type);
        bundle.putString("pkgName", this.pkgName);
        bundle.putString("author", ((AppCompatAutoCompleteTextView) this.viewBinding.rootGroup).getText().toString());
        bundle.putString("introduce", ((TextInputEditText) this.viewBinding.listHolder).getText().toString());

        // icon_big is always stored as an empty string.
        bundle.putString("icon_big", "");
        // Serialises every slot to JSON, empty padded slots included.
        bundle.putSerializable("shortcuts", JsonParser.getInstance().toJson(this.shortcutsAdapter.items));

        bundle.putSerializable("newChanges", ((TextInputEditText) this.viewBinding.refreshView).getText().toString());
        bundle.putSerializable("website", ((AppCompatAutoCompleteTextView) this.viewBinding.toolbarView).getText().toString());
        // isApp is stored as 1 for an app and 0 for a game.
        bundle.putInt("isApp", isApp ? 1 : 0);

        return bundle;
    }

    /**
     * Synchronously reads up to three store pages for the package, in a fixed order. It returns
     * the release notes of the first page whose listed version equals apkInfo's version name, and
     * "" when none match or anything throws.
     */
    public final String getUpdateText(String str) {

        try {

            System.out.println("正在获取更新内容");

//            获取酷安更新内容
            String url = "https://www.coolapk.com/apk/" + str;
            HttpResponse okHttpResponse = HttpClient.getInstance().fetch(url);
            // A null response or body throws here, and the catch at the end turns that into "".
            String receive = okHttpResponse.body.readString();

            // Takes the text between the version marker and the next "<", then trims it.
            String version = TextSlicer.substringBetween(receive, "class=\"list_app_info\">", "<").trim();
            System.out.println("酷安version = " + version);
            if (version.equals(apkInfo.getVersionName())) {
                String changes = TextSlicer.substringBetween(receive, " <p class=\"apk_left_title_info\">", "</p>").trim();
                changes = changes.replace("<br />", "\n");
                System.out.println("酷安更新内容 = " + changes);
                return changes;
            }


//            获取小米市场更新内容
            String url2 = "https://app.mi.com/details?id=" + str;
            HttpResponse okHttpResponse2 = HttpClient.getInstance().fetchPage(url2);
            String receive2 = okHttpResponse2.body.readString();
            // Matches a three-part version after the version label. For example, a version label,
            // then </div>, then <div ...> 1.2.3 </div> captures "1.2.3"; a two-part "1.2" does not
            // match and the else branch runs.
            Pattern pattern = Pattern.compile("版本号\\s*</div>\\s*<div[^>]*>\\s*(\\d+\\.\\d+\\.\\d+)\\s*</div>");
            Matcher matcher = pattern.matcher(receive2);

            if (matcher.find()) {
                version = matcher.group(1);
                System.out.println("小米version = " + version);
                if (version.equals(apkInfo.getVersionName())) {
                    String changes = TextSlicer.substringBetween(receive2, " <h3 class=\"special-h3\">新版特性</h3>", "</div>");
                    changes = TextSlicer.substringBetween(changes, "<p class=\"pslide\">", "</p>");
                    changes = changes.replace("<br />", "\n").trim();
                    System.out.println("小米更新内容 = " + changes);
                    // Notes longer than 2000 characters are dropped to "" but still returned, so
                    // the remaining stores are not tried.
                    if (changes.length() > 2000) {
                        changes = "";
                    }
                    return changes;
                }
            } else {
                // Fallback when the regex finds nothing: cuts the version out between fixed
                // markers instead.
                version = TextSlicer.substringBetween(receive2, "版本号", "float: left");
                version = TextSlicer.substringBetween(version, "<div style=\"float:right;\">", "<").trim();
                // A result over 50 characters is cleared so it cannot equal the version name.
                if (version.length() > 50) {
                    version = "";
                }
                System.out.println("小米version = " + version);
                if (version.equals(apkInfo.getVersionName())) {
                    String changes = TextSlicer.substringBetween(receive2, " <h3 class=\"special-h3\">新版特性</h3>", "</div>");
                    changes = TextSlicer.substringBetween(changes, "<p class=\"pslide\">", "</p>");
                    changes = changes.replace("<br />", "\n").trim();
                    System.out.println("小米更新内容 = " + changes);
                    if (changes.length() > 2000) {
                        changes = "";
                    }
                    return changes;
                }
            }


//            获取应用汇更新内容
            String url3 = "http://www.appchina.com/app/" + str;
            HttpResponse okHttpResponse3 = HttpClient.getInstance().fetch(url3);
            String receive3 = okHttpResponse3.body.readString();

            version = TextSlicer.substringBetween(receive3, ">版本", "<");
            // Removes no-break spaces, which trim alone does not strip.
            version = version.replace("\u00a0", "").trim();
            System.out.println("应用汇version = " + version);
            if (version.equals(apkInfo.getVersionName())) {
                String changes = TextSlicer.substringBetween(receive3, "版本更新</h2>", "<h2");
                changes = TextSlicer.substringBetween(changes, "<div class=\"App_SpreadContent App_Update\">", "</span>");
                changes = changes.replace("<br />", "\n").replace("<span>", "").trim();
                System.out.println("应用汇更新内容 = " + changes);
                if (changes.length() > 2000) {
                    changes = "";
                }
                System.out.println("应用汇更新内容 = " + changes);
                return changes;
            }


        } catch (Exception e) {

        }
        // Reached when no store's version matched, or when any exception was caught.
        return "";
    }

    /**
     * Must run before onViewCreated, which reads packageInfo and, through setupShortcuts,
     * savedShortcuts.
     */
    public final void loadPackage(packetage packageEntity) {
        this.packageInfo = packageEntity;
        this.isApp = packageEntity.isApp();
        // An anonymous TypeToken subclass keeps the generic type ArrayList<picture> for Gson.
        Type type = new TypeToken<ArrayList<picture>>() {
        }.getType();
        // The package's shortcuts string is normalised by AppUtils.normalizeJson before parsing.
        this.savedShortcuts = (ArrayList) JsonParser.getInstance().fromJson(AppUtils.normalizeJson(packageInfo.getShortcuts()), type);
    }

    public final void setupShortcuts() {
        ((RecyclerView) viewBinding.pagerHolder).addOnItemTouchListener(new TouchInterceptor(this));
        boolean z = true;
        // With no saved shortcuts the strip starts with five empty slots; saved ones are copied as
        // they are, without padding.
        boolean z2 = this.savedShortcuts.isEmpty();
        this.shortcutItems.clear();
        if (z2) {
            z = false;
        }
        if (!z) {
            this.shortcutItems.add(new picture());
            this.shortcutItems.add(new picture());
            this.shortcutItems.add(new picture());
            this.shortcutItems.add(new picture());
            this.shortcutItems.add(new picture());
        } else {
            this.shortcutItems.addAll(this.savedShortcuts);
        }
        // The adapter shares shortcutItems, so later changes to that list go straight to the
        // strip.
        this.shortcutsAdapter = new ShortcutsAdapter(this.shortcutItems);

        // Horizontal layout for the screenshot strip.
        LinearLayoutManager gridLayoutManager = new NonScrollingLayoutManager(1, this.activity);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        ((RecyclerView) viewBinding.pagerHolder).setLayoutManager(gridLayoutManager);
        ((RecyclerView) viewBinding.pagerHolder).setAdapter(this.shortcutsAdapter);
    }

    /**
     * Binds each required view by id and returns the root scroll view. The first missing view
     * raises a NullPointerException naming it, and nothing is assigned.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent, so the root's layout_ parameters from XML are not applied.
        View view = layoutInflater.inflate(R.layout.fragment_base, null, false);
        int missingId;
        // bind the required views; the first one that is missing leaves the block
        bind:
        {
            // Each lookup sets missingId first, so a break always reports the id that was not
            // found.
            missingId = R.id.author;
            AppCompatAutoCompleteTextView authorView = (AppCompatAutoCompleteTextView) ViewFinder.findChildViewById(R.id.author, view);
            if (authorView == null) {
                break bind;
            }
            missingId = R.id.authorLayout;
            if ((TextInputLayout) ViewFinder.findChildViewById(R.id.authorLayout, view) == null) {
                break bind;
            }
            missingId = R.id.button_google_play;
            CardView buttonGooglePlay = (CardView) ViewFinder.findChildViewById(R.id.button_google_play, view);
            if (buttonGooglePlay == null) {
                break bind;
            }
            missingId = R.id.chip_app;
            Chip chipApp = (Chip) ViewFinder.findChildViewById(R.id.chip_app, view);
            if (chipApp == null) {
                break bind;
            }
            missingId = R.id.chip_chanel;
            Chip chipChanel = (Chip) ViewFinder.findChildViewById(R.id.chip_chanel, view);
            if (chipChanel == null) {
                break bind;
            }
            missingId = R.id.chip_sub_type;
            Chip chipSubType = (Chip) ViewFinder.findChildViewById(R.id.chip_sub_type, view);
            if (chipSubType == null) {
                break bind;
            }
            missingId = R.id.chip_type;
            Chip chipType = (Chip) ViewFinder.findChildViewById(R.id.chip_type, view);
            if (chipType == null) {
                break bind;
            }
            missingId = R.id.horizontalScrollView;
            myHorScrollView horizontalScrollView = (myHorScrollView) ViewFinder.findChildViewById(R.id.horizontalScrollView, view);
            if (horizontalScrollView == null) {
                break bind;
            }
            missingId = R.id.introduce;
            TextInputEditText introduce = (TextInputEditText) ViewFinder.findChildViewById(R.id.introduce, view);
            if (introduce == null) {
                break bind;
            }
            missingId = R.id.introduceLayout;
            if ((TextInputLayout) ViewFinder.findChildViewById(R.id.introduceLayout, view) == null) {
                break bind;
            }
            missingId = R.id.newChangesLayout;
            if ((TextInputLayout) ViewFinder.findChildViewById(R.id.newChangesLayout, view) == null) {
                break bind;
            }
            missingId = R.id.recyclerView_shortcuts;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView_shortcuts, view);
            if (recyclerView == null) {
                break bind;
            }
            // The layout root itself must be the custom nested scroll view.
            XiaYiYeNestedScrollView scrollView = (XiaYiYeNestedScrollView) view;
            missingId = R.id.textView10;
            if ((TextView) ViewFinder.findChildViewById(R.id.textView10, view) == null) {
                break bind;
            }
            missingId = R.id.textView2;
            if ((TextView) ViewFinder.findChildViewById(R.id.textView2, view) == null) {
                break bind;
            }
            missingId = R.id.textView3;
            if ((TextView) ViewFinder.findChildViewById(R.id.textView3, view) == null) {
                break bind;
            }
            missingId = R.id.textView6;
            if ((TextView) ViewFinder.findChildViewById(R.id.textView6, view) == null) {
                break bind;
            }
            missingId = R.id.textView8;
            if ((TextView) ViewFinder.findChildViewById(R.id.textView8, view) == null) {
                break bind;
            }
            missingId = R.id.textView9;
            if ((TextView) ViewFinder.findChildViewById(R.id.textView9, view) == null) {
                break bind;
            }
            missingId = R.id.updateContent;
            TextInputEditText updateContentView = (TextInputEditText) ViewFinder.findChildViewById(R.id.updateContent, view);
            if (updateContentView == null) {
                break bind;
            }
            missingId = R.id.view_blue;
            if (ViewFinder.findChildViewById(R.id.view_blue, view) == null) {
                break bind;
            }
            missingId = R.id.website;
            AppCompatAutoCompleteTextView websiteView = (AppCompatAutoCompleteTextView) ViewFinder.findChildViewById(R.id.website, view);
            if (websiteView == null) {
                break bind;
            }
            missingId = R.id.websiteLayout;
            TextInputLayout websiteLayout = (TextInputLayout) ViewFinder.findChildViewById(R.id.websiteLayout, view);
            if (websiteLayout == null) {
                break bind;
            }
            // The scroll view is passed twice, as root and as the scrolling field. formViews holds
            // the same view objects under their roles.
            viewBinding = new AppVersionBinding(scrollView, authorView, buttonGooglePlay, chipApp, chipChanel, chipSubType,
                    chipType, horizontalScrollView, introduce, recyclerView, scrollView, updateContentView, websiteView,
                    websiteLayout);
            formViews = new FormViews();
            formViews.authorInput = authorView;
            formViews.platformChip = chipApp;
            formViews.channelChip = chipChanel;
            formViews.groupChip = chipType;
            formViews.typeChip = chipSubType;
            formViews.introduceInput = introduce;
            formViews.input = updateContentView;
            return scrollView;
        }
        // Reached only through a break; getResourceName turns the id into its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // The PagingHelper instance is not kept here.
        new PagingHelper(this);
        // Needs viewBinding from onCreateView and savedShortcuts from loadPackage, so it must
        // follow both.
        setupShortcuts();

        ((XiaYiYeNestedScrollView) viewBinding.ratingView).setXiaYiYeOnScrollChanged(new BaseInfoListener(this, 0));
        ((Chip) viewBinding.changesText).setOnClickListener(new FilterClickListener(this, 0));
        ((Chip) viewBinding.contentView).setOnClickListener(new FilterClickListener(this, 1));
        ((Chip) viewBinding.chanelText).setOnClickListener(new FilterClickListener(this, 2));
        ((Chip) viewBinding.iconView).setOnClickListener(new FilterClickListener(this, 3));
        ((AppCompatAutoCompleteTextView) viewBinding.rootGroup).addTextChangedListener(new SearchTextWatcher(this));

        ((CardView) viewBinding.titleView).setOnClickListener(new LoginHolder(this));

        // A loaded package fills the chips, author, texts and website, and marks the three
        // category chips as checked.
        if (packageInfo != null) {
            author = packageInfo.getAuthor();
            group = packageInfo.getGroup();
            type = packageInfo.getType();
            channel = packageInfo.getChannel();
            ((Chip) viewBinding.changesText).setText(channel);
            ((Chip) viewBinding.contentView).setText(group);
            ((Chip) viewBinding.iconView).setText(type);
            // The loaded author is entered at index 0, as if it came from a suggestion response.
            indexMap.put(author, 0);
            ((AppCompatAutoCompleteTextView) viewBinding.rootGroup).setText(author);
            ((TextInputEditText) viewBinding.listHolder).setText(AppUtils.unescapeText(packageInfo.getIntroduce()));
            ((TextInputEditText) viewBinding.refreshView).setText(AppUtils.unescapeText(packageInfo.getUpdateContent()));
            ((Chip) viewBinding.changesText).setChecked(true);
            ((Chip) viewBinding.contentView).setChecked(true);
            ((Chip) viewBinding.iconView).setChecked(true);
            ((AppCompatAutoCompleteTextView) viewBinding.toolbarView).setText(packageInfo.getOfficialWebsite());
            // The platform chip reads 应用 for apps and 游戏 for games, and the sub-type chip is
            // hidden for games.
            isApp=packageInfo.isApp();
            ((Chip) viewBinding.chanelText).setText(isApp ? "应用" : "游戏");
            if (isApp){
                ((Chip) viewBinding.iconView).setVisibility(View.VISIBLE);
            }else {
                ((Chip) viewBinding.iconView).setVisibility(View.GONE);
            }
        } else {
            // With no package loaded, the package list is requested asynchronously by pkgName and
            // handled by DataCallback.
            HttpClient.getInstance().enqueue(ApiUrls.getAllPackageUrl + this.pkgName, new DataCallback(this));
        }
        // The extra card is shown only for admin users; otherwise it keeps its layout visibility.
        if (UserSession.isAdmin()) {
            ((CardView) viewBinding.titleView).setVisibility(View.VISIBLE);
        }

    }

}
