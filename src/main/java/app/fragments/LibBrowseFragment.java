/*
 * Shows a vertical list of lib entries, each row showing an entry's title and its formatted size,
 * with taps handed to a ClickDispatcher built with code 25 and the tapped entry. The inner adapter
 * reads the enclosing fragment's libs list directly, so count and binding always reflect its
 * current contents. onCreateView must run before onViewCreated, which wires the layout manager and
 * adapter into the inflated binding. Whether the list is empty is checked once, when the view is
 * created, to choose between the empty image and text or the list.
 */
package app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.entity.lib;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

import base.BaseFragment;
import databinding.FragmentLibBrowseBinding;
import app.binding.HeaderInsertTopicBinding;
import utils.AppUtils;
import views.ViewFinder;

/**
 * 安装库浏览
 */
public class LibBrowseFragment extends BaseFragment {
    /**
     * Set in onCreateView; onViewCreated and the empty-state logic read recyclerView, emptyImage
     * and emptyText from it.
     */
    public FragmentLibBrowseBinding binding;
    /**
     * Shared with libAdapter, which reads it on every count and bind rather than holding a copy.
     */
    public ArrayList<lib> libs;

    public LibBrowseFragment() {
        new Handler();
        libs = new ArrayList<>();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the root is returned as the fragment's view.
        binding = FragmentLibBrowseBinding.inflate(inflater);
        return binding.root;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        libAdapter adapter = new libAdapter();
        LinearLayoutManager manager = new baseLinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        //显示空信息
        if (libs.isEmpty()) {
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the list's space in the layout while the empty
            // message shows.
            binding.recyclerView.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * This constructor ignores its argument and starts with an empty libs list.
     */
    public LibBrowseFragment(int i) {
        libs = new ArrayList<>();
    }

    /**
     * Declared as an inner class so it can read libs and activity of the fragment that created it.
     */
    public final class libAdapter extends RecyclerView.Adapter {
        public final LibBrowseFragment outer = LibBrowseFragment.this;

        public final int getItemCount() {
            return libs.size();
        }

        public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            libViewHolder libviewholder = (libViewHolder) holder;
            final lib item = libs.get(position);
            libviewholder.binding.subtitleText.setText(item.getTitle());
            // The entry's title goes into subtitleText and its size, formatted by
            // AppUtils.formatSize, into titleText.
            libviewholder.binding.titleText.setText(AppUtils.formatSize(item.getSize()));
            //调用onclick实现点击
            ClickDispatcher clickDispatcher = new ClickDispatcher(this, 25, item);
            libviewholder.binding.rootLayout.setOnClickListener(clickDispatcher);
        }

        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params and leaves adding the row to RecyclerView.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_lib_browse, parent, false);
            ConstraintLayout layout = (ConstraintLayout) view;
            // missingId records the first lookup to fail: it starts as size and moves to title
            // only once size is found, so the exception names the first absent view.
            int missingId = R.id.size;
            TextView sizeView = (TextView) ViewFinder.findChildViewById(R.id.size, view);
            if (sizeView != null) {
                missingId = R.id.title;
                TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                if (titleView != null) {
                    HeaderInsertTopicBinding binding = new HeaderInsertTopicBinding(layout, layout, sizeView, titleView);
                    libViewHolder holder = new libViewHolder(layout);
                    holder.binding = binding;
                    return holder;
                }
            }
            // For example, a row layout lacking the title view throws with the resource name of
            // R.id.title appended to the message.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }

        /**
         * Its binding field is assigned by onCreateViewHolder right after construction, before any
         * bind reads it.
         */
        public final class libViewHolder extends RecyclerView.ViewHolder {
            public HeaderInsertTopicBinding binding;


            public libViewHolder(View view) {
                super(view);
            }
        }
    }

}
