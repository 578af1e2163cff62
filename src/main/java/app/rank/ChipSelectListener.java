/*
 * Reacts to a filter chip being checked and to a swipe refresh on a SquareFragment by writing the
 * new selection and flags into the fragment and asking it to reload posts. Both paths set
 * showMyTopics to true before loadPosts(false), then hand a follow-up UI step to the fragment's
 * handler.
 */
package app.rank;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import app.action.ActionRunnable;
import app.download.UiUpdateTask;

public final class ChipSelectListener implements ChipGroup.OnCheckedStateChangeListener, SwipeRefreshLayout.OnRefreshListener {
    public final SquareFragment host;

    public ChipSelectListener(SquareFragment host) {
        this.host = host;
    }

    // 筛选选择监听器
    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        for (int id : checkedIds) {
            Chip chip = group.findViewById(id);
            if (chip == null) continue;
            // A chip counts as new when its tag differs from the current selection's tag. The old
            // chip gets its tag back as its text and loses its close icon, and the new chip shows
            // the sort order and supplies the category. The loop stops at the first checked chip
            // that matches the current selection.
            if (!chip.getTag().equals(host.selectedChip.getTag())) {
                chip.setClickable(true);
                host.selectedChip.setOnClickListener(null);
                host.selectedChip.setClickable(true);
                host.selectedChip.setCloseIconEnabled(false);
                host.selectedChip.setText((CharSequence) host.selectedChip.getTag());
                host.selectedChip = chip;
                chip.setText(host.sortOrder);
                chip.setCloseIconEnabled(true);
                host.category = (String) chip.getTag();
                host.showMyTopics = true;
                // The spinner is turned on here because this reload is not started by a swipe.
                host.binding.refreshLayout.setRefreshing(true);
                host.loadPosts(false);

                host.handler.post(new ActionRunnable(host, 11, chip));
            } else break;
        }
    }

    // 刷新监听器
    @Override
    public void onRefresh() {
        host.showMyTopics = true;
        host.loadPosts(false);
        // The follow-up task runs one second later on the handler's thread.
        host.handler.postDelayed(new UiUpdateTask(host, 13), 1000);
    }
}
