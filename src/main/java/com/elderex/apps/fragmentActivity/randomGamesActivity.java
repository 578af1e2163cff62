/*
 * Shows a grid of games that either arrive in the launching intent or are fetched from the server.
 * onCreate reads the title, device and serialized app list from the intent, gives each package id
 * a starting status, and attaches a grid layout manager and the inner adapter, which reads the
 * activity's apps list on every bind. For one fixed title the passed list is shown at once, with
 * the empty-state view when it has no entries. For any other title loadGames requests games for
 * the device and hands the reply to RandomGamesCallback.
 */
package com.elderex.apps.fragmentActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.AppGridBinding;
import app.binding.EmptyStateBinding;
import app.binding.ListLayoutBinding;
import app.dispatch.CallbackRouter;
import app.download.ActionClickListener;
import app.imageload.GlideImageLoader;
import navigation.NavigationClickListener;
import utils.AppUtils;

public class randomGamesActivity extends BaseActivity {
    // The last server reply, kept by the request callbacks
    public String responseData = "";
    /**
     * Starting status given to every passed app in appStatusMap.
     */
    public static final int DEFAULT_TYPE = 0;
    public ListLayoutBinding binding;
    public String device = "";
    public ArrayList<packetage> apps = new ArrayList<>();
    public RandomGamesAdapter adapter;
    /**
     * Created with the looper of the thread that constructs the activity, so posted work runs on
     * that thread.
     */
    public final Handler handler = new Handler();
    /**
     * Keyed by package id; an id that appears twice in the passed list keeps a single entry.
     */
    public final HashMap
            appStatusMap = new HashMap<>();

    @Override
    public final
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView can take its root view.
        binding = ListLayoutBinding.inflateRandomApp(getLayoutInflater());
        setContentView((CoordinatorLayout) binding.root);
        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new NavigationClickListener(this, 0));
        ((Toolbar) binding.toolbar).setTitle(getIntent().getStringExtra("title"));
        device = getIntent().getStringExtra("device");
        //从传递的参数里获取数据
        apps = (ArrayList<packetage>) getIntent().getSerializableExtra("apps");
        if (apps == null) apps = new ArrayList<>();
        for (packetage app : apps) {
            appStatusMap.put(app.getPackageId(), DEFAULT_TYPE);
        }

        // device is appended to the request URL, and string concatenation would turn null into the
        // text "null", so it is blanked instead.
        if (device == null) {
            device = "";
        }
        adapter = new RandomGamesAdapter();
        boolean iPad = AppUtils.isPad(context);
        // Tablets get 6 columns and phones get 3; the orientation set next makes the grid scroll
        // vertically.
        LinearLayoutManager appLayoutManager = new baseGridLayoutManager(iPad ? 6 : 3, context);
        appLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ((RecyclerView) binding.recyclerView).setLayoutManager(appLayoutManager);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);



        //请求数据
        if (getIntent().getStringExtra("title").equals("类似游戏")) {
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
            ((ProgressBar) binding.progressBar).setVisibility(View.INVISIBLE);
            // The list came from the intent, so no request is made and the list replaces the
            // progress bar straight away.
            adapter.notifyDataSetChanged();
            if (apps.isEmpty()) {
                ((EmptyStateBinding) binding.emptyBinding).rootLayout.setVisibility(View.VISIBLE);
            } else {
                ((EmptyStateBinding) binding.emptyBinding).rootLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            // Every other title fills the screen from the server instead of from the intent.
            loadGames();
        }
        ((Toolbar) binding.toolbar).setOnMenuItemClickListener(new CallbackRouter(this, 29));
    }

    /**
     * Keeps no data of its own: size and items come from the activity's apps field, so replacing
     * that list needs a notify call before the grid shows it.
     */
    public final class RandomGamesAdapter extends RecyclerView.Adapter {
        // The screen, under the names the shared listeners use
        public final randomGamesActivity this$0 = randomGamesActivity.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The binding is stored on the holder so that binding can reach its views without
            // looking them up again.
            AppGridBinding binding = AppGridBinding.inflateAppGridBig(LayoutInflater.from(randomGamesActivity.this.context), parent);
            RandomGamesViewHolder holder = new RandomGamesViewHolder(binding.rootLayout);
            holder.binding = binding;
            return holder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
            RandomGamesViewHolder holder = (RandomGamesViewHolder) viewHolder;
            randomGamesActivity activity = randomGamesActivity.this;
            packetage app = activity.apps.get(position);
            // The placeholder is shown until the icon finishes loading.
            GlideImageLoader.load(activity.context, holder.binding.coverImage, app.getIcon(), R.drawable.placeholder_loading);

            AppGridBinding itemBinding = holder.binding;
            itemBinding.titleText.setText(app.getTitle());
            //文件大小
            String file_size = String.valueOf(app.getSize());
            file_size = AppUtils.formatSize(file_size);
            itemBinding.infoText.setText(file_size);
            //点击事件
            itemBinding.contentLayout.setOnClickListener(new ActionClickListener(this, 18, app));

        }

        @Override
        public final int getItemCount() {
            // Must match the list that onBindViewHolder indexes, or get(position) would go out of
            // range.
            return apps.size();
        }

        public final class RandomGamesViewHolder extends RecyclerView.ViewHolder {
            public AppGridBinding binding;

            public RandomGamesViewHolder(View view) {
                super(view);
            }
        }

    }

    public final void loadGames() {

        // With an empty device the request goes to the bare base URL.
        String url = ApiUrls.getRandGameUrl + device;
        //输出地址并请求数据
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out).get(url, new RandomGamesCallback(this));

    }


}
