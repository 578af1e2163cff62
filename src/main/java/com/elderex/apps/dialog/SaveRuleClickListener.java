/*
 * Validates the rule editor's inputs when the save button is clicked. Only if all checks pass does
 * it copy the inputs into the shared rule, call the save callback and dismiss the dialog. Checks
 * run in the order content, title, highlight, then link format. The first failure sets an error on
 * that field's layout and stops.
 */
package com.elderex.apps.dialog;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.elderex.apps.entity.rule;

/**
 * 实现保存规则按钮点击事件的监听器
 */
public final class SaveRuleClickListener implements View.OnClickListener {
    // 视图容器，包含所有输入框和按钮
    public final com.google.android.material.datepicker.AppRowBinding views;
    // 规则对象，保存规则内容和类型
    public final rule rule;
    // 回调函数，保存规则后调用
    public final RuleEditDialog.RuleSaveCallback callback;
    // 规则编辑对话框
    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * 构造方法，初始化监听器并传入视图容器和数据对象
     * @param views 视图容器
     * @param rule 规则对象
     * @param callback 保存回调
     * @param dialog 规则编辑对话框
     */
    public SaveRuleClickListener(com.google.android.material.datepicker.AppRowBinding views, rule rule, RuleEditDialog.RuleSaveCallback callback, androidx.appcompat.app.AlertDialog dialog) {
        this.views = views;
        this.rule = rule;
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * 当保存按钮被点击时执行的操作
     * @param view 被点击的视图
     */
    @Override
    public final void onClick(View view) {
        // 获取内容输入框及其布局
        EditText contentEditText = (EditText) this.views.OooO00o;
        // isEmpty is applied without trimming, so a field holding only spaces passes every empty
        // check.
        TextInputLayout textContent = (TextInputLayout) this.views.OooO0Oo;

        // 如果内容为空，显示错误信息并返回
        if (!contentEditText.getText().toString().isEmpty()) {
            // 如果标题为空，显示错误信息并返回
            EditText titleEditText = (EditText) this.views.OooO0oO;
            TextInputLayout textTitle = (TextInputLayout) this.views.OooO0o;
            if (!titleEditText.getText().toString().isEmpty()) {
                // 如果高亮内容为空，显示错误信息并返回
                EditText highlightEditText = (EditText) this.views.OooO0O0;
                TextInputLayout textHighLight = (TextInputLayout) this.views.OooO0o0;
                if (!highlightEditText.getText().toString().isEmpty()) {

                    rule rule = this.rule;
                    // 检查URL格式是否正确（仅在类型为2时进行检查）
                    if (rule.getType() != 2 || contentEditText.getText().toString().startsWith("http")) {
                        // 保存数据到规则对象并调用回调
                        rule.setHighLight(highlightEditText.getText().toString());
                        // Nothing is written to the rule before this point, so a failed click
                        // leaves it unchanged.
                        rule.setUrl(contentEditText.getText().toString());
                        rule.setTitle(titleEditText.getText().toString());
                        // 调用保存回调并关闭dialog
                        callback.onRuleSaved(rule);
                        // Errors set by earlier failed clicks are never cleared in this class;
                        // they stay on their fields until the dialog closes.
                        dialog.dismiss();
                    } else {
                        // 如果URL格式不正确，显示错误信息
                        textContent.setError("链接格式不正确");
                    }
                } else {
                    // 如果高亮内容为空，显示错误信息并返回
                    textHighLight.setError("高亮不能为空");
                }
            } else {
                // 如果标题为空，显示错误信息并返回
                textTitle.setError("标题不能为空");
            }
        } else {
            // 如果内容为空，显示错误信息并返回
            textContent.setError("内容不能为空");
        }
    }
}
