/*
 * Carries a kind and three untyped values to the main thread and, when run, casts them to the
 * types that kind expects, so a caller must pass them in the order its case reads. Each upload
 * case hands a finished picture back to its screen, which records it and starts the next upload.
 * Each publish case parses the server's JSON with Gson and closes the screen with the result. The
 * section cases attach a layout manager and adapter or a header listener, and the package cases
 * chain an MD5 lookup into parsing the package. Kinds with no case do nothing.
 */
package androidx.emoji2.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.apps.VersionCallback;
import com.elderex.apps.dialog.ComplaintDialog;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.PermissionRequestHandler;
import com.elderex.apps.dialog.PictureUploadCallback;
import com.elderex.apps.dialog.SearchResultDialog;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.post;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.main.homepage.addApplicationSetActivity;
import com.elderex.apps.post.app.PackageFetchThread;
import com.elderex.apps.post.app.myAppListActivity;
import com.elderex.apps.post.files.postFileActivity;
import com.elderex.apps.post.forum.emoji.EmojiUploadCallback;
import com.elderex.apps.post.forum.emoji.emojiAdminActivity;
import com.elderex.apps.post.forum.postCommentActivity;
import com.elderex.apps.post.forum.postDynamicActivity;
import com.elderex.apps.post.rate.postRateActivity;
import com.elderex.apps.search.SearchSuggestionCallback;
import com.elderex.apps.search.searchActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.api.ApiUrls;
import app.apk.ApkInfoLoader;
import app.binding.HorizontalAppListBinding;
import app.forum.listeners.PostCommentUploadCallback;
import app.forum.listeners.PostResponseCallback;
import app.forum.listeners.PostResponseHandler;
import app.post.file.PublishResponseCallback;
import app.post.rate.PostRateCallback;
import download.HttpClient;

/**
 * UI work posted to a main-thread handler (the package is the one its callers use); the
 * kind chooses what happens with the three values it carries. 3 to 13 attach a section list's
 * layout manager and adapter; the others finish an upload, a search or a publish.
 */
