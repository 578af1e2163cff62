/*
 * Inflates the rule editor layout, looks up its nine required views and shows an AlertDialog. The
 * dialog adds a rule when the rule's title is empty and edits it otherwise. The rule object is
 * shared with two listeners. RuleTypeCheckListener writes its type when a radio button changes.
 * SaveRuleClickListener validates the inputs, copies them into the same object and hands it to the
 * callback. If any required view is missing, the method throws instead of showing anything.
 */
package com.elderex.apps.dialog;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.apps.R;
import com.elderex.apps.entity.rule;
import base.BaseActivity;

/**
 * RuleEditDialog负责显示一个用于编辑规则的对话框，用户可以输入规则标题、内容和高亮信息，并选择规则类型。
 */
public final class RuleEditDialog {

    /**
     * 显示规则编辑对话框
     * @param context Activity上下文
     * @param rule 规则对象，传递需要编辑的规则信息
     * @param callback 回调接口，保存规则时调用
     */
    public static void show(BaseActivity context, rule rule, RuleSaveCallback callback) {
        // 使用LayoutInflater将自定义布局加载为View对象
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_rules, null, false);

        // layoutId is updated before every lookup, so when one returns null it still holds that
        // view's id. For example, a missing R.id.title leaves layoutId at R.id.title for the
        // exception message below.
        int layoutId = R.id.content;
        EditText contentInput = (EditText) ViewFinder.findChildViewById(layoutId, dialogView);
        if (contentInput != null) {
            layoutId = R.id.highLight;
            EditText highlightInput = (EditText) ViewFinder.findChildViewById(layoutId, dialogView);
            if (highlightInput != null) {
                layoutId = R.id.radioGroup;
                RadioGroup radioGroup = (RadioGroup) ViewFinder.findChildViewById(layoutId, dialogView);
                if (radioGroup != null) {
                    layoutId = R.id.text;
                    RadioButton textRadioButton = (RadioButton) ViewFinder.findChildViewById(layoutId, dialogView);
                    if (textRadioButton != null) {
                        layoutId = R.id.text_content;
                        TextInputLayout contentInputLayout = (TextInputLayout) ViewFinder.findChildViewById(layoutId, dialogView);
                        if (contentInputLayout != null) {
                            layoutId = R.id.text_input_highLight;
                            TextInputLayout highlightInputLayout = (TextInputLayout) ViewFinder.findChildViewById(layoutId, dialogView);
                            if (highlightInputLayout != null) {
                                layoutId = R.id.text_title;
                                TextInputLayout titleInputLayout = (TextInputLayout) ViewFinder.findChildViewById(layoutId, dialogView);
                                if (titleInputLayout != null) {
                                    layoutId = R.id.title;
                                    EditText titleInput = (EditText) ViewFinder.findChildViewById(layoutId, dialogView);
                                    if (titleInput != null) {
                                        layoutId = R.id.url;
                                        RadioButton urlRadioButton = (RadioButton) ViewFinder.findChildViewById(layoutId, dialogView);
                                        // Reached only when all nine views exist. The binding
                                        // casts the inflated root to LinearLayout, so the layout's
                                        // root must be one.
                                        if (urlRadioButton != null) {
                                            // 创建视图绑定对象
                                            com.google.android.material.datepicker.AppRowBinding views = new com.google.android.material.datepicker.AppRowBinding(
                                                    (LinearLayout) dialogView, contentInput, highlightInput, textRadioButton,
                                                    contentInputLayout, highlightInputLayout, titleInputLayout, titleInput, urlRadioButton
                                            );

                                            // 成功获取所有控件，根据规则标题是否为空来决定是编辑还是添加
                                            boolean isEdit = rule.getTitle() != null && !rule.getTitle().isEmpty();

                                            // 创建对话框
                                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                                            dialogBuilder.setView(dialogView);
                                            AlertDialog dialog = dialogBuilder.create();
                                            // isEdit looks only at the title: a rule with a null
                                            // or empty title opens in add mode, with blank fields
                                            // and no radio button checked by this method.
                                            dialog.setTitle(isEdit ? "编辑规则" : "添加规则");
                                            String positiveText = isEdit ? "更新" : "添加";

                                            // 设置点击保存监听
                                            dialog.setButton(-1, positiveText, new CancelClickListener(callback, 4));
                                            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and
                                            // BUTTON_NEGATIVE.
                                            dialog.setButton(-2, "取消", new CancelClickListener(4));

                                            // These setChecked calls run before the RadioGroup
                                            // listener is attached further down, so they neither
                                            // trigger it nor rewrite the rule's type.
                                            if (isEdit) {
                                                // The rule's url goes into the content field, which
                                                // holds either the rule text or the link depending
                                                // on the type.
                                                highlightInput.setText(rule.getHighLight());
                                                contentInput.setText(rule.getUrl());
                                                titleInput.setText(rule.getTitle());
                                                int type = rule.getType();
                                                String hint;
                                                // Type 0 checks the text button and type 2 the url
                                                // button, each with its own hint. Any other type
                                                // leaves both unchecked and keeps the layout's own
                                                // hint.
                                                if (type != 0) {
                                                    if (type == 2) {
                                                        urlRadioButton.setChecked(true);
                                                        hint = "网址链接";
                                                        contentInputLayout.setHint(hint);
                                                    }
                                                } else {
                                                    textRadioButton.setChecked(true);
                                                    hint = "规则正文内容";
                                                    contentInputLayout.setHint(hint);
                                                }
                                            }

                                            // 设置规则类型选择监听器
                                            radioGroup.setOnCheckedChangeListener(new RuleTypeCheckListener(rule, views));
                                            // The buttons exist only once the dialog is shown, so
                                            // this must come before the getButton call.
                                            dialog.show();

                                            // 保存按钮的点击事件监听器
                                            dialog.getButton(-1).setOnClickListener(new SaveRuleClickListener(views, rule, callback, dialog));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 如果获取到的控件为空，抛出异常
        String missingId = dialogView.getResources().getResourceName(layoutId);
        // getResourceName gives the full resource name, so the NullPointerException reports which
        // view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // 回调接口，保存规则时调用
    public interface RuleSaveCallback {
        /**
         * Receives the same rule instance that was passed to show, after its fields were updated.
         */
        void onRuleSaved(rule savedRule);
    }
}
