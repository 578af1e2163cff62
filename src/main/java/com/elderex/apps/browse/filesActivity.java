/*
 * Browses folders on external storage, listing subfolders and APK files, with a horizontal path
 * strip drawn from pathItems. reloadFiles lists currentPath on a worker thread, builds FileItems,
 * and hands them to the UI thread through the handler before action 26 runs. FileAdapter and
 * PathAdapter read the activity's lists directly and route taps through ClickDispatcher codes 26
 * and 27, while pull-to-refresh goes to CallbackDispatcher code 24. The Back key moves currentPath
 * up one level until it reaches the storage root, where the screen closes. onCreate must bind the
 * views and set currentYear before the first reload, because the date formatting uses it.
 */
package com.elderex.apps.browse;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.datepicker.SharedClickListener;
import com.elderex.apps.R;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import base.BaseActivity;
import app.util.date.DateUtils;
import app.listeners.EmptyClickListener;
import app.menu.MenuBinder;
import app.ui.helper.ToastUtil;
import utils.AppUtils;
import app.binding.AppListBinding;
import app.binding.ImageTextItemBinding;
import views.ViewFinder;

/**
 * 文件浏览
 */
public class filesActivity extends BaseActivity {



    // 文件数据类
    public final class FileItem {

        /**
         * Bare file name, shown in the row's subtitle view.
         */
        public final String name;
        public final String path;
        /**
         * Last-modified date with the current year's text removed; APK rows also carry the file
         * size after two spaces.
         */
        public final String modifiedTime;
        /**
         * Icon read from the APK archive, or null when it could not be loaded; folders always
         * carry null and show a fixed folder drawable instead.
         */
        public final Drawable icon;
        public final boolean isDirectory;

        public FileItem(String name, String path, String modifiedTime, Drawable icon, boolean isDirectory) {
            this.name = name;
            this.path = path;
            this.modifiedTime = modifiedTime;
            this.icon = icon;
            this.isDirectory = isDirectory;
        }


    }

    // 路径数据类
    public static final class PathItem {

        public String name;
        public String path;
        /**
         * Marks the final segment, which PathAdapter shows without its icon, in titleColor and
         * with clicks disabled.
         */
        public boolean isLast;


    }

    /**
     * Adapter over the activity's files list, read directly, so the list may only change on the UI
     * thread, before the adapter is told of the change.
     */
    public final class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
        // The screen, under the names the shared listeners use
        public final filesActivity outer = filesActivity.this;

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(FileViewHolder holder, @SuppressLint("RecyclerView") int position1) {
            // 绑定数据
            FileItem file = files.get(position1);
            // The name goes into the subtitle view and the date line into the title view.
            holder.binding.subtitle.setText(file.name);
            holder.binding.title.setText(file.modifiedTime);
            // Folders get the fixed folder drawable; files use their stored icon, and a null icon
            // leaves the image empty.
            if (file.isDirectory) {
                holder.binding.icon.setImageResource(R.drawable.file_folder_icon);
            } else {
                holder.binding.icon.setImageDrawable(file.icon);
            }


            // 点击事件
            ClickDispatcher clickDispatcher = new ClickDispatcher(this, 26, file);
            // Each bind installs a fresh listener carrying this row's FileItem, so a recycled view
            // never keeps the previous row's item.
            holder.binding.root.setOnClickListener(clickDispatcher);
        }

