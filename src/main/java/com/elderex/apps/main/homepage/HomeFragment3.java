/*
 * Home recommendation screen: a fragment whose view pairs a SwipeRefreshLayout with a scroll view,
 * and which requests the recommendation endpoint once its view exists. HomeLoadTask, a Thread
 * subclass, calls addSection from its run() for each list held in the fields below. addSection
 * inflates a section and builds a matching adapter and layout manager, then posts the view work to
 * the fragment's handler, where it runs in posting order. Each adapter built this way is appended
 * to adapters. The three inner adapters bind banners, ranked rows and app cards, and every row tap
 * reaches a listener that carries its item.
 */
package com.elderex.apps.main.homepage;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.entity.banner;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.main.game.LayoutAdapterRunnable;
import com.elderex.apps.main.game.TextAndClickRunnable;
import com.elderex.apps.myViews.layoutmanager.NoScrollGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.NoScrollVerLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;

import java.util.ArrayList;
import java.util.Collections;

import app.action.AppAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.AppRankBinding;
import app.binding.HorizontalAppListBinding;
import app.binding.LatestUpdateHeaderBinding;
import app.binding.ListLayoutBinding;
import app.binding.NotifyInfoBinding;
import download.HttpClient;
import app.ui.helpers.DispatchRunnable;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import utils.AppUtils;
import views.ViewFinder;

/**
 * HomeLoadTask reads the packetage and banner lists to build sections; addSection and the banner
 * step shuffle some of them in place, so their order changes on each build.
 */
public class HomeFragment3 extends BaseFragment {
    public String responseJson;
   /**
    * Receives each adapter built by addSection or by the banner step in HomeLoadTask.
    */
   public final ArrayList<RecyclerView.Adapter> adapters = new ArrayList<>();
   public ArrayList<banner> bannerList = new ArrayList<>();
   public ArrayList<packetage> dailyRankList = new ArrayList<>();
   public ArrayList<packetage> hotAppList = new ArrayList<>();
   /**
    * Created in onViewCreated and handed to every style 2 AppAdapter, so a section built before
    * onViewCreated would receive null.
    */
   public PagingHelper scrollHelper;
   public ArrayList<packetage> recommendList = new ArrayList<>();
   public ArrayList<packetage> sameGroupList = new ArrayList<>();
   public ArrayList<packetage> sameTypeList = new ArrayList<>();
   public ArrayList<packetage> secondGroupList = new ArrayList<>();
   public ArrayList<packetage> thirdGroupList = new ArrayList<>();
   /**
    * Set in onCreateView and read by onViewCreated, so it stays null until the view has been
    * created.
    */
   public ListLayoutBinding binding;
   public HomeFragment.Listener adapterHolder;
   /**
    * A Handler made without arguments binds to the Looper of the thread that constructs the
    * fragment; worker code posts all view changes through it, and posts from one thread run in the
    * order they were posted.
    */
   public final Handler handler = new Handler();

