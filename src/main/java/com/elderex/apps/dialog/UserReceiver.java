/*
 * Serves as one broadcast receiver class for many screens and two services; classId says what kind
 * of component callbacks holds. On each broadcast it reads the int "action" extra and calls a
 * method on its owner. Action 0 mostly means user info changed, and 2 asks some screens to
 * recreate themselves. Other codes cover sign-icon display, APK install, download commands,
 * account binding and closing login screens. The two service owners receive the whole extras
 * bundle instead, so the command logic for those lives in the services.
 */
package com.elderex.apps.dialog;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elderex.apps.MainActivity;
import com.elderex.apps.R;
import com.elderex.apps.person.mineActivity;
import com.elderex.apps.person.myAccountActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.userLogin.fastLoginActivity;
import com.elderex.apps.userLogin.loginActivity;
import com.elderex.apps.userLogin.registerActivity;
import com.elderex.apps.utils.download.downloadService;
import com.elderex.apps.utils.upload.uploadService;
import com.elderex.apps.main.game.GameFragment;
import com.elderex.apps.main.homepage.HomepageFragment2;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import app.config.AppConfig;
import app.account.tasks.BindUidCallback;
import app.config.AppConfig;
import download.HttpClient;
import login.WechatLoginCallback;
import app.dispatch.PersonFragment;
import app.session.UserSession;
import app.rank.SquareFragment2;
import app.ui.helper.ToastUtil;

public final class UserReceiver extends BroadcastReceiver {
    /**
     * Holds the owner as ComponentCallbacks so fragments, activities and services can all be
     * passed. Each branch casts it to the one type its classId expects, so a mismatched pair
     * throws ClassCastException on the first broadcast.
     */
    public final ComponentCallbacks callbacks;
    /**
     * Maps to the owner type cast below. 0 is the person dialog, 3 the main activity, 12 the
     * download service, and any value outside 0 to 12 the upload service.
     */
    public final int classId;

