/*
 * Runs a private conversation screen. onCreate wires the toolbar, message list, emoji pager and
 * input, then loads page 1 of messages and asks whether the user is blacklisted. Network answers
 * arrive in callback objects that post back through the main-looper handler before changing views,
 * and the notifications list is what the adapter reads. Sending hides the action button behind a
 * spinner until SendMessageCallback or the upload failure branch restores it. Text goes straight
 * from the editor, while a picture is picked, uploaded, and its URL sent as JSON.
 */
package com.elderex.apps.notification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.ListenerDispatcher;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.EditTextWatcher;
import com.elderex.apps.dialog.PermissionRequestHandler;
import com.elderex.apps.entity.notification;
import com.elderex.apps.entity.picture;
import com.elderex.apps.myViews.text.textutillib.RichEditText;
import com.elderex.apps.post.forum.emoji.EmojiFragment;
import com.elderex.apps.post.forum.emoji.FavorEmojiFragment;
import com.elderex.apps.search.SearchLayoutListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.action.TabPagerAdapter;
import app.api.ApiUrls;
import app.binding.DialogueBinding;
import app.cloud.upload.CosUploader;
import app.download.UiUpdateTask;
import app.imageload.GlideImageEngine;
import app.imageload.GlideImageLoader;
import app.media.MediaPermissions;
import app.notification.callback.BlacklistCallback;
import app.notification.callback.CopyLongClickListener;
import app.notification.callback.DialogueClickListener;
import app.notification.callback.DialogueMenuListener;
import app.notification.callback.DialoguePageListener;
import app.notification.callback.DialogueUpdateTask;
import app.notification.callback.EmojiKeyListener;
import app.notification.callback.EmojiSwitchListener;
import app.notification.callback.PersonClickListener;
import app.notification.callback.PictureClickListener;
import app.post.spans.ForumTextFormatter;
import app.session.UserSession;
import app.ui.helper.ToastUtil;
import app.util.date.DateUtils;
import base.BaseActivity;
import base.BaseFragment;
import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;
import permission.PermissionRequest;
import utils.AppUtils;

/**
 * One private conversation with the user of the "userID" extra: pages back through the messages,
 * sends text, pictures and favourite emoji, and toggles the blacklist.
 */
