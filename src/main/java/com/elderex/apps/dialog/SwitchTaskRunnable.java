/*
 * Defers UI work to one Runnable that picks one of twenty-nine numbered actions, or a fallback, by
 * taskId, and casts the captured payload to whatever type that action reads. Most actions finish a
 * list load: they hide the progress bar and list footer, stop the swipe-refresh spinner, notify
 * the adapter, and show the empty state only when the backing list is empty. Others dismiss the
 * shared progress dialog and show a toast or message, send a broadcast, or show a sign-in guide.
 * Some clear a container and start a loader thread whose type is the payload of a later action (8
 * then 9, 18 then 19). Every action touches views, so run() must execute on the thread that owns
 * them, and a payload of the wrong type for its id fails with ClassCastException.
 */
package com.elderex.apps.dialog;

import views.ViewFinder;
import app.imageload.GlideImageLoader;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.apps.R;
import com.elderex.apps.entity.banner;
import com.elderex.apps.entity.platform;
import com.elderex.apps.main.homepage.appTypeActivity;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.post.app.FileShareActivity;
import com.elderex.apps.post.app.Md5Thread.Md5Callback;
import com.elderex.apps.post.app.PackageFetchThread.DuplicateCheckCallback;
import com.elderex.apps.post.app.baseInfoFragment;
import com.elderex.apps.post.app.detailsActivity;
import com.elderex.apps.post.app.myAppListActivity;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;
import dialoglistener.DialogListener;
import dismisslistener.DismissListener;
import emptyview.EmptyViewBinding;
import utils.AppUtils;
import app.holder.EmptyStateView;
import iconspec.IconSpec;
import app.menu.MenuBinder;
import retrytask.RetryTask;
import app.ui.helper.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Holds no state beyond its two final fields, so one instance performs the same action every time
 * it runs.
 */
public final class SwitchTaskRunnable implements Runnable {
    /**
     * Values 0 through 28 each have their own case, and any other value falls to default, which
     * expects an emoji delete listener as payload.
     */
    public final int taskId; // Unique ID for switch statement
    /**
     * Typed only as Object and cast inside each case, so whoever creates the task must pair each
     * id with its payload type, for example a RuleLoadCallback for 0 or a HomeLoadTask for 19.
     */
    public final Object payload; // Captured variables

