/*
 * Routes one click handler to three actions chosen by an integer type, shared by two screens: type
 * 0 returns the edited rules to the caller, type 1 opens a dialog for a new rule, and any other
 * type closes the user list screen.
 */
package com.elderex.apps.topic;

import android.content.Intent;
import android.view.View;

import base.BaseActivity;

import com.elderex.apps.dialog.RuleEditDialog;
import com.elderex.apps.entity.rule;

import json.JsonParser;

/**
 * 编辑规则页面与用户列表页面共用的点击事件，按类型分发
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity target;

    public ActivityClickListener(BaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The target is cast to the screen that the type expects, so a mismatched pair, such as
        // type 0 with a user list screen, throws ClassCastException.
        switch (this.type) {
            case 0:
                save((editRulesActivity) target);
                break;
            case 1:
                addRule((editRulesActivity) target);
                break;
            default:
                finish((circleUserListActivity) target);
                break;
        }
    }

    public void finish(circleUserListActivity activity) {
        int NO_VALUE = circleUserListActivity.NO_VALUE;
        activity.finish();
    }

    public void addRule(editRulesActivity activity) {
        int NO_VALUE = editRulesActivity.NO_VALUE;
        rule newRule = new rule();

        RuleEditDialog.show(activity.context, newRule, new TopicDialogCallback(activity, 2));
    }

    public void save(editRulesActivity activity) {
        int NO_VALUE = editRulesActivity.NO_VALUE;
        Intent intent = new Intent();
        intent.putExtra("rules", JsonParser.getInstance().toJson(activity.rules));
        // -1 equals Activity.RESULT_OK, and the rules go back as one JSON string under the "rules"
        // extra.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
