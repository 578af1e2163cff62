/*
 * Hosts a single GameRankFragment under a toolbar titled from the "title" extra, and passes it the
 * "device" string from the launching intent. The fragment is committed into R.id.container only
 * when savedInstanceState is null, so recreation keeps the one restored by the FragmentManager
 * rather than adding another.
 */
package com.elderex.apps.fragmentActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.elderex.apps.R;
import com.elderex.apps.main.game.GameRankFragment;

import app.holder.MultiTypeHolder;

import app.notification.callback.SwitchClickListener;

import base.BaseActivity;

public class gameRankActivity extends BaseActivity {
    public MultiTypeHolder binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MultiTypeHolder.inflateActivityFragment(getLayoutInflater());
        ((Toolbar) binding.secondary).setNavigationOnClickListener(new SwitchClickListener(this, 23));
        ((Toolbar) binding.secondary).setTitle(getIntent().getStringExtra("title"));
        setContentView((CoordinatorLayout) binding.primary);
        if (savedInstanceState == null) {
            GameRankFragment gameFragment = new GameRankFragment();
            // Set as a plain field on the new instance. It is null when the intent carries no
            // "device" extra.
            gameFragment.deviceName = getIntent().getStringExtra("device");
            // show the fragment in the container
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, gameFragment);
            transaction.commit();
            // This runs right after a commit that only schedules the transaction, so the fragment
            // is not yet attached when onLazyLoad is called.
            gameFragment.onLazyLoad();
        }
    }
}
