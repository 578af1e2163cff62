/*
 * Builds its view in onCreate, shows the version in the title and starts a GET for the install
 * statistics of this package and version, with a RuleLoadCallback wrapping the dialog. The inner
 * adapter binds its rows straight from the dialog's platforms list, so the list and the adapter
 * share state. handler offers a Handler on the thread that created the dialog for posting UI
 * steps.
 */
package com.elderex.apps.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.entity.platform;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

import app.api.ApiUrls;
import app.ui.helper.ToastUtil;
import download.HttpClient;

/**
 * Bottom sheet with the devices that installed one version of an app, each with its share.
 */
public final class InstallStatsDialog extends bottomSheetDialog {
    /** Marks the screens that open this dialog. */
    public interface Listener {
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the dialog, so that thread
     * must have one and posts run on it.
     */
    public final Handler handler = new Handler();
    public final String packetName;
    public final String version;
    /**
     * Rows of the adapter, read by index on every bind.
     */
    public ArrayList<platform> platforms = new ArrayList<>();
    public int totalCount = 0;
    /**
     * Null until onCreate runs, so any code that touches these views must run after the dialog is
     * created.
     */
    public Views views;
    /** Told when the dialog closes; may be set after show(). */
    public DialogInterface.OnDismissListener dismissListener;

    /** The views of dialog_install_stats. */
    public static final class Views {
        public final TextView titleText;
        public final ProgressBar progressBar;
        public final loadMoreRecyclerView recyclerView;

        /**
         * findViewById returns null for an id the layout lacks, and nothing here checks for that.
         */
        public Views(View root) {
            titleText = root.findViewById(R.id.title);
            progressBar = root.findViewById(R.id.progressBar);
            recyclerView = root.findViewById(R.id.recyclerview);
        }
    }

    public InstallStatsDialog(Context context, String packetName, String version) {
        super(context);
        this.packetName = packetName;
        this.version = version;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_install_stats, null, false);
        views = new Views(view);
        setContentView(view);
        // The navigation bar takes the theme's dialogBackgroundColor, and -1 is the fallback value
        // passed to resolveColor.
        getWindow().setNavigationBarColor(ToastUtil.resolveColor(context, R.attr.dialogBackgroundColor, -1));
        views.titleText.setText("版本(" + version + ")");
        // The wrapper reads dismissListener each time it fires, which is why the field can be set
        // or replaced after show().
        setOnDismissListener(dialog -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }
        });
        // 获取该版本的安装设备统计
        HttpClient.getInstance().get(ApiUrls.getAppStatisListUrl + packetName + "&versionName=" + version, new RuleLoadCallback(this));
    }

    /** One row per device platform: its name, install count and share. */
    public final class InstallStatsAdapter extends RecyclerView.Adapter<InstallStatsAdapter.StatsViewHolder> {

        public final class StatsViewHolder extends RecyclerView.ViewHolder {
            public final TextView name;
            public final TextView number;
            public final ProgressBar progress;

            public StatsViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.name);
                number = view.findViewById(R.id.number);
                progress = view.findViewById(R.id.progress);
            }
        }

        @Override
        public StatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent for its layout params but not attached; the
            // RecyclerView adds it itself.
            return new StatsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_install_stats, parent, false));
        }

        @Override
        public void onBindViewHolder(StatsViewHolder holder, int position) {
            // position indexes platforms directly, so the list must not change without the adapter
            // being told.
            platform item = platforms.get(position);
            holder.name.setText(item.getPlatform());
            // For example, number 12 and progress 30 read "12台 · 30%", and the bar is set to the
            // same 30.
            holder.number.setText(item.getNumber() + "台 · " + item.getProgress() + "%");
            holder.progress.setProgress(item.getProgress());
        }

        @Override
        public int getItemCount() {
            // The count comes from the same list that onBindViewHolder reads.
            return platforms.size();
        }
    }
}
