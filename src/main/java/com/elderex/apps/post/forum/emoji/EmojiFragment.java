/*
 * Shows the emoji table as a vertical grid and reports taps on the delete button to an
 * EmojiSelectListener. onCreateView inflates the layout and confirms that both required child
 * views exist. It then wires a binder, the adapter and a grid layout manager, and throws if a view
 * is missing. EmojiAdapter keeps no list of its own and reads its count and entries from the
 * shared EmojiTable instance. Each cell's tap goes to a ClickDispatcher that carries that entry.
 */
package com.elderex.apps.post.forum.emoji;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import app.menu.MenuBinder;
import app.holder.MultiTypeHolder;
import views.ViewFinder;

import com.elderex.apps.R;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;

import java.util.ArrayList;

public class EmojiFragment extends BaseFragment {
    public MenuBinder binding;
    public EmojiAdapter adapter;
    /**
     * Must be set by the host before the delete button is tapped, because the click lambda calls
     * it without a null check.
     */
    public EmojiSelectListener listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji, null, false);
        // id always holds the view being looked up, so a failed lookup names that view in the
        // exception. If button_delete is found but recyclerView_emoji is not, the message names
        // recyclerView_emoji.
        int id = R.id.button_delete;
        ImageView buttonDelete = (ImageView) ViewFinder.findChildViewById(R.id.button_delete, view);
        if (buttonDelete != null) {
            id = R.id.recyclerView_emoji;
            RecyclerView recyclerViewEmoji = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView_emoji, view);
            if (recyclerViewEmoji != null) {
                // The binder is built only after both lookups succeed. Its taskManager, database
                // and handler fields are then read back as the recycler, the delete image and the
                // root layout.
                binding = new MenuBinder((ConstraintLayout) view, buttonDelete, recyclerViewEmoji);
                adapter = new EmojiAdapter();
                // The grid manager is given 7 and set to vertical scrolling before it and the
                // adapter are attached.
                LinearLayoutManager linearLayoutManager = new baseGridLayoutManager(7, context);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                ((RecyclerView) binding.taskManager).setLayoutManager(linearLayoutManager);
                ((RecyclerView) binding.taskManager).setAdapter(adapter);
                ((ImageView) binding.database).setOnClickListener(v -> listener.onDeleteClicked());
                // Returning from inside both checks means the throw below runs only when a
                // required view is missing.
                return (ConstraintLayout) binding.handler;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface EmojiSelectListener {
        void onEmojiSelected(String filename);

        void onDeleteClicked();
    }

    public final class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final EmojiFragment outer = EmojiFragment.this;

        @Override
        public final int getItemCount() {
            return ((ArrayList<?>) EmojiTable.getInstance(context).data).size();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     @SuppressLint("RecyclerView") int position) {
            EmojiViewHolder convert = (EmojiViewHolder) holder;
            // position indexes the same data list that getItemCount measured, and the entry's
            // index field is used as a drawable resource id.
            EmojiEntry emojiEntry = (EmojiEntry) ((ArrayList<?>) EmojiTable.getInstance(context).data).get(position);
            ((ImageView) convert.binding.primary).setImageResource(emojiEntry.index);
            ((CardView) convert.binding.secondary).setOnClickListener(new ClickDispatcher(this, 12, emojiEntry));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_emoji, parent, false);
            // This is the same missing-view check as onCreateView: id moves to item once icon is
            // found.
            int id = R.id.icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.icon, view);
            if (icon != null) {
                id = R.id.item;
                CardView item = (CardView) ViewFinder.findChildViewById(R.id.item, view);
                if (item != null) {
                    MultiTypeHolder binding = new MultiTypeHolder((ConstraintLayout) view, icon, item, 25);
                    EmojiViewHolder holder = new EmojiViewHolder((ConstraintLayout) view);
                    holder.binding = binding;
                    return holder;
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        public final class EmojiViewHolder extends RecyclerView.ViewHolder {
            public MultiTypeHolder binding;

            public EmojiViewHolder(View view) {
                super(view);
            }
        }
    }
}
