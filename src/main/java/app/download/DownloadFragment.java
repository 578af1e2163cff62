/*
 * Runs the download list screen. When its view is created it registers a broadcast receiver for
 * the "downloadFragment" action and checks storage permission; if the permission is held, it
 * obtains the DownloadManager and starts a DownloadListLoader with this fragment. DownloadAdapter
 * reads the shared items list and picks a full app row or a title placeholder from each item's
 * viewType, then attaches the row's click, install, download and long-press listeners.
 * DeleteDialogListener reaches back through the adapter to remove an item and call startDownload
 * again.
 */
package app.download;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixuea.android.downloader.DownloadService;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.post.forum.emoji.EmojiItemLongClickListener;

import java.util.ArrayList;

import base.BaseFragment;
import app.notification.ReceiverCompat;
import databinding.ActivityEmojiAdminBinding;
import com.ixuea.android.downloader.callback.DownloadManager;
import app.imageload.GlideImageLoader;
import app.binding.EmptyStateBinding;
import app.binding.StateViewBinding;
import permission.PermissionRequest;
import text.slice.TextSlicer;
import utils.AppUtils;
import views.ViewFinder;

/**
 * Keeps the list state in public fields so that helper classes such as DeleteDialogListener can
 * read and change it directly. binding stays null until onCreateView has run, and downloadManager
 * stays null until startDownload has run.
 */
public class DownloadFragment extends BaseFragment  {

    public final Handler handler = new Handler();
    /**
     * Rows the adapter shows, in display order. getItemCount is its size and positions index
     * straight into it, so removing an entry shifts the position of every later row.
     */
    public final ArrayList<DownloadItem> items = new ArrayList<>();
    public ActivityEmojiAdminBinding binding;
    public DownloadManager downloadManager;
    public final ArrayList<DownloadItem> pendingItems = new ArrayList<>();
    public final ArrayList<DownloadItem> finishedItems = new ArrayList<>();
    // The names the list loader uses for the same lists
    public final ArrayList<DownloadItem> completedItems = finishedItems;
    /**
     * downloadingItems and pendingItems are one list object, and so are completedItems and
     * finishedItems. Adding, clearing or removing through either name changes both, and final
     * keeps them from being split apart.
     */
    public final ArrayList<DownloadItem> downloadingItems = pendingItems;
    /**
     * Created and registered in onViewCreated; it stays null if the view was never created, which
     * is why onDestroy checks it before unregistering.
     */
    public DownloadProgressReceiver downloadReceiver;
    /**
     * Set to true in onViewCreated when the storage permissions are not all held; nothing in this
     * class resets it.
     */
    public boolean permissionPending = false;

