package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Wraps a list adapter and shows an optional header view before its rows and an optional footer
 * view (the load-more row) after them. Header and footer take the full width in grids.
 */
public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view types must differ from every type the wrapped adapter returns, or its rows would
     * be taken for the header or footer.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    private final RecyclerView.Adapter inner;
    private View header;
    private View footer;

    public FooterAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // Changes of the wrapped adapter are passed on, moved past the header.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                // Inner positions move past the header: with a header, inner row 0 is outer
                // position 1.
                notifyItemRangeChanged(start + headerCount(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headerCount(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headerCount(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headerCount(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // Moves are not mapped; the whole list is redrawn instead.
                notifyDataSetChanged();
            }
        });
    }

    public void setFooter(View view) {
        footer = view;
        // Setting or clearing a footer changes the count, so every row is redrawn.
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        setFooter(view);
    }

    public void addFooterView(View view) {
        setFooter(view);
    }

    public void setFooterView(View view) {
        setFooter(view);
    }

    public void attachFooter(View view) {
        setFooter(view);
    }

    public void addHeader(View view) {
        header = view;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        addHeader(view);
    }

    public void setHeader(View view) {
        addHeader(view);
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    private boolean isHeader(int position) {
        return header != null && position == 0;
    }

    private boolean isFooter(int position) {
        // The footer is always the last position and follows the count: a header, 3 inner rows and
        // a footer give 5 items, with the footer at 4.
        return footer != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + inner.getItemCount() + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return inner.getItemViewType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            View view = viewType == TYPE_HEADER ? header : footer;
            // Each holder gets its own container and the shared view moves into it, so a holder
            // made again never leaves an earlier holder's view attached when that one is recycled.
            ViewGroup.LayoutParams own = view.getLayoutParams();
            FrameLayout container = new FrameLayout(parent.getContext());
            // Without layout params on the view, the container fills the width and wraps its
            // height.
            container.setLayoutParams(new RecyclerView.LayoutParams(own == null ? ViewGroup.LayoutParams.MATCH_PARENT : own.width,
                    own == null ? ViewGroup.LayoutParams.WRAP_CONTENT : own.height));
            place(container, view);
            return new RecyclerView.ViewHolder(container) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    // A view can have one parent only; it leaves the old one for this holder's container.
    private static void place(ViewGroup container, View view) {
        if (view.getParent() == container) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Drops a view left from an earlier header or footer before the current one goes in.
        container.removeAllViews();
        container.addView(view);
    }

    // Decided by the holder's kind: the lists' callbacks fill the wrapped list off the main thread,
    // so the row count (and with it the footer's position) can move between creating and binding.
    private static boolean isOwn(RecyclerView.ViewHolder holder) {
        return holder.getItemViewType() == TYPE_HEADER || holder.getItemViewType() == TYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isOwn(holder)) {
            // Binding puts the shared view back, since another holder of the same kind may have
            // taken it meanwhile.
            place((ViewGroup) holder.itemView, holder.getItemViewType() == TYPE_HEADER ? header : footer);
            return;
        }
        inner.onBindViewHolder(holder, position - headerCount());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid manager present at attach time gets the full-width lookup.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // The previous lookup still decides list rows, asked with inner positions.
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    return old.getSpanSize(position - headerCount());
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (isOwn(holder)) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Staggered grids take full width per view, so it is set each time the view attaches.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        } else {
            // Header and footer holders are not the wrapped adapter's, so it only hears of its own
            // rows.
            inner.onViewAttachedToWindow(holder);
        }
    }
}
