/*
 * Handles a button press for several unrelated dialogs, with mode choosing how owner and value are
 * cast and used. Both fields are plain Object and each branch casts them without checks, so every
 * caller must pair the mode with matching types or the click throws ClassCastException. The
 * two-argument constructor fixes mode 5, which has no case of its own and ends in the default
 * branch.
 */
package com.elderex.apps.apps;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.OptionDialog;
import com.elderex.apps.dialog.RuleEditDialog;
import com.elderex.apps.entity.rule;
import com.elderex.apps.post.app.detailsActivity;
import com.elderex.apps.post.forum.emoji.EmojiTable;

import app.api.ApiUrls;
import datepicker.DateSelectCallback;
import app.holder.MultiTypeHolder;
import download.HttpClient;
import app.ui.helper.ToastUtil;

/**
 * 统一的 DialogInterface.OnClickListener，通过 mode 区分不同场景。
 */
public final class AppDetailsDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Read by the branch: an EditText, a String array, an EmojiTable holding a DateWheelLayout, a
     * MultiTypeHolder or a rule, depending on mode.
     */
    public final Object value;
    /**
     * Receives the result: the activity, an option, date, rule or input callback, or a
     * DetailsActionHandler.
     */
    public final Object owner;

    public AppDetailsDialogClickListener(EditText text, DialogManager.InputCallback callback) {
        this.mode = 5;
        this.value = text;
        this.owner = callback;
    }

    public AppDetailsDialogClickListener(Object owner, int mode, Object value) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: { // 保存联想词
                appDetailsActivity appdetailsactivity = (appDetailsActivity) owner;
                EditText editText = (EditText) value;
                appdetailsactivity.getClass();
                // The text is saved as the package's link word, URL-encoded; the success toast
                // shows as soon as the request is sent, before any reply.
                String obj = editText.getText().toString();

                HttpClient httpClient = HttpClient.getInstance();
                httpClient.get(ApiUrls.updateLinkWordUrl + appdetailsactivity.packetage.getPackageName() + "&word=" + Uri.encode(obj), new DataResponseCallback(appdetailsactivity));
                ToastUtil.showToast(appdetailsactivity.baseActivity, "保存成功");
                return;
            }
            case 1: // 选择选项
                // i is the clicked item's index and also indexes the label array, e.g. i = 2
                // passes value[2]; the dialog is dismissed even when there is no callback.
                if ((OptionDialog.OptionCallback) owner != null) {
                    ((OptionDialog.OptionCallback) owner).onOptionSelected(i, ((String[]) value)[i]);
                }
                dialogInterface.dismiss();
                return;
            case 2: // 日期选择
            {
                DateSelectCallback datePicker = (DateSelectCallback) owner;
                EmojiTable datePick = (EmojiTable) value;
                // Year, month and day come from the DateWheelLayout kept in the EmojiTable's data
                // field.
                datePicker.onDateSelected(((DateWheelLayout) datePick.data).getSelectedYear(), ((DateWheelLayout) datePick.data).getSelectedMonth(), ((DateWheelLayout) datePick.data).getSelectedDay());
                break;
            }
            case 3: { // 修改下载链接和密码
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) value;
                detailsActivity download = ((com.elderex.apps.post.app.DetailsActionHandler) owner).activity;
                // secondary holds the download URL and primary the password; both are stored on
                // packageInfo before updateFabState runs.
                String obj2 = ((TextInputEditText) multiTypeHolder.secondary).getText().toString();
                String obj3 = ((TextInputEditText) multiTypeHolder.primary).getText().toString();
                download.packageInfo.setDownloadURL(obj2);
                download.packageInfo.setPassword(obj3);
                download.updateFabState();
                return;
            }
            case 4: // 规则编辑弹窗 保存
                ((RuleEditDialog.RuleSaveCallback) owner).onRuleSaved((rule) value);
                return;
            default: {
                // Mode 5 and any unmatched mode send the EditText's text to the InputCallback.
                EditText editText2 = (EditText) value;
                ((DialogManager.InputCallback) owner).onInput(editText2.getText().toString());
            }
        }
    }
}
