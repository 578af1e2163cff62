/*
 * Acts on choices from a post's overflow menu, and on the reason typed when deleting.
 * onItemSelected switches on the chosen label. Delete opens an input dialog whose callback is a
 * new PostMenuListener, so the confirmed reason comes back to onInput; onInput shows a spinner and
 * sends the delete request. The other labels copy the text, toggle the favourite state
 * optimistically, share, open the editor, toggle pinning or open the report screen. Collecting and
 * reporting require a login, and editing is refused while the user is banned.
 */
package app.action;

import android.content.Context;
import android.content.Intent;

import app.api.ApiUrls;
import app.session.UserSession;
import app.ui.helper.ToastUtil;

import com.elderex.apps.apps.AppActivityResultHandler;
import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.dialog.BanNoticeDialog;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.dialog.ShareContent;
import com.elderex.apps.entity.post;
import com.elderex.apps.post.forum.postDynamicActivity;

import download.HttpClient;

// 菜单选项监听器
public final class PostMenuListener implements DialogManager.InputCallback, MenuDialog.OnItemSelectedListener {
    public final PostAdapter2 owner;
    public final post post;
    /**
     * Adapter position of the post, carried into callbacks and used for row refreshes.
     */
    public final int position;
    
    public PostMenuListener(PostAdapter2 owner, post post, int position) {
        this.owner = owner;
        this.post = post;
        this.position = position;
    }
    
    @Override
    public void onInput(String input) {
        PostAdapter2 adapter = owner;
        DialogManager.getInstance().showSpinner(adapter.context, "正在删除");
        // The typed reason is appended after the post ID as the reason query parameter; the
        // callback is given the adapter and this position.
        HttpClient.getInstance().get(
                ApiUrls.deletePostUrl + post.getPostId() + "&reason=" + input,
                new ActionResultCallback(adapter, position)
        );
    }
    
    @Override
    public void onItemSelected(int position1, String item) {
        PostAdapter2 adapter = owner;
        post currentPost = post;
        int currentPosition = position;
        
        switch (item) {
            case "删除":
                // Pre-filled reason for the input dialog: a self-deletion reason when the current
                // user is the poster, otherwise a rule-violation reason.
                String deleteReason = UserSession.isSameUser(currentPost.getPosterId()) ? "自主删除" : "帖子包含违规内容";
                // A fresh listener for the same post and position receives the confirmed reason
                // through onInput.
                DialogManager.getInstance().showInput(
                        adapter.context,
                        "删除帖子",
                        "请写删帖原因",
                        deleteReason,
                        false,
                        "",
                        new PostMenuListener(adapter, currentPost, currentPosition)
                );
                break;
                
            case "复制":
                android.content.ClipboardManager clipboard = 
                        (android.content.ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Literal backslash-n sequences in the stored content become real line breaks
                // before the text is copied.
                android.content.ClipData clip = android.content.ClipData.newPlainText(
                        "帖子内容", 
                        currentPost.getDynamic().getContent().replace("\\n", "\n")
                );
                clipboard.setPrimaryClip(clip);
                ToastUtil.show(adapter.context, "复制成功");
                break;
                
            case "收藏":
            case "已收藏":
                if (UserSession.isLoggedIn()) {
                    // Optimistic toggle: the flag and count change and the row redraws before the
                    // request is sent. For example, not collected with 5 collects becomes
                    // collected with 6.
                    currentPost.setHasCollected(!currentPost.isHasCollected());
                    currentPost.setCollectNumber(currentPost.isHasCollected() ? 
                            currentPost.getCollectNumber() + 1 : currentPost.getCollectNumber() - 1);
                    currentPost.refreshText();
                    // When compact is set, the refreshed row is one past the stored position, e.g.
                    // position 3 refreshes row 4.
                    adapter.notifyItemChanged(adapter.compact ? currentPosition + 1 : currentPosition);
                    
                    HttpClient.getInstance().get(
                            ApiUrls.collectPostUrl + currentPost.getPostId(), 
                            new CollectToggleCallback(adapter, currentPost)
                    );
                } else {
                    LoginPrompt.showLoginPrompt(adapter.context);
                }
                break;
                
            case "分享":
                new ShareContent(adapter.context, currentPost);
                break;
                
            case "编辑":
                if (UserSession.isBanned()) {
                    BanNoticeDialog.showBanNotice(adapter.context);
                } else {
                    Intent editIntent;
                    // Both branches build the same intent, so the post type does not change which
                    // editor opens.
                    if (currentPost.getType() != 0) {
                        editIntent = new Intent(adapter.context, postDynamicActivity.class);
                    } else {
                        editIntent = new Intent(adapter.context, postDynamicActivity.class);
                    }
                    
                    editIntent.putExtra("isEdit", true);
                    editIntent.putExtra("post", currentPost);
                    
                    AppActivityResultHandler resultHandler = new AppActivityResultHandler(
                            currentPosition, 
                            26, 
                            adapter
                    );
                    
                    // Launched through the adapter's helper with the result handler instead of
                    // startActivity, so the editor's result comes back with this position and
                    // adapter.
                    adapter.helper.launch(editIntent, resultHandler);
                }
                break;
                
            case "置顶":
            case "取消置顶":
                // Both labels request the same URL; nothing in this code chooses between pinning
                // and unpinning.
                DialogManager.getInstance().showSpinner(adapter.context, "操作中");
                HttpClient.getInstance().get(
                        ApiUrls.setTopPostUrl + currentPost.getPostId(),
                        new SuccessCheckCallback(adapter, currentPost)
                );
                break;
                
            case "举报":
                // Reporting needs a login; otherwise the login prompt is shown instead of the
                // complaint screen.
                if (UserSession.isLoggedIn()) {
                    Intent reportIntent = new Intent(adapter.context, postComplaintActivity.class);
                    reportIntent.putExtra("objectType", "帖子");
                    reportIntent.putExtra("object", currentPost);
                    adapter.context.startActivity(reportIntent);
                } else {
                    LoginPrompt.showLoginPrompt(adapter.context);
                }
                break;
        }
    }
}