    /**
     * Inflates fragment_download without a parent and builds the binding by hand. Required views
     * are looked up in a fixed order: button, imageView4, layout_empty, layout_permission,
     * progressBar, recyclerView, textView14. The first one missing throws a NullPointerException
     * naming its resource, so a layout change shows up here instead of later as a null field.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // 加载根布局
        final View __fraR = inflater.inflate(R.layout.fragment_download, null, false);
        // Views: button
        final MaterialButton __btnR = ViewFinder.findView(R.id.button, __fraR);
        if (__btnR != null) {
            // Views: imageView4
            final ImageView __imgR = ViewFinder.findView(R.id.imageView4, __fraR);
            if (__imgR != null) {
                // 找到占位布局的子视图
                final View __layR = ViewFinder.findView(R.id.layout_empty, __fraR);
                if (__layR != null) {
                    // 使用 StateViewBinding 绑定 layout_empty 布局
                    final StateViewBinding __layEmptyR = StateViewBinding.bind(__layR);
                    // Get resource: layout_permission
                    final ConstraintLayout __conL = ViewFinder.findView(R.id.layout_permission, __fraR);
                    if (__conL != null) {
                        // Get resource: progressBar
                        final android.widget.ProgressBar __proc = ViewFinder.findView(R.id.progressBar, __fraR);
                        if (__proc != null) {
                            // Get resource: recyclerView
                            final RecyclerView __recR = ViewFinder.findView(R.id.recyclerView, __fraR);
                            if (__recR != null) {
                                // Views: textView14
                                final TextView __texR = ViewFinder.findView(R.id.textView14, __fraR);
                                if (__texR != null) {
                                    // The root is cast straight to ConstraintLayout, so the
                                    // layout's root element must be one or this throws
                                    // ClassCastException.
                                    final ConstraintLayout __root = (ConstraintLayout) __fraR;
                                    // onViewCreated reads binding.button, binding.layoutPermission
                                    // and binding.recyclerView. It relies on this assignment
                                    // having happened first, which the lifecycle order of
                                    // onCreateView before onViewCreated provides.
                                    binding = new ActivityEmojiAdminBinding(__root, __btnR, __layEmptyR, __conL, __proc, __recR, 12);
                                    return __root;
                                }
                                else {
                                    final String __missingId = "Missing required view with ID: ";
                                    final String __resName = __fraR.getResources().getResourceName(R.id.textView14);
                                    throw new NullPointerException(__missingId.concat(__resName));
                                }
                            }
                            else {
                                final String __missingId = "Missing required view with ID: ";
                                final String __resName = __fraR.getResources().getResourceName(R.id.recyclerView);
                                throw new NullPointerException(__missingId.concat(__resName));
                            }
                        }
                        else {
                            final String __missingId = "Missing required view with ID: ";
                            final String __resName = __fraR.getResources().getResourceName(R.id.progressBar);
                            throw new NullPointerException(__missingId.concat(__resName));
                        }
                    }
                    else {
                        final String __missingId = "Missing required view with ID: ";
                        final String __resName = __fraR.getResources().getResourceName(R.id.layout_permission);
                        throw new NullPointerException(__missingId.concat(__resName));
                    }
                }
                else {
                    final String __missingId = "Missing required view with ID: ";
                    final String __resName = __fraR.getResources().getResourceName(R.id.layout_empty);
                    throw new NullPointerException(__missingId.concat(__resName));
                }
            }
            else {
                final String __missingId = "Missing required view with ID: ";
                final String __resName = __fraR.getResources().getResourceName(R.id.imageView4);
                throw new NullPointerException(__missingId.concat(__resName));
            }
        }
        else {
            final String __missingId = "Missing required view with ID: ";
            final String __resName = __fraR.getResources().getResourceName(R.id.button);
            throw new NullPointerException(__missingId.concat(__resName));
        }
    }

    /**
     * Unregisters the receiver from the same activity it was registered on; the null check covers
     * a fragment destroyed before onViewCreated ran.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (downloadReceiver != null) {
            activity.unregisterReceiver(downloadReceiver);
        }
    }

    /**
     * Registers the progress receiver, then either loads the list at once or shows the permission
     * panel, and finally attaches the adapter and layout manager. The adapter is attached in both
     * cases, so without permission the list shows items as it is, which starts empty.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle bu) {

        super.onViewCreated(view, bu);

        // 根据Android版本注册广播接收器
        downloadReceiver = new DownloadProgressReceiver(this);
        // Only broadcasts carrying the action "downloadFragment" reach DownloadProgressReceiver.
        final IntentFilter __ifilR = new IntentFilter();

        // Add actions: downloadFragment
        __ifilR.addAction("downloadFragment");

        // From API 33 the receiver is registered through ReceiverCompat instead of calling the
        // activity directly; below that, the plain registerReceiver overload is used.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.register(activity, downloadReceiver, __ifilR);
        }
        else {
            activity.registerReceiver(downloadReceiver, __ifilR);
        }

        ArrayList<String> permissions = new ArrayList<>();

        // From API 30 (R) only MANAGE_EXTERNAL_STORAGE is checked; below it,
        // WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE are both checked. For example, API 29
        // gives [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE] and API 33 gives
        // [MANAGE_EXTERNAL_STORAGE].
        String permissionCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Manifest.permission.MANAGE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        permissions.add(permissionCheck);


        // 检查并请求权限
        if (PermissionRequest.hasPermissions(activity, permissions.toArray(new String[0]))) {
            startDownload();
        } else {
            // Without every permission nothing is loaded. The permission panel is shown, and the
            // button's ClickDispatcher receives this fragment, code 29 and the same permission
            // list.
            permissionPending = true;
            binding.layoutPermission.setVisibility(View.VISIBLE);
            binding.button.setOnClickListener(new ClickDispatcher(this, 29, permissions));
        }


        final DownloadAdapter __adapter = new DownloadAdapter();

        final LinearLayoutManager __layoutManager;
        // On tablets rows go in a two-span grid whose span sizes come from HeaderSpanSizeLookup;
        // phones get a single linear column.
        if (AppUtils.isTablet(activity)) {
            final baseGridLayoutManager __mgrL = new baseGridLayoutManager(2, activity);
            __layoutManager = __mgrL;
            // baseGridLayoutManager is held through the LinearLayoutManager type, so it must
            // extend it; the orientation is set before the manager is attached to the
            // RecyclerView.
            __layoutManager.setOrientation(RecyclerView.VERTICAL);

            __mgrL.setSpanSizeLookup(new HeaderSpanSizeLookup());

        }
        else {
            __layoutManager = new baseLinearLayoutManager(activity);
        }
        binding.recyclerView.setLayoutManager(__layoutManager);

        binding.recyclerView.setAdapter(__adapter);

    }

    /**
     * Called from onViewCreated once permission is held and from DeleteDialogListener after a row
     * is deleted. Each call fetches the DownloadManager again and starts a fresh
     * DownloadListLoader.
     */
    public final void startDownload() {
        downloadManager = DownloadService.getDownloadManager(activity);
        DownloadListLoader worker = new DownloadListLoader(this);
        worker.start();
    }

