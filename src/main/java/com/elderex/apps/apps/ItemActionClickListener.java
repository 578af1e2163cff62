/*
 * Dispatches a click on a RecyclerView row to one of ten behaviours, chosen by an integer action
 * code fixed when the listener is built. Each branch casts the stored adapter to the concrete
 * adapter type that code expects. It then reads that adapter's owning activity or data and uses
 * the stored row position to open a picture browser, delete a list entry, copy a string to the
 * clipboard or open a URL page. Action and position are final, so one instance serves exactly one
 * row and one action; the caller must pair each code with the matching adapter type.
 */
package com.elderex.apps.apps;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.main.homepage.addApplicationSetActivity;
import com.elderex.apps.post.app.permissionActivity;
import com.elderex.apps.setting.openSourceLibraryActivity;
import com.elderex.apps.topic.editRulesActivity;

import java.util.ArrayList;

import base.BaseActivity;
import app.complaint.ComplainDetailsActivity;
import app.fragments.PermissionBrowseFragment;
import app.action.PictureAdapter;
import app.ui.helper.ToastUtil;

public final class ItemActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 8 map to specific adapters, and every other value,
     * including negatives, falls to the open-source library branch.
     */
    public final int action;
    /**
     * Typed only as the base adapter; onClick downcasts it, so it must be the subclass matching
     * action or the click throws a ClassCastException.
     */
    public final RecyclerView.Adapter holder;
    /**
     * Row index captured at construction and never re-read; it indexes the adapter's list or array
     * directly, so it must still be in range when the click arrives.
     */
    public final int position;

    /**
     * Argument order differs from field order: the second argument is the position and the third
     * is the action, so (adapter, 3, 1) removes row 3 from an app-set list.
     */
    public ItemActionClickListener(RecyclerView.Adapter viewHolder, int i, int i2) {
        this.action = i2;
        this.holder = viewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                appDetailsActivity.ShortcutAdapter shortcutAdapter = (appDetailsActivity.ShortcutAdapter) this.holder;
                appDetailsActivity appdetailsactivity = shortcutAdapter.activity;
                final int i = this.position;
                // The picture browser receives the whole list plus the clicked index as offset, so
                // tapping the third shortcut passes offset 2.
                Intent intent = new Intent(appdetailsactivity.context, picturesBrowserActivity.class);
                // The shortcuts are copied into a new ArrayList before being stored as the extra.
                intent.putExtra("data", new ArrayList(shortcutAdapter.activity.appInfo.getShortcutsList()));
                intent.putExtra("offset", i);
                shortcutAdapter.activity.context.startActivity(intent);
                return;
            case 1:
                addApplicationSetActivity.AppSetAdapter appSetAdapter = (addApplicationSetActivity.AppSetAdapter) this.holder;
                addApplicationSetActivity addapplicationsetactivity = appSetAdapter.activity;
                // Removes the entry by index, then notifyDataSetChanged rebinds every row rather
                // than animating a single removal.
                addapplicationsetactivity.appSets.remove(this.position);
                appSetAdapter.notifyDataSetChanged();
                // Only when the last set was removed are the list and the floating button hidden
                // and the empty layout shown; if entries remain, visibility is left as it was.
                if (addapplicationsetactivity.appSets.isEmpty()) {
                    addapplicationsetactivity.binding.recyclerView.setVisibility(View.GONE);
                    addapplicationsetactivity.binding.layoutEmpty.setVisibility(View.VISIBLE);
                    addapplicationsetactivity.binding.fab.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                permissionActivity.PermissionAdapter permissionAdapter = (permissionActivity.PermissionAdapter) this.holder;
                Context context = permissionAdapter.context;
                // Copies the permission string at this row to the clipboard as plain text and
                // confirms with a toast.
                final String str = permissionAdapter.permissions[this.position];
                ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("标题", str));
                ToastUtil.showToast(context, "复制成功");
                return;
            case 3:
                com.elderex.apps.topic.editRulesActivity.RuleAdapter ruleAdapter = (com.elderex.apps.topic.editRulesActivity.RuleAdapter) this.holder;
                // Removes the rule from the owning activity's list, then redraws every row.
                ruleAdapter.activity.rules.remove(this.position);
                ruleAdapter.notifyDataSetChanged();
                return;
            case 4:
                PictureAdapter pictureAdapter = (PictureAdapter) this.holder;
                ArrayList<LocalMedia> pictures = pictureAdapter.pictures;
                pictures.remove(this.position);
                pictures.size();
                PictureAdapter.PictureActionListener pictureActionListener = pictureAdapter.listener;
                // The owner's listener is told about the deletion before the adapter redraws, so
                // it already sees the list shortened by one.
                pictureActionListener.onDeleteClick();
                pictureAdapter.notifyDataSetChanged();
                return;
            case 5:
                articleDetailsActivity.ArticleShortcutAdapter articleShortcutAdapter = (articleDetailsActivity.ArticleShortcutAdapter) this.holder;
                articleDetailsActivity articledetailsactivity = articleShortcutAdapter.activity;
                final int i2 = this.position;
                Intent intent2 = new Intent(articledetailsactivity.context, picturesBrowserActivity.class);
                // Unlike case 0, the post's shortcuts are passed as returned, without copying into
                // a new list.
                intent2.putExtra("data", articleShortcutAdapter.activity.post.getShortcuts());
                intent2.putExtra("offset", i2);
                articleShortcutAdapter.activity.context.startActivity(intent2);
                return;
            case 6:
                articleDetailsActivity.ArticleImageAdapter articleImageAdapter = (articleDetailsActivity.ArticleImageAdapter) this.holder;
                BaseActivity baseActivity = articleImageAdapter.activity;
                final int i3 = this.position;
                Intent intent3 = new Intent(baseActivity.context, picturesBrowserActivity.class);
                intent3.putExtra("data", articleImageAdapter.pictures);
                intent3.putExtra("offset", i3);
                articleImageAdapter.activity.context.startActivity(intent3);
                return;
            case 7:
                // Same clipboard flow as case 2, but it reads from the fragment adapter's paths
                // array.
                PermissionBrowseFragment.PermissionAdapter permissionAdapter2 = (PermissionBrowseFragment.PermissionAdapter) this.holder;
                Context context2 = permissionAdapter2.context;
                final String str2 = permissionAdapter2.paths[this.position];
                ((ClipboardManager) context2.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("标题", str2));
                ToastUtil.showToast(context2, "复制成功");
                return;
            case 8:
                // Same browse flow as case 6, using this adapter's own picture list and its
                // activity's context.
                ComplainDetailsActivity.PictureAdapter pictureAdapter2 = (ComplainDetailsActivity.PictureAdapter) this.holder;
                BaseActivity baseActivity2 = pictureAdapter2.activity;
                final int i4 = this.position;
                Intent intent4 = new Intent(baseActivity2.context, picturesBrowserActivity.class);
                intent4.putExtra("data", pictureAdapter2.pictures);
                intent4.putExtra("offset", i4);
                pictureAdapter2.activity.context.startActivity(intent4);
                return;
            default:
                // Reached for any action not matched above; it opens the library's page in the
                // in-app URL browser, with the library's name as the title.
                openSourceLibraryActivity.LibraryAdapter libraryAdapter = (openSourceLibraryActivity.LibraryAdapter) this.holder;
                openSourceLibraryActivity opensourcelibraryactivity = libraryAdapter.activity;
                final int i5 = this.position;
                Intent intent5 = new Intent(opensourcelibraryactivity.context, urlBrowseActivity.class);
                intent5.putExtra("title", libraryAdapter.activity.libraries.get(i5).name);
                intent5.putExtra("url", libraryAdapter.activity.libraries.get(i5).url);
                libraryAdapter.activity.context.startActivity(intent5);
                return;
        }
    }
}
