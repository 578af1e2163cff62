/*
 * Holds the views of one of two layouts, picked by which constructor built it; the fields the
 * other constructor sets stay null, so callers must read only the group that matches the layout
 * they inflated. Some fields are second names for the same object: chipChannel and chipDevice
 * point at chipChanel and chipPhone, and emptyView wraps the views layoutEmpty already holds.
 */
package bindings;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.chip.Chip;

import app.binding.EmptyStateBinding;
import emptyview.EmptyViewBinding;

/**
 * Views of two layouts, one per constructor: the filter chips of item_header_lastest
 * (HomeFragment2) and activity_analysis (analysisActivity). The last argument is the layout kind
 * the merged binding was made for.
 */
public final class ActivityEmojiAdminBinding {
    /**
     * The only final field; it is a HorizontalScrollView for the chip layout and a
     * ConstraintLayout for the analysis layout, so code that needs the concrete type must cast by
     * the layout it built.
     */
    public final View root;
    // item_header_lastest
    public Chip chipBrand;
    public Chip chipChanel;
    public Chip chipPhone;
    public Chip chipType;
    public Chip chipChannel;   // chip_chanel
    public Chip chipDevice;    // chip_phone
    // activity_analysis
    public HorizontalBarChart barChart;
    public EmptyStateBinding layoutEmpty;
    public EmptyViewBinding emptyView;   // the same layout_empty views
    public PieChart pieChart;
    public ProgressBar progressBar;
    public Toolbar toolbar;

    /**
     * Leaves every chart, empty-state, progress and toolbar field null. Because chipChannel and
     * chipDevice get the same instances as chipChanel and chipPhone, a listener or check state set
     * through either name acts on one view.
     */
    public ActivityEmojiAdminBinding(HorizontalScrollView root, Chip chipBrand, Chip chipChanel, Chip chipPhone,
                                     Chip chipType, int kind) {
        this.root = root;
        this.chipBrand = chipBrand;
        this.chipChanel = chipChanel;
        this.chipPhone = chipPhone;
        this.chipType = chipType;
        this.chipChannel = chipChanel;
        this.chipDevice = chipPhone;
    }

    /**
     * Leaves all six chip fields null.
     */
    public ActivityEmojiAdminBinding(ConstraintLayout root, HorizontalBarChart barChart, EmptyStateBinding layoutEmpty,
                                     PieChart pieChart, ProgressBar progressBar, Toolbar toolbar, int kind) {
        this.root = root;
        this.barChart = barChart;
        this.layoutEmpty = layoutEmpty;
        // Reads layoutEmpty's root and text, so a null layoutEmpty throws NullPointerException
        // here; the result shares those views rather than copying them.
        this.emptyView = new EmptyViewBinding(layoutEmpty.root, layoutEmpty.emptyText);
        this.pieChart = pieChart;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
}
