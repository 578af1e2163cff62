/*
 * Packs the tab row, toolbar and pager of a tabbed screen into a holder whose fields are final and
 * non-null. bind finds them in that order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.apps.R;
import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;

public final class TabsBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public TabsBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  // Looks up the toolbar, tab row and pager of a tabbed screen whose root is a CoordinatorLayout.
  @NonNull
  public static TabsBinding bind(@NonNull View view) {
    // id tracks the lookup in progress, so the throw below names the missing view; a screen with a
    // tab row but no toolbar reports R.id.toolbar.
    int id = R.id.tablayout;
    TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(id, view);
    if (tabLayout != null) {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, view);
      if (toolbar != null) {
        id = R.id.viewPager;
        ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(id, view);
        if (viewPager != null) {
          // The passed view itself must be a CoordinatorLayout; any other root throws
          // ClassCastException here even when all three children were found.
          return new TabsBinding((CoordinatorLayout) view, tabLayout, toolbar, viewPager);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