    /**
     * Takes the payload first and the id second, the reverse of the field order, so callers must
     * pass arguments in this order.
     */
    public SwitchTaskRunnable(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object p = payload;
        // Each case sits in its own block so names such as page, fragment, activity and intent can
        // be declared again in other cases.
        switch (taskId) {
            case 0:
                {
                    // Reads the dialog from the callback; its platforms list and version must
                    // already be filled before this runs.
                    InstallStatsDialog page = ((RuleLoadCallback) p).page;
                    page.views.progressBar.setVisibility(View.GONE);
                    page.views.progressBar.setVisibility(View.GONE);
                    page.views.recyclerView.setVisibility(View.VISIBLE);
                    // Sorts with SortComparator(1) before the totals and percentages are worked
                    // out, so the adapter created below sees rows already in that order.
                    Collections.sort(page.platforms, new com.elderex.apps.apps.analysis.SortComparator(1));
                    // Adds each platform's count into page.totalCount, which starts from whatever
                    // value the field already holds, so the percentages below are shares of that
                    // total.
                    for (platform touID : page.platforms) {
                        page.totalCount += touID.getNumber();
                    }
                    for (platform touID : page.platforms) {
                        // Converts each count to a whole percentage with float division and then
                        // truncation: counts 3, 1 and 1 give a total of 5 and progress values 60,
                        // 20 and 20. If the total and a count are both zero, 0/0 gives NaN, which
                        // the int cast turns into 0.
                        touID.setProgress((int) ((float) touID.getNumber() / page.totalCount * 100));
                    }
                    // The title reads "version (v) installed on N devices", using the total just
                    // summed.
                    page.views.titleText.setText("版本(" + page.version + ")有" + page.totalCount + "台设备安装");
                    // The adapter is an inner class created through the dialog instance, so it
                    // reads the dialog's sorted and annotated platforms list directly.
                    InstallStatsDialog.InstallStatsAdapter adapter = page.new InstallStatsAdapter();
                    LinearLayoutManager manager = new baseLinearLayoutManager(page.context);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    page.views.recyclerView.setLayoutManager(manager);
                    page.views.recyclerView.setAdapter(adapter);
                }
                break;
            case 1:
                {
                    // Finishes an app list load: it shows the container, hides the footer and the
                    // progress bar, and then refreshes the adapter.
                    AppListHolder holder = ((PostListCallback) p).target;
                    holder.ui.container.setVisibility(View.VISIBLE);
                    holder.ui.recyclerView.hideFooter();
                    holder.ui.progressBar.setVisibility(View.INVISIBLE);
                    // Notifies before choosing the empty view, so the list and the empty state
                    // reflect the same contents of holder.list.
                    holder.adapter.notifyDataSetChanged();
                    if (holder.list.isEmpty()) {
                        holder.ui.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        holder.ui.emptyView.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 2:
                {
                    // After a post deletion, dismisses the shared progress dialog first, then
                    // reaches the outer list holder through the callback's holder and reloads it.
                    DeletePostCallback callback = (DeletePostCallback) p;
                    DialogManager.getInstance().dismissProgress();
                    AppListHolder holder = callback.holder.outer;
                    int flag = AppListHolder.count;
                    holder.refresh();
                }
                break;
            case 3:
                {
                    // Clears the section adapters before the loader thread starts, so the new load
                    // does not add to sections from the previous one.
                    com.elderex.apps.main.game.GameListFragment fragment = (com.elderex.apps.main.game.GameListFragment) p;
                    fragment.sectionAdapters.clear();
                    new com.elderex.apps.main.game.GameListLoaderThread(fragment).start();
                }
                break;
            case 4:
                {
                    // A game ranking load has finished: the container and swipe layout become
                    // visible, the spinner stops, and the empty state follows whether
                    // fragment.packages is empty.
                    com.elderex.apps.main.game.GameRankFragment fragment = ((com.elderex.apps.main.game.GameListCallback) p).fragment;
                    fragment.binding.container.setVisibility(View.VISIBLE);
                    fragment.binding.recyclerView.hideFooter();
                    fragment.binding.progressBar.setVisibility(View.INVISIBLE);
                    fragment.binding.swipeRefresh.setRefreshing(false);
                    fragment.binding.swipeRefresh.setVisibility(View.VISIBLE);
                    fragment.adapter.notifyDataSetChanged();
                    // VISIBLE only when no packages were loaded; otherwise INVISIBLE hides the
                    // empty state while keeping its space in the layout.
                    if (fragment.packages.isEmpty()) {
                        fragment.binding.emptyState.rootLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.binding.emptyState.rootLayout.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 5:
                {
                    // Sends a broadcast through the fragment's context with action string
                    // "MainActivity" and an integer extra "action" set to 20; receivers registered
                    // for that action decide what follows.
                    com.elderex.apps.main.game.PostRankFragment fragment = (com.elderex.apps.main.game.PostRankFragment) p;
                    Intent intent = new Intent();
                    intent.putExtra("action", 20);
                    intent.setAction("MainActivity");
                    fragment.context.sendBroadcast(intent);
                }
                break;
            case 6:
                {
                    // Same completion steps as the game ranking case, but for a post list, so the
                    // empty state depends on fragment.posts.
                    com.elderex.apps.main.game.PostRankFragment fragment = ((com.elderex.apps.main.game.PostListCallback) p).fragment;
                    fragment.binding.recyclerView.hideFooter();
                    fragment.binding.swipeRefresh.setRefreshing(false);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.binding.progressBar.setVisibility(View.INVISIBLE);
                    fragment.binding.swipeRefresh.setVisibility(View.VISIBLE);
                    if (fragment.posts.isEmpty()) {
                        fragment.binding.emptyState.rootLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.binding.emptyState.rootLayout.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 7:
                {
                    // Completion of a package list load in GameListFragment2; the empty state
                    // shows only when fragment.packages is empty.
                    com.elderex.apps.main.game.GameListFragment2 fragment = ((com.elderex.apps.main.game.PackageListCallback) p).owner;
                    fragment.binding.container.setVisibility(View.VISIBLE);
                    fragment.binding.recyclerView.hideFooter();
                    fragment.binding.progressBar.setVisibility(View.INVISIBLE);
                    fragment.binding.swipeRefresh.setRefreshing(false);
                    fragment.binding.swipeRefresh.setVisibility(View.VISIBLE);
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.packages.isEmpty()) {
                        fragment.binding.emptyState.rootLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.binding.emptyState.rootLayout.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 8:
                {
                    // Removes every section view before starting SectionLoaderThread, which is the
                    // payload type case 9 reads when sections are ready.
                    com.elderex.apps.main.game.GameFragment2 fragment = ((com.elderex.apps.main.game.RecommendCallback) p).fragment;
                    fragment.binding.container.removeAllViews();
                    new com.elderex.apps.main.game.SectionLoaderThread(fragment).start();
                }
                break;
            case 9:
                {
                    // Runs after sections are loaded. With a one-in-three chance, and only when
                    // there are at least two sections, the first section is moved elsewhere.
                    com.elderex.apps.main.game.GameFragment2 fragment = ((com.elderex.apps.main.game.SectionLoaderThread) p).fragment;
                    LinearLayout container = fragment.binding.container;
                    // Now and then move the first section to a random position
                    if (new Random().nextInt(3) == 0 && container.getChildCount() > 1) {
                        View item = container.getChildAt(0);
                        // The bound is taken before the removal. With 4 children, nextInt(3)
                        // yields 0, 1 or 2, so the view re-added among the remaining 3 can land at
                        // any slot except the last, including back at the front.
                        int randomIndex = new Random().nextInt(container.getChildCount() - 1);
                        // The view must leave the container before it is added again, because
                        // Android refuses to add a view that still has a parent.
                        container.removeViewAt(0);
                        container.addView(item, randomIndex);
                    }
                    // Stops the spinner and shows the content after the optional reorder, whether
                    // or not the reorder happened.
                    fragment.binding.swipeRefresh.setRefreshing(false);
                    fragment.binding.swipeRefresh.setVisibility(View.VISIBLE);
                    ((ProgressBar) fragment.binding.progressBar).setVisibility(View.GONE);
                }
                break;
            case 10:
                {
                    // An app ranking load has finished; the same steps as the other list cases
                    // apply, keyed on fragment.packages.
                    com.elderex.apps.main.homepage.AppRankFragment fragment = ((com.elderex.apps.main.homepage.PackageListResponseCallback) p).host;
                    fragment.binding.container.setVisibility(View.VISIBLE);
                    fragment.binding.recyclerView.hideFooter();
                    fragment.binding.progressBar.setVisibility(View.INVISIBLE);
                    fragment.binding.swipeRefresh.setRefreshing(false);
                    fragment.binding.swipeRefresh.setVisibility(View.VISIBLE);
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.packages.isEmpty()) {
                        fragment.binding.emptyState.rootLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.binding.emptyState.rootLayout.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 11:
                {
                    // Sets up the activity's menu once its data is ready: it hides the empty state
                    // and the progress bar, then shows the toolbar and the handler view.
                    appTypeActivity activity = (appTypeActivity) p;
                    activity.binding.emptyState.rootLayout.setVisibility(View.INVISIBLE);
                    // The toolbar's navigation click and the database button share
                    // AppTypeClickListener, told apart by its second argument, 1 or 2.
                    activity.binding.progressBar.setVisibility(View.GONE);
                    ((Toolbar) activity.binding.menu.taskManager).setVisibility(View.VISIBLE);
                    ((Toolbar) activity.binding.menu.taskManager)
                            .setNavigationOnClickListener(new com.elderex.apps.main.homepage.AppTypeClickListener(activity, 1));
                    ((ConstraintLayout) activity.binding.menu.handler).setVisibility(View.VISIBLE);
                    ((MaterialButton) activity.binding.menu.database)
                            .setOnClickListener(new com.elderex.apps.main.homepage.AppTypeClickListener(activity, 2));
                }
                break;
            case 12:
                {
                    // Completion of the type list load; the empty state follows activity.packages.
                    appTypeActivity activity = ((com.elderex.apps.main.homepage.AppListCallback) p).activity;
                    activity.binding.container.setVisibility(View.VISIBLE);
                    activity.binding.recyclerView.hideFooter();
                    activity.binding.progressBar.setVisibility(View.INVISIBLE);
                    activity.binding.swipeRefresh.setRefreshing(false);
                    activity.binding.swipeRefresh.setVisibility(View.VISIBLE);
                    activity.adapter.notifyDataSetChanged();
                    if (activity.packages.isEmpty()) {
                        activity.binding.emptyState.rootLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.binding.emptyState.rootLayout.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 13:
                {
                    // Sends the same broadcast as case 5, this time from the home fragment's
                    // context.
                    com.elderex.apps.main.homepage.HomeFragment fragment = (com.elderex.apps.main.homepage.HomeFragment) p;
                    Intent intent = new Intent();
                    intent.putExtra("action", 20);
                    intent.setAction("MainActivity");
                    fragment.context.sendBroadcast(intent);
                }
                break;
            case 14:
                {
                    // HomeFragment keeps its views in a binding named layout; the empty state
                    // follows fragment.posts.
                    com.elderex.apps.main.homepage.HomeFragment fragment = ((com.elderex.apps.main.homepage.PostListCallback) p).fragment;
                    fragment.layout.recyclerView.hideFooter();
                    fragment.layout.swipeRefresh.setRefreshing(false);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.layout.progressBar.setVisibility(View.INVISIBLE);
                    fragment.layout.swipeRefresh.setVisibility(View.VISIBLE);
                    if (fragment.posts.isEmpty()) {
                        fragment.layout.emptyState.rootLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.layout.emptyState.rootLayout.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 15:
                {
                    // Clears the adapters and then starts SectionLoadThread, so the sections are
                    // rebuilt from nothing.
                    com.elderex.apps.main.homepage.HomepageFragment fragment = ((com.elderex.apps.main.homepage.AppsResponseCallback) p).fragment;
                    fragment.adapters.clear();
                    new com.elderex.apps.main.homepage.SectionLoadThread(fragment).start();
                }
                break;
            case 16:
                {
                    com.elderex.apps.main.homepage.HomepageFragment2 fragment = (com.elderex.apps.main.homepage.HomepageFragment2) p;
                    // Shows the daily sign-in guide only while the MMKV flag "guide_sign" is true.
                    // A missing key also counts as true through the default argument, so the guide
                    // keeps appearing until false is stored under that key.
                    if (MMKV.defaultMMKV().decodeBool("guide_sign", true)) {
                        RetryTask.Builder builder = new RetryTask.Builder(fragment.activity);
                        // Assigns the sign view as the guide's target and sets hasTarget in the
                        // same expression, true only when that view is non-null.
                        builder.hasTarget = (builder.target = fragment.binding.signView) != null;
                        builder.title = "每日签到";
                        builder.positiveListener = new DialogListener();
                        builder.dismissListener = new DismissListener();
                        // Both title colour fields read the same theme attribute, titleColor.
                        builder.titleColor = ToastUtil.resolveColor(fragment.activity, R.attr.titleColor, -1);
                        builder.titleTint = ToastUtil.resolveColor(fragment.activity, R.attr.titleColor, -1);
                        // The guide's title is "Daily sign-in" and its message tells the user they
                        // can sign in here.
                        builder.message = "在这里可以进行签到哦！";
                        builder.buttonColor = ToastUtil.resolveColor(fragment.activity, R.attr.secondaryContainerColor, -16777216);
                        builder.icon = new IconSpec(28);
                        // Displays the guide only after every builder field above has been set.
                        builder.show();
                    }
                }
                break;
            case 17:
                {
                    // Completion of HomeFragment2's load; the empty state follows f2.apps.
                    com.elderex.apps.main.homepage.HomeFragment2 f2 = ((com.elderex.apps.main.homepage.PackageLoadCallback) p).fragment;
                    f2.binding.container.setVisibility(View.VISIBLE);
                    f2.binding.recyclerView.hideFooter();
                    f2.binding.progressBar.setVisibility(View.INVISIBLE);
                    f2.binding.swipeRefresh.setRefreshing(false);
                    f2.binding.swipeRefresh.setVisibility(View.VISIBLE);
                    f2.adapter.notifyDataSetChanged();
                    if (f2.apps.isEmpty()) {
                        f2.binding.emptyState.rootLayout.setVisibility(View.VISIBLE);
                    } else {
                        f2.binding.emptyState.rootLayout.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 18:
                {
                    com.elderex.apps.main.homepage.HomeFragment3 home = ((com.elderex.apps.main.homepage.DataCallback) p).home;
                    // nextInt(2) == 0 is true half the time. The container is cleared before
                    // HomeLoadTask, the payload type of case 19, starts with that flag, so the new
                    // load does not append to old cards.
                    boolean shuffle = new Random().nextInt(2) == 0;
                    home.binding.container.removeAllViews();
                    new com.elderex.apps.main.homepage.HomeLoadTask(home, shuffle).start();
                }
                break;
            case 19:
                {
                    // Inserts one big card per banner into the already loaded container at random
                    // positions, keeping each new index at least two away from every index
                    // recorded earlier.
                    com.elderex.apps.main.homepage.HomeLoadTask task = (com.elderex.apps.main.homepage.HomeLoadTask) p;
                    ArrayList<Integer> usedPositions = new ArrayList<>();
                    com.elderex.apps.main.homepage.HomeFragment3 home = task.fragment;
                    // Shuffles the banner list in place, so both the order and, when positions run
                    // out, which banners get placed vary on each run.
                    Collections.shuffle(home.bannerList);
                    for (banner banner : home.bannerList) {
                        // Re-reads the child count on each pass, because each inserted card grows
                        // the container. With no children the loop ends and no card is placed.
                        int childCount = home.binding.container.getChildCount();
                        if (childCount == 0) break;
                        boolean hasFree = false;
                        // Scans indices 0 through childCount for one that is neither used nor next
                        // to a used index. With used {1} and childCount 2, indices 0, 1 and 2 all
                        // touch 1, so no card fits and the loop stops.
                        for (int c = 0; c <= childCount && !hasFree; c++) {
                            hasFree = !usedPositions.contains(c) && !usedPositions.contains(c - 1) && !usedPositions.contains(c + 1);
                        }
                        // This check guarantees that the retry loop below can end, since at least
                        // one acceptable index exists in its range.
                        if (!hasFree) break;
                        int randomIndex;
                        // Pick an index that is neither used nor next to a used one
                        while (true) {
                            // Draws from 0 to childCount inclusive, so a card can also go after
                            // the last child. With childCount 5 and used {2}, draws of 1, 2 or 3
                            // are rejected and draws of 0, 4 or 5 are accepted.
                            randomIndex = (int) (Math.random() * (childCount + 1));
                            System.out.println("randomIndex = " + randomIndex);
                            boolean isAdjacent = false;
                            for (Integer position : usedPositions) {
                                // A distance of 0 or 1 from any used index counts as a clash and
                                // forces another draw.
                                if (Math.abs(position-randomIndex) == 1||Math.abs(position-randomIndex) == 0) {
                                    isAdjacent = true;
                                    break;
                                }
                            }
                            if (!isAdjacent) break;
                        }
                        System.out.println("randomIndex = " + randomIndex);
                        // Add the new position to the list of used positions
                        usedPositions.add(randomIndex);

                        // Check if fragment is attached to an activity
                        if (home.getActivity() != null && home.isAdded()) {
                            // The index was recorded before the attachment check, so a detached
                            // fragment still marks it used but inserts nothing. The card is
                            // inflated with a null parent and gets default layout params when it
                            // is added.
                            View view = home.getLayoutInflater().inflate(R.layout.item_big_card, null, false);
                            // i always holds the id of the view about to be looked up. If any
                            // lookup in this chain returns null, control falls out of the nesting
                            // with i naming that view, and the exception below reports its
                            // resource name.
                            int i = R.id.banner;
                            ImageView banner2 = (ImageView) ViewFinder.find(R.id.banner, view);
                            if (banner2 != null) {
                                i = R.id.button;
                                MaterialButton button = (MaterialButton) ViewFinder.find(R.id.button, view);
                                if (button != null) {
                                    i = R.id.cover;
                                    View cover = ViewFinder.find(R.id.cover, view);
                                    if (cover != null) {
                                        i = R.id.group;
                                        TextView group = (TextView) ViewFinder.find(R.id.group, view);
                                        if (group != null) {
                                            i = R.id.icon;
                                            ShapeableImageView icon = (ShapeableImageView) ViewFinder.find(R.id.icon, view);
                                            if (icon != null) {
                                                i = R.id.introduceText;
                                                TextView introduceText = (TextView) ViewFinder.find(R.id.introduceText, view);
                                                if (introduceText != null) {
                                                    i = R.id.item;
                                                    CardView item = (CardView) ViewFinder.find(R.id.item, view);
                                                    if (item != null) {
                                                        // The inflated root is cast to ConstraintLayout and
                                                        // passed to EmptyStateView as both its first and its
                                                        // ninth argument.
                                                        ConstraintLayout rootView = (ConstraintLayout) view;
                                                        i = R.id.title;
                                                        TextView title = (TextView) ViewFinder.find(R.id.title, view);
                                                        if (title != null) {
                                                            i = R.id.type;
                                                            TextView type = (TextView) ViewFinder.find(R.id.type, view);
                                                            if (type != null) {
                                                                i = R.id.view;
                                                                // This last lookup only checks that the view is
                                                                // present; the view itself is not kept.
                                                                if (ViewFinder.find(R.id.view, view) != null) {
                                                                    // Built only after all ten lookups succeed, so none
                                                                    // of the views handed to the holder is null.
                                                                    EmptyStateView emptyStateView = new EmptyStateView(rootView, banner2, button, cover, group, icon, introduceText, item, rootView, title, type);
                                                                    // The icon and banner images load through
                                                                    // GlideImageLoader, with the loading placeholder
                                                                    // shown in the meantime.
                                                                    GlideImageLoader.load(home.context, icon, banner.getIcon(), R.drawable.placeholder_loading);
                                                                    GlideImageLoader.load(home.context, banner2, banner.getBanner(), R.drawable.placeholder_loading);
                                                                    title.setText(banner.getTitle());
                                                                    group.setText(banner.getAppGroup());
                                                                    type.setText(banner.getAppType());
                                                                    // The root and the button use CardClickListener with
                                                                    // the same holder and codes 0 and 1, while the inner
                                                                    // card uses ClickDispatcher with the banner itself.
                                                                    rootView.setOnClickListener(new com.elderex.apps.main.homepage.CardClickListener(emptyStateView, 0));
                                                                    introduceText.setText(banner.getIntroduce());
                                                                    // Night mode fills the cover with the banner colour.
                                                                    // Color.parseColor throws IllegalArgumentException
                                                                    // for a string it cannot parse, which would also
                                                                    // stop the remaining banners.
                                                                    if (AppUtils.isNightMode(home.context)) {
                                                                        cover.setBackgroundColor(Color.parseColor(banner.getColor()));
                                                                    } else {
                                                                        // Day mode builds a top-to-bottom gradient from
                                                                        // colour 0 to the banner colour. Colour int 0 has
                                                                        // zero alpha, so the top is transparent, and with
                                                                        // three evenly spaced stops the banner colour holds
                                                                        // from the middle down.
                                                                        int[] colors = new int[3];
                                                                        colors[0]=0;
                                                                        colors[2]=colors[1] = Color.parseColor(banner.getColor());

                                                                        GradientDrawable gradient = new GradientDrawable();
                                                                        gradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                                                                        gradient.setColors(colors);
                                                                        cover.setBackground(gradient);
                                                                    }
                                                                    // The index is valid because randomIndex is at most
                                                                    // childCount, the current number of children.
                                                                    home.binding.container.addView(rootView, randomIndex);
                                                                    button.setOnClickListener(new com.elderex.apps.main.homepage.CardClickListener(emptyStateView, 1));
                                                                    item.setOnClickListener(new com.elderex.apps.apps.ClickDispatcher(home, 10, banner));
                                                                    // Skips the throw below so the loop moves on to the
                                                                    // next banner.
                                                                    continue;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when a lookup failed; the message names the first
                            // missing view's resource.
                            String resourceName = view.getResources().getResourceName(i);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    }
                }
                break;
            case 20:
                {
                    int flag = FileShareActivity.count;
                    BaseActivity activity = (FileShareActivity) p;
                    // Dismisses the progress dialog and then shows "MD5 check failed" using the
                    // share activity's context.
                    DialogManager.getInstance().dismissProgress();
                    ToastUtil.showToast(activity.context, "检查MD5失败");
                }
                break;
            case 21:
                {
                    Md5Callback callback = (Md5Callback) p;
                    // Dismisses the progress dialog, tells the user "this app has already been
                    // uploaded", and closes the upload activity through the thread's reference.
                    DialogManager.getInstance().dismissProgress();
                    com.elderex.apps.post.app.Md5Thread thread = callback.thread;
                    ToastUtil.showToast(thread.activity.context, "该应用已经上传了");
                    thread.activity.finish();
                }
                break;
            case 22:
                {
                    // Copies the fragment's website string into the input field; case 23 does the
                    // same when the payload is a PackageNameThread.
                    baseInfoFragment fragment = ((com.elderex.apps.post.app.IconLoadThread) p).fragment;
                    ((TextInputEditText) fragment.formViews.input).setText(fragment.website);
                }
                break;
            case 23:
                {
                    baseInfoFragment fragment = ((com.elderex.apps.post.app.PackageNameThread) p).fragment;
                    ((TextInputEditText) fragment.formViews.input).setText(fragment.website);
                }
                break;
            case 24:
                {
                    com.elderex.apps.post.app.UploadResponseHandler handler = (com.elderex.apps.post.app.UploadResponseHandler) p;
                    // After an upload response, dismisses the progress dialog and shows "submitted
                    // successfully".
                    DialogManager.getInstance().dismissProgress();
                    detailsActivity activity = handler.activity;
                    ToastUtil.showToast(activity.context, "提交成功");
                    Intent intent = new Intent();
                    // The result carrying an empty intent is set before finish(), which Android
                    // requires for the caller to receive it.
                    activity.setResult(-1, intent);
                    activity.finish();
                }
                break;
            case 25:
                // The cached device name is now shown
                ((com.elderex.apps.post.app.DetailsFragment) p).loadDeviceInfo();
                break;
            case 26:
                {
                    int flag = myAppListActivity.STATUS_ALL;
                    BaseActivity activity = (myAppListActivity) p;
                    // Shows the same MD5 failure message as case 20, for the my-app list screen.
                    DialogManager.getInstance().dismissProgress();
                    ToastUtil.showToast(activity.context, "检查MD5失败");
                }
                break;
            case 27:
                {
                    // Binding fields here are cast to concrete view types before use. The empty
                    // state is an icon and title pair rather than a single root, so both are
                    // toggled together.
                    myAppListActivity activity = ((com.elderex.apps.post.app.PackageListCallback) p).activity;
                    ((ConstraintLayout) activity.binding.container).setVisibility(View.VISIBLE);
                    ((loadMoreRecyclerView) activity.binding.recyclerView).hideFooter();
                    ((ProgressBar) activity.binding.progressBar).setVisibility(View.INVISIBLE);
                    ((SwipeRefreshLayout) activity.binding.swipeRefresh).setRefreshing(false);
                    ((SwipeRefreshLayout) activity.binding.swipeRefresh).setVisibility(View.VISIBLE);
                    activity.adapter.notifyDataSetChanged();
                    // Checks activity.packets after notifying the adapter, so the empty state
                    // matches what the list shows.
                    if (activity.packets.isEmpty()) {
                        ((TextView) activity.binding.emptyTitle).setVisibility(View.VISIBLE);
                        ((ImageView) activity.binding.emptyIcon).setVisibility(View.VISIBLE);
                    }else {
                        ((TextView) activity.binding.emptyTitle).setVisibility(View.INVISIBLE);
                        ((ImageView) activity.binding.emptyIcon).setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 28:
                {
                    DuplicateCheckCallback callback = (DuplicateCheckCallback) p;
                    // A duplicate was found: the progress dialog is dismissed, then a "Notice"
                    // dialog says the app is already listed and asks for another package.
                    DialogManager.getInstance().dismissProgress();
                    DialogManager.getInstance().showMessage(callback.fetchThread.activity.context, "提示", "已收录该应用，请上传别的包体吧！");
                }
                break;
            default:
                {
                    // Every taskId not listed above lands here and must carry an
                    // EmojiDeleteConfirmListener payload.
                    DialogManager.getInstance().dismissProgress();
                    // The cast comes after the dismissal, so a payload of the wrong type still
                    // leaves the progress dialog closed before the ClassCastException. The adapter
                    // is then notified before refreshList runs.
                    com.elderex.apps.post.forum.emoji.EmojiDeleteConfirmListener listener = (com.elderex.apps.post.forum.emoji.EmojiDeleteConfirmListener) p;
                    listener.activity.adapter.notifyDataSetChanged();
                    listener.activity.refreshList();
                }
                break;
        }
    }
}
