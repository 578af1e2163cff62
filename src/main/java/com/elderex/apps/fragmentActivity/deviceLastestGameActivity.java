/*
 * Hosts a single GameListFragment2 under a toolbar with a fixed title and gives it the "device"
 * string from the launching intent. The fragment is placed in R.id.container only on first
 * creation; when the activity is recreated, the FragmentManager restores the fragment it already
 * holds.
 */
package com.elderex.apps.fragmentActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.elderex.apps.R;
import com.elderex.apps.main.game.GameListFragment2;

import app.holder.MultiTypeHolder;

import app.notification.callback.SwitchClickListener;

import base.BaseActivity;

public class deviceLastestGameActivity extends BaseActivity {
    public MultiTypeHolder binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MultiTypeHolder.inflateActivityFragment(getLayoutInflater());
        ((Toolbar) binding.secondary).setNavigationOnClickListener(new SwitchClickListener(this, 22));
        ((Toolbar) binding.secondary).setTitle("最近更新");
        setContentView((CoordinatorLayout) binding.primary);
        if (savedInstanceState == null) {
            GameListFragment2 gameFragment = new GameListFragment2();
            // Assigned as a plain field before the transaction; it is null when the intent has no
            // "device" extra.
            gameFragment.deviceName = getIntent().getStringExtra("device");
            // show the fragment in the container
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, gameFragment);
            transaction.commit();
            // commit only queues the transaction, so onLazyLoad is called on the fragment before
            // it is attached.
            gameFragment.onLazyLoad();
        }
    }
}