   /**
    * Builds one titled section for list and queues it for display: style 1 gives a horizontal
    * paging PackageAdapter grid, 2 a horizontal AppAdapter strip, 4 a vertical MixedPackageAdapter
    * list, and any other value still posts the title and final steps but makes no adapter; nothing
    * happens when the fragment has no activity or is not added.
    */
   public static void addSection(HomeFragment3 fragment, ArrayList list, String title, int style, View.OnClickListener listener) {
      if (fragment.getActivity() != null && fragment.isAdded()) {
         // The binding is inflated on the calling thread; only the configuration that follows is
         // posted.
         HorizontalAppListBinding sectionBinding = HorizontalAppListBinding.inflate(fragment.getLayoutInflater());
         Handler handler = fragment.handler;
         // Posted first, so on the looper it runs before this section's adapter step.
         handler.post(new TextAndClickRunnable(sectionBinding, title, listener, 3));
         // Every list except the one titled "今日热榜" is shuffled in place, which changes the
         // fragment's own list; that list keeps its order, and MixedPackageAdapter shows position
         // + 1 as its rank.
         if (!title.equals("今日热榜")) {
            Collections.shuffle(list);
         }

         ArrayList<RecyclerView.Adapter> adapters = fragment.adapters;
         Runnable runnable;
         if (style != 1) {
            if (style != 2) {
               if (style == 4) {
                  MixedPackageAdapter adapter = fragment.new MixedPackageAdapter(list);
                  // HomeLoadTask passes the daily rank list with style 4, so that list is built
                  // here.
                  LinearLayoutManager manager = new baseLinearLayoutManager(fragment.activity);
                  // The ranked list stacks downwards.
                  manager.setOrientation(LinearLayoutManager.VERTICAL);
                  adapters.add(adapter);
                  runnable = new androidx.emoji2.text.MainThreadTask(sectionBinding, manager, adapter, 11);
                  handler.post(runnable);
               }
            } else {
               // AppAdapter is the only adapter here that takes scrollHelper.
               AppAdapter adapter = new AppAdapter(fragment.activity, list, fragment.scrollHelper);
               NoScrollVerLayoutManager manager = new NoScrollVerLayoutManager(fragment.activity);
               manager.setOrientation(LinearLayoutManager.HORIZONTAL);
               adapters.add(adapter);
               runnable = new LayoutAdapterRunnable(sectionBinding, manager, adapter, 3);
               handler.post(runnable);
            }
         } else {
            PackageAdapter adapter = fragment.new PackageAdapter(list);
            LinearLayoutManager manager = new NoScrollGridLayoutManager(fragment.activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            adapters.add(adapter);
            // The snap helper is attached on this thread, before the posted step sets the manager
            // and adapter, so each fling settles on one item.
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(sectionBinding.recyclerView);
            runnable = new androidx.emoji2.text.MainThreadTask(sectionBinding, manager, adapter, 10);
            handler.post(runnable);
         }

         // Posted last for this section, so it runs after the title and adapter steps; it receives
         // the section binding.
         handler.post(new DispatchRunnable(fragment, 17, sectionBinding));
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The binding is kept in a field because onViewCreated reads its views.
      this.binding = ListLayoutBinding.inflateFragmentRecommend(inflater);
      return this.binding.rootView;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Created before the listeners and the request, so it is already set when sections are later
      // built with AppAdapter.
      this.scrollHelper = new PagingHelper(this);
      ((SwipeRefreshLayout) this.binding.errorBinding).setOnRefreshListener(new HomeListener(this));
      ((XiaYiYeNestedScrollView) this.binding.toolbar).setXiaYiYeOnScrollChanged(new HomeListener(this));
      // The request goes out last, once scrollHelper and both HomeListener instances (refresh and
      // scroll) are in place.
      HttpClient.getInstance().get(ApiUrls.homeRecommendUrl, new DataCallback(this));
   }

   /**
    * Binds banner records to item_app_banner rows, using the outer fragment's activity for
    * inflation, the night-mode check and image loading.
    */
   public final class BannerAdapter extends RecyclerView.Adapter {
      public final HomeFragment3 outer = HomeFragment3.this;
      public final ArrayList<banner> banners;

      public BannerAdapter(ArrayList<banner> banners) {
         this.banners = banners;
      }

      @Override
      @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
      public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
         // Relies on onCreateViewHolder, which either returns a BannerHolder or throws; a holder
         // of any other type would throw ClassCastException.
         BannerHolder bannerHolder = (BannerHolder) holder;
         banner item = this.banners.get(position);
         ((TextView) bannerHolder.binding.metaView).setText(item.getTitle());
         NotifyInfoBinding itemBinding = bannerHolder.binding;
         ((TextView) itemBinding.imageBlock).setText(item.getIntroduce());
         ((TextView) itemBinding.badgeView).setText(item.getAppGroup());
         ((TextView) itemBinding.actionView).setText(item.getAppType());
         BaseFragment fragment = HomeFragment3.this;
         // Night mode fills the cover with the flat banner colour; Color.parseColor throws
         // IllegalArgumentException if getColor returns a string it does not accept.
         boolean nightMode = AppUtils.isNightMode(fragment.activity);
         View cover = itemBinding.headerView;
         if (nightMode) {
            cover.setBackgroundColor(Color.parseColor(item.getColor()));
         } else {
            // Fades from transparent at the top into the banner colour
            int[] colors = new int[3];
            // 0 is fully transparent; with three evenly spaced stops the cover fades over its top
            // half and is solid from the middle down.
            colors[0] = 0;
            colors[2] = colors[1] = Color.parseColor(item.getColor());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            drawable.setColors(colors);
            cover.setBackground(drawable);
         }

         // The click wiring that follows sends taps on dividerView and rootView through
         // CardClickListener2 to linkBlock, so all three end in the ClickDispatcher for this item;
         // because each bind replaces the listeners, a recycled row never keeps an old item.
         GlideImageLoader.load(fragment.activity, (ImageView) itemBinding.iconView, item.getBanner(), R.drawable.placeholder_loading);
         GlideImageLoader.load(fragment.activity, (ShapeableImageView) itemBinding.textBlock, item.getIcon(),
               R.drawable.placeholder_loading);
         ((ConstraintLayout) itemBinding.dividerView).setOnClickListener(new CardClickListener2(bannerHolder, 0));
         ((MaterialButton) itemBinding.rootView).setOnClickListener(new CardClickListener2(bannerHolder, 1));
         ((CardView) itemBinding.linkBlock).setOnClickListener(new ClickDispatcher(this, 11, item));
      }

      @Override
      public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // Inflated without attaching, because RecyclerView adds the row itself; each required
         // child is then checked in a fixed order.
         View view = LayoutInflater.from(HomeFragment3.this.activity).inflate(R.layout.item_app_banner, parent, false);
         // id always holds the child being looked up, so the exception names the first one
         // missing; for example, if banner and button exist but cover does not, id is R.id.cover
         // when the chain falls through.
         int id = R.id.banner;
         ImageView bannerImage = (ImageView) ViewFinder.findChildViewById(R.id.banner, view);
         if (bannerImage != null) {
            id = R.id.button;
            MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(R.id.button, view);
            if (button != null) {
               id = R.id.cover;
               View cover = ViewFinder.findChildViewById(R.id.cover, view);
               if (cover != null) {
                  id = R.id.group;
                  TextView group = (TextView) ViewFinder.findChildViewById(R.id.group, view);
                  if (group != null) {
                     id = R.id.icon;
                     ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, view);
                     if (icon != null) {
                        id = R.id.introduceText;
                        TextView introduce = (TextView) ViewFinder.findChildViewById(R.id.introduceText, view);
                        if (introduce != null) {
                           id = R.id.item;
                           CardView card = (CardView) ViewFinder.findChildViewById(R.id.item, view);
                           if (card != null) {
                              // The root must itself be a ConstraintLayout, and it is passed to
                              // the binding twice.
                              ConstraintLayout layout = (ConstraintLayout) view;
                              TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                              if (title != null) {
                                 TextView type = (TextView) ViewFinder.findChildViewById(R.id.type, view);
                                 if (type != null) {
                                    // R.id.view is only checked for presence; it is not stored in
                                    // the binding.
                                    if (ViewFinder.findChildViewById(R.id.view, view) != null) {
                                       NotifyInfoBinding itemBinding = new NotifyInfoBinding(layout, bannerImage, button,
                                             cover, group, icon, introduce, card, layout, title, type);
                                       // The binding is assigned right after construction, and
                                       // onBindViewHolder reads it from there.
                                       BannerHolder holder = new BannerHolder(layout);
                                       holder.binding = itemBinding;
                                       return holder;
                                    }
                                    id = R.id.view;
                                 } else {
                                    id = R.id.type;
                                 }
                              } else {
                                 id = R.id.title;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
         // getResourceName gives the package:type/entry form of the missing id.
         String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
         throw new NullPointerException(message);
      }

      @Override
      public final int getItemCount() {
         // Counts the list passed to the constructor, which HomeLoadTask shuffles before building
         // this adapter.
         return this.banners.size();
      }

      public final class BannerHolder extends RecyclerView.ViewHolder {
         /**
          * Assigned by onCreateViewHolder right after the holder is built.
          */
         public NotifyInfoBinding binding;

         public BannerHolder(View view) {
            super(view);
         }
      }
   }

   /**
    * Adapter for the ranked list: items with view type 0 get a full rank row, and any other type
    * gets a header row that is never bound.
    */
   public final class MixedPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
      public final HomeFragment3 outer = HomeFragment3.this;
      public final ArrayList<packetage> items;

      public MixedPackageAdapter(ArrayList<packetage> items) {
         this.items = items;
      }

      @Override
      @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
      public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
         packetage item = this.items.get(position);
         // Only FeaturedHolder rows are bound, so ItemHolder rows keep their inflated header
         // content.
         if (holder instanceof FeaturedHolder) {
            FeaturedHolder featuredHolder = (FeaturedHolder) holder;
            featuredHolder.binding.titleText.setText(item.getTitle());
            AppRankBinding rankBinding = featuredHolder.binding;
            rankBinding.ratingText.setText(item.getRating());
            rankBinding.groupText.setText(item.getGroup());
            String typeText;
            // Apps show their type in this field, while other entries show their channel.
            if (item.isApp()) {
               typeText = item.getType();
            } else {
               typeText = item.getChannel();
            }

            rankBinding.typeText.setText(typeText);
            TextView brandView = rankBinding.chanelText;
            // Visibility is set in both branches because holders are recycled, and a row that once
            // showed a brand would otherwise keep it for an item without one.
            if (item.hasBrand()) {
               brandView.setVisibility(View.VISIBLE);
               brandView.setText(item.getBrand());
            } else {
               brandView.setVisibility(View.GONE);
            }

            rankBinding.sizeText.setText(AppUtils.formatSize(item.getSize()));
            // The rank is the 1-based position, so the first row shows "1".
            rankBinding.posText.setText(String.valueOf(position + 1));
            GlideImageLoader.load(HomeFragment3.this.activity, rankBinding.iconImage, item.getIcon(), R.drawable.placeholder_loading);
            // Each bind creates a listener with this adapter, the current item, its position and
            // 16; PackageAdapter passes 15 instead.
            rankBinding.contentLayout.setOnClickListener(new AppActionListener(this, item, position, 16));
         }

      }

      @Override
      public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         BaseFragment fragment = HomeFragment3.this;
         RecyclerView.ViewHolder holder;
         // View type 0 from getItemViewType gives a rank row; any other value inflates
         // LatestUpdateHeaderBinding and wraps it in an ItemHolder.
         if (viewType == 0) {
            AppRankBinding rankBinding = AppRankBinding.inflate(LayoutInflater.from(fragment.activity), parent);
            FeaturedHolder featuredHolder = new FeaturedHolder(rankBinding.rootView);
            holder = featuredHolder;
            featuredHolder.binding = rankBinding;
         } else {
            holder = new ItemHolder(LatestUpdateHeaderBinding.inflate(LayoutInflater.from(fragment.activity), parent).rootView);
         }

         return holder;
      }

      @Override
      public final int getItemCount() {
         return this.items.size();
      }

      @Override
      public final int getItemViewType(int position) {
         // The row kind comes straight from each item's getViewtype value.
         return this.items.get(position).getViewtype();
      }

      public final class FeaturedHolder extends RecyclerView.ViewHolder {
         /**
          * Assigned by onCreateViewHolder right after construction.
          */
         public AppRankBinding binding;

         public FeaturedHolder(View view) {
            super(view);
         }
      }

      public final class ItemHolder extends RecyclerView.ViewHolder {
         public ItemHolder(View view) {
            super(view);
         }
      }
   }

   /**
    * Adapter for the paging app-card grid that addSection builds for style 1.
    */
   public final class PackageAdapter extends RecyclerView.Adapter {
      public final HomeFragment3 outer = HomeFragment3.this;
      public final ArrayList<packetage> packages;

      public PackageAdapter(ArrayList<packetage> packages) {
         this.packages = packages;
      }

      @Override
      @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
      public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
         // Relies on onCreateViewHolder, which returns a PackageHolder for every view type.
         PackageHolder packageHolder = (PackageHolder) holder;
         packetage item = this.packages.get(position);
         GlideImageLoader.load(HomeFragment3.this.activity, (ShapeableImageView) packageHolder.binding.OooO0OO,
               item.getIcon(), R.drawable.placeholder_loading);
         com.google.android.material.datepicker.AppRowBinding itemBinding = packageHolder.binding;
         ((TextView) itemBinding.OooO0oO).setText(item.getTitle());
         ((TextView) itemBinding.OooO0o0).setText(item.getRating());
         ((TextView) itemBinding.OooO0O0).setText(item.getGroup());
         // As in the ranked list, apps show their type and other entries their channel.
         String typeText;
         if (item.isApp()) {
            typeText = item.getType();
         } else {
            typeText = item.getChannel();
         }

         ((TextView) itemBinding.OooO0oo).setText(typeText);
         ((TextView) itemBinding.OooO0o).setText(AppUtils.formatSize(item.getSize()));
         ((ConstraintLayout) itemBinding.OooO0Oo).setOnClickListener(new AppActionListener(this, item, position, 15));
      }

      @Override
      public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // One card layout serves every view type, and the holder wraps its OooO00o root as a
         // ConstraintLayout.
         com.google.android.material.datepicker.AppRowBinding itemBinding = com.google.android.material.datepicker.AppRowBinding.inflateAppCard(LayoutInflater.from(HomeFragment3.this.activity),
               parent);
         PackageHolder holder = new PackageHolder((ConstraintLayout) itemBinding.OooO00o);
         holder.binding = itemBinding;
         return holder;
      }

      @Override
      public final int getItemCount() {
         return this.packages.size();
      }

      public final class PackageHolder extends RecyclerView.ViewHolder {
         /**
          * Assigned by onCreateViewHolder right after the holder is built.
          */
         public com.google.android.material.datepicker.AppRowBinding binding;

         public PackageHolder(View view) {
            super(view);
         }
      }
   }
}
