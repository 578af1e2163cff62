/*
 * Hosts a single AppRankFragment under a toolbar whose title comes from the "title" extra, and
 * hands the fragment the "brand" extra. The fragment is added to R.id.container only when
 * savedInstanceState is null; on recreation the FragmentManager brings back the earlier one
 * instead of stacking a second.
 */
package com.elderex.apps.fragmentActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.elderex.apps.R;
import com.elderex.apps.main.homepage.AppRankFragment;

import app.holder.MultiTypeHolder;

import app.notification.callback.SwitchClickListener;

import base.BaseActivity;

public class brandRankActivity extends BaseActivity {
    public MultiTypeHolder binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MultiTypeHolder.inflateActivityFragment(getLayoutInflater());
        ((Toolbar) binding.secondary).setNavigationOnClickListener(new SwitchClickListener(this, 21));
        ((Toolbar) binding.secondary).setTitle(getIntent().getStringExtra("title"));
        setContentView((CoordinatorLayout) binding.primary);
        if (savedInstanceState == null) {
            AppRankFragment fragment = new AppRankFragment();
            // Set directly on the new instance. It is null if the launching intent carries no
            // "brand".
            fragment.brand = getIntent().getStringExtra("brand");
            // show the fragment in the container
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.commit();
            // Because commit is asynchronous, this call reaches the fragment before the
            // transaction has attached it.
            fragment.onLazyLoad();
        }
    }
}
