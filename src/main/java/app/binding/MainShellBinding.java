/*
 * Binds the main screen: bind finds the tab pager and then the bottom navigation by id and builds
 * the binding only when both exist, casting the root to LinearLayout at that point.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.apps.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import views.ViewFinder;

/**
 * Views of activity_main: the tab pages above the bottom navigation.
 */
public final class MainShellBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  public MainShellBinding(@NonNull LinearLayout rootLayout, @NonNull ViewPager2 viewPager,
      @NonNull BottomNavigationView bottomNavigation) {
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
    this.bottomNavigation = bottomNavigation;
  }

  @NonNull
  public static MainShellBinding bind(@NonNull View view) {
    // id names the view being sought, so the exception reports the first absent one:
    // R.id.viewpager if the pager is absent, R.id.bottomNavigation otherwise.
    int id = R.id.viewpager;
    ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(id, view);
    if (viewPager != null) {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = (BottomNavigationView) ViewFinder.findChildViewById(id, view);
      if (bottomNavigation != null) {
        return new MainShellBinding((LinearLayout) view, viewPager, bottomNavigation);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
