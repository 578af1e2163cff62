/*
 * A background thread that builds the homepage sections from the five lists filled by
 * AppsResponseCallback. It first posts a runnable that hides the progress bar. It then calls
 * addSection once for each non-empty list, in a fixed order: custom, other, featured, pending,
 * official. Each section gets a click listener with its own index from 0 to 4. Finally it posts
 * the runnable that decides between the empty state and the content.
 */
package com.elderex.apps.main.homepage;

public final class SectionLoadThread extends Thread {

    public final HomepageFragment fragment;
    // The click listeners' name for fragment.
    public final HomepageFragment owner;

    public SectionLoadThread(HomepageFragment homepageFragment) {
        super();
        this.fragment = homepageFragment;
        this.owner = homepageFragment;
    }

    @Override
    public final void run() {
        super.run();
        HomepageFragment homepageFragment = this.fragment;
        homepageFragment.handler.post(new ListVisibilityRunnable(this, 0));
        // An empty list adds no section. That is why ListVisibilityRunnable can detect "nothing
        // added" by counting the children of the content layout.
        if (!homepageFragment.customApps.isEmpty()) {
            HomepageFragment.addSection(homepageFragment, homepageFragment.customApps, "定制应用", 2, new AppsSectionClickListener(this, 0));
        }
        if (!homepageFragment.otherApps.isEmpty()) {
            // The numeric argument differs by section: 4 here, 1 for pendingApps, and 2 for the
            // other three.
            HomepageFragment.addSection(homepageFragment, homepageFragment.otherApps, "热门排行榜", 4, new AppsSectionClickListener(this, 1));
        }
        if (!homepageFragment.featuredApps.isEmpty()) {
            HomepageFragment.addSection(homepageFragment, homepageFragment.featuredApps, "精选应用", 2, new AppsSectionClickListener(this, 2));
        }
        if (!homepageFragment.pendingApps.isEmpty()) {
            HomepageFragment.addSection(homepageFragment, homepageFragment.pendingApps, "最近更新", 1, new AppsSectionClickListener(this, 3));
        }
        if (!homepageFragment.officialApps.isEmpty()) {
            HomepageFragment.addSection(homepageFragment, homepageFragment.officialApps, "官方应用", 2, new AppsSectionClickListener(this, 4));
        }
        // This is posted only after every addSection call has returned.
        homepageFragment.handler.post(new ListVisibilityRunnable(this, 1));
    }
}