public final class MainThreadTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public MainThreadTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** Sets the header click listener of a section (the banner row of the home page). */
    public MainThreadTask(HorizontalAppListBinding binding, View.OnClickListener listener) {
        // Kind 12 reads the binding as first and the listener as second; third stays null.
        this(binding, listener, null, 12);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // 版本检索结果
                VersionCallback callback = (VersionCallback) first;
                DialogManager.getInstance().dismissProgress();
                // second holds the matched packages and third the query, and the progress closes
                // before the dialog opens.
                SearchResultDialog dialog = new SearchResultDialog(callback.activity.context);
                dialog.context = callback.activity.context;
                dialog.query = (String) third;
                dialog.packetages = (ArrayList) second;
                // The version screen's launcher opens the rows and hands their results back
                dialog.dataSource = callback.activity.helper;
                dialog.show();
                break;
            }
            case 2: {
                // 投诉图片上传成功，继续上传下一张
                PictureUploadCallback callback = (PictureUploadCallback) first;
                ComplaintDialog dialog = callback.owner;
                picture source = (picture) second;
                // third is the URL the server returned; the new picture keeps the local picture's
                // height and width, and the map is keyed by the local URL so each source leads to
                // its upload.
                picture uploaded = new picture((String) third, source.getHeight(), source.getWidget());
                dialog.pictureMap.put(source.getUrl(), uploaded);
                dialog.shortcuts.add(uploaded);
                dialog.uploadedCount++;
                // The count is raised before the call so that uploadPictures takes the next
                // picture; each finished upload starts the following one.
                dialog.uploadPictures();
                break;
            }
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13: {
                HorizontalAppListBinding binding = (HorizontalAppListBinding) first;
                // second must be a layout manager and third an adapter; any other type throws
                // ClassCastException here.
                binding.recyclerView.setLayoutManager((RecyclerView.LayoutManager) second);
                binding.recyclerView.setAdapter((RecyclerView.Adapter) third);
                break;
            }
            case 12:
                ((HorizontalAppListBinding) first).header.setOnClickListener((View.OnClickListener) second);
                break;
            case 7: {
                // 应用集发布成功
                addApplicationSetActivity activity = (addApplicationSetActivity) first;
                // For publish kinds 7, 27, 28 and 29, second is the Gson and third the JSON body;
                // kind 25 has them the other way round.
                post published = ((Gson) second).fromJson((String) third, post.class);
                finishPublished(activity, "post", published);
                break;
            }
            case 17: {
                // MD5 算好后检查是否已收录
                PackageFetchThread thread = (PackageFetchThread) first;
                String md5 = (String) second;
                String path = (String) third;
                // Here second is the MD5 and third the file path; the lookup appends the MD5 to
                // the check URL, and its callback keeps both for the next step.
                HttpClient.getInstance().get(ApiUrls.checkMd5Url + md5, new PackageFetchThread.DuplicateCheckCallback(thread, path, md5));
                break;
            }
            case 18: {
                // 未收录：解析安装包后进入上传页面
                PackageFetchThread.DuplicateCheckCallback callback = (PackageFetchThread.DuplicateCheckCallback) first;
                myAppListActivity activity = callback.fetchThread.activity;
                // Kind 18 swaps them: second is the path and third the MD5.
                String path = (String) second;
                String md5 = (String) third;
                // The loader reads the package at the path and hands its result to a permission
                // handler of kind 3 that holds the MD5 and the path.
                new ApkInfoLoader(activity.context, path, new PermissionRequestHandler(activity, md5, path, 3)).execute(new Void[0]);
                break;
            }
            case 19: {
                // 表情上传成功，继续上传下一张
                EmojiUploadCallback callback = (EmojiUploadCallback) first;
                emojiAdminActivity activity = callback.activity;
                picture source = (picture) second;
                // Unlike the other upload cases, no map by source URL is kept; only the list and
                // the count grow.
                activity.submitList.add(new picture((String) third, source.getHeight(), source.getWidget()));
                activity.uploadedCount++;
                emojiAdminActivity.uploadEmojis(activity);
                break;
            }
            case 20:
            case 21: {
                // 搜索联想词
                searchActivity activity = kind == 20 ? ((SearchSuggestionCallback) first).activity : (searchActivity) first;
                activity.keywords.addAll((ArrayList<String>) second);
                activity.binding.recyclerView.getAdapter().notifyDataSetChanged();
                break;
            }
            case 24: {
                // 评论图片上传成功，继续上传下一张
                PostCommentUploadCallback callback = (PostCommentUploadCallback) first;
                postCommentActivity activity = callback.activity;
                picture source = (picture) second;
                picture uploaded = new picture((String) third, source.getHeight(), source.getWidget());
                activity.map.put(source.getUrl(), uploaded);
                activity.arrayList_pic_upload_success.add(uploaded);
                // Same chain as kind 2, with this screen's map, list and counter.
                activity.img_size_upload++;
                activity.uploadPictures();
                break;
            }
            case 25: {
                // 评论发布成功
                postCommentActivity activity = ((PostResponseCallback) first).activity;
                Gson gson = (Gson) third;
                String data = (String) second;
                // isComment decides whether the body is a top-level comment or a sub-reply, and
                // with it the extra key the caller reads.
                if (activity.isComment) {
                    // The post screen shows the comment's parsed body
                    comment published = gson.fromJson(data, comment.class);
                    // init is called on the parsed comment before it is returned.
                    published.init();
                    finishPublished(activity, "comment", published);
                } else {
                    finishPublished(activity, "subReply", gson.fromJson(data, subReply.class));
                }
                break;
            }
            case 26: {
                // 动态图片上传成功，继续上传下一张
                app.forum.listeners.PictureUploadCallback callback = (app.forum.listeners.PictureUploadCallback) first;
                postDynamicActivity activity = callback.activity;
                picture source = (picture) second;
                picture uploaded = new picture((String) third, source.getHeight(), source.getWidget());
                // Same chain as kind 2, keyed by the local picture URL.
                activity.uploadedPictureMap.put(source.getUrl(), uploaded);
                activity.uploadedPictures.add(uploaded);
                activity.finishedUploadCount++;
                activity.uploadPictures();
                break;
            }
            case 27: {
                // 动态发布成功
                PostResponseHandler handler = (PostResponseHandler) first;
                finishPublished(handler.activity, "post", ((Gson) second).fromJson((String) third, post.class));
                break;
            }
            case 28: {
                // 资源发布成功
                PublishResponseCallback callback = (PublishResponseCallback) first;
                // Resources go back under the key filePost, while dynamic posts, rates and
                // application sets use post.
                finishPublished(callback.activity, "filePost", ((Gson) second).fromJson((String) third, post.class));
                break;
            }
            case 29: {
                // 评价发布成功
                PostRateCallback callback = (PostRateCallback) first;
                finishPublished(callback.activity, "post", ((Gson) second).fromJson((String) third, post.class));
                break;
            }
        }
    }

    /** Closes the progress, hands the published item back to the caller and closes the screen. */
    private static void finishPublished(Activity activity, String key, java.io.Serializable item) {
        // Every publish case ends here: the progress closes and a success toast shows. An intent
        // carrying success true and the item under key then goes back with RESULT_OK before the
        // screen finishes. The item must be Serializable to travel in the intent.
        DialogManager.getInstance().dismissProgress();
        Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("success", true);
        intent.putExtra(key, item);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
