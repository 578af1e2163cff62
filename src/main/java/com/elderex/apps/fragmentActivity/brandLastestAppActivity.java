/*
 * Hosts a single HomeFragment2 under a toolbar with a fixed title and passes it the "brand" string
 * from the launching intent. The fragment is created and committed into R.id.container only on
 * first creation; after recreation the FragmentManager restores the one it already holds.
 */
package com.elderex.apps.fragmentActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.elderex.apps.R;
import com.elderex.apps.main.homepage.HomeFragment2;

import app.holder.MultiTypeHolder;

import app.notification.callback.SwitchClickListener;

import base.BaseActivity;

public class brandLastestAppActivity extends BaseActivity {
    public MultiTypeHolder binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MultiTypeHolder.inflateActivityFragment(getLayoutInflater());
        ((Toolbar) binding.secondary).setNavigationOnClickListener(new SwitchClickListener(this, 20));
        ((Toolbar) binding.secondary).setTitle("最近更新");
        setContentView((CoordinatorLayout) binding.primary);
        if (savedInstanceState == null) {
            HomeFragment2 fragment = new HomeFragment2();
            // Null when the intent has no "brand" extra; it is set as a plain field before the
            // transaction.
            fragment.brand = getIntent().getStringExtra("brand");
            // show the fragment in the container
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.commit();
            // commit only schedules the transaction, so onLazyLoad is called on the fragment
            // before it is attached to the container.
            fragment.onLazyLoad();
        }
    }
}