        @Override
        public final FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_file_browse, parent, false);
            // id tracks the view being checked, so a failed lookup reaches the throw with that
            // view's id; for example, a layout without subInfo ends with id set to R.id.subInfo.
            int id = R.id.button_more;
            // button_more and imageView are only checked for presence; the binding keeps the icon,
            // subInfo and title views, with the root layout filling two slots.
            if ((ImageView) ViewFinder.findView(R.id.button_more, view) != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) ViewFinder.findView(R.id.icon, view);
                if (icon != null) {
                    id = R.id.imageView;
                    if ((ImageView) ViewFinder.findView(R.id.imageView, view) != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        TextView subInfo = (TextView) ViewFinder.findView(R.id.subInfo, view);
                        if (subInfo != null) {
                            TextView title = (TextView) ViewFinder.findView(R.id.title, view);
                            if (title != null) {
                                ImageTextItemBinding binding = new ImageTextItemBinding(layout, icon, layout, subInfo, title);
                                FileViewHolder viewHolder = new FileViewHolder(layout);
                                viewHolder.binding = binding;
                                return viewHolder;
                            }
                            id = R.id.title;
                        } else {
                            id = R.id.subInfo;
                        }
                    }
                }
            }
            // Reached only when a required view is missing; the resource name of the last id set
            // goes into the message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }


        @Override
        public final int getItemCount() {
            return files.size();
        }

        public final class FileViewHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned right after construction in onCreateViewHolder and null until then.
             */
            public ImageTextItemBinding binding;

            public FileViewHolder(View itemView) {
                super(itemView);

            }
        }
    }

    public final class PathAdapter extends RecyclerView.Adapter<PathAdapter.PathViewHolder> {
        // The screen, under the names the shared listeners use
        public final filesActivity outer = filesActivity.this;

        /**
         * Theme colours are read once when the adapter is built and reused on every bind.
         */
        public final int subTitleColor;
        public final int titleColor;

        public PathAdapter() {
            subTitleColor = ToastUtil.getThemeColor(context, R.attr.subTitleColor, Color.BLACK);
            titleColor = ToastUtil.getThemeColor(context, R.attr.titleColor, Color.BLACK);
        }


        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(PathViewHolder holder, @SuppressLint("RecyclerView") int position1) {
            // 绑定数据
            PathItem pathItem = pathItems.get(position1);
            ((TextView) holder.binding.title).setText(pathItem.name);
            // The last segment is the current folder: its icon is hidden and it uses titleColor. A
            // do-nothing listener replaces any dispatcher that a recycled card still held, while
            // earlier segments pass their PathItem to dispatcher code 27.
            if (pathItem.isLast) {
                ((ImageView) holder.binding.icon).setVisibility(View.GONE);
                ((TextView) holder.binding.title).setTextColor(titleColor);
                // 禁用点击事件

                EmptyClickListener emptyClickListener = new EmptyClickListener();
                ((CardView) holder.binding.root).setOnClickListener(emptyClickListener);
            } else {
                ((ImageView) holder.binding.icon).setVisibility(View.VISIBLE);
                ((TextView) holder.binding.title).setTextColor(subTitleColor);
                // 设置点击事件
                ClickDispatcher clickDispatcher = new ClickDispatcher(this, 27, pathItem);
                ((CardView) holder.binding.root).setOnClickListener(clickDispatcher);
            }
        }

        @Override
        public final PathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_path, parent, false);
            // Same lookup pattern as FileAdapter: imageView first, then title, with id naming
            // whichever is missing.
            int id = R.id.imageView;
            ImageView icon = (ImageView) ViewFinder.findView(R.id.imageView, rootView);
            if (icon != null) {
                CardView card = (CardView) rootView;
                TextView title = (TextView) ViewFinder.findView(R.id.title, rootView);
                if (title != null) {
                    MenuBinder menuBinder = new MenuBinder(card, icon, card, title);
                    PathViewHolder viewHolder = new PathViewHolder(card);
                    viewHolder.binding = menuBinder;
                    return viewHolder;
                }
                id = R.id.title;
            }
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

        }


        @Override
        public final int getItemCount() {
            return pathItems.size();
        }

        public final class PathViewHolder extends RecyclerView.ViewHolder {
            public MenuBinder binding;

            public PathViewHolder(View itemView) {
                super(itemView);

            }
        }
    }

    /**
     * Built in onCreate, and its fields are cast to their real view types at each use: button is
     * the app bar, layout2 the refresh layout, linearLayout the file list, layout1 the path strip
     * and recyclerView the toolbar.
     */
    public AppListBinding binding;
    public FileAdapter fileAdapter;
    public PathAdapter pathAdapter;
    /**
     * FileAdapter reads this on the UI thread, and reloadFiles replaces its contents only inside a
     * handler post.
     */
    public final ArrayList<FileItem> files = new ArrayList<>();
    /**
     * Folder being listed, starting at the external storage root; onKeyDown compares against that
     * same root to choose between going up a level and finishing.
     */
    public String currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * The year followed by 年, set in onCreate and stripped from formatted dates. It must be set
     * before reloadFiles runs, because String.replace throws on a null target.
     */
    public String currentYear;
    /**
     * Created with the no-argument constructor while the activity is being constructed, so it
     * posts to that thread's looper, the main thread for an activity.
     */
    public final Handler handler = new Handler();
    public ArrayList<PathItem> pathItems = new ArrayList<>();

    /**
     * Expands the app bar and shows the refresh spinner, then lists currentPath away from the UI
     * thread; each call starts its own thread.
     */
    public final void reloadFiles() {
        ((AppBarLayout) binding.button).setExpanded(true);
        // 显示刷新图标
        ((SwipeRefreshLayout) binding.layout2).setRefreshing(true);

        new Thread() {
            @Override
            public void run() {
                super.run();
                // currentPath is read when the thread runs, so a later change before it starts
                // affects which folder is listed.
                File folder = new File(currentPath);
                // listFiles returns null for an unreadable path or one that is not a folder, and
                // the shown list then becomes empty.
                final File[] files1 = folder.listFiles();
                // 将文件按文件夹在最前面排序
                ArrayList<FileItem> tempFiles = new ArrayList<>();
                // Folders go into tempFiles and APKs into tempFiles2; within each group the order
                // is whatever listFiles returned, with no sorting.
                ArrayList<FileItem> tempFiles2 = new ArrayList<>();
                if (files1 != null) {
                    for (File file : files1) {
                        if (file.isDirectory()) {
                            // Folder rows show only the date, with any occurrence of currentYear
                            // removed from the formatted text.
                            FileItem f = new FileItem(file.getName(), file.getAbsolutePath(), DateUtils.formatDate(file.lastModified(), DateUtils.chineseDateFormat).replace(currentYear, ""), null, file.isDirectory());
                            tempFiles.add(f);
                            continue;
                        }
                        // Only folders and names ending in .apk are kept; any other file falls
                        // through without an entry, and the suffix check is case-sensitive.
                        if (file.getName().endsWith(".apk")) {
                            // 读取安装包图标
                            String path = file.getPath();
                            PackageManager packageManager = context.getPackageManager();
                            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(path, 1);
                            Drawable icon;
                            if (packageArchiveInfo != null) {
                                ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                                // An archive that is not installed has no source paths, so both
                                // are pointed at the file, which lets loadIcon read the archive's
                                // own resources.
                                applicationInfo.sourceDir = path;
                                applicationInfo.publicSourceDir = path;
                                // An icon error is logged and the row still appears, with a null
                                // icon.
                                try {
                                    icon = applicationInfo.loadIcon(packageManager);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    icon = null;
                                }
                            } else {
                                icon = null;
                            }
                            // APK rows add two spaces and the formatted file size after the date.
                            FileItem f = new FileItem(file.getName(), file.getAbsolutePath(), DateUtils.formatDate(file.lastModified(), DateUtils.chineseDateFormat).replace(currentYear, "") + "  " + AppUtils.formatFileSize(file.length()), icon, file.isDirectory());
                            tempFiles2.add(f);
                            continue;
                        }

                    }
                }
                // The shared list is replaced on the handler's thread, then action 26 refreshes
                // the UI.
                handler.post(() -> {
                    // Both lists were built on the worker and are only copied in here, so the
                    // adapter never sees a half-filled list.
                    files.clear();
                    files.addAll(tempFiles);
                    files.addAll(tempFiles2);
                });
                handler.post(new ActionRunnable(filesActivity.this, 26));
            }
        }.start();
    }

    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_folder_browse, null, false);
        // id names the view being looked up, so the final exception reports the first one missing
        // from activity_folder_browse; every lookup must succeed before anything is bound.
        int id = R.id.appbar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findView(R.id.appbar, rootView);
        if (appBarLayout != null) {
            id = R.id.emptyText;
            TextView emptyText = (TextView) ViewFinder.findView(R.id.emptyText, rootView);
            if (emptyText != null) {
                id = R.id.ic_empty;
                ImageView emptyIcon = (ImageView) ViewFinder.findView(R.id.ic_empty, rootView);
                if (emptyIcon != null) {
                    id = R.id.recyclerView;
                    RecyclerView fileRecyclerView = (RecyclerView) ViewFinder.findView(R.id.recyclerView, rootView);
                    if (fileRecyclerView != null) {
                        id = R.id.recyclerView_path;
                        RecyclerView pathRecyclerView = (RecyclerView) ViewFinder.findView(R.id.recyclerView_path, rootView);
                        if (pathRecyclerView != null) {
                            id = R.id.refreshLayout;
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findView(R.id.refreshLayout, rootView);
                            if (refreshLayout != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewFinder.findView(R.id.toolbar, rootView);
                                if (toolbar != null) {
                                    CoordinatorLayout root = (CoordinatorLayout) rootView;
                                    binding = new AppListBinding(root, appBarLayout, emptyText, emptyIcon, fileRecyclerView,
                                            pathRecyclerView, refreshLayout, toolbar);
                                    setContentView(root);
                                    // Set before reloadFiles runs, because the worker strips this
                                    // text from every date.
                                    currentYear = Calendar.getInstance().get(Calendar.YEAR) + "年";
                                    ((Toolbar) binding.recyclerView).setNavigationOnClickListener(new SharedClickListener(this, 23));

                                    fileAdapter = new FileAdapter();
                                    // The layoutManager variable is reused: this vertical manager
                                    // goes to the file list, then a new horizontal one goes to the
                                    // path strip.
                                    LinearLayoutManager layoutManager = new baseLinearLayoutManager(context);
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    ((RecyclerView) binding.linearLayout).setLayoutManager(layoutManager);
                                    ((RecyclerView) binding.linearLayout).setAdapter(fileAdapter);


                                    pathAdapter = new PathAdapter();
                                    layoutManager = new baseLinearLayoutManager(context);
                                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    ((RecyclerView) binding.layout1).setLayoutManager(layoutManager);
                                    ((RecyclerView) binding.layout1).setAdapter(pathAdapter);


                                    ((SwipeRefreshLayout) binding.layout2).setOnRefreshListener(new CallbackDispatcher(this, 24));


                                    // First load, of the storage root; the views and currentYear
                                    // are ready at this point.
                                    reloadFiles();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back climbs one folder per press until currentPath equals the storage root, then closes
        // the screen. Returning true consumes the key so the base class does not handle it as
        // well, while other keys go to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                /*
                返回键
                 */
                if (!currentPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    File folder = new File(currentPath);
                    // 获取上一级目录
                    currentPath = folder.getParent();
                    reloadFiles();
                } else {
                    finish();
                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
