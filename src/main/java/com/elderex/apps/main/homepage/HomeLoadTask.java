/*
 * Worker thread that lays out the home sections from lists already stored on a HomeFragment3. When
 * refresh is true, it first rebuilds the banner header from layout_banner. It then calls
 * addSection for each list in a fixed order, skipping the same-type list and the three group lists
 * when they are empty. All view changes go through the fragment's handler, so they run in posting
 * order, and a LoadMoreResultRunnable is posted last so that it runs after every section step.
 */
package com.elderex.apps.main.homepage;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.dialog.SwitchTaskRunnable;
import com.elderex.apps.entity.banner;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

import app.binding.HorizontalAppListBinding;
import app.ui.helpers.DispatchRunnable;
import views.ViewFinder;

public final class HomeLoadTask extends Thread {
   /**
    * Also decides whether a SwitchTaskRunnable with 19 is posted, which happens only when this is
    * false.
    */
   public final boolean refresh;
   public final HomeFragment3 fragment;

   @Override
   public final void run() {
      // Thread.run does nothing here, because the constructor gives Thread no Runnable target.
      super.run();
      HomeFragment3 fragment = this.fragment;
      boolean refresh = this.refresh;
      // On refresh the banner header is rebuilt; a missing view in layout_banner throws
      bannerSection: {
         if (refresh) {
            ArrayList<banner> list = fragment.bannerList;
            ShortcutClickListener listener = new ShortcutClickListener(this, 0);
            // Without an activity the banner step is skipped silently, and the sections below are
            // still attempted; addSection makes its own check.
            if (fragment.getActivity() != null) {
               // Inflated on this worker thread with no parent; the binding wraps its root as a
               // LinearLayout.
               View view = fragment.getLayoutInflater().inflate(R.layout.layout_banner, null, false);
               // id tracks the child being looked up, so the exception names the first one
               // missing; for example, if header and list exist but title does not, it names
               // R.id.title.
               int id = R.id.header_recommend;
               ConstraintLayout header = (ConstraintLayout) ViewFinder.findChildViewById(R.id.header_recommend, view);
               if (header != null) {
                  id = R.id.recyclerview_recommend;
                  RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerview_recommend,
                        view);
                  if (recyclerView != null) {
                     id = R.id.title;
                     TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                     if (title != null) {
                        HorizontalAppListBinding bannerBinding = new HorizontalAppListBinding((LinearLayout) view, header, recyclerView, title);
                        Handler handler = fragment.handler;
                        // The first posted banner step takes the binding and the
                        // ShortcutClickListener with index 0.
                        handler.post(new androidx.emoji2.text.MainThreadTask(bannerBinding, listener));
                        // Shuffles fragment.bannerList in place, so banners come in a new order on
                        // each refresh.
                        Collections.shuffle(list);
                        HomeFragment3.BannerAdapter adapter = fragment.new BannerAdapter(list);
                        LinearLayoutManager manager = new baseLinearLayoutManager(fragment.activity);
                        fragment.adapters.add(adapter);
                        // Banners scroll sideways.
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        // Attached from this thread before the posted step sets the manager and
                        // adapter, so flings stop on one banner at a time.
                        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView);
                        handler.post(new androidx.emoji2.text.MainThreadTask(bannerBinding, manager, adapter, 13));
                        // Posted after the adapter step, so on the looper it is the last banner
                        // step to run.
                        handler.post(new DispatchRunnable(fragment, 18, bannerBinding));
                        break bannerSection;
                     }
                  }
               }
               String resourceName = view.getResources().getResourceName(id);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
         }
      }

      // Sections queue their posted steps in call order: recommend (style 2), daily rank (4), same
      // type (2), hot (1), then up to three group lists.
      HomeFragment3.addSection(fragment, fragment.recommendList, "个性化推荐", 2, new ShortcutClickListener(this, 1));
      HomeFragment3.addSection(fragment, fragment.dailyRankList, "今日热榜", 4, new ShortcutClickListener(this, 2));
      // The title comes from the first element, so an empty list is skipped, since get(0) on it
      // would throw IndexOutOfBoundsException.
      if (!fragment.sameTypeList.isEmpty()) {
         ArrayList<packetage> list = fragment.sameTypeList;
         HomeFragment3.addSection(fragment, list, list.get(0).getAppType(), 2, new ShortcutClickListener(this, 3));
      }
      // Hot apps, like recommend and daily rank, is built even when empty, under a fixed title.
      HomeFragment3.addSection(fragment, fragment.hotAppList, "热门应用", 1, new ShortcutClickListener(this, 4));
      if (!fragment.sameGroupList.isEmpty()) {
         ArrayList<packetage> list = fragment.sameGroupList;
         HomeFragment3.addSection(fragment, list, list.get(0).getAppGroup(), 2, new ShortcutClickListener(this, 5));
      }
      if (!fragment.secondGroupList.isEmpty()) {
         ArrayList<packetage> list = fragment.secondGroupList;
         HomeFragment3.addSection(fragment, list, list.get(0).getAppGroup(), 1, new ShortcutClickListener(this, 6));
      }
      if (!fragment.thirdGroupList.isEmpty()) {
         ArrayList<packetage> list = fragment.thirdGroupList;
         HomeFragment3.addSection(fragment, list, list.get(0).getAppGroup(), 2, new ShortcutClickListener(this, 7));
      }
      Handler handler = fragment.handler;
      // Only the first load posts the SwitchTaskRunnable; a refresh does not.
      if (!refresh) {
         handler.post(new SwitchTaskRunnable(this, 19));
      }
      // Posted after every section step, so it runs once all of them have, and it receives the
      // refresh flag.
      handler.post(new LoadMoreResultRunnable(this, 10, refresh));
   }

   public HomeLoadTask(HomeFragment3 fragment, boolean refresh) {
      this.fragment = fragment;
      this.refresh = refresh;
   }
}
