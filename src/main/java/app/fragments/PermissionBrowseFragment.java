/*
 * Shows a list of permission name strings in the same layout used for browsing libs, with an empty
 * message when there are none. The strings are copied into an array when the view is created and
 * handed to the adapter together with the activity as its Context. Each row shows one string and
 * sends taps to an ItemActionClickListener built with the adapter, the row position and code 7.
 */
package app.fragments;

import android.content.Context;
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
import com.elderex.apps.apps.ItemActionClickListener;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

import base.BaseFragment;
import databinding.FragmentLibBrowseBinding;

//浏览应用使用的权限信息
public class PermissionBrowseFragment extends BaseFragment {
    public FragmentLibBrowseBinding binding;
    /**
     * Filled by the caller through the one-argument constructor, or left empty by the no-argument
     * one; must not be null, as onViewCreated calls items.size().
     */
    public final ArrayList<String> items;

    public PermissionBrowseFragment() {
        new Handler();
        items = new ArrayList<>();
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLibBrowseBinding.inflate(inflater);
        return binding.root;
    }

    /**
     * Keeps the caller's list reference, so changes the caller makes before onViewCreated are
     * still shown.
     */
    public PermissionBrowseFragment(ArrayList<String> items) {
        new Handler();
        new ArrayList<>();
        this.items = items;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Snapshot of items at view creation; later changes to items do not reach the adapter.
        String[] arr = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            arr[i] = items.get(i);
        }
        PermissionAdapter adapter = new PermissionAdapter();
        // Both fields are set before the adapter is attached, since onCreateViewHolder inflates
        // with context and onBindViewHolder indexes paths.
        adapter.paths = arr;
        adapter.context = activity;
        LinearLayoutManager manager = new baseLinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        //显示空信息
        if (arr.length == 0) {
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
        }
    }

    public final class PermissionAdapter extends RecyclerView.Adapter {
        public String[] paths;
        public Context context;

        @Override
        public final int getItemCount() {
            // A null array counts as zero rows, so an adapter without paths shows nothing.
            return paths == null ? 0 : paths.length;
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.titleView.setText(paths[position]);
            // The position is captured at bind time and passed with code 7 so the listener knows
            // which row was tapped.
            ItemActionClickListener itemActionClickListener = new ItemActionClickListener(this, position, 7);
            viewHolder.layout.setOnClickListener(itemActionClickListener);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_permission_browse, parent, false);
            ViewHolder holder = new ViewHolder(view);
            // Looked up once per holder and reused on every bind of that holder.
            holder.titleView = view.findViewById(R.id.title);
            holder.layout = view.findViewById(R.id.layout);
            return holder;
        }

        public final class ViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public ConstraintLayout layout;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
