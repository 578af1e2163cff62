/*
 * Routes one click handler across many list screens. Each instance holds a target (usually an
 * adapter or fragment), an integer kind and a data item, and onClick switches on kind to cast both
 * and act. The actions fall into a few groups: starting an APK download directly or through a
 * DownloadDialog, opening a detail screen with an Intent extra, returning the chosen item to the
 * calling activity and finishing, or showing a picker or confirmation dialog. The kind and the
 * target must match, because a mismatched pair fails with ClassCastException at the cast.
 */
package app.download;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.elderex.apps.apps.ListenerDispatcher;
import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.device.ignoreAppsActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.DownloadDialog;
import com.elderex.apps.dialog.VersionListDialog;
import com.elderex.apps.entity.badge;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.topic;
import com.elderex.apps.entity.user;
import com.elderex.apps.fragmentActivity.AppsListActivity;
import com.elderex.apps.fragmentActivity.randomAppsActivity;
import com.elderex.apps.fragmentActivity.randomGamesActivity;
import com.elderex.apps.person.badge.badgeActivity;
import com.elderex.apps.person.badge.badgeDetailsActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.post.forum.appVersionChooseActivity;
import com.elderex.apps.post.forum.insertTopicActivity;
import com.elderex.apps.post.forum.searchAppsActivity;
import com.elderex.apps.post.forum.AppChooseListener;
import com.elderex.apps.post.forum.searchUserActivity;
import com.elderex.apps.topic.topicActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import app.apk.ApkDownloader;
import app.discover.TopicListFragment;
import app.discover.UserListFragment;
import app.feed2.PackageListFragment;
import picker.ItemSelectDialog;
import picker.OptionItem;
import app.rank.HotPostFragment;
import app.rank.RankFragment;
import app.rank.RankFragment2;
import app.rank.SquareFragment;
import app.session.UserSession;
import app.ui.helper.ToastUtil;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * The clicked item. Depending on kind it is cast to packetage, topic, user, badge or Chip.
     */
    public final Object data;
    /**
     * Selects the branch in onClick. Values 0 to 18 each have their own case, and every other
     * value, including negatives, falls to the default feed2 package-list download.
     */
    public final int kind;
    /**
     * The object that owns the list row, usually an adapter whose enclosing screen supplies the
     * context and helpers. It is cast to a different type in each case.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ignoreAppsActivity.PackageAdapter adapter = (ignoreAppsActivity.PackageAdapter) target;
                // The flag is read on every click, so a changed setting applies to the next tap.
                // An absent key counts as true, so downloads start immediately unless the setting
                // has been turned off.
                boolean directDownload = MMKV.defaultMMKV().decodeBool("direct_download", true);
                packetage pkg = (packetage) data;
                // The owning activity is taken from the adapter's this$0 field. Its context and
                // helper feed whichever download path is taken.
                ignoreAppsActivity activity = adapter.this$0;
                if (directDownload) {
                    ApkDownloader.download(activity.context, pkg);
                } else {
                    // With direct download off, the dialog gets the package together with the
                    // activity's helper instead of the download starting here.
                    new DownloadDialog(activity.context, pkg, activity.helper).show();
                }
                break;
            }
            // Same direct-or-dialog download as case 0, for AppListFragment's adapter. The dialog
            // path passes the fragment's netHelper.
            case 1: {
                AppListFragment.PackageAdapter adapter = (AppListFragment.PackageAdapter) target;
                boolean directDownload = MMKV.defaultMMKV().decodeBool("direct_download", true);
                packetage pkg = (packetage) data;
                AppListFragment fragment = adapter.this$0;
                if (directDownload) {
                    ApkDownloader.download(fragment.context, pkg);
                } else {
                    new DownloadDialog(fragment.context, pkg, fragment.netHelper).show();
                }
                break;
            }
            // Same download choice for the hot-post list. The fragment comes from the adapter's
            // outer field and the dialog gets its pagingHelper.
            case 2: {
                HotPostFragment.HotPostAdapter adapter = (HotPostFragment.HotPostAdapter) target;
                boolean directDownload = MMKV.defaultMMKV().decodeBool("direct_download", true);
                packetage pkg = (packetage) data;
                HotPostFragment fragment = adapter.outer;
                if (directDownload) {
                    ApkDownloader.download(fragment.context, pkg);
                } else {
                    new DownloadDialog(fragment.context, pkg, fragment.pagingHelper).show();
                }
                break;
            }
            // Sort picker for the square screen. The three labels appear in the order added, the
            // fragment's current sortOrder marks the preselected entry, and the chip's tag is
            // appended to the dialog title.
            case 3: {
                SquareFragment fragment = (SquareFragment) target;
                ArrayList<OptionItem> list = new ArrayList<>();
                list.add(new OptionItem("\u9ed8\u8ba4"));
                list.add(new OptionItem("\u6700\u65b0"));
                list.add(new OptionItem("\u6700\u65e9"));
                Chip chip = (Chip) data;
                // The chip is checked before the dialog opens, whether or not an option is then
                // picked. The pick is delivered to a ListenerDispatcher built from the fragment,
                // code 7 and this chip.
                chip.setChecked(true);
                new ItemSelectDialog(fragment.context, list, fragment.sortOrder,
                        "\u6392\u5e8f\u65b9\u5f0f" + chip.getTag(),
                        new ListenerDispatcher(fragment, 7, chip)).show();
                break;
            }
            // Cases 4, 5 and 10 perform the same topic navigation from three adapters: the topic
            // id goes into the topicID extra and the fragment starts topicActivity.
            case 4: {
                SquareFragment.TopicAdapter adapter = (SquareFragment.TopicAdapter) target;
                SquareFragment fragment = adapter.outer;
                Intent intent = new Intent(fragment.context, topicActivity.class);
                intent.putExtra("topicID", ((topic) data).getTopicId());
                fragment.startActivity(intent);
                break;
            }
            case 5: {
                RankFragment.TopicAdapter adapter = (RankFragment.TopicAdapter) target;
                RankFragment fragment = adapter.outer;
                Intent intent = new Intent(fragment.context, topicActivity.class);
                intent.putExtra("topicID", ((topic) data).getTopicId());
                fragment.startActivity(intent);
                break;
            }
            // Cases 6 and 11 open personActivity with the user's id under userID. Case 11 starts
            // it through the fragment's context rather than through the fragment itself.
            case 6: {
                RankFragment2.RankUserAdapter adapter = (RankFragment2.RankUserAdapter) target;
                RankFragment2 fragment = adapter.outer;
                Intent intent = new Intent(fragment.context, personActivity.class);
                intent.putExtra("userID", ((user) data).getUserId());
                fragment.startActivity(intent);
                break;
            }
            // Fully qualified to tell the app.feed fragment apart from the imported app.feed2
            // PackageListFragment used by the default branch. The download choice is the same as
            // in case 0.
            case 7: {
                app.feed.PackageListFragment.PackageAdapter adapter = (app.feed.PackageListFragment.PackageAdapter) target;
                boolean directDownload = MMKV.defaultMMKV().decodeBool("direct_download", true);
                packetage pkg = (packetage) data;
                app.feed.PackageListFragment fragment = adapter.fragment;
                if (directDownload) {
                    ApkDownloader.download(fragment.context, pkg);
                } else {
                    new DownloadDialog(fragment.context, pkg, fragment.pagingHelper).show();
                }
                break;
            }
            // Opens badge details with the badge object and an isMine flag copied from the
            // activity's isSelf, so the details screen knows whose badge it shows.
            case 8: {
                com.elderex.apps.person.badge.badgeActivity.BadgeAdapter adapter = (com.elderex.apps.person.badge.badgeActivity.BadgeAdapter) target;
                badgeActivity activity = adapter.outer;
                Intent intent = new Intent(activity.context, badgeDetailsActivity.class);
                intent.putExtra("badge", (badge) data);
                intent.putExtra("isMine", activity.isSelf);
                activity.context.startActivity(intent);
                break;
            }
            // Version chooser. The list returned by getPacketages() on the clicked package goes to
            // a VersionListDialog, with the fragment's loader as its downloadCallback. These
            // fields are assigned directly before show().
            case 9: {
                app.discover.AppListFragment.AppAdapter adapter = (app.discover.AppListFragment.AppAdapter) target;
                app.discover.AppListFragment fragment = adapter.fragment;
                ArrayList<packetage> packetages = ((packetage) data).getPacketages();
                VersionListDialog dialog = new VersionListDialog(fragment.context);
                new ArrayList<>();
                dialog.context = fragment.context;
                dialog.packetages = packetages;
                dialog.downloadCallback = fragment.loader;
                dialog.show();
                break;
            }
            case 10: {
                TopicListFragment.TopicAdapter adapter = (TopicListFragment.TopicAdapter) target;
                TopicListFragment fragment = adapter.outer;
                Intent intent = new Intent(fragment.context, topicActivity.class);
                intent.putExtra("topicID", ((topic) data).getTopicId());
                fragment.startActivity(intent);
                break;
            }
            case 11: {
                UserListFragment.UserAdapter adapter = (UserListFragment.UserAdapter) target;
                UserListFragment fragment = adapter.outer;
                Intent intent = new Intent(fragment.context, personActivity.class);
                intent.putExtra("userID", ((user) data).getUserId());
                fragment.context.startActivity(intent);
                break;
            }
            // Picker result: the chosen package is returned under packetage with result code -1
            // (Activity.RESULT_OK), and the chooser finishes so the caller receives it.
            case 12: {
                appVersionChooseActivity.PackageAdapter adapter = (appVersionChooseActivity.PackageAdapter) target;
                Intent intent = new Intent();
                intent.putExtra("packetage", (packetage) data);
                Activity activity = adapter.outer;
                activity.setResult(-1, intent);
                activity.finish();
                break;
            }
            // The chosen topic is returned under topic with result code 200 before the screen
            // closes, so the caller must check for 200 rather than RESULT_OK.
            case 13: {
                insertTopicActivity.TopicAdapter adapter = (insertTopicActivity.TopicAdapter) target;
                Intent intent = new Intent();
                intent.putExtra("topic", (topic) data);
                Activity activity = adapter.outer;
                activity.setResult(200, intent);
                activity.finish();
                break;
            }
            // Asks for confirmation before an app is chosen. The AppChooseListener built from the
            // adapter and the package handles the dialog's buttons, so the selection itself
            // happens there, not here.
            case 14: {
                searchAppsActivity.AppsAdapter adapter = (searchAppsActivity.AppsAdapter) target;
                DialogManager.getInstance();
                packetage pkg = (packetage) data;
                AppChooseListener listener = new AppChooseListener(adapter, pkg);
                DialogManager.showDialog(adapter.outer.context, listener, "\u63d0\u793a",
                        "\u662f\u5426\u9009\u53d6\u8be5\u5e94\u7528\uff1f",
                        "\u9009\u53d6\u5e94\u7528", "\u9009\u53d6\u7248\u672c", "", true);
                break;
            }
            case 15: {
                searchUserActivity.SearchUserAdapter adapter = (searchUserActivity.SearchUserAdapter) target;
                user selected = (user) data;
                // UserSession.currentUser must be set when this runs. If the selected id matches
                // it, only a toast is shown and the search screen stays open. Otherwise the user
                // is returned with code 200.
                boolean isSelf = selected.getUserId().equals(UserSession.currentUser.getUserId());
                searchUserActivity activity = adapter.outer;
                if (isSelf) {
                    ToastUtil.showToast(activity.context, "\u8bf7\u4e0d\u8981@\u81ea\u5df1");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("user", selected);
                    activity.setResult(200, intent);
                    activity.finish();
                }
                break;
            }
            // Cases 16 to 18 open appDetailsActivity with the package under packetage, from three
            // different listing activities.
            case 16: {
                AppsListActivity.AppsAdapter adapter = (AppsListActivity.AppsAdapter) target;
                AppsListActivity activity = adapter.this$0;
                Intent intent = new Intent(activity.context, appDetailsActivity.class);
                intent.putExtra("packetage", (packetage) data);
                activity.startActivity(intent);
                break;
            }
            case 17: {
                com.elderex.apps.fragmentActivity.randomAppsActivity.RandomAppsAdapter adapter = (com.elderex.apps.fragmentActivity.randomAppsActivity.RandomAppsAdapter) target;
                randomAppsActivity activity = adapter.this$0;
                Intent intent = new Intent(activity.context, appDetailsActivity.class);
                intent.putExtra("packetage", (packetage) data);
                activity.startActivity(intent);
                break;
            }
            case 18: {
                com.elderex.apps.fragmentActivity.randomGamesActivity.RandomGamesAdapter adapter = (com.elderex.apps.fragmentActivity.randomGamesActivity.RandomGamesAdapter) target;
                randomGamesActivity activity = adapter.this$0;
                Intent intent = new Intent(activity.context, appDetailsActivity.class);
                intent.putExtra("packetage", (packetage) data);
                activity.startActivity(intent);
                break;
            }
            // Catches every unlisted kind and runs the direct-or-dialog download for the feed2
            // package list, passing the fragment's loader to the dialog.
            default: {
                PackageListFragment.PackageAdapter adapter = (PackageListFragment.PackageAdapter) target;
                boolean directDownload = MMKV.defaultMMKV().decodeBool("direct_download", true);
                packetage pkg = (packetage) data;
                PackageListFragment fragment = adapter.outer;
                if (directDownload) {
                    ApkDownloader.download(fragment.context, pkg);
                } else {
                    new DownloadDialog(fragment.context, pkg, fragment.loader).show();
                }
                break;
            }
        }
    }
}
