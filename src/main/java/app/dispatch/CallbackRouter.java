/*
 * Adapts many listener interfaces into one object that forwards each callback to a single host,
 * picking the host class and the action from an integer code fixed at construction. Every
 * switch-based callback casts the stored target to the class its branch expects, so pairing a code
 * with the wrong kind of target fails with a ClassCastException only when that callback fires. A
 * code without a matching case falls into that method's default branch, which assumes yet another
 * host class. Both fields are final, so the router keeps no state of its own; it reads and writes
 * host fields and starts activities, requests and uploads through them.
 */
package app.dispatch;

import paging.PagingHelper;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.device.deviceManagerActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.ShareContent;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.fragmentActivity.AppsListActivity;
import com.elderex.apps.fragmentActivity.randomAppsActivity;
import com.elderex.apps.fragmentActivity.randomGamesActivity;
import com.elderex.apps.notification.notificationListActivity;
import com.elderex.apps.person.AvatarCropListener;
import com.elderex.apps.person.AvatarCropListener.AvatarDownloadCallback;
import com.elderex.apps.person.accountActivity;
import com.elderex.apps.person.accountActivity$HeaderPickResultListener;
import com.elderex.apps.person.accountActivity$HeaderPickResultListener$HeaderUploadCallback;
import com.elderex.apps.person.accountActivity$CoverPickResultListener;
import com.elderex.apps.person.accountActivity$CoverPickResultListener$CoverUploadCallback;
import com.elderex.apps.person.badge.badgeActivity;
import com.elderex.apps.person.badge.badgeDetailsActivity;
import com.elderex.apps.person.coin.coinHistoryActivity;
import com.elderex.apps.person.fansActivity;
import com.elderex.apps.person.iconActivity;
import com.elderex.apps.person.mineActivity;
import com.elderex.apps.person.myAccountActivity;
import com.elderex.apps.person.NicknameUpdateCallback;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.post.forum.LoadDraftsThread;
import com.elderex.apps.post.forum.myDraftActivity;
import com.elderex.apps.post.forum.searchAppsActivity;
import com.elderex.apps.post.forum.AppChooseListener;
import com.elderex.apps.search.searchActivity;
import com.elderex.apps.setting.policyActivity;
import com.elderex.apps.topic.searchIcon.SearchIconFragment;
import com.elderex.apps.topic.searchIcon.searchIconActivity;
import com.elderex.apps.userLogin.verifyCodeActivity;
import com.yalantis.ucrop.UCrop;

import java.util.HashMap;

import app.account.tasks.IconRestoreCallback;
import app.api.ApiUrls;
import base.BaseActivity;
import app.cloud.upload.CosUploader;
import app.complaint.ComplainFragment;
import app.complaint.ComplainFragment2;
import app.discover.UserListFragment;
import app.feed.PackageListFragment;
import app.feed.PersonBlacklistLoader;
import app.feed.PostListFragment;
import app.feed.PostListFragment2;
import app.feed.RatingListFragment;
import permission.ResultCallback;
import app.post.spans.LinkifyHelper;
import app.session.UserSession;
import app.ui.helper.ToastUtil;
import download.HttpClient;

/**
 * Routes listener callbacks to their host objects; the host is chosen by the type given at construction.
 */
public final class CallbackRouter implements ResultCallback, SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener, PagingHelper.ActivityResultListener, DialogManager.InputCallback, LinkifyHelper.LinkClickListener, SearchIconFragment.ResultListener {

  /**
   * Picks the branch in each switch-based callback, so one code must make sense for whichever
   * callback the router is registered for; for example, 15 sends dialog input to the nickname
   * change, while 12 sends a permission result to the avatar picker.
   */
  public final int type;
  /**
   * Host object whose fields and methods the callbacks use; its runtime class must match the class
   * each branch casts to for the chosen type.
   */
  public final Object target;

