/*
 * Runs one of four UI updates on the fragment held by a PostListCallback2, chosen by kind. Kind 0
 * shows and kind 1 hides the expand button, kind 2 refreshes the topic list and resets its expand
 * button, and any other kind ends a post load.
 */
package app.rank;

import android.view.View;

import com.elderex.apps.R;

public final class HotPostUiTask implements Runnable {

    public final int kind;
    public final PostListCallback2 host;

    public HotPostUiTask(PostListCallback2 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                host.fragment.contentBinding.expandButton.setVisibility(View.VISIBLE);
            }
            break;
            case 1: {
                host.fragment.contentBinding.expandButton.setVisibility(View.GONE);
            }
            break;
            // After a topic refresh, the button always reads as collapsed, and both the topic list
            // and its container are hidden when no topics remain.
            case 2: {
                host.fragment.topicAdapter.notifyDataSetChanged();
                host.fragment.contentBinding.expandButton.setText("查看全部");
                host.fragment.contentBinding.expandButton.setIconResource(R.drawable.ic_arrow_down);
                if (host.fragment.topics.isEmpty()) {
                    host.fragment.contentBinding.topicList.setVisibility(View.GONE);
                    host.fragment.contentBinding.topicsLayout.setVisibility(View.GONE);
                } else {
                    host.fragment.contentBinding.topicList.setVisibility(View.VISIBLE);
                    host.fragment.contentBinding.topicsLayout.setVisibility(View.VISIBLE);
                }
            }
            break;
            // The floating button is forced visible only on the first finished load, after which
            // firstLoad is cleared. Then paging, both spinners and the list are put back into
            // their loaded state.
            default: {
                if (host.fragment.firstLoad) {
                    if (host.fragment.callback != null) {
                        host.fragment.callback.updateFabVisibility(true);
                    }
                    host.fragment.firstLoad = false;
                }
                host.fragment.binding.recyclerView.finishLoading();
                host.fragment.binding.refreshLayout.setRefreshing(false);
                host.fragment.loader.notifyDataSetChanged();
                host.fragment.binding.progressBar.setVisibility(View.INVISIBLE);
                host.fragment.binding.refreshLayout.setVisibility(View.VISIBLE);
            }
            break;
        }
    }
}
