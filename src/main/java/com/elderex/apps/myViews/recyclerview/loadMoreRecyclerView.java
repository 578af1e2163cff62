package com.elderex.apps.myViews.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;

import app.post.spans.AppHelper;
import views.ViewFinder;

/**
 * 加载更多的RecyclerView
 */
public class loadMoreRecyclerView extends RecyclerView {

    public AppHelper footerBinding = null;


    /**
     * Does nothing before initFooter has run.
     */
    public final void hideFooter(){
        if (footerBinding != null) {
            ((ConstraintLayout) footerBinding.value).setVisibility(GONE);
        }
    }

    // The name the comment screens use once a page has loaded.
    public final void loadMoreComplete() {
        hideFooter();
    }

    // The name the search screens use once a page has loaded.
    public final void finishLoading() {
        hideFooter();
    }

    // Shows the footer while the next page loads; the list screens use all three names.
    public final void setLoading() {
        showFooter();
    }

    public final void showLoadingFooter() {
        showFooter();
    }

    public final void showFooterLoading() {
        showFooter();
    }

    public final void showLoadingMore() {
        showFooter();
    }

    public final void startLoadMore() {
        showFooter();
    }

    public final void showLoadMoreFooter() {
        showFooter();
    }

    public final void showLoading() {
        showFooter();
    }

    public final void reset() {
        showFooter();
    }

    // The name the list screens use for initFooter.
    public final void setup(Context context, ViewGroup rootView) {
        initFooter(context, rootView);
    }

    public final void initFooter(Context context, ViewGroup rootView) {
        // The context must be an Activity, otherwise the cast throws ClassCastException.
        android.app.Activity inflaterHost = (android.app.Activity) context;
        View layoutView = inflaterHost.getLayoutInflater().inflate(R.layout.layout_footer, rootView, false);

        // 找到对应id的控件
        View progressBar = (ProgressBar) ViewFinder.findView(R.id.progressBar, layoutView);

        // 判断所有控件是否都初始化了绑定
        if (progressBar == null) {
            String missingId = layoutView.getResources().getResourceName(R.id.progressBar);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // 初始化 FooterBinding
        footerBinding = new AppHelper((ConstraintLayout) layoutView,11);

        // 隐藏底部布局
        ((ConstraintLayout) footerBinding.value).setVisibility(View.GONE);
    }

    public final void showFooter(){
        if (footerBinding != null) {
            ((ConstraintLayout) footerBinding.value).setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike hideFooter and showFooter this has no null check and throws if initFooter has not
     * been called.
     */
    public View getFooter() {
        return (ConstraintLayout) footerBinding.value;
    }

    public loadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
