/*
 * Handles three clicks on a RankFragment2 page, chosen by kind. Kind 0 opens a single-choice
 * dialog of rank categories, with the page's current sortType preselected; RankFilterCallback
 * receives the result. Kind 1 shows a fixed explanation message through the shared DialogManager.
 * Any other kind is the retry path from the error state: it hides the error view, shows the
 * progress bar and reloads from page 0.
 */
package app.rank;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.Chip;
import com.elderex.apps.dialog.DialogManager;

import java.util.ArrayList;

import base.BaseFragment;
import picker.ItemSelectDialog;
import picker.OptionItem;
import util.UrlBuilder;

public final class RankClickListener implements View.OnClickListener {
    public final int kind;
    public final RankFragment2 owner;

    public RankClickListener(RankFragment2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                RankFragment2 rankPage = owner;
                Chip chip = (Chip) rankPage.itemAppSearchBinding.chipRank;
                // buildOptions is passed the header chip and the inverse of its checked state. The
                // four category labels are appended after whatever entries it returns, so their
                // positions in the dialog depend on that list's size.
                ArrayList list = UrlBuilder.buildOptions(chip, !chip.isChecked());
                list.add(new OptionItem("投稿日榜"));
                list.add(new OptionItem("投稿总榜"));
                list.add(new OptionItem("硬币排行"));
                list.add(new OptionItem("粉丝最多"));
                new ItemSelectDialog(rankPage.context, list, rankPage.sortType, "榜单类别",
                        new RankFilterCallback(rankPage)).show();
                return;
            }
            case 1: {
                BaseFragment fragment = owner;
                DialogManager dialogManager = DialogManager.getInstance();
                FragmentActivity activity = fragment.context;
                dialogManager.showMessage(activity, "排行榜说明", "排行榜包括投稿应用数量、硬币数量、粉丝数量，排行榜数据实时更新，各位妙友加油上榜吧！");
                return;
            }
            default: {
                RankFragment2 rankPage = owner;
                rankPage.binding.errorState.root.setVisibility(View.GONE);
                rankPage.binding.progressBar.setVisibility(View.VISIBLE);
                // The page reset comes before the call, so loadPage(false) always sees page 0 on a
                // retry, whatever page had been reached before the failure.
                rankPage.page = 0;
                rankPage.loadPage(false);
                return;
            }
        }
    }
}
