/*
 * Shows usage statistics for one app package as a pie chart and a horizontal bar chart. onCreate
 * inflates the layout and resolves every required child view, failing fast if one is absent. It
 * then builds the binding, reads the package name and title from the launching intent, and starts
 * an AnalysisWorker. Next it wires toolbar and chart-selection listeners and styles both charts.
 * Last, it requests the statistics list for that package through AnalysisDataCallback. State such
 * as binding, appVersions, responseData, chartColors and handler is held in public fields that the
 * helper objects built with this activity can reach.
 */
package com.elderex.apps.apps.analysis;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.google.android.material.datepicker.SharedClickListener;
import com.elderex.apps.entity.appVersion;

import java.util.ArrayList;

import app.api.ApiUrls;
import base.BaseActivity;
import bindings.ActivityEmojiAdminBinding;
import download.HttpClient;
import app.binding.EmptyStateBinding;
import app.ui.helper.ToastUtil;
import utils.AppUtils;
import views.ViewFinder;

public class analysisActivity extends BaseActivity {
    public static final int defaultPosition;
    public String packetName = "";
    public String title = "";
    /**
     * Created with the no-argument constructor while the activity is being built, so it posts to
     * the main thread's looper.
     */
    public final Handler handler = new Handler();
    public String subtitle = "";
    /**
     * Starts empty, so readers see zero versions until a response fills it.
     */
    public ArrayList<appVersion> appVersions = new ArrayList<>();

    public ActivityEmojiAdminBinding binding;
    /**
     * A 29-entry palette of opaque colours, parsed once when the activity is constructed.
     */
    public final int[] chartColors = {Color.parseColor("#ADD8E6"), Color.parseColor("#87CEFA"), Color.parseColor("#B0E0E6"), Color.parseColor("#98FB98"), Color.parseColor("#90EE90"), Color.parseColor("#32CD32"), Color.parseColor("#8FBC8F"), Color.parseColor("#66CDAA"), Color.parseColor("#AFEEEE"), Color.parseColor("#E0FFFF"), Color.parseColor("#FFB6C1"), Color.parseColor("#FF69B4"), Color.parseColor("#FF1493"), Color.parseColor("#FFC0CB"), Color.parseColor("#FFDAB9"), Color.parseColor("#FFE4E1"), Color.parseColor("#FFF0F5"), Color.parseColor("#F0FFF0"), Color.parseColor("#F5F5DC"), Color.parseColor("#FAFAD2"), Color.parseColor("#FFFACD"), Color.parseColor("#F5FFFA"), Color.parseColor("#E6E6FA"), Color.parseColor("#D3D3D3"), Color.parseColor("#DCDCDC"), Color.parseColor("#F0E68C"), Color.parseColor("#B0C4DE"), Color.parseColor("#BEBEBE"), Color.parseColor("#C0C0C0")};
    public boolean flag = false;
    // The last server reply, kept by AnalysisDataCallback
    public String responseData = "";

