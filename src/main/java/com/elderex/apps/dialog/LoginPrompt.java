/*
 * Shows a cancelable 提示 dialog asking the user to log in, with 登录 and 取消 buttons and no neutral
 * button, because its text is empty. The dialog is posted through DialogManager.showAlert. The
 * only callback with behavior is onNegative, which opens the next screen.
 */
package com.elderex.apps.dialog;

import android.content.Context;
import android.content.Intent;

import com.elderex.apps.setting.policyActivity;
import com.elderex.apps.userLogin.fastLoginActivity;
import com.tencent.mmkv.MMKV;

/**
 * 实现LoginPrompt类，用于显示登录提示对话框
 */
public final class LoginPrompt {
    /**
     * 显示登录提示对话框
     * @param context 上下文（Activity）
     */
    public static void showLoginPrompt(final Context context) {
        DialogManager instance = DialogManager.getInstance();  // 获取DialogManager实例

        // 显示带有“登录”和“取消”按钮的对话框
        DialogManager.DialogCallback callback = new DialogManager.DialogCallback() {
            @Override
            public void onPositive() {}

            @Override
            public void onNegative() {
                // 从 MMKV 读取一个整数值
                int loc = MMKV.defaultMMKV().decodeInt("policy");
                // decodeInt with no default returns 0 for a missing key. So an unset value or -1
                // opens policyActivity, and any other value, for example 1, opens
                // fastLoginActivity. The activity is started from the given context with no extra
                // flags, so that context is expected to be an Activity.
                Intent intent;
                // 根据读取的值选择跳转页面
                if (loc == 0 || loc == -1) {
                    // 创建Intent，跳转到policyActivity页面
                    intent = new Intent(context, policyActivity.class);
                } else {
                    // 创建Intent，跳转到fastLoginActivity页面
                    intent = new Intent(context, fastLoginActivity.class);
                }

                // 启动跳转页面的Activity
                context.startActivity(intent);
            }

            @Override
            public void onNeutral() {}
        };


        // 显示对话框
        DialogManager.showAlert(context,
                callback,
                "提示",                         // 对话框标题
                "请先登录账号才能进行该操作哦",   // 对话框消息内容
                "登录",                          // 确定按钮文本
                "取消",                          // 取消按钮文本
                "",                              // 中性按钮文本（这里为空）
                true);                           // 是否可取消
    }
}
