/*
 * Shows the details parsed from an APK file: SDK levels, version, size, framework, and how many
 * permissions, activities, services, receivers and libraries it has. onCreateView inflates the
 * layout and checks each required view before it builds the binding. onViewCreated attaches the
 * scroll and item-click listeners and renders the current apkInfo. When the APK has a path, it
 * also starts an ApkInfoLoader. That loader's ScrollAndLoadListener callback swaps in the parsed
 * ApkInfo, puts back the saved md5, hides the loading card and renders again. apkInfo must be set
 * before onViewCreated runs, because it is read there with no null check.
 */
package com.elderex.apps.post.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.apk.ApkInfoLoader;
import base.BaseFragment;
import databinding.FragmentDataBinding;
import utils.AppUtils;
import views.ViewFinder;

import com.elderex.apps.R;
import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;

public class ApkDataFragment extends BaseFragment {
    /**
     * Stays null until onCreateView succeeds; onViewCreated, updateInfoViews and
     * ScrollAndLoadListener.onParsed all read it without a null check.
     */
    public FragmentDataBinding binding;
    /**
     * Read by ScrollAndLoadListener.onScroll, which casts it to DetailsActionHandler; while it is
     * null, scrolling leaves the fab alone.
     */
    public FabVisibilityListener listener;

    /**
     * Holds the hash taken from apkInfo before background parsing, so onParsed can copy it onto
     * the ApkInfo that replaces the old one; it starts as the empty string.
     */
    public String md5;
    /**
     * Replaced by the parsed result in ScrollAndLoadListener.onParsed; InfoItemClickListener sends
     * whichever object is current at click time.
     */
    public ApkInfo apkInfo;