  /**
   * Nothing is checked here, so a mismatched target and type pair surfaces only on the first
   * callback that casts it.
   */
  public CallbackRouter(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public void onPermissionResult(boolean granted) {
    // Code 0 and the default branch behave the same, opening the device manager when permission is
    // granted and showing a failure toast otherwise, and differ only in host class; code 12 serves
    // the icon screen instead.
    switch (type) {
      case 0: {
        PersonFragment host = (PersonFragment) target;
        if (granted) {
          ToastUtil.show(host.context, "授权成功");
          host.startActivity(new Intent(host.context, deviceManagerActivity.class));
        } else {
          ToastUtil.show(host.context, "授权失败");
        }
        break;
      }
      case 12: {
        // For code 12 the target is a wrapper, and the activity actually acted on is its activity
        // field.
        iconActivity host = ((IconRestoreCallback) target).activity;
        if (granted) {
          // On grant the gallery picker opens at once; on denial only a toast explains that the
          // album cannot be used.
          host.pickImage();
        } else {
          ToastUtil.show(host.context, "您未授权，应用乐园无法使用相册");
        }
        break;
      }
      default: {
        mineActivity host = (mineActivity) target;
        if (granted) {
          ToastUtil.show(host.context, "授权成功");
          host.startActivity(new Intent(host.context, deviceManagerActivity.class));
        } else {
          ToastUtil.show(host.context, "授权失败");
        }
        break;
      }
    }
  }

  @Override
  public void onInput(String s) {
    switch (type) {
      case 15: {
        myAccountActivity host = (myAccountActivity) target;
        // Rejects the nickname if it contains any of twelve listed characters, both ASCII and
        // full-width parentheses included; for example, "Tom(1)" fails the first check, a toast
        // appears, and no request is sent.
        if (s.contains("(") || s.contains(")") || s.contains("（") || s.contains("）")
            || s.contains("{") || s.contains("}") || s.contains("#") || s.contains("\"")
            || s.contains("%") || s.contains("=") || s.contains("*") || s.contains("^")) {
          ToastUtil.show(host.context, "昵称请不要包含特殊符号");
        } else {
          // The spinner is shown before the request is posted, and NicknameUpdateCallback receives
          // both the host and the submitted name.
          DialogManager.getInstance().showSpinner(host.context, "更改昵称");
          HashMap<String, String> parameter = new HashMap<>();
          parameter.put("newName", s);
          HttpClient.getInstance().post(ApiUrls.changeNameUrl, parameter, new NicknameUpdateCallback(host, s));
        }
        break;
      }
      default: {
        verifyCodeActivity host = (verifyCodeActivity) target;
        // Every other code treats the input as a phone number with no validation here, so even an
        // empty string is stored before sendVerifyCode is called.
        host.phoneNumber = s;
        host.sendVerifyCode();
        break;
      }
    }
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh handler: most branches reload with the argument false, while codes 1, 5 and
    // 16 first reset the host's page counter to 0.
    switch (type) {
      case 1: {
        PackageListFragment l = (PackageListFragment) target;
        l.page = 0;
        l.loadPackages(false);
        break;
      }
      case 2: {
        PostListFragment l = (PostListFragment) target;
        l.loadPosts(false);
        break;
      }
      case 3: {
        PostListFragment2 l = (PostListFragment2) target;
        l.loadPosts(false);
        break;
      }
      case 5: {
        RatingListFragment l = (RatingListFragment) target;
        l.page = 0;
        l.loadPosts(false);
        break;
      }
      case 6: {
        notificationListActivity l = (notificationListActivity) target;
        l.loadNotifications(false);
        break;
      }
      case 7: {
        badgeActivity l = (badgeActivity) target;
        l.loadBadges();
        break;
      }
      case 11: {
        fansActivity l = (fansActivity) target;
        l.loadUsers(false);
        break;
      }
      case 16: {
        coinHistoryActivity l = (coinHistoryActivity) target;
        l.page = 0;
        // The empty-state text is hidden before the history reload starts, so it is not left
        // showing from an earlier load.
        l.binding.emptyText.setVisibility(View.INVISIBLE);
        l.loadHistory(false);
        break;
      }
      case 17: {
        ComplainFragment l = (ComplainFragment) target;
        l.loadData(false);
        break;
      }
      case 18: {
        ComplainFragment2 l = (ComplainFragment2) target;
        l.loadData(false);
        break;
      }
      case 19: {
        UserListFragment l = (UserListFragment) target;
        l.loadUsers();
        break;
      }
      case 20: {
        myDraftActivity l = (myDraftActivity) target;
        // Drafts reload by starting a new LoadDraftsThread on every refresh instead of calling a
        // method on the host.
        new LoadDraftsThread(l).start();
        break;
      }
      // The icon search fragment is the fallback, so any unmatched code, for example 21, is cast
      // to SearchIconFragment.
      default: {
        SearchIconFragment l = (SearchIconFragment) target;
        l.loadData(false);
        break;
      }
    }
  }

  @Override
  public void onLinkClick(String s) {
    // Ignores type and always casts to policyActivity. The clicked link text picks the page: text
    // containing the privacy-policy label opens that document, and any other text opens the user
    // agreement.
    BaseActivity host = (policyActivity) target;
    Intent intent;
    String title;
    if (s.contains("隐私政策")) {
      intent = new Intent(host.context, urlBrowseActivity.class);
      title = "隐私政策";
      intent.putExtra("url", "https://www.apphub.example/apps/doc/privacyagreement");
    } else {
      intent = new Intent(host.context, urlBrowseActivity.class);
      title = "用户协议";
      intent.putExtra("url", "https://www.apphub.example/apps/doc/useragreement");
    }
    intent.putExtra("title", title);
    // The title extra is added to whichever intent the branch built, and the browser screen is
    // then started through the host's context.
    host.context.startActivity(intent);
  }

  /**
   * Ignores type and hands the chosen icon back to the screen that opened the search: the result
   * intent holds success=true and the icon string under result code 200, and the activity then
   * finishes.
   */
  public void returnIcon(String s) {
    searchIconActivity host = (searchIconActivity) target;
    Intent result = new Intent();
    result.putExtra("success", true);
    result.putExtra("icon", s);
    host.setResult(200, result);
    host.finish();
  }

  @Override
  public void onActivityResult(Object result) {
    // Cases 9, 10 and 13 handle crop results. RESULT_OK (-1) uploads the host activity's
    // croppedImagePath, and 96, UCrop's error result, reads the error from the returned data and
    // shows its message. Any other result code, such as a cancel (0), does nothing.
    switch (type) {
      case 9: {
        accountActivity$HeaderPickResultListener host = (accountActivity$HeaderPickResultListener) target;
        int resultCode = ((PagingHelper.ActivityResult) result).resultCode;
        accountActivity activity = host.activity;
        switch (resultCode) {
          case -1:
            DialogManager.getInstance().showSpinner(activity.context, "更新头像");
            // The upload kind argument is 2 here and in case 13 and 3 for the cover in case 10;
            // the spinner appears before the upload begins.
            CosUploader.getInstance(activity.context).uploadImage(activity.croppedImagePath, 2, new accountActivity$HeaderPickResultListener$HeaderUploadCallback(host));
            break;
          case 96: Throwable error = UCrop.getError(((PagingHelper.ActivityResult) result).data); ToastUtil.show(activity.context, "裁剪失败：" + error.getMessage()); break;
        }
        break;
      }
      case 10: {
        accountActivity$CoverPickResultListener host = (accountActivity$CoverPickResultListener) target;
        int resultCode = ((PagingHelper.ActivityResult) result).resultCode;
        accountActivity activity = host.activity;
        switch (resultCode) {
          case -1:
            DialogManager.getInstance().showSpinner(activity.context, "上传封面");
            CosUploader.getInstance(activity.context).uploadImage(activity.croppedImagePath, 3, new accountActivity$CoverPickResultListener$CoverUploadCallback(host));
            break;
          case 96: Throwable error = UCrop.getError(((PagingHelper.ActivityResult) result).data); ToastUtil.show(activity.context, "裁剪失败：" + error.getMessage()); break;
        }
        break;
      }
      case 13: {
        AvatarCropListener host = (AvatarCropListener) target;
        int resultCode = ((PagingHelper.ActivityResult) result).resultCode;
        iconActivity activity = host.activity;
        switch (resultCode) {
          case -1:
            DialogManager.getInstance().showSpinner(activity.context, "更新头像");
            CosUploader.getInstance(activity.context).uploadImage(activity.croppedImagePath, 2, new AvatarDownloadCallback(host));
            break;
          case 96: Throwable error = UCrop.getError(((PagingHelper.ActivityResult) result).data); ToastUtil.show(activity.context, "裁剪失败：" + error.getMessage()); break;
        }
        break;
      }
      default: {
        // Any other code treats the result as an app picked from a list. On RESULT_OK the
        // packetage extra is copied into a fresh intent, and the adapter's activity returns it
        // with RESULT_OK and finishes. Other result codes are ignored.
        AppChooseListener host = (AppChooseListener) target;
        if (((PagingHelper.ActivityResult) result).resultCode == -1) {
          // Only the packetage extra is forwarded; any other extras in the returned data are not
          // passed on.
          packetage pkg = (packetage) ((PagingHelper.ActivityResult) result).data.getSerializableExtra("packetage");
          Intent intent = new Intent();
          intent.putExtra("packetage", pkg);
          com.elderex.apps.post.forum.searchAppsActivity.AppsAdapter adapter = host.adapter;
          adapter.activity.setResult(-1, intent);
          adapter.activity.finish();
        }
        break;
      }
    }
  }

  @Override
  public void onDenied() {
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // Every path in this method returns false, so a menu click is never reported as consumed.
    switch (type) {
      case 4: {
        personActivity host = (personActivity) target;
        Intent intent1;
        // Only admin and complain reach the shared startActivity after the switch; every other
        // item acts directly and returns early.
        switch (item.getItemId()) {
          case R.id.admin:
            intent1 = new Intent(host.context, urlBrowseActivity.class);
            intent1.putExtra("title", "用户管理");
            // The admin page URL carries the viewed user's id and the current session token as
            // query parameters.
            intent1.putExtra("url", "https://www.apphub.example/app/control/user?id=" + host.user.getUserId() + "&token=" + UserSession.getToken());
            break;
          case R.id.ban:
            // The local flag and menu title flip before the server call, so the screen changes at
            // once. The request to the ban-record endpoint for this user id is sent on every
            // click, whatever the new state.
            host.banned = !host.banned;
            if (host.banned) {
              host.binding.toolbar.getMenu().findItem(R.id.ban).setTitle("移出黑名单");
              ToastUtil.show(host.context, "已加入黑名单");
            } else {
              host.binding.toolbar.getMenu().findItem(R.id.ban).setTitle("加入黑名单");
              ToastUtil.show(host.context, "已移出黑名单");
            }
            HttpClient.getInstance().get(ApiUrls.changeBanRecordUrl + host.user.getUserId(), new PersonBlacklistLoader(host));
            return false;
          case R.id.complain:
            intent1 = new Intent(host.context, postComplaintActivity.class);
            intent1.putExtra("objectType", "用户");
            intent1.putExtra("object", host.user);
            break;
          case R.id.edit:
            Intent intent = new Intent(host.context, accountActivity.class);
            host.startActivity(intent);
            return false;
          case R.id.search:
            Intent intent3 = new Intent(host.context, searchActivity.class);
            host.startActivity(intent3);
            return false;
          case R.id.share:
            // Building ShareContent with the context and user is the whole action here; the
            // instance is not kept.
            ShareContent shareContent = new ShareContent(host.context, host.user);
            return false;
          default: return false;
        }
        host.context.startActivity(intent1);
        return false;
      }
      case 8: {
        badgeDetailsActivity host = (badgeDetailsActivity) target;
        // Badge details only show an explanatory message dialog and do not navigate anywhere.
        DialogManager.getInstance().showMessage(host.context, "徽章说明", "优质应用是指那些获得下载量超过10的软件。");
        return false;
      }
      case 27: {
        AppsListActivity host = (AppsListActivity) target;
        host.startActivity(new Intent(host.context, searchActivity.class));
        return false;
      }
      case 28: {
        randomAppsActivity host = (randomAppsActivity) target;
        host.startActivity(new Intent(host.context, searchActivity.class));
        return false;
      }
      // Codes 27, 28 and this fallback all open search and differ only in the host class they cast
      // to.
      default: {
        randomGamesActivity host = (randomGamesActivity) target;
        host.startActivity(new Intent(host.context, searchActivity.class));
        return false;
      }
    }
  }

  private void placeholderTwo() {}

  private void placeholderThree() {}

  private void placeholderOne() {}
}
