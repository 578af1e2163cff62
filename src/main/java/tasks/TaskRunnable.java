/*
 * Runs one of many short UI follow-up steps, picked by an integer id given when the runnable is
 * built. The id and a target object are fixed at construction, and run() switches on the id, casts
 * the target to the type that branch expects and updates that screen's views, dialogs, charts or
 * lists. Several branches reach the activity through a callback object's activity field instead of
 * receiving it directly. The info-screen branch hands its long label logic to a private helper,
 * and every other branch works inline. Because every branch touches views or dialogs, Android
 * requires run() to execute on the main thread.
 */
package tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.action.AppAdapter;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.elderex.apps.R;
import com.elderex.apps.apps.IconCacheThread;
import com.elderex.apps.apps.AppDetailsUiUpdater;
import com.elderex.apps.apps.CompanyAppsLoadCallback;
import com.elderex.apps.apps.FavoriteResultCallback;
import com.elderex.apps.apps.ReplyResultCallback;
import com.elderex.apps.apps.InfoClickListener;
import com.elderex.apps.apps.PackageDetailsCallback;
import com.elderex.apps.apps.RateListClickListener;
import com.elderex.apps.apps.RateListLoadCallback;
import com.elderex.apps.apps.CommentsCallback;
import com.elderex.apps.apps.PostSubmitCallback;
import com.elderex.apps.apps.VersionCallback;
import com.elderex.apps.apps.VersionSelectCallback;
import com.elderex.apps.apps.analysis.AnalysisDataCallback;
import com.elderex.apps.apps.analysis.VersionClickListener;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.apps.analysis.VersionValueFormatter;
import com.elderex.apps.apps.analysis.analysisActivity;
import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.apps.DetailsTask;
import com.elderex.apps.apps.appDetailsActivity$RefreshTask;
import com.elderex.apps.apps.appVersionActivity;
import com.elderex.apps.apps.VersionListCallback;
import com.elderex.apps.apps.appVersionSelectActivity;
import com.elderex.apps.apps.companyAppsActivity;
import com.elderex.apps.apps.infoActivity;
import com.elderex.apps.apps.rateListActivity;
import com.elderex.apps.dialog.ChannelDialog;
import com.elderex.apps.dialog.CoinCallback;
import com.elderex.apps.dialog.CoinDialog;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.ComplaintDialog;
import com.elderex.apps.dialog.UploadResponseHandler;
import com.elderex.apps.entity.appVersion;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.user;
import com.elderex.apps.myViews.layoutmanager.NoScrollVerLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.post.app.detailsActivity;
import com.skydoves.androidveil.VeilLayout;

