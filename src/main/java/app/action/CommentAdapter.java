package app.action;

import androidx.recyclerview.widget.RecyclerView;

public final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
