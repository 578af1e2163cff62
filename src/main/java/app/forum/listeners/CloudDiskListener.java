/*
 * Listener for the file-posting screen: when the chip group's checked state changes, the action
 * button is re-checked against the content text, and when a link is clicked a message dialog warns
 * that resources uploaded to the cloud disk are shown publicly and can be downloaded.
 */
package app.forum.listeners;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.post.forum.postFileActivity;


import java.util.ArrayList;

/**
 * 芯片组变化时根据内容是否含链接更新按钮状态，点击链接时弹出网盘说明
 */
public final class CloudDiskListener implements ChipGroup.OnCheckedStateChangeListener, app.post.spans.LinkifyHelper.LinkClickListener {
    private final postFileActivity activity;

    public CloudDiskListener(postFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(ChipGroup chipsGroupView, java.util.List<Integer> checked) {
        // The checked chips are ignored; the button is enabled only when the content field's text
        // contains "http".
        activity.binding.actionButton.setEnabled(((TextInputEditText) activity.binding.contentLayout).getText().toString().contains("http"));
    }

    @Override
    public void onLinkClick(String url) {
        DialogManager.getInstance().showMessageDialog(activity.context, "网盘会公开显示，且可下载",
                "您上传至网盘的资源将被置于一个公共的展示平台上，这意味着任何访问该平台的用户都可以查看、下载或安装这些资源。这些资源可能包括但不限于文档、图片、音频、视频、应用程序等。");
    }
}