public class DialogueListActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int INITIAL_VALUE = 0;
    /**
     * Bound to the main looper so network and upload callbacks can change views through post.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public DialogueBinding binding;
    public NotificationAdapter adapter;
    public final ArrayList<notification> notifications = new ArrayList<>();
    public String userId;
    public String userIcon;
    public String userName;
    /**
     * Set to 1 on each fresh load and raised by one for each load-more.
     */
    public int page = 0;
    // Whether the server has older messages ("hashmore").
    public boolean loadingMore = false;
    public String responseBody;
    public String blacklistResponse;
    public boolean isBlacklisted = false;
    // True while the input holds text, so the action button sends instead of picking a picture.
    public boolean isTextMode = false;
    // The last keyboard state seen by the layout listener.
    public boolean sending = false;
    // The text of the message being sent, shown in the list once the server accepts it.
    public String pendingText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the binding's softInputLayout then becomes the whole content
        // view.
        binding = DialogueBinding.bind(LayoutInflater.from(this).inflate(R.layout.activity_dialogue_list, null, false));
        setContentView(binding.softInputLayout);
        // userID keys the message list, blacklist and send requests.
        userId = getIntent().getStringExtra("userID");
        userIcon = getIntent().getStringExtra("userIcon");
        userName = getIntent().getStringExtra("userName");

        binding.toolbar.setTitle(userName);
        binding.toolbar.setNavigationOnClickListener(new DialogueClickListener(this, 0));
        binding.toolbar.inflateMenu(R.menu.menu_dialogue);
        binding.toolbar.setOnMenuItemClickListener(new DialogueMenuListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new NotificationAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new ScrollToTopTask(this));
        binding.recyclerView.setOnClickListener(new DialogueClickListener(this, 1));

        // Page 0 of the panel is the emoji grid, page 1 the favourite pictures.
        EmojiFragment emojiFragment = new EmojiFragment();
        emojiFragment.listener = new EmojiKeyListener(this);
        FavorEmojiFragment favorEmojiFragment = new FavorEmojiFragment();
        favorEmojiFragment.listener = new DialogueMenuListener(this);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(emojiFragment);
        fragments.add(favorEmojiFragment);
        binding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        binding.viewPager.registerOnPageChangeCallback(new DialoguePageListener(this));
        binding.firstPageTab.setOnClickListener(new DialogueClickListener(this, 2));
        binding.secondPageTab.setOnClickListener(new DialogueClickListener(this, 3));

        // Joins the layout's listener list, so it hears every panel or keyboard change the layout
        // reports.
        binding.softInputLayout.softInputListeners.add(new EmojiSwitchListener(this, 0));
        binding.emojiButton.setOnClickListener(this::showEmoji);
        // One button both sends text and picks a picture; send decides which by isTextMode.
        binding.actionButton.setOnClickListener(this::send);
        binding.editText.addTextChangedListener(new EditTextWatcher(this, 2));
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this, 4));
        handler.postDelayed(new DialogueUpdateTask(this, 4), 500L);

        // Page 1 is requested before the blacklist state; their answers go to separate callbacks.
        loadMessages(false);
        HttpClient.getInstance().get(ApiUrls.searchBanRecordUrl + userId, new BlacklistCallback(this));
    }

    // 加载消息: the first page shows the newest messages; a load-more asks for the next older page.
    public void loadMessages(boolean loadMore) {
        if (loadMore) {
            // A load-more only advances the page and shows the thin bar; the list keeps its rows.
            page++;
            binding.smoothProgressBar.setVisibility(View.VISIBLE);
        } else {
            page = 1;
            // A fresh load empties the list before asking again.
            notifications.clear();
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // For page 3 and userId "42", the tail "3&userID=42" is appended to getUserMessageListUrl.
        String url = ApiUrls.getUserMessageListUrl + page + "&userID=" + userId;
        // The flag is true for a fresh load and false for a load-more.
        HttpClient.getInstance().get(url, new DialogueListCallback(this, !loadMore));
    }

    /**
     * The action button: sends the typed text, or, with an empty input, picks a picture to send
     * (asking for media access first).
     */
    public void send(View view) {
        // Checked first, so a logged-out user neither sends nor opens the picker.
        if (!UserSession.isLoggedIn()) {
            ToastUtil.show(context, "请先登录");
            return;
        }
        if (isTextMode) {
            // getRealText keeps emoji as their codes, so the server receives the codes.
            pendingText = binding.editText.getRealText();
            // Whitespace-only input sends nothing and leaves the button visible.
            if (pendingText.trim().isEmpty()) {
                return;
            }
            // The spinner replaces the button until the callback answers, so the button cannot be
            // tapped again meanwhile.
            binding.actionButton.setVisibility(View.INVISIBLE);
            binding.sendProgressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put("userID", userId);
            params.put("content", pendingText);
            params.put("objectType", "text");
            HttpClient.getInstance().post(ApiUrls.sendMessageUrl, params, new SendMessageCallback(this, false));
            // The input is cleared at once; pendingText keeps the sent text for the callback.
            binding.editText.setText("");
            return;
        }
        // Without media access a request is made and send returns; the picker is not opened on
        // this tap.
        if (!PermissionRequest.hasPermissions(context, MediaPermissions.getPermissions())) {
            PermissionRequest request = new PermissionRequest(context);
            request.setPermissions(MediaPermissions.getPermissions());
            // The tapped view travels with the request, next to the callback holding this
            // activity.
            request.request(new ListenerDispatcher(new DialogueListActivity$PermissionCallback(this), 9, view));
            return;
        }
        // Picks a single image; PermissionInterceptor handles any camera permission the picker
        // asks for.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(AppUtils.getSelectorStyle(context))
                .setPermissionsInterceptListener(new PermissionInterceptor(this))
                .setImageEngine(GlideImageEngine.GlideImageEngineHolder.INSTANCE)
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty pick returns before the button is hidden, so nothing needs
                        // restoring.
                        if (result.isEmpty()) {
                            return;
                        }
                        LocalMedia media = result.get(0);
                        binding.actionButton.setVisibility(View.INVISIBLE);
                        binding.sendProgressBar.setVisibility(View.VISIBLE);
                        // Uploads the picked file's real path; the spinner stays up until
                        // sendPicture's answer or the failure branch.
                        CosUploader.getInstance(context).uploadImage(media.getRealPath(), 1, new CosUploader.UploadCallback() {
                            @Override
                            public void onProgress(long current, long total) {
                            }

                            @Override
                            public void onSuccess(String url) {
                                // On the main thread, the uploaded URL and the picked image's
                                // height and width become the picture message.
                                handler.post(() -> sendPicture(new picture(url, media.getHeight(), media.getWidth())));
                            }

                            @Override
                            public void onFailure(String error) {
                                // Restores the button so the user can try again.
                                handler.post(() -> {
                                    binding.sendProgressBar.setVisibility(View.GONE);
                                    binding.actionButton.setVisibility(View.VISIBLE);
                                    ToastUtil.show(context, "图片上传失败：" + error);
                                });
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    // Sends a picture message; the picture goes as JSON in the content.
    public void sendPicture(picture picture) {
        // Hidden here too, so any caller of sendPicture gets the same spinner.
        binding.actionButton.setVisibility(View.INVISIBLE);
        binding.sendProgressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("userID", userId);
        // The picture goes as Gson JSON in the same content field a text uses, told apart by
        // objectType pic.
        params.put("content", JsonParser.getGson().toJson(picture));
        params.put("objectType", "pic");
        HttpClient.getInstance().post(ApiUrls.sendMessageUrl, params, new SendMessageCallback(this, true));
    }

    public void showEmoji(View view) {
        // Toggles: an open panel closes; otherwise the keyboard is hidden and the panel opens.
        if (binding.softInputLayout.isEmojiVisible()) {
            binding.softInputLayout.hideEmojiPanel();
        } else {
            AppUtils.hideKeyboard(context);
            binding.softInputLayout.showEmojiPanel();
        }
    }

    public void hideKeyboard() {
        AppUtils.hideKeyboard(context);
        // Closes both the keyboard and the emoji panel; hidePanel notifies the layout's listeners.
        binding.softInputLayout.hidePanel();
    }

    public void updateBlacklistMenu() {
        MenuItem item = binding.toolbar.getMenu().findItem(R.id.ban);
        if (item != null) {
            // The title offers the opposite of the current state: a blacklisted user shows the
            // remove action.
            item.setTitle(isBlacklisted ? "移出黑名单" : "加入黑名单");
        }
    }

    // 返回: hands the newest message back so the conversation list can update its row.
    public void finishWithResult() {
        Intent intent = new Intent();
        // Walks back from the end, skipping time labels and the loading row, to the newest real
        // message.
        for (int i = notifications.size() - 1; i >= 0; i--) {
            notification last = notifications.get(i);
            if (last.getViewtype() != notification.time && last.getViewtype() != notification.progress) {
                intent.putExtra("notification", last);
                break;
            }
        }
        // Result code 200; when the list holds no real message the intent carries no notification
        // extra.
        setResult(200, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // isPanelClosed closes an open emoji panel and returns false, so the first back only
        // closes it. super is not called, so leaving goes through finishWithResult.
        if (binding.softInputLayout.isPanelClosed()) {
            finishWithResult();
        }
    }

    /**
     * Answer to a sent message: a text message is added to the list locally, a picture message
     * reloads the conversation.
     */
    public static final class SendMessageCallback implements HttpClient.HttpCallback {
        public final DialogueListActivity activity;
        public final boolean isPicture;

        public SendMessageCallback(DialogueListActivity activity, boolean isPicture) {
            this.activity = activity;
            this.isPicture = isPicture;
        }

        @Override
        public void onResponse(HttpResponse response) {
            try {
                JSONObject json = new JSONObject(response.body.string());
                // Any code other than 200 in the body is a refusal; the server's msg is shown, or
                // 发送失败 when it has none.
                if (json.optInt("code") != 200) {
                    activity.handler.post(() -> {
                        activity.binding.sendProgressBar.setVisibility(View.GONE);
                        activity.binding.actionButton.setVisibility(View.VISIBLE);
                        ToastUtil.show(activity.context, json.optString("msg", "发送失败"));
                    });
                    return;
                }
                // A picture send reloads the conversation from page 1 rather than adding a row
                // locally.
                if (isPicture) {
                    activity.handler.post(() -> {
                        activity.binding.sendProgressBar.setVisibility(View.GONE);
                        activity.binding.actionButton.setVisibility(View.VISIBLE);
                        activity.loadMessages(false);
                    });
                } else {
                    activity.handler.post(new UiUpdateTask(this, 26));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(IOException e) {
            // A network failure restores the button the same way a refused send does.
            activity.handler.post(() -> {
                activity.binding.sendProgressBar.setVisibility(View.GONE);
                activity.binding.actionButton.setVisibility(View.VISIBLE);
                ToastUtil.show(activity.context, "发送失败，请检查网络");
            });
        }
    }

    /** Asks before PictureSelector's camera requests its permissions. */
    public static final class PermissionInterceptor implements OnPermissionsInterceptListener {
        public final DialogueListActivity owner;

        public PermissionInterceptor(DialogueListActivity owner) {
            this.owner = owner;
        }

        @Override
        public void requestPermission(Fragment fragment, String[] permissions, OnRequestPermissionListener call) {
            // Already granted: success is reported straight away, with no dialog.
            if (PermissionRequest.hasPermissions(owner.context, permissions)) {
                call.onCall(permissions, true);
                return;
            }
            // Otherwise an explanation dialog is shown; its RequestCallback carries the fragment,
            // permissions and listener until a button is chosen.
            DialogManager.showAlert(fragment.getActivity(), new RequestCallback(this, fragment, permissions, call), "摄像头权限申请",
                    "使用拍摄功能需要使用您的摄像头，需要您同意并授权", "同意并授权", "取消", "", true);
        }

        @Override
        public boolean hasPermissions(Fragment fragment, String[] permissions) {
            return PermissionRequest.hasPermissions(owner.context, permissions);
        }

        public static final class RequestCallback implements DialogManager.DialogCallback {
            public final PermissionInterceptor outer;
            public final Fragment fragment;
            public final String[] permissions;
            public final OnRequestPermissionListener call;

            public RequestCallback(PermissionInterceptor outer, Fragment fragment, String[] permissions, OnRequestPermissionListener call) {
                this.outer = outer;
                this.fragment = fragment;
                this.permissions = permissions;
                this.call = call;
            }

            /**
             * This is the button that issues the system request, with PermissionRequestHandler
             * receiving call and the permissions.
             */
            @Override
            public void onNegative() {
                PermissionRequest request = new PermissionRequest(fragment.getActivity());
                request.setPermissions(permissions);
                request.request(new PermissionRequestHandler(this, call, permissions, 8));
            }

            /**
             * The other two buttons do nothing, so call is not invoked from them.
             */
            @Override
            public void onNeutral() {
            }

            @Override
            public void onPositive() {
            }
        }
    }

    /**
     * The message rows: time labels, the load-more spinner, and text or picture messages on the
     * left (the other user) or right (me).
     */
    public static final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final DialogueListActivity activity;

        public NotificationAdapter(DialogueListActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return activity.notifications.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The notification's own viewtype is the view type, so binding can branch on it.
            return activity.notifications.get(position).getViewtype();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The loading row has its own layout; every other type shares item_dialogue and shows
            // only the section it needs.
            int layout = viewType == notification.progress ? R.layout.item_loading : R.layout.item_dialogue;
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity.context).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            notification item = activity.notifications.get(position);
            int type = item.getViewtype();
            if (type == notification.progress) {
                // The loading row has nothing to bind.
                return;
            }
            View row = holder.itemView;
            TextView time = row.findViewById(R.id.time);
            View left = row.findViewById(R.id.layout_left);
            View right = row.findViewById(R.id.layout_right);
            // All three sections are set on every bind, both ways, because a recycled row may
            // still carry another type's visibility.
            time.setVisibility(type == notification.time ? View.VISIBLE : View.GONE);
            left.setVisibility(type == notification.text_left || type == notification.pic_left ? View.VISIBLE : View.GONE);
            right.setVisibility(type == notification.text_right || type == notification.pic_right ? View.VISIBLE : View.GONE);
            if (type == notification.time) {
                // Time rows show only the relative time of createtime.
                time.setText(DateUtils.formatRelativeTime(item.getCreatetime()));
                return;
            }
            // Right-hand rows are mine, left-hand rows the other user's; the type also tells
            // picture from text.
            boolean mine = type == notification.text_right || type == notification.pic_right;
            boolean pic = type == notification.pic_left || type == notification.pic_right;
            ImageView icon = row.findViewById(mine ? R.id.icon_right : R.id.icon_left);
            TextView content = row.findViewById(mine ? R.id.content_right : R.id.content_left);
            ImageView image = row.findViewById(mine ? R.id.picture_right : R.id.picture_left);
            // My icon comes from the message itself, the other user's from the userIcon extra.
            GlideImageLoader.load(activity.context, icon, mine ? item.getMyIcon() : activity.userIcon, R.drawable.placeholder_loading);
            icon.setOnClickListener(new PersonClickListener(this, mine ? 0 : 1));
            content.setVisibility(pic ? View.GONE : View.VISIBLE);
            image.setVisibility(pic ? View.VISIBLE : View.GONE);
            if (pic) {
                GlideImageLoader.load(activity.context, image, item.getPicture().getUrl(), R.drawable.placeholder_loading);
                image.setOnClickListener(new PictureClickListener(this, item, 0));
            } else {
                // Text is built by the forum formatter with a 20dp size converted to pixels.
                content.setText(ForumTextFormatter.buildSimpleText(activity.context, AppUtils.dp2px(activity.context, 20.0F), item.getContent()));
                content.setOnLongClickListener(new CopyLongClickListener(this, item, 0));
            }
            row.setOnClickListener(new PersonClickListener(this, 2));
        }
    }
}