    /**
     * Adapter over the fragment's items list. It keeps no copy of its own, so counts, view types
     * and bound data are read from items each time RecyclerView asks.
     */
    public final class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The screen, under the names the shared listeners use
        public final DownloadFragment outer = DownloadFragment.this;
        public final DownloadFragment owner = DownloadFragment.this;

        // 供对话框回调访问所属的 Fragment
        final DownloadFragment fragment = DownloadFragment.this;

        @Override
        public final int getItemCount() {
            return DownloadFragment.this.items.size();
        }

        /**
         * Returns the stored viewType unchanged: 0 for items made with the no-argument constructor
         * and 1 for title items. onCreateViewHolder treats every value other than 0 as a
         * placeholder.
         */
        @Override
        public final int getItemViewType(final int n) {
            return DownloadFragment.this.items.get(n).viewType;
        }

        /**
         * Binds by holder class, not by viewType. The position handed to the listeners is the one
         * at bind time, so a listener that indexes items with it expects the list not to have
         * shifted since this row was last bound.
         */
        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public final void onBindViewHolder(final RecyclerView.ViewHolder h, @SuppressLint("RecyclerView") final int position) {
            final DownloadItem item = DownloadFragment.this.items.get(position);
            if (h instanceof PlaceholderViewHolder) {
                final PlaceholderViewHolder holder = (PlaceholderViewHolder) h;
                holder.binding.emptyText.setText(item.name);
            }
            else {
                final AppViewHolder holder = (AppViewHolder) h;
                ((TextView) holder.binding.OooO0oo).setText(item.displayName);
                // Status 2 shows the DonutProgress and the OooO0Oo image and hides OooO0OO; every
                // other status does the reverse. Both images receive the same icon below, so only
                // which one is visible changes.
                if (item.status != 2) {
                    ((DonutProgress) holder.binding.OooO0o).setVisibility(View.INVISIBLE);
                    ((ShapeableImageView) holder.binding.OooO0OO).setVisibility(View.VISIBLE);
                    ((ShapeableImageView) holder.binding.OooO0Oo).setVisibility(View.INVISIBLE);
                }
                else {
                    ((DonutProgress) holder.binding.OooO0o).setVisibility(View.VISIBLE);
                    ((ShapeableImageView) holder.binding.OooO0OO).setVisibility(View.INVISIBLE);
                    ((ShapeableImageView) holder.binding.OooO0Oo).setVisibility(View.VISIBLE);
                }
                // By status: 2 shows OooO0O0 labelled "取消" together with the percentage text. 4
                // shows OooO00o and the formatted sizeBytes. Any other status shows OooO0O0
                // labelled "继续". In each case the other button is GONE.
                if (item.status != 2) {
                    if (item.status != 4) {
                        ((MaterialButton) holder.binding.OooO0O0).setVisibility(View.VISIBLE);
                        ((MaterialButton) holder.binding.OooO00o).setVisibility(View.GONE);
                        ((MaterialButton) holder.binding.OooO0O0).setText("继续");
                    }
                    else {
                        ((TextView) holder.binding.OooO0oO).setText(AppUtils.formatSize(item.sizeBytes));
                        ((MaterialButton) holder.binding.OooO0O0).setVisibility(View.GONE);
                        ((MaterialButton) holder.binding.OooO00o).setVisibility(View.VISIBLE);
                    }
                }
                else {
                    ((DonutProgress) holder.binding.OooO0o).setMax((int) item.totalSize);
                    ((DonutProgress) holder.binding.OooO0o).setProgress((int) item.downloadedBytes);
                    // The percentage is the raw float, not rounded: 3 of 8 bytes gives 3f / 8 *
                    // 100 = "37.5%". A totalSize of 0 gives "NaN%" when nothing is downloaded and
                    // "Infinity%" otherwise.
                    final String progressPercent = (float) item.downloadedBytes / item.totalSize * 100.0f + "%";

                    ((TextView) holder.binding.OooO0oO).setText(progressPercent);
                    ((MaterialButton) holder.binding.OooO0O0).setVisibility(View.VISIBLE);
                    ((MaterialButton) holder.binding.OooO0O0).setText("取消");
                    ((MaterialButton) holder.binding.OooO00o).setVisibility(View.GONE);
                }
                // A preloaded icon Drawable takes priority; otherwise both image views load
                // iconUrl through GlideImageLoader together with the ic_apk drawable.
                if (item.icon == null) {
                    GlideImageLoader.load(activity, (ShapeableImageView) holder.binding.OooO0Oo, item.iconUrl, R.drawable.ic_apk);
                    GlideImageLoader.load(activity, (ShapeableImageView) holder.binding.OooO0OO, item.iconUrl, R.drawable.ic_apk);
                }
                else {
                    ((ShapeableImageView) holder.binding.OooO0Oo).setImageDrawable(item.icon);
                    ((ShapeableImageView) holder.binding.OooO0OO).setImageDrawable(item.icon);
                }

                // 为ConstraintLayout设置简单的点击事件监听器
                ((ConstraintLayout) holder.binding.OooO0o0).setOnClickListener(new app.download.AppActionListener(this, item, 0));
                // Two different AppActionListener classes are used here. The row click and OooO00o
                // use app.download.AppActionListener with codes 0 and 1, while OooO0O0 uses the
                // imported com.elderex.apps.apps.AppActionListener with the position and code 24.
                // Every bind sets new listeners, replacing those left on a recycled holder.
                final app.download.AppActionListener installClickListener = new app.download.AppActionListener(this, item, 1);
                ((MaterialButton) holder.binding.OooO00o).setOnClickListener(installClickListener);
                final AppActionListener downloadClickListener = new AppActionListener(this, item, position, 24);
                ((MaterialButton) holder.binding.OooO0O0).setOnClickListener(downloadClickListener);
                // 添加长按事件监听器
                ((ConstraintLayout) holder.binding.OooO0o0).setOnLongClickListener(new EmojiItemLongClickListener(this, item, position, 2));
            }
        }

