/*
 * Keeps a rule's type in step with the editor's radio buttons. A check on the text button sets
 * type 0, and a check on the url button sets type 2. The switch then re-checks the matching button
 * and sets the content field's hint. The rule object and view binding are shared with
 * RuleEditDialog and SaveRuleClickListener.
 */
package com.elderex.apps.dialog;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.elderex.apps.R;
import com.elderex.apps.entity.rule;

/**
 * 实现 RuleTypeCheckListener 类
 * 该类用于处理规则类型的选择监听，根据选择的规则类型更新相关的视图（例如：文本框提示）。
 */
public final class RuleTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    // rule 对象，用于设置规则的类型
    public final rule rule;
    // 对话框的视图绑定对象，包含用户选择规则类型时需要更新的UI组件
    public final com.google.android.material.datepicker.AppRowBinding views;

    /**
     * 构造方法，初始化RuleTypeCheckListener对象并传入rule及相关的视图
     * @param rule 规则实体
     * @param views 包含UI组件的视图绑定对象
     */
    public RuleTypeCheckListener(rule rule, com.google.android.material.datepicker.AppRowBinding views) {
        // 初始化rule和view对象
        this.rule = rule;
        this.views = views;
    }

    /**
     * 当用户选择不同的RadioButton时触发此回调
     * 根据用户选择的规则类型（文本或URL），更新相关布局的提示信息。
     * @param radioGroup 选择操作的RadioGroup
     * @param i 当前选择的RadioButton的ID
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // 当选择为文本规则时
        int rule_url = R.id.text;

        if (i == rule_url) {
            rule.setType(0);  // 设置为文本类型
        } else {
            // 其他情况为URL规则
            rule_url = R.id.url;
            // Any other checked id, including -1 when the group is cleared, leaves the type
            // unchanged; the switch then restores the button that matches the current type.
            if (i == rule_url) {
                rule.setType(2);  // 设置为URL类型
            }
        }

        // 根据规则类型设置相应的提示和选中项
        switch (rule.getType()) {
            // Checking a button that is already checked does not fire the listener again, so this
            // does not recurse. Types other than 0 and 2 change nothing.
            case 0:  // 文本规则
                ((RadioButton) this.views.OooO0OO).setChecked(true);  // 选中文本单选框
                ((TextInputLayout) this.views.OooO0Oo).setHint("规则正文内容");  // 设置提示文本
                break;
            case 2:  // URL规则
                ((RadioButton) this.views.OooO0oo).setChecked(true);  // 选中URL单选框
                ((TextInputLayout) this.views.OooO0Oo).setHint("网址链接");  // 设置提示文本
                break;
        }
    }
}
