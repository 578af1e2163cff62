/*
 * A single click handler for three SquareFragment controls, chosen by kind. Kind 0 opens
 * hotPostActivity, kind 1 toggles the topic list between its full and shortened forms, and any
 * other kind retries the post load and hides the error view.
 */
package app.rank;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.R;
import com.elderex.apps.entity.topic;
import com.elderex.apps.main.square.hotPostActivity;

import base.BaseFragment;

public final class HotPostClickListener2 implements View.OnClickListener {

    public final SquareFragment host;
    public final int kind;

    public HotPostClickListener2(SquareFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ((BaseFragment) host).context.startActivity(new Intent(host.context, hotPostActivity.class));
            }
            break;
            case 1: {
                // An empty extraTopics means the list is fully expanded. Topics after the sixth
                // then move into extraTopics and are removed from topics, so topics must hold at
                // least six entries here. Otherwise they are appended back and extraTopics is
                // cleared. For example, ten topics collapse to six, with four held aside. The
                // button label always names the action the next click will perform.
                if (host.extraTopics.isEmpty()) {
                    host.contentBinding.expandButton.setText("查看全部");
                    host.extraTopics.addAll(host.topics.subList(6, host.topics.size()));
                    host.contentBinding.expandButton.setIconResource(R.drawable.ic_arrow_down);
                    for (topic model : host.extraTopics) {
                        host.topics.remove(model);
                    }
                } else {
                    host.contentBinding.expandButton.setText("收起列表");
                    host.topics.addAll(host.extraTopics);
                    host.extraTopics.clear();
                    host.contentBinding.expandButton.setIconResource(R.drawable.ic_arrow_up);
                }
                host.topicAdapter.notifyDataSetChanged();
            }
            break;
            // Retry path: reloads from the first page and hides the error view.
            default: {
                host.showMyTopics = true;
                host.loadPosts(false);
                host.binding.errorState.root.setVisibility(View.GONE);
            }
            break;
        }
    }
}