    public UserReceiver(ComponentCallbacks callbacks, int classId) {
        this.classId = classId;
        this.callbacks = callbacks;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.classId) {
            case 0:
                PersonDialogFragment personDialogFragment = (PersonDialogFragment) this.callbacks;
                // Only action 0 triggers a refresh, and every other action is ignored. Cases 1 and
                // 4 follow the same rule for their owners.
                if (intent.getExtras().getInt("action") == 0) {
                    personDialogFragment.refreshUserInfo();
                    return;
                }
                return;
            case 1:
                GameFragment gameFragment = (GameFragment) this.callbacks;
                if (intent.getExtras().getInt("action") == 0) {
                    gameFragment.refreshUserInfo();
                    return;
                }
                return;
            case 2:
                int i = intent.getExtras().getInt("action");
                HomepageFragment2 homepageFragment2 = (HomepageFragment2) this.callbacks;
                // Action 0 reloads the avatar. Action 21 shows or hides the sign icon, but only
                // while the view pager's first page is current. Any other action reaches the break
                // and does nothing.
                if (i != 0) {
                    if (i == 21) {
                        // When AppConfig.showUpdateDialog is false the icon is shown; when it is
                        // true the icon is hidden.
                        if (!AppConfig.showUpdateDialog) {
                            if (homepageFragment2.binding.viewPager.getCurrentItem() == 0) {
                                i = R.drawable.ic_sign;
                                homepageFragment2.binding.signIcon.setImageResource(i);
                                homepageFragment2.binding.signIcon.show();
                                // After the icon appears, a SwitchTaskRunnable with code 16 is
                                // posted to the fragment's handler to run 1000 ms later.
                                homepageFragment2.handler.postDelayed(new SwitchTaskRunnable(homepageFragment2, 16), 1000);
                                return;
                            }
                            return;
                        } else if (homepageFragment2.binding.viewPager.getCurrentItem() == 0) {
                            homepageFragment2.binding.signIcon.hide();
                            return;
                        } else {
                            return;
                        }
                    }
                } else {
                    homepageFragment2.updateAvatar();
                    return;
                }
                break;
            case 3:
                Bundle extras = intent.getExtras();
                int i2 = extras.getInt("action");
                MainActivity mainActivity = (MainActivity) this.callbacks;
                int flag;
                ActivityManager am;
                ComponentName componentName;
                // Action 2 recreates the activity, 15 installs the APK at the "path" extra, and 20
                // fetches data. Every other action is treated as a download command for
                // downloadService.
                if (i2 != 2) {
                    if (i2 != 15) {
                        if (i2 == 20) {
                            MainActivity.fetchData(mainActivity);
                            return;
                        }
                        flag = MainActivity.NO_FLAG;
                        am = (ActivityManager) mainActivity.getSystemService("activity");
                        // Forward to the running download service, or start it if it is not running
                        for (ActivityManager.RunningServiceInfo service : am.getRunningServices(Integer.MAX_VALUE)) {
                            // The service is recognised by comparing class names from
                            // getRunningServices. On a match, the same intent, extras included, is
                            // rebroadcast under the action "downloadService" instead of being
                            // started again.
                            if (downloadService.class.getName().equals(service.service.getClassName())) {
                                intent.setAction("downloadService");
                                context.sendBroadcast(intent);
                                return;
                            }
                        }
                        try {
                            // When no running instance is found, the intent is retargeted by
                            // component and passed to startService, so the service still gets the
                            // original extras. A failure to start is only printed.
                            componentName = new ComponentName(context, downloadService.class);
                            intent.setComponent(componentName);
                            mainActivity.startService(intent);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if (MMKV.defaultMMKV().decodeBool("autoInstall_root", false)) {
                        app.installer.ApkInstaller.installApk(context, extras.getString("path"));
                        return;
                    } else {
                        app.apk.ApkInstaller.installApk(context, extras.getString("path"));
                        return;
                    }
                }
                mainActivity.recreate();
                return;
            case 4:
                SquareFragment2 squareFragment2 = (SquareFragment2) this.callbacks;
                if (intent.getExtras().getInt("action") == 0) {
                    squareFragment2.refreshUserInfo();
                    return;
                }
                return;
            case 5:
                i2 = intent.getExtras().getInt("action");
                PersonFragment personFragment = (PersonFragment) this.callbacks;
                // Both 0 and 21 refresh the login state here, unlike the fragments above that
                // react to 0 alone.
                if (i2 == 0 || i2 == 21) {
                    personFragment.updateLoginState();
                    return;
                }
                return;
            case 6:
                if (intent.getExtras().getInt("action") == 0) {
                    personActivity activity = (personActivity) this.callbacks;
                    // The profile screen rebinds only when it shows the logged-in user's own
                    // profile. Another user's page keeps its loaded data.
                    if (activity.userId.equals(UserSession.currentUser.getUserId())) {
                        activity.user = UserSession.currentUser;
                        activity.bindUserInfo();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                int i3 = intent.getExtras().getInt("action");
                mineActivity mineActivity = (mineActivity) this.callbacks;
                // Action 0 updates the login state, action 2 recreates the screen, and any other
                // action is ignored.
                if (i3 == 0) {
                    i3 = mineActivity.DEFAULT_VALUE;
                    mineActivity.updateLoginState();
                    return;
                } else if (i3 == 2) {
                    mineActivity.recreate();
                    return;
                } else {
                    return;
                }
            case 8:
                i = intent.getExtras().getInt("action");
                // Action 4 only dismisses the progress dialog, and action 3 completes the binding
                // flow. Other actions are ignored.
                if (i != 3) {
                    if (i == 4) {
                        DialogManager.getInstance().dismissProgress();
                        return;
                    }
                    return;
                }
                i = myAccountActivity.DEFAULT_CODE;
                myAccountActivity myaccountactivity2 = (myAccountActivity) this.callbacks;
                DialogManager.getInstance().dismissProgress();
                // The three values are copied into the activity before their keys are removed from
                // the default MMKV store. Reading after removal would yield the "" defaults.
                myaccountactivity2.wechatUid = MMKV.defaultMMKV().getString("uid_wechat", "");
                myaccountactivity2.wechatNickname = MMKV.defaultMMKV().getString("nickname_wechat", "");
                myaccountactivity2.wechatIcon = MMKV.defaultMMKV().getString("icon_wechat", "");
                myaccountactivity2.refreshBindState();
                MMKV.defaultMMKV().remove("uid_wechat");
                MMKV.defaultMMKV().remove("nickname_wechat");
                MMKV.defaultMMKV().remove("icon_wechat");
                ToastUtil.showToast(myaccountactivity2.context, "绑定微信成功");
                // The bind request sends the type "wechat" with the copied nickname, icon and uid.
                // BindUidCallback receives the activity to handle the server's answer.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("uuid_type", "wechat");
                hashMap.put("uuid_name", myaccountactivity2.wechatNickname);
                hashMap.put("uuid_icon", myaccountactivity2.wechatIcon);
                hashMap.put("uuid", myaccountactivity2.wechatUid);
                HttpClient.getInstance().post(app.api.ApiUrls.bindUuidUrl, hashMap, new BindUidCallback(myaccountactivity2));
                return;
            case 9:
                i = intent.getExtras().getInt("action");
                fastLoginActivity fastloginactivity = (fastLoginActivity) this.callbacks;
                // Action 1 finishes the screen, 3 starts the uuid login, and 4 dismisses progress.
                // Any other action is ignored.
                if (i != 1) {
                    if (i != 3) {
                        if (i == 4) {
                            DialogManager.getInstance().dismissProgress();
                            return;
                        }
                        return;
                    }
                    i3 = fastLoginActivity.DEFAULT_FLAG;
                    DialogManager.getInstance().showProgress(fastloginactivity.context, "微信登录成功");
                    // The stored "uid_wechat" value, "" if absent, becomes the uuid query
                    // parameter. The helper receives a label, the URL and System.out, and returns
                    // the client that issues the GET, with the response handled by
                    // WechatLoginCallback.
                    String str = app.api.ApiUrls.uuidLoginUrl + "?uuid=" + MMKV.defaultMMKV().decodeString("uid_wechat", "");
                    com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", str, System.out)
                            .get(str, new WechatLoginCallback(fastloginactivity));
                    return;
                }
                fastloginactivity.finish();
                return;
            case 10:
                // The login and register screens both close on action 1 and ignore every other
                // action.
                if (intent.getExtras().getInt("action") == 1) {
                    ((loginActivity) this.callbacks).finish();
                    return;
                }
                return;
            case 11:
                if (intent.getExtras().getInt("action") == 1) {
                    ((registerActivity) this.callbacks).finish();
                    return;
                }
                return;
            case 12:
                Bundle extras2 = intent.getExtras();
                i2 = downloadService.NOTIFICATION_ID;
                ((downloadService) this.callbacks).handleCommand(extras2);
                return;
            default:
                // Reached for any classId outside 0 to 12, so such a receiver must be owned by
                // uploadService.
                extras2 = intent.getExtras();
                i2 = uploadService.NOTIFICATION_ID;
                ((uploadService) this.callbacks).handleCommand(extras2);
                return;
        }
    }
}
