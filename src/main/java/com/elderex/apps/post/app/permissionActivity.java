/*
 * Shows a list of permission strings passed in through the intent, with a toolbar title from the
 * "title" extra, or an empty-state icon and text when the list is empty. onCreate inflates the
 * layout, looks up each required view by ID and builds the binding from them, then fills a
 * PermissionAdapter whose rows each get a click listener carrying their index.
 */
package com.elderex.apps.post.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.ItemActionClickListener;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

import base.BaseActivity;
import views.ViewFinder;
import app.binding.ActivityPermissionBinding;

public class permissionActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * Assigned in onCreate only after every required view has been found.
     */
    public ActivityPermissionBinding binding;

    /**
     * Non-static inner adapter; context and permissions are set after construction and must be in
     * place before the RecyclerView binds rows.
     */
    public final class PermissionAdapter extends RecyclerView.Adapter {

        public Context context;
        public String[] permissions;

        /**
         * Both fields are filled in onCreateViewHolder, not by this constructor.
         */
        public final class PermissionViewHolder extends RecyclerView.ViewHolder {
            public ConstraintLayout layout;
            public TextView title;

            public PermissionViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public int getItemCount() {
            String[] strArr = this.permissions;
            // A null array counts as zero rows instead of failing.
            if (strArr == null) {
                return 0;
            }
            return strArr.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            PermissionViewHolder permissionViewHolder = (PermissionViewHolder) viewHolder;
            permissionViewHolder.title.setText(permissions[i]);
            // Each row's click goes to ItemActionClickListener with this adapter, the row index
            // and selector 2.
            permissionViewHolder.layout.setOnClickListener(new ItemActionClickListener(permissionActivity.PermissionAdapter.this, i, 2));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates against the parent without attaching, since the RecyclerView adds the row
            // itself.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_permission_browse, viewGroup, false);
            PermissionViewHolder permissionViewHolder = new PermissionViewHolder(inflate);
            permissionViewHolder.title = (TextView) inflate.findViewById(R.id.title);
            permissionViewHolder.layout = (ConstraintLayout) inflate.findViewById(R.id.layout);
            return permissionViewHolder;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_permission, null, false);
        // i tracks the ID being looked up, so when any lookup returns null the exception at the
        // end names that missing view.
        int i = R.id.emptyText;
        TextView textView = (TextView) ViewFinder.findChildView(R.id.emptyText, inflate);
        if (textView != null) {
            i = R.id.ic_empty;
            ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.ic_empty, inflate);
            if (imageView != null) {
                i = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.recyclerView, inflate);
                if (recyclerView != null) {
                    i = R.id.toolBar;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolBar, inflate);
                    if (toolbar != null) {
                        // The inflated root is itself the CoordinatorLayout passed as the content
                        // view.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                        this.binding = new ActivityPermissionBinding(coordinatorLayout, textView, imageView, recyclerView, toolbar);
                        setContentView(coordinatorLayout);
                        this.binding.toolbar.setTitle(getIntent().getStringExtra("title"));
                        // Navigation clicks go to a shared listener given this activity and
                        // selector 9.
                        this.binding.toolbar.setNavigationOnClickListener(new com.google.android.material.datepicker.SharedClickListener(this, 9));
                        // Requires the "permission" extra; its strings are copied in order into an
                        // array for the adapter.
                        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("permission");
                        String[] strArr = new String[stringArrayListExtra.size()];
                        for (int i2 = 0; i2 < stringArrayListExtra.size(); i2++) {
                            strArr[i2] = stringArrayListExtra.get(i2);
                        }
                        BaseActivity baseActivity = activity;
                        PermissionAdapter permissionAdapter = new PermissionAdapter();
                        permissionAdapter.permissions = strArr;
                        permissionAdapter.context = baseActivity;
                        baseLinearLayoutManager baselinearlayoutmanager = new baseLinearLayoutManager(activity);
                        baselinearlayoutmanager.setOrientation(RecyclerView.VERTICAL);
                        this.binding.recyclerView
                                .setLayoutManager(baselinearlayoutmanager);
                        this.binding.recyclerView
                                .setAdapter(permissionAdapter);
                        // An empty list hides the RecyclerView with INVISIBLE, keeping its space,
                        // and shows the empty icon and text; otherwise both empty views are
                        // removed with GONE.
                        if (stringArrayListExtra.size() == 0) {
                            this.binding.emptyIcon.setVisibility(View.VISIBLE);
                            this.binding.emptyText.setVisibility(View.VISIBLE);
                            this.binding.recyclerView.setVisibility(View.INVISIBLE);
                            return;
                        }
                        this.binding.emptyIcon.setVisibility(View.GONE);
                        this.binding.emptyText.setVisibility(View.GONE);
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the ID held in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
