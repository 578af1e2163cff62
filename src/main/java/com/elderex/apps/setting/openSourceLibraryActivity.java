/*
 * Shows a fixed list of third-party libraries and their project addresses in a vertical
 * RecyclerView under a toolbar. onCreate verifies the layout's required views, builds the binding
 * and fills libraries through initData. Only then does it attach a LibraryAdapter, so the first
 * item count the adapter reports already covers every entry. The adapter reads the outer
 * activity's list directly and gives each row a click listener built with its position. A missing
 * view in either the screen or a row layout raises a NullPointerException naming the first absent
 * ID.
 */
package com.elderex.apps.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.ItemActionClickListener;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

import app.binding.RecyclerToolbarHolder;

import app.notification.callback.SwitchClickListener;

import views.ViewFinder;

import base.BaseActivity;

import app.menu.MenuBinder;

public class openSourceLibraryActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled once in onCreate and never cleared; the adapter indexes into it by position.
     */
    public final ArrayList<LibraryItem> libraries = new ArrayList<>();

    public RecyclerToolbarHolder binding;

    /**
     * Appends 24 entries in display order without clearing the list first, so a second call would
     * show every library twice.
     */
    private void initData() {
        libraries.add(new LibraryItem("FreeReflection", "https://github.com/tiann/FreeReflection"));
        libraries.add(new LibraryItem("AndroidDownloader", "https://github.com/ixuea/AndroidDownloader"));
        libraries.add(new LibraryItem("PhotoView", "https://github.com/chrisbanes/PhotoView"));
        libraries.add(new LibraryItem("Jsoup", "https://github.com/jhy/jsoup"));
        libraries.add(new LibraryItem("SmoothProgressBar", "https://github.com/castorflex/SmoothProgressBar"));
        libraries.add(new LibraryItem("GsonFactory", "https://github.com/getActivity/GsonFactory"));
        libraries.add(new LibraryItem("AndroidPicker", "https://github.com/gzu-liyujiang/AndroidPicker"));
        libraries.add(new LibraryItem("XXPermissions", "https://github.com/getActivity/XXPermissions"));
        libraries.add(new LibraryItem("SplitEditTextView", "https://github.com/open/keeplearn"));
        libraries.add(new LibraryItem("AliDNS", "https://github.com/alibaba/alidns-android-sdk"));
        libraries.add(new LibraryItem("AndRatingBar", "https://github.com/wdsqjq/AndRatingBar"));
        libraries.add(new LibraryItem("SmartHeaderFooterRecyclerView", "https://github.com/songhang/smart-headerfooter-recyclerview"));
        libraries.add(new LibraryItem("SmartRefreshLayout", "https://github.com/scwang90/SmartRefreshLayout"));
        libraries.add(new LibraryItem("FlexboxLayout", "https://github.com/google/flexbox-layout"));
        libraries.add(new LibraryItem("ImmersionBar", "https://github.com/geyifeng/ImmersionBar"));
        libraries.add(new LibraryItem("Glide", "https://github.com/bumptech/glide"));
        libraries.add(new LibraryItem("MMKV", "https://github.com/Tencent/MMKV"));
        libraries.add(new LibraryItem("ActivityResultLauncher", "https://github.com/DylanCaiCoding/ActivityResultLauncher"));
        libraries.add(new LibraryItem("OkHttp", "https://github.com/square/okhttp"));
        libraries.add(new LibraryItem("LitePal", "https://github.com/LitePalFramework/LitePal"));
        libraries.add(new LibraryItem("Gson", "https://github.com/google/gson"));
        libraries.add(new LibraryItem("WebViewCompat", "https://github.com/Tencent/WebViewCompat"));
        libraries.add(new LibraryItem("AppCompat", "https://developer.android.com/jetpack/androidx/releases/appcompat"));
        libraries.add(new LibraryItem("Material", "https://developer.android.com/jetpack/androidx/releases/material"));
    }

    /**
     * An inner class, so each item holds a reference to the activity that created it; both fields
     * are final and set once.
     */
    public final class LibraryItem {
        public final String name;
        public final String url;

        public LibraryItem(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }

    /**
     * Extends the raw adapter type, so onBindViewHolder has to cast the holder it receives back to
     * LibraryViewHolder.
     */
    public final class LibraryAdapter extends RecyclerView.Adapter {
        public final openSourceLibraryActivity activity = openSourceLibraryActivity.this;
        /**
         * The constructor leaves binding null; onCreateViewHolder sets it right after constructing
         * the holder.
         */
        public final class LibraryViewHolder extends RecyclerView.ViewHolder { public MenuBinder binding; public LibraryViewHolder(View itemView) { super(itemView); }} // End of LibraryViewHolder

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself, while passing parent
            // still lets the row's layout parameters be resolved against it.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_open_source_library, parent, false);

            // 校验必需的子 View，缺失时抛出异常
            int missingId = R.id.info;
            TextView infoView = (TextView) ViewFinder.findChildViewById(R.id.info, view);
            // The row root is cast to LinearLayout, so item_open_source_library must use one as
            // its root.
            if (infoView != null) {
                LinearLayout itemLayout = (LinearLayout) view;
                TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                if (titleView != null) {
                    // The row root is passed in two argument positions, and onBindViewHolder
                    // attaches the click listener to the binder's database view cast to
                    // LinearLayout.
                    MenuBinder binding = new MenuBinder(itemLayout, infoView, itemLayout, titleView);

                    openSourceLibraryActivity.LibraryAdapter.LibraryViewHolder holder = new openSourceLibraryActivity.LibraryAdapter.LibraryViewHolder(itemLayout);
                    holder.binding = binding;

                    return holder;
                }
                // Reached when info exists but title does not, so the exception names title; if
                // info is missing, missingId still holds info.
                missingId = R.id.title;
            }
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                     @SuppressLint("RecyclerView") int position) {
            // This cast holds because onCreateViewHolder only returns LibraryViewHolder. Rows are
            // reused, so both texts and the listener are replaced on every bind. The listener gets
            // the position at bind time; for example, the row at position 3 gets 3, which is
            // Jsoup.
            openSourceLibraryActivity.LibraryAdapter.LibraryViewHolder holder = (openSourceLibraryActivity.LibraryAdapter.LibraryViewHolder) viewHolder;

            ((TextView) holder.binding.taskManager).setText(libraries.get(position).name);
            ((TextView) holder.binding.handler).setText(libraries.get(position).url);

            ((LinearLayout) holder.binding.database).setOnClickListener(
                    new ItemActionClickListener(this, position, 9));
        }

        @Override
        public final int getItemCount() {
            // Reads the size live, so it reports 24 once initData has run.
            return libraries.size();
        }
    } // End of Adapter

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取布局 View 对象
        View layout = getLayoutInflater().inflate(R.layout.activity_open_source_library, null, false);
        // 校验必需的子 View，缺失时抛出异常
        int missingId = R.id.recyclerView;
        // recyclerView is checked before toolbar, so a layout missing both reports recyclerView.
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, layout);
        if (recyclerView != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, layout);
            if (toolbar != null) {
                // 绑定 View 对象
                binding = new RecyclerToolbarHolder((CoordinatorLayout) layout, recyclerView, toolbar);
                // 设置界面
                setContentView(layout);

                // 初始化所有控件
                binding.toolbar.
                        setNavigationOnClickListener(new SwitchClickListener(this, 16));

                // 初始化数据
                initData();
                // initData has already run, so the adapter sees the full list when it is attached.
                LibraryAdapter adapter = new LibraryAdapter();
                // The manager is cast to LinearLayoutManager to set its orientation, which only
                // works while baseLinearLayoutManager is a subclass of it.
                RecyclerView.LayoutManager manager = new baseLinearLayoutManager(context);
                ((LinearLayoutManager) manager).setOrientation(LinearLayoutManager.VERTICAL);
                binding.recyclerView.setLayoutManager(manager);
                binding.recyclerView.setAdapter(adapter);
                return;
            }
        }
        // Reached only when a check fails; missingId names the first view found absent.
        String resourceName = layout.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