    public ApkDataFragment() {
        new Handler();
        this.md5 = "";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_data, (ViewGroup) null, false);
        // i always holds the ID being looked up, so when a lookup returns null the exception below
        // names that exact view; for example, if framework is missing, i is R.id.framework.
        int i = R.id.activity;
        TextView textView = (TextView) ViewFinder.find(R.id.activity, inflate);
        if (textView != null) {
            i = R.id.broadcast;
            TextView textView2 = (TextView) ViewFinder.find(R.id.broadcast, inflate);
            if (textView2 != null) {
                i = R.id.framework;
                TextView textView3 = (TextView) ViewFinder.find(R.id.framework, inflate);
                if (textView3 != null) {
                    i = R.id.itemActivity;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.find(R.id.itemActivity, inflate);
                    if (linearLayout != null) {
                        i = R.id.itemBroadcast;
                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.find(R.id.itemBroadcast, inflate);
                        if (linearLayout2 != null) {
                            i = R.id.itemLibrary;
                            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.find(R.id.itemLibrary, inflate);
                            if (linearLayout3 != null) {
                                i = R.id.itemPermission;
                                LinearLayout linearLayout4 = (LinearLayout) ViewFinder.find(R.id.itemPermission, inflate);
                                if (linearLayout4 != null) {
                                    i = R.id.itemService;
                                    LinearLayout linearLayout5 = (LinearLayout) ViewFinder.find(R.id.itemService, inflate);
                                    if (linearLayout5 != null) {
                                        i = R.id.library;
                                        TextView textView4 = (TextView) ViewFinder.find(R.id.library, inflate);
                                        if (textView4 != null) {
                                            i = R.id.loading;
                                            CardView cardView = (CardView) ViewFinder.find(R.id.loading, inflate);
                                            if (cardView != null) {
                                                i = R.id.minSDK;
                                                TextView textView5 = (TextView) ViewFinder.find(R.id.minSDK, inflate);
                                                if (textView5 != null) {
                                                    i = R.id.permission;
                                                    TextView textView6 = (TextView) ViewFinder.find(R.id.permission, inflate);
                                                    if (textView6 != null) {
                                                        i = R.id.progressBar;
                                                        ProgressBar progressBar = (ProgressBar) ViewFinder.find(R.id.progressBar, inflate);
                                                        if (progressBar != null) {
                                                            // The root itself serves as the scroll view, so no
                                                            // lookup is needed; a layout with a different root
                                                            // type would throw ClassCastException here.
                                                            XiaYiYeNestedScrollView nestedScrollView = (XiaYiYeNestedScrollView) inflate;
                                                            i = R.id.service;
                                                            TextView textView7 = (TextView) ViewFinder.find(R.id.service, inflate);
                                                            if (textView7 != null) {
                                                                i = R.id.size;
                                                                TextView textView8 = (TextView) ViewFinder.find(R.id.size, inflate);
                                                                if (textView8 != null) {
                                                                    i = R.id.targetSDK;
                                                                    TextView textView9 = (TextView) ViewFinder.find(R.id.targetSDK, inflate);
                                                                    if (textView9 != null) {
                                                                        i = R.id.version;
                                                                        TextView textView10 = (TextView) ViewFinder.find(R.id.version, inflate);
                                                                        if (textView10 != null) {
                                                                            // The root is passed twice, once as the binding's
                                                                            // root and once as its scrollView field, which
                                                                            // onViewCreated uses to attach the scroll listener.
                                                                            this.binding = new FragmentDataBinding(nestedScrollView, textView, textView2, textView3, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, textView4, cardView, textView5, textView6, nestedScrollView, textView7, textView8, textView9, textView10);
                                                                            return nestedScrollView;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing ID in i into
        // a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }



    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding.scrollView.setXiaYiYeOnScrollChanged(new ScrollAndLoadListener(this));
        // The index passed here is not the tab number; InfoItemClickListener maps it, so 0 for
        // activities opens tab 2, and 4 for permissions falls to its default and opens tab 0.
        this.binding.itemActivity.setOnClickListener(new InfoItemClickListener(this, 0));
        this.binding.itemBroadcast.setOnClickListener(new InfoItemClickListener(this, 1));
        this.binding.itemLibrary.setOnClickListener(new InfoItemClickListener(this, 2));
        this.binding.itemService.setOnClickListener(new InfoItemClickListener(this, 3));
        this.binding.itemPermission.setOnClickListener(new InfoItemClickListener(this, 4));
        // Renders what apkInfo holds before any parsing, so the screen has values even when no
        // load follows.
        updateInfoViews();
        // With no path there is nothing to parse, so the loading card is hidden and the values
        // already shown remain.
        if (this.apkInfo.getApkPath().isEmpty()) {
            this.binding.loading.setVisibility(View.GONE);
            return;
        }
        // Saved before the load because onParsed replaces apkInfo with a new object and copies
        // this value onto it.
        this.md5 = this.apkInfo.getMd5();
        // The listener's onParsed runs when loading finishes and does the re-render; execute takes
        // no real arguments, hence the empty Void array.
        new ApkInfoLoader(this.activity, this.apkInfo.getApkPath(), new ScrollAndLoadListener(this)).execute(new Void[0]);
    }

    /**
     * Called once from onViewCreated and again from onParsed, so it must work both on the first
     * apkInfo and on the parsed one. initLib runs before getLibs is counted. Counts get the suffix
     * 项, so 12 permissions show as "12项". The version is shown as name(code), so name 1.2 with
     * code 5 gives "1.2(5)".
     */
    public final void updateInfoViews() {
        this.apkInfo.initLib();
        this.binding.minSDK.setText(String.valueOf(this.apkInfo.getMinSdkVersion()));
        this.binding.targetSDK.setText(String.valueOf(this.apkInfo.getTargetSdkVersion()));
        this.binding.version.setText(this.apkInfo.getVersionName() + "(" + this.apkInfo.getVersionCode() + ")");
        this.binding.size.setText(AppUtils.format(this.apkInfo.getSize()));
        this.binding.framework.setText(this.apkInfo.getFramework());
        this.binding.permission.setText(this.apkInfo.getPermissions().size() + "项");
        this.binding.activity.setText(this.apkInfo.getActivities().size() + "项");
        this.binding.service.setText(this.apkInfo.getServices().size() + "项");
        this.binding.broadcast.setText(this.apkInfo.getReceivers().size() + "项");
        this.binding.library.setText(this.apkInfo.getLibs().size() + "项");
    }

    /**
     * Has no methods; ScrollAndLoadListener treats any listener it finds as a
     * DetailsActionHandler.
     */
    public interface FabVisibilityListener {
    }
}