        /**
         * viewType 0 inflates item_app_download and wires its required views into an
         * AppRowBinding. A missing view throws a NullPointerException naming the first missing id,
         * checked in the order button, button_cancel, icon, icon_download, progressBar, size,
         * title. Any other viewType gets a placeholder row.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            if (viewType == 0) {
                final View __layV = LayoutInflater.from(activity).inflate(R.layout.item_app_download, parent, false);

                final MaterialButton __btnV = ViewFinder.findView(R.id.button, __layV);
                if (__btnV != null) {
                    // Views: button_cancel
                    final MaterialButton __btnCvV = ViewFinder.findView(R.id.button_cancel, __layV);
                    if (__btnCvV != null) {
                        // Get resource: icon
                        final ShapeableImageView __simvI = ViewFinder.findView(R.id.icon, __layV);
                        if (__simvI != null) {
                            // Get resource: icon_download
                            final ShapeableImageView __simvIdV = ViewFinder.findView(R.id.icon_download, __layV);
                            if (__simvIdV != null) {
                                final ConstraintLayout __root = (ConstraintLayout) __layV;
                                // Views: progressBar
                                final DonutProgress __dprgPV = ViewFinder.findView(R.id.progressBar, __layV);
                                if (__dprgPV != null) {
                                    // Views: size
                                    final TextView __texSV = ViewFinder.findView(R.id.size, __layV);
                                    if (__texSV != null) {
                                        // Get resource: title
                                        final TextView __texTV = ViewFinder.findView(R.id.title, __layV);
                                        if (__texTV != null) {
                                            // 使用 ViewBinding 绑定 item_app_download 布局

                                            final com.google.android.material.datepicker.AppRowBinding __layBinding = new com.google.android.material.datepicker.AppRowBinding(__root, __btnV, __btnCvV, __simvI, __simvIdV, __root, __dprgPV, __texSV, __texTV);

                                            // 创建并绑定到自定义的 ViewHolder
                                            final AppViewHolder h = new AppViewHolder(__root);

                                            // The binding is attached after construction, so a
                                            // holder's binding field is null until this line, and
                                            // onBindViewHolder depends on it being set.
                                            h.binding = __layBinding;

                                            return h;
                                        }
                                        else {
                                            final String __missingId = "Missing required view with ID: ";
                                            final String __resName = __layV.getResources().getResourceName(R.id.title);
                                            throw new NullPointerException(__missingId.concat(__resName));
                                        }
                                    }
                                    else {
                                        final String __missingId = "Missing required view with ID: ";
                                        final String __resName = __layV.getResources().getResourceName(R.id.size);
                                        throw new NullPointerException(__missingId.concat(__resName));
                                    }
                                }
                                else {
                                    final String __missingId = "Missing required view with ID: ";
                                    final String __resName = __layV.getResources().getResourceName(R.id.progressBar);
                                    throw new NullPointerException(__missingId.concat(__resName));
                                }
                            }
                            else {
                                final String __missingId = "Missing required view with ID: ";
                                final String __resName = __layV.getResources().getResourceName(R.id.icon_download);
                                throw new NullPointerException(__missingId.concat(__resName));
                            }
                        }
                        else {
                            final String __missingId = "Missing required view with ID: ";
                            final String __resName = __layV.getResources().getResourceName(R.id.icon);
                            throw new NullPointerException(__missingId.concat(__resName));
                        }
                    }
                    else {
                        final String __missingId = "Missing required view with ID: ";
                        final String __resName = __layV.getResources().getResourceName(R.id.button_cancel);
                        throw new NullPointerException(__missingId.concat(__resName));
                    }
                }
                else {
                    final String __missingId = "Missing required view with ID: ";
                    final String __resName = __layV.getResources().getResourceName(R.id.button);
                    throw new NullPointerException(__missingId.concat(__resName));
                }

            }
            else {
                // 使用 ViewBinding 创建占位视图
                final EmptyStateBinding binding = EmptyStateBinding.inflateSearchTitle(LayoutInflater.from(activity), parent);
                // Placeholder rows use the EmptyStateBinding root as the item view and keep the
                // binding so onBindViewHolder can set emptyText.
                final ConstraintLayout rootLayout = binding.rootLayout;
                final PlaceholderViewHolder h = new PlaceholderViewHolder(rootLayout);

                h.binding = binding;

                return h;
            }
        }

        public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
            public EmptyStateBinding binding;

            public PlaceholderViewHolder(final View itemView) {
                super(itemView);
            }
        }

        public final class AppViewHolder extends RecyclerView.ViewHolder {
            public com.google.android.material.datepicker.AppRowBinding binding;

            public AppViewHolder(final View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * One row of the list. Items built with the no-argument constructor are app rows (viewType 0)
     * whose fields are filled afterwards; items built with a title are placeholder rows (viewType
     * 1).
     */
    public static final class DownloadItem {

