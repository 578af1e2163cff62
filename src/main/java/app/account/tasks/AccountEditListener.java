/*
 * Receives the results of the account page's dialogs: a birth-date picker, a city picker and a
 * text input. Birth and city are applied at once to the in-memory current user and to the page
 * labels; other pages are then told to refresh, and the value is sent with a GET built from it.
 * Nickname and signature changes show a spinner and post the text. Updating the local data is left
 * to their reply callbacks, which receive the activity and the new text.
 */
package app.account.tasks;

import utils.AppUtils;
import android.widget.TextView;

import app.api.ApiUrls;
import app.session.UserBroadcaster;
import app.session.UserSession;
import com.elderex.apps.dialog.DialogConstants;
import com.elderex.apps.dialog.DialogConstants2;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.accountActivity;
import download.HttpClient;
import util.UrlBuilder;
import app.ui.helper.ToastUtil;

import java.util.HashMap;

/**
 * Dialog listeners for accountActivity.
 */
public final class AccountEditListener implements DialogConstants.DialogTarget,
        DialogConstants2.DialogMarker, DialogManager.InputCallback {

    // Action constant for the nickname input.
    static final int TYPE_NICKNAME = 3;

    /**
     * Supplies the view binding for the shown fields and the context for broadcasts, toasts and
     * spinners.
     */
    public final accountActivity activity;
    /**
     * Only onInput reads this: 3 edits the nickname, and any other value edits the signature.
     */
    public final int action;

    public AccountEditListener(accountActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onBirthSelected(int year, int month, int day) {
        // 拼接生日
        final String birth;
        // A year of 0 is the picker's no-date result. For example, year 0 gives an empty birth,
        // and both labels show '保密' (private). Year 1990, month 5, day 3 gives '1990年5月3日'.
        if (year != 0) {
            // 不等于0 说明选择了日期
            birth = year + "年" + month + "月" +day + "日";
        }else {
            birth = "";
        }
        // The local user and the labels change before the request is sent, without waiting for the
        // server's reply.
        UserSession.currentUser.setBirth(birth);
        activity.binding.birthText.setText(birth.isEmpty() ? "保密" : birth);
        // Age is derived from the formatted birth string, so formatBirth must accept the
        // year-month-day form built above.
        activity.binding.ageText.setText(birth.isEmpty() ? "保密" : AppUtils.formatBirth(birth));
        // 广播通知其他页面刷新
        UserBroadcaster.broadcastPageRefresh(activity.baseActivity);
        // 向服务器发送更改生日请求
        HttpClient.getInstance().get(UrlBuilder.build(ApiUrls.changeBirthUrl, birth, new StringBuilder()), new com.elderex.apps.person.accountActivity$ReloadCallback());
    }

    /**
     * An empty city is stored and sent as it is, but displayed as '保密'. The change is also
     * broadcast to other pages before the request goes out.
     */
    @Override
    public void onCitySelected(String city) {
        // 更新用户数据
        UserSession.currentUser.setCity(city);
        // 更新显示
        activity.binding.cityText.setText(city.isEmpty() ? "保密" : city);
        // 广播通知其他页面刷新
        UserBroadcaster.broadcastPageRefresh(activity.baseActivity);
        // 向服务器发送更改城市请求
        HttpClient.getInstance().get(UrlBuilder.build(ApiUrls.changeCityUrl, city, new StringBuilder()), new com.elderex.apps.person.accountActivity$RefreshCallback());
    }

    @Override
    public void onInput(String newInput) {
        // Only nickname input is checked before sending; the signature branch posts any text
        // unchanged.
        switch (action) {
            case TYPE_NICKNAME:
                // 检查是否合法
                if (newInput.contains("(") ||
                        newInput.contains(")") ||
                        newInput.contains("（") ||
                        newInput.contains("）") ||
                        newInput.contains("{") ||
                        newInput.contains("}") ||
                        newInput.contains("#") ||
                        newInput.contains("%") ||
                        newInput.contains("\"") ||
                        newInput.contains("=") ||
                        newInput.contains("*") ||
                        newInput.contains("^")) {
                    // A rejected name stops here with only a toast: no spinner and no request. Any
                    // listed character, including half- and full-width brackets, refuses the name;
                    // for example, 'a(b' is rejected.
                    ToastUtil.showToast(activity.baseActivity, "昵称请不要包含特殊符号");
                }else {
                    // 显示加载框
                    DialogManager.getInstance().showSpinner(activity.baseActivity, "更改昵称");
                    //向服务器发送更改昵称请求
                    HashMap<String, String> nameParams = new HashMap<>();
                    nameParams.put("newName", newInput);
                    // Neither the local user nor the label is changed here. The reply callback
                    // gets the activity and the new name for that.
                    HttpClient.getInstance().post(ApiUrls.changeNameUrl, nameParams, new com.elderex.apps.person.accountActivity$ChangeNameCallback(activity,newInput));
                }
                break;
            default:
                // 显示加载框
                DialogManager.getInstance().showSpinner(activity.baseActivity, "更改签名");
                // 向服务器发送更改签名请求
                HashMap<String, String> signatureParams = new HashMap<>();
                signatureParams.put("signature", newInput);
                // Unlike the nickname, a signature is not filtered, so empty text or symbols are
                // posted as well.
                HttpClient.getInstance().post(ApiUrls.changeSignatureUrl, signatureParams, new com.elderex.apps.person.accountActivity$SignatureUpdateCallback(activity,newInput));
                break;
        }
    }

}
