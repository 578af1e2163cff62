/*
 * Handles taps on the version list screen's buttons and chips, with type choosing the action. 0
 * retries, 1 and 2 close the screen, 3 opens the sort dialog, 4 the channel dialog, and any other
 * value the device-class dialog. Each dialog gets an AppVersionFilterListener whose type matches
 * the filter, and that listener applies the choice and reloads.
 */
package app.forum.listeners;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.elderex.apps.post.forum.appVersionChooseActivity;

import java.util.ArrayList;

import util.UrlBuilder;
import app.menu.MenuBinder;
import picker.ItemSelectDialog;
import picker.OptionItem;
import utils.AppUtils;

// type 0 重试
// type 1 返回
// type 2 返回
// type 3 排序选择
// type 4 渠道选择
// 其他 设备类别选择
public final class ChipClickListener implements View.OnClickListener {
    public final int type;
    public final appVersionChooseActivity activity;

    public ChipClickListener(appVersionChooseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        appVersionChooseActivity a = activity;
        switch (type) {
            case 0:
                ((ConstraintLayout) ((MenuBinder) a.binding.menuBinder).handler).setVisibility(View.GONE);
                ((ProgressBar) a.binding.progressBar).setVisibility(View.VISIBLE);
                a.page = 0;
                a.loadPackages(false);
                break;
            case 1:
                // 返回按钮
                a.finish();
                break;
            case 2:
                // 返回按钮
                a.finish();
                break;
            case 3:
                // 排序选择
                Chip chip3 = (Chip) a.binding.sortChip;
                // The seven labels added after the helper's result must match the strings
                // AppVersionFilterListener maps to sort codes. The current sortName is passed as
                // the preselected option.
                ArrayList<OptionItem> list = UrlBuilder.createOptionList(chip3, !chip3.isChecked());
                list.add(new OptionItem("最新版本"));
                list.add(new OptionItem("热度最高"));
                list.add(new OptionItem("最旧版本"));
                list.add(new OptionItem("最新投稿"));
                list.add(new OptionItem("最多讨论"));
                list.add(new OptionItem("最多下载"));
                list.add(new OptionItem("好评如潮"));
                new ItemSelectDialog(a.context, list, a.sortName, "排序方式",
                        new AppVersionFilterListener(a, 2)).show();
                break;
            case 4:
                // 渠道限定选择
                Chip chip4 = (Chip) a.binding.channelChip;
                // The chip's checked state is flipped before the dialog opens; choosing a channel
                // later sets it explicitly.
                chip4.setChecked(!chip4.isChecked());
                // Type 4 has no case of its own in AppVersionFilterListener, so it reaches the
                // channel branch there.
                new ItemSelectDialog(a.context, AppUtils.getChannels(), a.channel, "应用渠道", new AppVersionFilterListener(a, 4)).show();
                break;
            default:
                // 设备类别选择
                Chip chip5 = (Chip) a.binding.deviceChip;
                chip5.setChecked(!chip5.isChecked());
                // Type 3 routes the choice to the device-class branch of AppVersionFilterListener.
                new ItemSelectDialog(a.context, AppUtils.getDeviceTypes(false), a.deviceType, "设备类别", new AppVersionFilterListener(a, 3)).show();
                break;
        }
    }
}