        public int viewType;

        /**
         * Used as the download id: DeleteDialogListener passes it to
         * DownloadManager.getDownloadById.
         */
        public String packageName;

        public String iconUrl;

        /**
         * Drives the row's look in onBindViewHolder, where only the values 2 and 4 are treated
         * differently from the rest.
         */
        public int status;

       /**
        * totalSize and downloadedBytes feed the progress ring and percentage when status is 2;
        * both are cast to int for DonutProgress.
        */
       public long totalSize;

        public long downloadedBytes;

        /**
         * Shown, formatted by AppUtils.formatSize, only when status is 4.
         */
        public long sizeBytes;

       /**
        * Path of the file that DeleteDialogListener deletes when the row is removed.
        */
       public String filePath;


        public Drawable icon = null;

        /**
         * Placeholder rows show name; app rows show displayName instead.
         */
        public String name;

        public String displayName;
        /**
         * Keeps name and derives displayName from it with TextSlicer. The leading space is added
         * so the opening delimiter " " is always present in the searched text, even for a name
         * without spaces.
         */
        public final void setName(final String name) {
            this.name = name;
            displayName = TextSlicer.substringBetween(" "+name, " ", "_");
        }
        public DownloadItem() {
        }

        /**
         * Title rows set name directly, so displayName stays null; placeholder rows read only
         * name.
         */
        public DownloadItem(final String title) {
            name = title;
            viewType = 1;
        }
    }
}
