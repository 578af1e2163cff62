/*
 * Handles taps for several unrelated screens. The action type picks the behaviour and decides what
 * the three untyped references are cast to, so whoever creates it must pass objects matching that
 * type or the cast throws ClassCastException. The branches validate and save a cloud-disk link
 * from a dialog, run single-choice chip filters that reload a list after 300 ms, open a picture
 * browser, and install or download an APK. The last two toggle likes on comments and on
 * sub-replies, updating the view before the like request is sent.
 */
package com.elderex.apps.dialog;

import utils.AppUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.ixuea.android.downloader.DownloadService;
import com.elderex.apps.MainActivity;
import com.elderex.apps.R;
import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.main.game.GameListFragment;
import com.elderex.apps.main.game.GameRefreshRunnable;
import com.elderex.apps.main.homepage.HomepageFragment;
import com.elderex.apps.main.homepage.UiUpdateRunnable;
import com.elderex.apps.post.app.DetailsActionHandler;
import com.elderex.apps.post.app.baseInfoFragment;
import com.elderex.apps.post.app.detailsActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;

import app.action.CommentAdapter;
import app.action.SubReplyAdapter;
import app.api.ApiUrls;
import app.binding.EmptyStateBinding;
import app.holder.MultiTypeHolder;
import app.installer.ApkInstaller;
import app.session.UserSession;
import app.ui.ProgressCallback;
import download.HttpClient;
import com.ixuea.android.downloader.callback.DownloadManager;
import com.ixuea.android.downloader.domain.DownloadInfo;
import app.error2.DownloadException;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionType;
    /**
     * The meaning of target, item and host depends on actionType. In case 0 they are the link
     * dialog's holder, the details handler and the dialog itself.
     */
    public final Object target;
    public final Object item;
    public final Object host;

    public MultiActionClickListener(Object target, Object item, Object host, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.item = item;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) target;
                String link = ((TextInputEditText) multiTypeHolder.secondary).getText().toString();
                // The checks run in order and stop at the first failure, leaving the dialog open
                // with an error on the link field. The link fails if it is empty, if it does not
                // start with "http" (which also admits "https"), or if it contains neither "lan"
                // nor "123".
                if (link.isEmpty()) {
                    ((TextInputEditText) multiTypeHolder.secondary).setError("网盘地址不能为空");
                    return;
                }
                if (!link.startsWith("http")) {
                    ((TextInputEditText) multiTypeHolder.secondary).setError("网盘地址不正确");
                    return;
                }
                if (!link.contains("lan") && !link.contains("123")) {
                    ((TextInputEditText) multiTypeHolder.secondary).setError("请使用蓝奏云或123网盘");
                } else {
                    // Only a link that passed all three checks reaches here. The secondary field
                    // holds the link and the primary field the password; both are written to the
                    // package info before the FAB state is refreshed and the dialog dismissed.
                    String uri = ((TextInputEditText) multiTypeHolder.secondary).getText().toString();
                    String password = ((TextInputEditText) multiTypeHolder.primary).getText().toString();
                    detailsActivity activity = ((DetailsActionHandler) item).activity;
                    activity.packageInfo.setDownloadURL(uri);
                    activity.packageInfo.setPassword(password);
                    activity.updateFabState();
                    ((androidx.appcompat.app.AlertDialog) host).dismiss();
                }
                return;
            }
            case 1: {
                GameListFragment.DeviceFilterAdapter deviceFilterAdapter = (GameListFragment.DeviceFilterAdapter) target;
                GameListFragment.DeviceFilterAdapter.DeviceFilterViewHolder deviceFilterViewHolder = (GameListFragment.DeviceFilterAdapter.DeviceFilterViewHolder) item;
                // The chip has already toggled by the time the click listener runs, so checked
                // means a new device was picked. Unchecked means the selected chip was tapped
                // again, and it is simply re-checked so a selection remains.
                if (((Chip) deviceFilterViewHolder.binding.chip).isChecked()) {
                    GameListFragment gl = deviceFilterAdapter.fragment;
                    // Every item is cleared before the tapped one is marked, so only the tapped
                    // item stays checked.
                    for (GameListFragment.DeviceFilterItem item : gl.deviceItems) {
                        item.checked = false;
                    }
                    ((GameListFragment.DeviceFilterItem) host).checked = true;
                    gl.deviceType = ((GameListFragment.DeviceFilterItem) host).label;
                    deviceFilterAdapter.notifyDataSetChanged();

                    LinearLayout container = (LinearLayout) gl.binding.deviceContainer;
                    // Removes children from the end down to index 1 and keeps the first child;
                    // with four children it removes indices 3, 2 and 1. Walking backwards keeps
                    // the remaining indices valid while removing.
                    for (int i = container.getChildCount() - 1; i > 0; i--) {
                        container.removeViewAt(i);
                    }

                    ((ProgressBar) gl.binding.loading).setVisibility(View.VISIBLE);
                    ((EmptyStateBinding) gl.binding.emptyState).rootLayout.setVisibility(View.GONE);

                    // The reload is posted 300 ms later, with the spinner showing and the empty
                    // state hidden until then.
                    gl.mainHandler.postDelayed(new GameRefreshRunnable(gl, 2), 300);
                } else {
                    ((Chip) deviceFilterViewHolder.binding.chip).setChecked(true);
                }
                return;
            }
            case 2: {
                HomepageFragment.BrandAdapter brandAdapter = (HomepageFragment.BrandAdapter) target;
                HomepageFragment.BrandAdapter.BrandViewHolder holder = (HomepageFragment.BrandAdapter.BrandViewHolder) item;
                // This is the same single-choice pattern as the device filter, applied to brands.
                // Selecting stores the brand name, clears the brand container down to its first
                // child and posts a refresh after 300 ms; tapping the selected chip re-checks it.
                if (((Chip) holder.binding.chip).isChecked()) {
                    HomepageFragment hf = brandAdapter.fragment;
                    for (HomepageFragment.BrandItem item : hf.brands) {
                        item.checked = false;
                    }
                    ((HomepageFragment.BrandItem) host).checked = true;
                    hf.brand = ((HomepageFragment.BrandItem) host).name;
                    brandAdapter.notifyDataSetChanged();

                    LinearLayout container = (LinearLayout) hf.binding.brandContainer;
                    for (int i = container.getChildCount() - 1; i > 0; i--) {
                        container.removeViewAt(i);
                    }

                    ((ProgressBar) hf.binding.loading).setVisibility(View.VISIBLE);
                    ((EmptyStateBinding) hf.binding.emptyState).rootLayout.setVisibility(View.GONE);

                    hf.handler.postDelayed(new UiUpdateRunnable(hf, 2), 300);
                } else {
                    ((Chip) holder.binding.chip).setChecked(true);
                }
                return;
            }
            case 3: {
                com.elderex.apps.post.app.baseInfoFragment.ShortcutsAdapter shortcutsAdapter = (com.elderex.apps.post.app.baseInfoFragment.ShortcutsAdapter) target;
                picture myPic = (picture) item;
                // A slot with a picture opens the browser; an empty slot forwards a long click to
                // its card instead.
                if (myPic.hasPic()) {
                    Intent intent = new Intent(shortcutsAdapter.fragment.context, picturesBrowserActivity.class);
                    // offset is the tapped picture's position among only the slots that have
                    // pictures, matched by reference. With slots [empty, B, C] and C tapped, the
                    // list is [B, C] and offset is 1.
                    int offset = 0;
                    int index = 0;
                    ArrayList<picture> pictures = new ArrayList<>();
                    for (picture pic : shortcutsAdapter.items) {
                        if (pic.hasPic()) {
                            pictures.add(pic);
                            if (pic == myPic) {
                                offset = index;
                            }
                            index++;
                        }
                    }
                    intent.putExtra("data", pictures);
                    intent.putExtra("offset", offset);
                    shortcutsAdapter.fragment.context.startActivity(intent);
                } else {
                    ((com.elderex.apps.post.app.baseInfoFragment.ShortcutsAdapter.ShortcutViewHolder) host).binding.card.performLongClick();
                }
                return;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) target;
                // Taps are ignored while the activity reports a popup as shown.
                if (mainActivity.popupShown) {
                    return;
                }
                String str = (String) item;
                File f = new File(str);
                // item is the local APK path and host the download URL. An existing file is
                // installed straight away; otherwise it is downloaded to that path.
                if (f.exists()) {
                    // The autoInstall_root flag in the default MMKV store, false when unset,
                    // chooses between the two ApkInstaller classes.
                    boolean autoInstall = MMKV.defaultMMKV().decodeBool("autoInstall_root", false);
                    if (autoInstall) {
                        ApkInstaller.installApk(mainActivity.baseActivity, str);
                    } else {
                        app.apk.ApkInstaller.installApk(mainActivity.baseActivity, str);
                    }

                } else {
                    DownloadManager manager = DownloadService.getDownloadManager(mainActivity.getApplicationContext());
                    String url = (String) host;
                    // Missing url or path aborts by throwing (in build) before the task is queued.
                    DownloadInfo info = new DownloadInfo.Builder().setUrl(url).setPath(str).build();
                    // Progress for this download is reported to a ProgressCallback holding the
                    // activity and the target path.
                    info.setDownloadListener(new ProgressCallback(mainActivity, str));
                    manager.download(info);
                }
                return;
            }
            case 5: {
                CommentAdapter commentAdapter = (CommentAdapter) target;
                // Liking requires a logged-in user; otherwise a login prompt is shown and nothing
                // changes.
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(commentAdapter.context);
                    return;
                }

                comment myComment = (comment) item;
                // The like flag is toggled locally first and the count moves by one to match. A
                // comment with 3 likes that the user had liked drops to 2; the server request is
                // sent only after the view is updated.
                myComment.setHasLike(!myComment.isHasLike());
                myComment.setLikeNumber(myComment.isHasLike() ? myComment.getLikeNumber() + 1 : myComment.getLikeNumber() - 1);
                // A count of zero hides the label, and any other count shows it.
                if (myComment.getLikeNumber() == 0) {
                    ((CommentAdapter.CommentViewHolder) host).binding.likeCount.setVisibility(View.GONE);
                } else {
                    ((CommentAdapter.CommentViewHolder) host).binding.likeCount.setText(String.valueOf(myComment.getLikeNumber()));
                    ((CommentAdapter.CommentViewHolder) host).binding.likeCount.setVisibility(View.VISIBLE);
                }
                ((CommentAdapter.CommentViewHolder) host).binding.likeCount.setText(String.valueOf(AppUtils.formatCount(myComment.getLikeNumber())));
                ((CommentAdapter.CommentViewHolder) host).binding.likeIcon.setImageResource(myComment.isHasLike() ? R.drawable.ic_like_button_filled : R.drawable.ic_like_button);
                // The comment id is appended to the like URL, and LikeCallback receives the same
                // comment object that was just changed.
                HttpClient.getInstance().request(ApiUrls.likeCommentUrl + myComment.getCommentId(), new CommentAdapter.LikeCallback(myComment));

                return;
            }
            // Any action type other than 0 to 5 is handled as a sub-reply like, mirroring the
            // comment branch with the sub-reply's own id, URL and callback.
            default: {
                SubReplyAdapter subReplyAdapter = (SubReplyAdapter) target;

                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(subReplyAdapter.context);
                    return;
                }

                subReply reply = (subReply) item;
                reply.setHasLike(!reply.isHasLike());
                // The count goes up by one on like and down by one on unlike, following the new
                // flag.
                reply.setLikeNumber(reply.isHasLike() ? reply.getLikeNumber() + 1 : reply.getLikeNumber() - 1);
                if (reply.getLikeNumber() == 0) {
                    ((SubReplyAdapter.ReplyViewHolder) host).binding.likeCount.setVisibility(View.GONE);
                } else {
                    ((SubReplyAdapter.ReplyViewHolder) host).binding.likeCount.setText(String.valueOf(reply.getLikeNumber()));
                    ((SubReplyAdapter.ReplyViewHolder) host).binding.likeCount.setVisibility(View.VISIBLE);
                }
                ((SubReplyAdapter.ReplyViewHolder) host).binding.likeCount.setText(String.valueOf(AppUtils.formatCount(reply.getLikeNumber())));
                ((SubReplyAdapter.ReplyViewHolder) host).binding.likeIcon.setImageResource(reply.isHasLike() ? R.drawable.ic_like_button_filled : R.drawable.ic_like_button);
                HttpClient.getInstance().request(ApiUrls.likeSubReplyUrl + reply.getSubCommentId(), new app.action.ReplyLikeCallback(reply));

            }
        }
    }
}
