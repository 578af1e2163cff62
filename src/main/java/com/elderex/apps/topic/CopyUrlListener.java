/*
 * Dialog callback for a tapped rule. Only the neutral button does anything: it copies the rule's
 * link to the clipboard and confirms with a toast.
 */
package com.elderex.apps.topic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.rule;

import app.ui.helper.ToastUtil;

/**
 * 点击规则
 */
public final class CopyUrlListener implements DialogManager.DialogCallback {
    public final com.elderex.apps.topic.topicActivity.RuleAdapter parent;
    public final rule rule;

    @Override
    public void onPositive() {
    }

    /**
     * 复制规则链接到剪贴板
     */
    @Override
    public void onNeutral() {
        com.elderex.apps.topic.topicActivity.RuleAdapter adapter = this.parent;
        ClipboardManager clipboard = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each two-character backslash-n sequence in the stored URL becomes a real line break
        // before copying, so a URL stored on one line can paste as several lines.
        ClipData clip = ClipData.newPlainText("标题", this.rule.getUrl().replace("\\n", "\n"));
        clipboard.setPrimaryClip(clip);
        ToastUtil.show(adapter.activity.context, "复制成功");
    }

    @Override
    public void onNegative() {
    }

    public CopyUrlListener(com.elderex.apps.topic.topicActivity.RuleAdapter parent, rule rule) {
        this.parent = parent;
        this.rule = rule;
    }
}
