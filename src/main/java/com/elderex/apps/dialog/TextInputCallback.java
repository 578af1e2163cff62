package com.elderex.apps.dialog;

/**
 * 接收双输入框对话框确认时的两段文本，文本可能为空。
 */
public interface TextInputCallback {
    /**
     * 当用户点击确定按钮时调用
     *
     * @param input1 第一个输入框的内容
     * @param input2 第二个输入框的内容
     */
    void onConfirm(String input1, String input2);
}
