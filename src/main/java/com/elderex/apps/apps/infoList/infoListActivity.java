/*
 * Shows the components of an ApkInfo passed in the launching intent as five swipeable tabs. The
 * tabs list permissions, services, activities, broadcast receivers and native libraries. onCreate
 * checks that each required view exists and builds the binding. It then fills sections with one
 * fragment per tab in the same order as the tab titles. Those fragments are handed to a
 * TabPagerAdapter on the ViewPager2, and the TabLayout is linked to the pager. Finally it opens
 * the page given by the "pos" extra.
 */
package com.elderex.apps.apps.infoList;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.datepicker.SharedClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.entity.lib;
import com.elderex.apps.post.app.TabTitleConfigurer;

import java.util.ArrayList;

import app.action.TabPagerAdapter;
import base.BaseActivity;
import base.BaseFragment;
import app.fragments.LibBrowseFragment;
import app.fragments.PermissionBrowseFragment;
import app.binding.TabsBinding;
import views.ViewFinder;

public class infoListActivity extends BaseActivity {

  public static final int defaultPosition;
  public TabsBinding binding;
  public ApkInfo apkInfo;
  /**
   * Page order here must match the order of the tab title array built in onCreate.
   */
  public final ArrayList<BaseFragment> sections = new ArrayList<>();

  static {
    defaultPosition = 0;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(com.elderex.apps.R.layout.activity_packetage_info_list, null, false);
    int id = com.elderex.apps.R.id.AppBarLayout;
    // AppBarLayout is only checked for presence; it is not kept in the binding.
    if (ViewFinder.findChildViewById(com.elderex.apps.R.id.AppBarLayout, view) != null) {
      id = com.elderex.apps.R.id.tablayout;
      TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(com.elderex.apps.R.id.tablayout, view);
      if (tabLayout != null) {
        id = com.elderex.apps.R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(com.elderex.apps.R.id.toolbar, view);
        if (toolbar != null) {
          id = com.elderex.apps.R.id.viewPager;
          ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(com.elderex.apps.R.id.viewPager, view);
          if (viewPager != null) {
            CoordinatorLayout root = (CoordinatorLayout) view;
            binding = new TabsBinding(root, tabLayout, toolbar, viewPager);
            setContentView(root);
            // The caller must supply this extra: if it is absent, getSerializableExtra returns
            // null and the getPermissions call below throws.
            apkInfo = (ApkInfo) getIntent().getSerializableExtra("ApkInfo");

            binding.toolbar.setNavigationOnClickListener(new SharedClickListener(this, 22));
            // Title i labels section i, so adding or reordering a tab means changing both this
            // array and the sections list.
            String[] maintabs = new String[]{"权限", "服务", "活动", "广播", "原生库"};

            // Clearing first guarantees the list holds exactly the five pages added below.
            sections.clear();
            // One fragment class serves four tabs, each built from a different component list of
            // the ApkInfo.
            sections.add(
              new PermissionBrowseFragment(
                apkInfo.getPermissions()
              )
            );
            sections.add(
              new PermissionBrowseFragment(
                apkInfo.getServices()
              )
            );
            sections.add(
              new PermissionBrowseFragment(
                apkInfo.getActivities()
              )
            );
            sections.add(
              new PermissionBrowseFragment(
                apkInfo.getReceivers()
              )
            );
            ArrayList<lib> libs = apkInfo.getLibs();
            LibBrowseFragment libFragment = new LibBrowseFragment(0);
            new Handler();
            new ArrayList<>();
            // The library list is set on the fragment after construction rather than passed to its
            // constructor.
            libFragment.libs = libs;
            sections.add(libFragment);
            FragmentManager fm = getSupportFragmentManager();
            Lifecycle lifecycle = getLifecycle();
            // The adapter takes the fragment manager and lifecycle so ViewPager2 can create and
            // retire the pages as fragments of this activity.
            TabPagerAdapter adapter = new TabPagerAdapter(fm, lifecycle, sections);
            binding.viewPager.setAdapter(adapter);
            // attach must follow setAdapter, because TabLayoutMediator throws
            // IllegalStateException when the pager has no adapter.
            new TabLayoutMediator(
              binding.tabLayout,
              binding.viewPager,
              new TabTitleConfigurer(3, maintabs)
            ).attach();
            // Jumps straight to the page without smooth scrolling; ViewPager2 clamps the index, so
            // pos 4 opens native libraries and pos 9 opens the last tab.
            binding.viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0), false);
            return;
          }
        }
      }
    }
    // id names the first view that was not found, as tracked through the lookups above.
    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    throw new NullPointerException(message);
  }
}