    static {
        defaultPosition = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent; its root must be a ConstraintLayout, or the
        // cast below throws ClassCastException.
        View view = getLayoutInflater().inflate(com.elderex.apps.R.layout.activity_analysis, null, false);
        // id always holds the view currently being looked up, so that if a lookup fails, the
        // exception below names that view.
        int id = com.elderex.apps.R.id.barChart;
        HorizontalBarChart barChart = (HorizontalBarChart) ViewFinder.findChildViewById(com.elderex.apps.R.id.barChart, view);
        if (barChart != null) {
            id = com.elderex.apps.R.id.layout_empty;
            View emptyView = ViewFinder.findChildViewById(com.elderex.apps.R.id.layout_empty, view);
            if (emptyView != null) {
                EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyView);
                id = com.elderex.apps.R.id.pieChart;
                PieChart pieChart = (PieChart) ViewFinder.findChildViewById(com.elderex.apps.R.id.pieChart, view);
                if (pieChart != null) {
                    id = com.elderex.apps.R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(com.elderex.apps.R.id.progressBar, view);
                    if (progressBar != null) {
                        id = com.elderex.apps.R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(com.elderex.apps.R.id.toolbar, view);
                        if (toolbar != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            this.binding = new ActivityEmojiAdminBinding(root, barChart, emptyState, pieChart, progressBar, toolbar, 3);
                            setContentView(root);
                            // getStringExtra returns null when the caller did not supply the
                            // extra, and packetName is later appended to the request URL.
                            this.packetName = getIntent().getStringExtra("packetName");
                            this.title = getIntent().getStringExtra("title");
                            new AnalysisWorker(this, 0).start();
                            this.binding.toolbar.setNavigationOnClickListener(new SharedClickListener(this, 1));
                            this.binding.toolbar.setOnMenuItemClickListener(new CallbackDispatcher(this, 0));
                            this.binding.pieChart.setOnChartValueSelectedListener(new VersionClickListener(this));
                            this.binding.barChart.setOnChartValueSelectedListener(new VersionSelectListener(this));
                            // The centre text colour comes from the theme's subTitleColor
                            // attribute, with the literal passed as the helper's default.
                            this.binding.pieChart.setCenterTextColor(ToastUtil.getAttrColor(context, com.elderex.apps.R.attr.subTitleColor, -7829368));
                            // Slices show their share of the total: entries 30 and 10 are labelled
                            // 75% and 25%.
                            this.binding.pieChart.setUsePercentValues(true);
                            this.binding.pieChart.getDescription().enabled = false;
                            this.binding.pieChart.setRotationEnabled(true);
                            this.binding.pieChart.setHighlightPerTapEnabled(true);
                            this.binding.pieChart.setDrawCenterText(true);
                            this.binding.pieChart.setDrawEntryLabels(true);
                            this.binding.pieChart.setDrawHoleEnabled(true);
                            this.binding.pieChart.setDragDecelerationFrictionCoef(0.35f);
                            this.binding.pieChart.setRotationAngle(120.0f);
                            // Colour 0 is fully transparent, so entry labels are drawn but cannot
                            // be seen.
                            this.binding.pieChart.setEntryLabelColor(0);
                            this.binding.pieChart.setTransparentCircleRadius(61.0f);
                            // A transparent hole lets the activity background show through the
                            // donut centre.
                            this.binding.pieChart.setHoleColor(0);
                            // -1 is opaque white as an Android colour int; alpha 110 out of 255
                            // then makes the ring translucent.
                            this.binding.pieChart.setTransparentCircleColor(-1);
                            this.binding.pieChart.setTransparentCircleAlpha(110);
                            this.binding.pieChart.setHoleRadius(50.0f);
                            // This call replaces the 61 set above, so the translucent ring runs
                            // from the 50% hole edge to 55% of the radius.
                            this.binding.pieChart.setTransparentCircleRadius(55.0f);
                            // The extra offsets are set through the Chart base type; 20 on each
                            // side leaves room for labels and the legend.
                            Chart pieChartBase = this.binding.pieChart;
                            pieChartBase.setExtraLeftOffset(20.0f);
                            pieChartBase.setExtraTopOffset(20.0f);
                            pieChartBase.setExtraRightOffset(20.0f);
                            pieChartBase.setExtraBottomOffset(20.0f);
                            Legend legend = this.binding.pieChart.getLegend();
                            // Legend spacing uses the value AppUtils.dp2px returns for 4.
                            legend.yEntrySpace = AppUtils.dp2px(context, 4.0f);
                            legend.xEntrySpace = AppUtils.dp2px(context, 4.0f);
                            legend.enabled = true;
                            // The legend is centred in one horizontal row below the chart, outside
                            // the drawing area, with entries ordered left to right.
                            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER;
                            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM;
                            legend.orientation = Legend.LegendOrientation.HORIZONTAL;
                            legend.drawInside = false;
                            legend.direction = Legend.LegendDirection.LEFT_TO_RIGHT;
                            this.binding.barChart.getDescription().enabled = false;
                            // The bar chart is static: no legend, no dragging, no scaling and no
                            // pinch zoom, so every bar stays in its laid-out position.
                            this.binding.barChart.setFitBars(false);
                            this.binding.barChart.getLegend().enabled = false;
                            this.binding.barChart.setDragEnabled(false);
                            this.binding.barChart.setScaleEnabled(false);
                            this.binding.barChart.setPinchZoom(false);
                            Chart barChartBase = this.binding.barChart;
                            barChartBase.setExtraLeftOffset(20.0f);
                            barChartBase.setExtraTopOffset(20.0f);
                            barChartBase.setExtraRightOffset(20.0f);
                            barChartBase.setExtraBottomOffset(20.0f);
                            this.binding.toolbar.setTitle(this.title);
                            // Issued last, after the binding and both charts are set up; the URL
                            // is the statistics endpoint with packetName appended, and the reply
                            // goes to AnalysisDataCallback holding this activity.
                            HttpClient.getInstance().get(ApiUrls.getAppStatisListUrl + this.packetName, new AnalysisDataCallback(this));
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName turns the tracked id into its resource name; if only pieChart were
        // missing, the message would end with the pieChart ID.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
