/*
 * Handles clicks on a download list row, chosen by the actionType given at construction. A value
 * of 0 opens the app details screen when the downloaded item's name yields a numeric id. Every
 * other value starts an install, but only for finished items.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.apps.appDetailsActivity;
import com.tencent.mmkv.MMKV;

import java.util.regex.Pattern;

import app.installer.ApkInstaller;
import base.BaseFragment;
import text.slice.TextSlicer;
import app.ui.helper.ToastUtil;

public final class AppActionListener implements View.OnClickListener {
    public final int actionType;
    public final DownloadFragment.DownloadAdapter adapter;
    public final DownloadFragment.DownloadItem item;

    public AppActionListener(DownloadFragment.DownloadAdapter adapter, DownloadFragment.DownloadItem item, int i) {
        this.actionType = i;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (actionType) {
            case 0:
                DownloadFragment.DownloadAdapter adapter = this.adapter;
                adapter.getClass();
                // Only a slice made wholly of digits counts as an app id. A slice of 12345 opens
                // details with appID 12345 and loadFromNet true, while v2a shows the toast
                // instead.
                String substringBetween = TextSlicer.substringBetween(item.name, "_", ".");
                if (Pattern.compile("[0-9]*").matcher(substringBetween).matches()) {
                    intent = new Intent(adapter.fragment.activity, appDetailsActivity.class);
                    intent.putExtra("appID", substringBetween);
                    intent.putExtra("loadFromNet", true);
                    adapter.fragment.startActivity(intent);
                    return;
                }
                // The toast text says the app details cannot be found.
                ToastUtil.show(adapter.fragment.activity, "找不到应用详情");
                return;
            default:
                DownloadFragment.DownloadAdapter adapter2 = this.adapter;
                adapter2.getClass();
                // Only items with status 4 react, so for any other status the click does nothing.
                if (item.status == 4) {
                    // The MMKV flag autoInstall_root, which reads false when unset, decides which
                    // of the two ApkInstaller classes gets the activity and the file path.
                    if (MMKV.defaultMMKV().decodeBool("autoInstall_root", false)) {
                        ApkInstaller.installApk(adapter2.fragment.activity, item.filePath);
                        return;
                    }
                    BaseFragment baseFragment = adapter2.fragment;
                    String str = item.filePath;
                    app.apk.ApkInstaller.installApk(baseFragment.activity, str);
                    return;
                }
                return;
        }
    }
}