import emptyview.EmptyViewBinding;
import errorview.ErrorLayoutBinding;
import utils.AppUtils;
import app.session.UserBroadcaster;
import app.session.UserSession;
import app.ui.helper.ToastUtil;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runnable that performs one of several UI and library tasks, chosen by its task id.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); ids 6 through 28 have work, and any other id makes run() return
     * without doing anything.
     */
    public final int taskId;
    /**
     * Object the chosen branch casts and acts on, so its runtime type must match what that id
     * expects; a mismatched pair fails with a ClassCastException when run() executes.
     */
    public final Object target;

    /**
     * Note the order of arguments: the target comes first and the task id second, although the
     * fields store them the other way round.
     */
    public TaskRunnable(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    /**
     * Fills every field of the info screen from the activity's package object, switching from the
     * loading view to the scroll view, and then works out which label rows to show by searching
     * the label string for fixed keywords.
     */
    private final void fillInfoViews() {
        final infoActivity infoactivity = (infoActivity) this.target;
        // init() is called on the package object before any of its getters is read below.
        infoactivity.packetage.init();
        infoactivity.binding.scrollView.setVisibility(View.VISIBLE);
        infoactivity.binding.loadingView.setVisibility(View.GONE);
        infoactivity.binding.introduceText.setText(infoactivity.packetage.getIntroduce());
        infoactivity.binding.minSdkText.setText(String.valueOf(infoactivity.packetage.getMinSDK()));
        infoactivity.binding.authorText.setText(infoactivity.packetage.getAuthor());
        // The header's author is what openAuthor passes on, so it is filled with the row.
        infoactivity.binding.author.setText(infoactivity.packetage.getAuthor());
        infoactivity.binding.targetSdkText.setText(String.valueOf(infoactivity.packetage.getTargetSDK()));
        // Shows the version as name followed by the code in parentheses, for example "2.1(21)" for
        // name 2.1 and code 21.
        infoactivity.binding.versionText.setText(infoactivity.packetage.getVersionName() + "(" + infoactivity.packetage.getVersionCode() + ")");
        infoactivity.binding.sizeText.setText(AppUtils.formatSize(infoactivity.packetage.getSize()));
        infoactivity.binding.frameworkText.setText(infoactivity.packetage.getFramework());
        // The device counts as compatible when its SDK level is at least the package's minimum;
        // for example, SDK 30 against a minimum of 21 shows the "can run" text, and SDK 19 against
        // 21 shows the "cannot run" text.
        infoactivity.binding.compatibilityText.setText(Build.VERSION.SDK_INT >= infoactivity.packetage.getMinSDK() ? "可在您的设备上运行" : "无法在您的设备上运行");
        infoactivity.binding.androidVersionText.setText("Android " + Build.VERSION.RELEASE);
        // Takes the bitness from the JVM's os.arch property, so any value that contains "64" (such
        // as "aarch64") is shown as 64-bit and every other value as 32-bit.
        infoactivity.binding.archText.setText(System.getProperty("os.arch").contains("64") ? "64位" : "32位");
        infoactivity.binding.packageNameText.setText(infoactivity.packetage.getPackageName());
        // The update section appears only when the package reports changes, and is hidden
        // otherwise so that stale content from an earlier fill does not remain.
        if (infoactivity.packetage.hasChanges()) {
            infoactivity.binding.updateLayout.setVisibility(View.VISIBLE);
            infoactivity.binding.updateContentText.setText(infoactivity.packetage.getUpdateContent());
        } else {
            infoactivity.binding.updateLayout.setVisibility(View.GONE);
        }
        // The whole label block shows only if at least one of six keywords occurs in the label;
        // otherwise it is hidden, and its three inner rows keep whatever state they had before.
        if (infoactivity.packetage.getLabel().contains("独立") || infoactivity.packetage.getLabel().contains("开源") || infoactivity.packetage.getLabel().contains("内购") || infoactivity.packetage.getLabel().contains("广告") || infoactivity.packetage.getLabel().contains("网络联机") || infoactivity.packetage.getLabel().contains("单机")) {
            infoactivity.binding.labelLayout.setVisibility(View.VISIBLE);
            // The development row covers four keywords: two describe how the app was built and two
            // describe its play mode.
            if (infoactivity.packetage.getLabel().contains("独立") || infoactivity.packetage.getLabel().contains("开源") || infoactivity.packetage.getLabel().contains("网络联机") || infoactivity.packetage.getLabel().contains("单机")) {
                infoactivity.binding.developLayout.setVisibility(View.VISIBLE);
                // Build text picks "independent and open source" when both keywords are present,
                // "independent" when only that one is, and the open-source sentence in every other
                // case, which includes labels that have only a play-mode keyword.
                if (infoactivity.packetage.getLabel().contains("独立") && infoactivity.packetage.getLabel().contains("开源")) {
                    infoactivity.binding.developText.setText("该项目是独立开发、开源项目");
                } else if (infoactivity.packetage.getLabel().contains("独立")) {
                    infoactivity.binding.developText.setText("该项目是独立开发项目");
                } else {
                    infoactivity.binding.developText.setText("该项目是开源项目");
                }
                // A play-mode keyword overwrites the build text chosen above and also sets the
                // icon, with the standalone keyword checked first; for example, a label holding
                // both the independent and standalone keywords ends up showing the standalone-game
                // text and its icon.
                if (infoactivity.packetage.getLabel().contains("单机")) {
                    infoactivity.binding.developIcon.setImageResource(R.drawable.ic_game_jy);
                    infoactivity.binding.developText.setText("单机游戏");
                } else if (infoactivity.packetage.getLabel().contains("网络联机")) {
                    infoactivity.binding.developIcon.setImageResource(R.drawable.ic_game_other);
                    infoactivity.binding.developText.setText("网络联机");
                }
            } else {
                infoactivity.binding.developLayout.setVisibility(View.GONE);
            }
            // The purchase row appears for the short in-app keyword, and its text then depends on
            // whether the longer "includes paid in-app purchases" phrase is also present.
            if (infoactivity.packetage.getLabel().contains("内购")) {
                infoactivity.binding.purchaseLayout.setVisibility(View.VISIBLE);
                infoactivity.binding.purchaseText.setText(infoactivity.packetage.getLabel().contains("包含内购付费") ? "包含内购付费" : "不包含内购付费");
            } else {
                infoactivity.binding.purchaseLayout.setVisibility(View.GONE);
            }
            // The ad row has three outcomes checked in order: the "no ads" phrase wins, then the
            // "many ads" phrase, and any other label that contains the ad keyword is reported as
            // having few ads.
            if (infoactivity.packetage.getLabel().contains("广告")) {
                infoactivity.binding.adLayout.setVisibility(View.VISIBLE);
                infoactivity.binding.adText.setText(infoactivity.packetage.getLabel().contains("无广告") ? "不包含广告" : infoactivity.packetage.getLabel().contains("大量广告") ? "包含大量广告" : "包含少量广告");
            } else {
                infoactivity.binding.adLayout.setVisibility(View.GONE);
            }
        } else {
            infoactivity.binding.labelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on taskId. Each branch ends with its own return, so at most one branch runs per
     * call, and no branch loops back into another.
     */
    @Override
    public final void run() {
        int i;
        switch (this.taskId) {
            // No one has installed the app: the analysis screen stops its progress bar and shows
            // the empty view with the "no installs" message instead of any chart.
            case 6:
                analysisActivity analysisactivity = (analysisActivity) this.target;
                analysisactivity.binding.progressBar.setVisibility(View.GONE);
                analysisactivity.binding.emptyView.messageText.setText(" 暂无用户安装");
                analysisactivity.binding.emptyView.root.setVisibility(View.VISIBLE);
                return;
            // Version statistics have loaded, and the list size decides the chart: more than 10
            // versions gives a horizontal bar chart, and 10 or fewer gives a pie chart; for
            // example, 11 versions take the bar path and 10 take the pie path.
            case 7:
                analysisActivity analysisactivity2 = ((AnalysisDataCallback) this.target).activity;
                analysisactivity2.binding.progressBar.setVisibility(View.GONE);
                int size = analysisactivity2.appVersions.size();
                int[] iArr = analysisactivity2.chartColors;
                if (size > 10) {
                    ArrayList arrayList = new ArrayList();
                    for (int i9 = 0; i9 < analysisactivity2.appVersions.size(); i9++) {
                        // Each bar sits at its list index on the x axis, and its height is the
                        // install number of that version.
                        arrayList.add(new BarEntry(i9, analysisactivity2.appVersions.get(i9).getNumber()));
                    }
                    // The sequence of style assignments sets highLightColor twice, and the later
                    // value, black, is the one in effect.
                    BarDataSet barDataSet = new BarDataSet(arrayList, "版本统计");
                    barDataSet.highLightColor = Color.rgb(255, 187, 115);
                    barDataSet.stackSize = 1;
                    barDataSet.barShadowColor = Color.rgb(215, 215, 215);
                    barDataSet.barBorderColor = -16777216;
                    barDataSet.highLightAlpha = 120;
                    barDataSet.stackLabels = new String[]{"Stack"};
                    barDataSet.highLightColor = Color.rgb(0, 0, 0);
                    int i10 = 0;
                    while (i10 < arrayList.size()) {
                        ((BarEntry) arrayList.get(i10)).getClass();
                        i10++;
                    }
                    int i11 = 0;
                    while (i11 < arrayList.size()) {
                        ((BarEntry) arrayList.get(i11)).getClass();
                        i11++;
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (int i13 : iArr) {
                        arrayList2.add(Integer.valueOf(i13));
                    }
                    // The bars use the screen's chart color array; the chart library cycles
                    // through this list by entry index, so bars beyond the array's length reuse
                    // earlier colors.
                    barDataSet.colors = arrayList2;
                    // Value labels are sized in density-independent units converted to pixels, so
                    // they look the same size across screen densities.
                    barDataSet.valueTextSize = Utils.convertDpToPixel(8.0f);
                    int titleColor = ToastUtil.getAttrColor(analysisactivity2.context, R.attr.titleColor, -16777216);
                    // The value color list is emptied and given a single theme title color, so all
                    // value labels share one color, with black used when the attribute is missing.
                    ArrayList arrayList3 = barDataSet.valueColors;
                    arrayList3.clear();
                    arrayList3.add(Integer.valueOf(titleColor));
                    // Bar values and x-axis labels both use VersionValueFormatter, built with mode
                    // 1 here and mode 2 for the axis below.
                    barDataSet.valueFormatter = new VersionValueFormatter(analysisactivity2, 1);
                    BarData barData = new BarData(new IBarDataSet[]{barDataSet});
                    // A bar width of 0.85 on a one-unit index spacing leaves a gap of 0.15 between
                    // neighbouring bars.
                    barData.barWidth = 0.85f;
                    // The built-in description and legend are switched off, and dragging, scaling
                    // and pinch zoom are switched on so long version lists can be explored.
                    analysisactivity2.binding.barChart.getDescription().enabled = false;
                    analysisactivity2.binding.barChart.setFitBars(false);
                    analysisactivity2.binding.barChart.getLegend().enabled = false;
                    analysisactivity2.binding.barChart.setDragEnabled(true);
                    analysisactivity2.binding.barChart.setScaleEnabled(true);
                    analysisactivity2.binding.barChart.setPinchZoom(true);
                    // A granularity of 1 keeps the axis at whole indices, so each label maps to
                    // exactly one version and no fractional positions appear; at most 10 labels
                    // are drawn at a time.
                    analysisactivity2.binding.barChart.getXAxis().labelCount = 10;
                    analysisactivity2.binding.barChart.getXAxis().granularity = 1.0f;
                    analysisactivity2.binding.barChart.getXAxis().granularityEnabled = true;
                    analysisactivity2.binding.barChart.getXAxis().granularityEnabled = true;
                    // Axis text and axis lines take the theme title color, falling back to white
                    // (-1), so they stay readable on the current theme.
                    analysisactivity2.binding.barChart.getXAxis().textColor = ToastUtil.getAttrColor(analysisactivity2.context, R.attr.titleColor, -1);
                    analysisactivity2.binding.barChart.getAxisLeft().textColor = ToastUtil.getAttrColor(analysisactivity2.context, R.attr.titleColor, -1);
                    analysisactivity2.binding.barChart.getAxisRight().textColor = ToastUtil.getAttrColor(analysisactivity2.context, R.attr.titleColor, -1);
                    analysisactivity2.binding.barChart.getXAxis().lineColor = ToastUtil.getAttrColor(analysisactivity2.context, R.attr.titleColor, -1);
                    analysisactivity2.binding.barChart.getAxisLeft().lineColor = ToastUtil.getAttrColor(analysisactivity2.context, R.attr.titleColor, -1);
                    analysisactivity2.binding.barChart.getAxisRight().lineColor = ToastUtil.getAttrColor(analysisactivity2.context, R.attr.titleColor, -1);
                    analysisactivity2.binding.barChart.getXAxis().drawGridLines = false;
                    analysisactivity2.binding.barChart.getAxisLeft().drawGridLines = false;
                    analysisactivity2.binding.barChart.getAxisRight().drawGridLines = false;
                    analysisactivity2.binding.barChart.getXAxis().position = XAxis.XAxisPosition.BOTTOM;
                    analysisactivity2.binding.barChart.getXAxis().valueFormatter = new VersionValueFormatter(analysisactivity2, 2);
                    HorizontalBarChart horizontalBarChart = analysisactivity2.binding.barChart;
                    // Extra offsets of 20 on all four sides leave room around the chart for the
                    // version labels.
                    horizontalBarChart.setExtraLeftOffset(20.0f);
                    horizontalBarChart.setExtraTopOffset(20.0f);
                    horizontalBarChart.setExtraRightOffset(20.0f);
                    horizontalBarChart.setExtraBottomOffset(20.0f);
                    // The data is set before invalidate() so that the redraw uses the new bars;
                    // the pie chart is then hidden and the bar chart shown.
                    analysisactivity2.binding.barChart.setData(barData);
                    analysisactivity2.binding.barChart.invalidate();
                    analysisactivity2.binding.pieChart.setVisibility(View.GONE);
                    analysisactivity2.binding.barChart.setVisibility(View.VISIBLE);
                    return;
                }
                // Pie path: one entry is built per version, with the version's install number
                // attached as the entry's data and the version name as its label.
                ArrayList arrayList4 = new ArrayList();
                Iterator<appVersion> it = analysisactivity2.appVersions.iterator();
                while (it.hasNext()) {
                    appVersion next = it.next();
                    PieEntry pieEntry = new PieEntry(0.0f, next.getNumber());
                    pieEntry.label = next.getVersionName();
                    arrayList4.add(pieEntry);
                }
                // The data set label is empty because the legend below is filled with hand-made
                // entries instead of being generated from the data set.
                PieDataSet pieDataSet = new PieDataSet(arrayList4, "");
                pieDataSet.sliceSpace = 0.0f;
                pieDataSet.selectionShift = 18.0f;
                PieDataSet.ValuePosition insideSlice = PieDataSet.ValuePosition.INSIDE_SLICE;
                pieDataSet.yValuePosition = insideSlice;
                pieDataSet.xValuePosition = insideSlice;
                pieDataSet.valueLineColor = -16777216;
                pieDataSet.valueLineWidth = 1.0f;
                pieDataSet.valueLinePart1OffsetPercentage = 75.0f;
                pieDataSet.valueLinePart1Length = 0.3f;
                pieDataSet.valueLinePart2Length = 0.4f;
                pieDataSet.valueLineVariableLength = true;
                // Slice spacing and selection shift end up at 3dp and 6dp converted to pixels,
                // because these assignments come after the raw values set above.
                pieDataSet.sliceSpace = Utils.convertDpToPixel(3.0f);
                pieDataSet.selectionShift = Utils.convertDpToPixel(6.0f);
                ArrayList arrayList5 = new ArrayList();
                for (int i15 : iArr) {
                    arrayList5.add(Integer.valueOf(i15));
                }
                pieDataSet.colors = arrayList5;
                // Slice values take the theme title color, with a fallback to white, and are sized
                // from 12dp.
                pieDataSet.valueTextSize = Utils.convertDpToPixel(12.0f);
                int titleColor2 = ToastUtil.getAttrColor(analysisactivity2.context, R.attr.titleColor, -1);
                ArrayList arrayList6 = pieDataSet.valueColors;
                arrayList6.clear();
                arrayList6.add(Integer.valueOf(titleColor2));
                pieDataSet.valueLinePart1OffsetPercentage = 80.0f;
                pieDataSet.valueLinePart1Length = 0.3f;
                pieDataSet.valueLinePart2Length = 0.4f;
                pieDataSet.valueLineColor = ToastUtil.getAttrColor(analysisactivity2.context, R.attr.titleColor, -1);
                // Both value and label positions end up outside the slices, replacing the inside
                // positions set earlier, so the value lines configured above are what link each
                // label to its slice.
                pieDataSet.xValuePosition = pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE;
                PieData pieData = new PieData(new IPieDataSet[]{pieDataSet});
                // The same mode-0 formatter is put on every data set in the pie data, so all slice
                // values are formatted one way.
                VersionValueFormatter versionValueFormatter = new VersionValueFormatter(analysisactivity2, 0);
                Iterator it2 = pieData.dataSets.iterator();
                while (it2.hasNext()) {
                    ((IDataSet) it2.next()).setValueFormatter(versionValueFormatter);
                }
                ArrayList arrayList7 = new ArrayList();
                // The legend lists at most the first 10 entries; for example, 7 versions give 7
                // rows and 14 would give 10. Each row takes its color from the chart color array
                // at the same index, so that array must hold at least this many colors.
                int min = Math.min(pieData.getDataSet().getEntryCount(), 10);
                for (int i17 = 0; i17 < min; i17++) {
                    PieEntry pieEntry2 = pieData.getDataSet().getEntryForIndex(i17);
                    int i18 = (int) pieEntry2.y;
                    // Each legend row reads as the entry label, a full-width colon, the entry's y
                    // value as a whole number and a "people" suffix, and is drawn as a 10 by 10
                    // square.
                    arrayList7.add(new LegendEntry(pieEntry2.label + "：" + i18 + "人", Legend.LegendForm.SQUARE, 10.0f, 10.0f, null, iArr[i17]));
                }
                Legend legend = analysisactivity2.binding.pieChart.getLegend();
                legend.entries = (LegendEntry[]) arrayList7.toArray(new LegendEntry[arrayList7.size()]);
                // Marking the legend custom makes the chart draw these entries rather than compute
                // its own from the data; word wrap is enabled and the legend may use up to 80% of
                // the chart's size.
                legend.custom = true;
                analysisactivity2.binding.pieChart.getLegend().wordWrapEnabled = true;
                analysisactivity2.binding.pieChart.getLegend().maxSizePercent = 0.8f;
                analysisactivity2.binding.pieChart.setData(pieData);
                PieChart pieChart = analysisactivity2.binding.pieChart;
                // The highlighted values and the last highlight are cleared so no slice from earlier data stays
                // selected after setData.
                pieChart.highlightValues(null);
                pieChart.setLastHighlighted(null);
                pieChart.invalidate();
                analysisactivity2.binding.pieChart.invalidate();
                // The legend text color is set after the chart has been invalidated, so it takes
                // effect on the chart's next redraw.
                analysisactivity2.binding.pieChart.getLegend().textColor = ToastUtil.getAttrColor(analysisactivity2.context, R.attr.titleColor, -16777216);
                // An empty version list still passes through the pie setup above, but the empty
                // view is shown in place of the chart; a list with any versions shows the pie and
                // hides the empty view.
                if (analysisactivity2.appVersions.isEmpty()) {
                    analysisactivity2.binding.emptyView.messageText.setText(" 暂无用户安装");
                    analysisactivity2.binding.emptyView.root.setVisibility(View.VISIBLE);
                    analysisactivity2.binding.pieChart.setVisibility(View.GONE);
                } else {
                    analysisactivity2.binding.emptyView.root.setVisibility(View.GONE);
                    analysisactivity2.binding.pieChart.setVisibility(View.VISIBLE);
                }
                // The bar chart is hidden on every pie-path result, so at most one chart is
                // visible after this branch.
                analysisactivity2.binding.barChart.setVisibility(View.GONE);
                return;
            // Clears the selected slice on the analysis pie chart and redraws it, so no slice
            // stays highlighted.
            case 8:
                PieChart resetChart = ((VersionClickListener) this.target).activity.binding.pieChart;
                resetChart.highlightValues(null);
                resetChart.setLastHighlighted(null);
                resetChart.invalidate();
                return;
            // Package details are ready: the progress dialog is closed, and the details screen is
            // opened with the activity's package and isLocal set to false. The result goes to a
            // CallbackDispatcher that wraps this same callback with mode 2.
            case 9:
                PackageDetailsCallback packageDetailsCallback = (PackageDetailsCallback) this.target;
                DialogManager.getInstance().dismissProgress();
                appDetailsActivity appdetailsactivity = packageDetailsCallback.activity;
                Intent intent = new Intent(appdetailsactivity.context, detailsActivity.class);
                intent.putExtra("packetage", appdetailsactivity.packet);
                intent.putExtra("isLocal", false);
                appdetailsactivity.launcher.launch(intent, new CallbackDispatcher(packageDetailsCallback, 2));
                return;
            // Comments and recommendations have loaded, and each list is shown only when it has
            // items. For example, no comments and three recommendations hide the comment list but
            // show the recommendation title and list.
            case 10:
                appDetailsActivity appdetailsactivity2 = ((CommentsCallback) this.target).activity;
                if (appdetailsactivity2.comments.isEmpty()) {
                    appdetailsactivity2.binding.commentList.setVisibility(View.GONE);
                } else {
                    appdetailsactivity2.binding.commentList.setVisibility(View.VISIBLE);
                    // A new comment adapter is created, stored on the activity and attached on
                    // every run, so the activity field always points at the adapter the list is
                    // showing.
                    appDetailsActivity.CommentAdapter commentAdapter = appdetailsactivity2.new CommentAdapter();
                    appdetailsactivity2.commentAdapter = commentAdapter;
                    appdetailsactivity2.binding.commentList.setAdapter(commentAdapter);
                    appdetailsactivity2.binding.commentList.setLayoutManager(new baseLinearLayoutManager(appdetailsactivity2.context));
                }
                if (appdetailsactivity2.recommendApps.isEmpty()) {
                    appdetailsactivity2.binding.recommendTitle.setVisibility(View.GONE);
                    appdetailsactivity2.binding.recommendList.setVisibility(View.GONE);
                } else {
                    appdetailsactivity2.binding.recommendTitle.setVisibility(View.VISIBLE);
                    appdetailsactivity2.binding.recommendList.setVisibility(View.VISIBLE);
                    ArrayList<packetage> arrayList8 = appdetailsactivity2.recommendApps;
                    // Wide screens get a vertical recommendation list and drop the skeleton veil
                    // if the layout has one; narrow screens get horizontal app cards in a
                    // NoScrollVerLayoutManager.
                    if (AppUtils.isWideScreen(appdetailsactivity2.context)) {
                        appDetailsActivity.RecommendAdapter recommendAdapter = appdetailsactivity2.new RecommendAdapter(arrayList8);
                        LinearLayoutManager linearLayoutManager = new baseLinearLayoutManager(appdetailsactivity2.context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        appdetailsactivity2.binding.recommendList.setLayoutManager(linearLayoutManager);
                        appdetailsactivity2.binding.recommendList.setAdapter(recommendAdapter);
                        VeilLayout veilLayout = appdetailsactivity2.binding.veilLayout;
                        if (veilLayout != null) {
                            veilLayout.unVeil();
                        }
                    } else {
                        AppAdapter appCardAdapter = new AppAdapter(appdetailsactivity2.context, arrayList8, appdetailsactivity2.launcher);
                        NoScrollVerLayoutManager noScrollVerLayoutManager = new NoScrollVerLayoutManager(appdetailsactivity2.context);
                        noScrollVerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        appdetailsactivity2.binding.recommendList.setLayoutManager(noScrollVerLayoutManager);
                        appdetailsactivity2.binding.recommendList.setAdapter(appCardAdapter);
                    }
                }
                // The content is revealed after both lists have been set up. On narrow screens
                // only, an AppDetailsUiUpdater with mode 2 is also posted to run 800 ms later.
                appdetailsactivity2.showContent();
                if (!AppUtils.isWideScreen(appdetailsactivity2.context)) {
                    appdetailsactivity2.handler.postDelayed(new AppDetailsUiUpdater(appdetailsactivity2, 2), 800L);
                    return;
                }
                return;
            // Asks the details activity held by the task to reload its details.
            case 11:
                DetailsTask detailsTask = (DetailsTask) this.target;
                detailsTask.activity.reloadDetails();
                return;
            // The refresh spinner is turned on before refreshInfo() so the user sees the reload
            // running; the progress dialog is then closed and a "icon refreshed" toast is shown.
            case 12:
                appDetailsActivity appdetailsactivity3 = ((ReplyResultCallback) this.target).activity;
                appdetailsactivity3.binding.refreshLayout.setRefreshing(true);
                appdetailsactivity3.refreshInfo();
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(appdetailsactivity3.context, "刷新图标成功");
                return;
            // The progress dialog is closed before the owning activity refreshes its info.
            case 13:
                appDetailsActivity$RefreshTask refreshTask = (appDetailsActivity$RefreshTask) this.target;
                DialogManager.getInstance().dismissProgress();
                refreshTask.owner.refreshInfo();
                return;
            // After a successful delete, the progress dialog is closed, a success toast is shown
            // and the details activity finishes, since it no longer has anything to show.
            case 14:
                FavoriteResultCallback deleteCallback = (FavoriteResultCallback) this.target;
                DialogManager.getInstance().dismissProgress();
                appDetailsActivity appdetailsactivity4 = deleteCallback.activity;
                ToastUtil.show(appdetailsactivity4.context, "删除成功");
                appdetailsactivity4.finish();
                return;
            // Reports that the app is not installed, after closing the progress dialog.
            case 15:
                IconCacheThread appCheckCallback = (IconCacheThread) this.target;
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(appCheckCallback.activity.context, "应用未安装");
                return;
            // After the post is submitted, the progress dialog is closed and the details activity,
            // reached through the callback's detailsHolder, refreshes its info.
            case 16:
                PostSubmitCallback reloadCallback = (PostSubmitCallback) this.target;
                DialogManager.getInstance().dismissProgress();
                appDetailsActivity appdetailsactivity5 = reloadCallback.detailsHolder.activity;
                appdetailsactivity5.refreshInfo();
                return;
            // No version matched the search; the progress dialog is closed and a toast says so.
            case 17:
                VersionCallback versionSearchCallback = (VersionCallback) this.target;
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(versionSearchCallback.activity.context, "没有找到相符的版本");
                return;
            // The version list has loaded: the content is shown, the load-more footer hidden, the
            // progress bar made invisible and pull-to-refresh stopped, all before the adapter is
            // notified.
            case 18:
                appVersionActivity appversionactivity = ((VersionListCallback) this.target).activity;
                ((CoordinatorLayout) appversionactivity.binding.contentLayout).setVisibility(View.VISIBLE);
                ((loadMoreRecyclerView) appversionactivity.binding.recyclerView).hideFooter();
                ((ProgressBar) appversionactivity.binding.progressBar).setVisibility(View.INVISIBLE);
                ((SwipeRefreshLayout) appversionactivity.binding.refreshLayout).setRefreshing(false);
                appversionactivity.adapter.notifyDataSetChanged();
                // An empty package list hides the refresh layout and shows the empty view; a
                // non-empty list does the reverse. INVISIBLE keeps the hidden view's layout space.
                if (appversionactivity.packages.isEmpty()) {
                    ((SwipeRefreshLayout) appversionactivity.binding.refreshLayout).setVisibility(View.INVISIBLE);
                    ((EmptyViewBinding) appversionactivity.binding.emptyView).root.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ((SwipeRefreshLayout) appversionactivity.binding.refreshLayout).setVisibility(View.VISIBLE);
                    ((EmptyViewBinding) appversionactivity.binding.emptyView).root.setVisibility(View.INVISIBLE);
                    return;
                }
            // The version picker has loaded: its root is revealed, the progress bar hidden and the
            // adapter told that its data changed.
            case 19:
                appVersionSelectActivity appversionselectactivity = ((VersionSelectCallback) this.target).activity;
                appversionselectactivity.binding.rootView.setVisibility(View.VISIBLE);
                appversionselectactivity.binding.progressBar.setVisibility(View.INVISIBLE);
                appversionselectactivity.adapter.notifyDataSetChanged();
                return;
            // The company app list has loaded: the list is always shown, and the empty view is
            // added on top of it only when there are no packages.
            case 20:
                CompanyAppsLoadCallback companyAppsCallback = (CompanyAppsLoadCallback) this.target;
                companyAppsActivity companyappsactivity = companyAppsCallback.activity;
                companyappsactivity.binding.progressBar.setVisibility(View.INVISIBLE);
                companyappsactivity.adapter.notifyDataSetChanged();
                companyappsactivity.binding.recyclerView.setVisibility(View.VISIBLE);
                if (companyappsactivity.packets.isEmpty()) {
                    companyappsactivity.binding.emptyView.root.setVisibility(View.VISIBLE);
                    return;
                } else {
                    companyappsactivity.binding.emptyView.root.setVisibility(View.INVISIBLE);
                    return;
                }
            // Loading the info screen failed: the spinner is replaced by the error view, whose
            // retry button gets an InfoClickListener with mode 3 for this activity.
            case 21:
                infoActivity infoactivity = (infoActivity) this.target;
                infoactivity.binding.loadingView.setVisibility(View.GONE);
                infoactivity.binding.errorView.root.setVisibility(View.VISIBLE);
                infoactivity.binding.errorView.retryButton.setOnClickListener(new InfoClickListener(infoactivity, 3));
                return;
            // Loading the info screen succeeded, so all of its fields are filled.
            case 22:
                fillInfoViews();
                return;
            // Loading the rating list failed: the empty view and progress bar are hidden before
            // the error view appears, and retry is wired to a RateListClickListener with mode 1.
            case 23:
                rateListActivity ratelistactivity = (rateListActivity) this.target;
                ratelistactivity.binding.emptyView.root.setVisibility(View.INVISIBLE);
                ratelistactivity.binding.progressBar.setVisibility(View.GONE);
                ratelistactivity.binding.errorView.root.setVisibility(View.VISIBLE);
                ratelistactivity.binding.errorView.retryButton.setOnClickListener(new RateListClickListener(ratelistactivity, 1));
                return;
            // The rating list has loaded: it follows the same order as the version list branch,
            // stopping the loading indicators, notifying the adapter, then choosing between the
            // list and the empty view by whether any posts exist.
            case 24:
                RateListLoadCallback rateListCallback = (RateListLoadCallback) this.target;
                rateListActivity ratelistactivity2 = rateListCallback.activity;
                ratelistactivity2.binding.contentLayout.setVisibility(View.VISIBLE);
                ratelistactivity2.binding.recyclerView.hideFooter();
                ratelistactivity2.binding.progressBar.setVisibility(View.INVISIBLE);
                ratelistactivity2.binding.refreshLayout.setRefreshing(false);
                ratelistactivity2.adapter.notifyDataSetChanged();
                if (ratelistactivity2.posts.isEmpty()) {
                    ratelistactivity2.binding.refreshLayout.setVisibility(View.INVISIBLE);
                    ratelistactivity2.binding.emptyView.root.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ratelistactivity2.binding.refreshLayout.setVisibility(View.VISIBLE);
                    ratelistactivity2.binding.emptyView.root.setVisibility(View.INVISIBLE);
                    return;
                }
            // Deleting a review failed: the progress dialog is closed and a failure toast is shown
            // on the adapter's outer activity context.
            case 25:
                com.elderex.apps.apps.rateListActivity.PostAdapter postAdapter = (com.elderex.apps.apps.rateListActivity.PostAdapter) this.target;
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(postAdapter.this$0.context, "删除评价失败");
                return;
            // A coin was given successfully: the dialog's reward callback runs, then one coin is
            // subtracted from the current session user's local count, and a page-refresh broadcast
            // lets other screens pick up the new balance.
            case 26:
                CoinDialog coinDialog = ((CoinCallback) this.target).activity;
                ToastUtil.show(coinDialog.getContext(), "投币成功");
                coinDialog.callback.onReward();
                user user = UserSession.currentUser;
                user.setCoinNumber(user.getCoinNumber() - 1.0f);
                UserBroadcaster.broadcastPageRefresh(coinDialog.getContext());
                return;
            // Fetching the channel package failed: an error toast is shown and the channel dialog
            // is dismissed.
            case 27:
                ChannelDialog channelDialog = (ChannelDialog) this.target;
                ToastUtil.show(channelDialog.context, "获取渠道包出错");
                channelDialog.dismiss();
                return;
            // The complaint was submitted: the dialog's callback receives the typed text and the
            // attached pictures while the dialog is still open, and the dialog is dismissed only
            // after that.
            case 28:
                UploadResponseHandler submitCallback = (UploadResponseHandler) this.target;
                DialogManager.getInstance().dismissProgress();
                ComplaintDialog feedbackDialog = submitCallback.owner;
                ToastUtil.show(feedbackDialog.context, "提交成功");
                feedbackDialog.callback.onSubmit(feedbackDialog.binding.editText.getText().toString(), feedbackDialog.pictures);
                feedbackDialog.dismiss();
                return;
            default:
                // No app code posts any other id.
                return;
        }
    }
}
