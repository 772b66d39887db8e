/*
 * Renders a fixed sample battery chart inside a preference row so that colour and clock-style
 * choices can be previewed. onCreateView builds a LinearLayout holding a BatteryHistoryChartView
 * whose single series takes its style from the stored high, medium and low colours, and getView
 * then reuses that layout. The setters store their values first and push them into the chart only
 * once it exists, so they work whether they are called before or after the view is built.
 */
package net.garvotec.android.gaugebattwidget.activity.components;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.GraphViewData;

import net.garvotec.android.commons.ui.IfYouLikeThisAppDialog;
import net.garvotec.android.gaugebattwidget.activity.BatteryHistoryActivity;

/**
 * Preference showing a sample battery chart. The high, medium and low colours set through
 * setChartColors are passed into the chart's series.
 */
public class ColorsPreviewPreference extends Preference {

    /**
     * Built by onCreateView and returned by getView on every later request.
     */
    private LinearLayout layout = null;
    /**
     * The three colours stay 0 until setChartColors is called.
     */
    private int highColor;
    private int mediumColor;
    private int lowColor;
    private BatteryHistoryActivity.BatteryHistoryChartView chartView;
    /**
     * Passed to the chart constructor on creation; setClockStyle forwards any later change.
     */
    private String clockStyle = "12";

    public ColorsPreviewPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ColorsPreviewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        int width = ViewGroup.LayoutParams.FILL_PARENT;
        // Converts 170 dp to pixels and truncates the result. At density 1.5 this gives 255 px,
        // and the 15 dp margin below gives 22 px because 22.5 is cut down.
        int heightPixels = (int) (170 * scale);
        layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, heightPixels);

        int margin = (int) (15 * scale);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1.0f;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;

        layout.setOrientation(LinearLayout.VERTICAL);
        chartView = new BatteryHistoryActivity.BatteryHistoryChartView(getContext(), clockStyle);
        final IfYouLikeThisAppDialog seriesStyle = createSeriesStyle(highColor, mediumColor, lowColor);
        chartView.addSeries(new GraphViewSeries("Battery History", seriesStyle, dataPoints));
        chartView.setLayoutParams(layoutParams);
        layout.addView(chartView);
        layout.setId(android.R.id.widget_frame);
        return layout;
    }

    public final void setClockStyle(String clockStyle) {
        this.clockStyle = clockStyle;
        if (chartView != null) {
            chartView.setClockStyle(clockStyle);
        }
    }

    public final void setChartColors(int highColor, int mediumColor, int lowColor) {
        this.highColor = highColor;
        this.mediumColor = mediumColor;
        this.lowColor = lowColor;
        if (chartView != null) {
            final IfYouLikeThisAppDialog seriesStyle = createSeriesStyle(highColor, mediumColor, lowColor);
            // The whole series is swapped instead of restyled, and notifyChanged then asks the
            // preference framework to refresh the row.
            chartView.replaceSeries(new GraphViewSeries("Battery History", seriesStyle, dataPoints));
            notifyChanged();
        }
    }

    /**
     * Nine sample points run from 10 down to 2 hours before the preference was constructed, with
     * levels between 32 and 100. Their timestamps are fixed at construction, not when the chart is
     * drawn.
     */
    private GraphViewData[] dataPoints = new GraphViewData[]{
            new ColorsPreviewPoint(10, 45),
            new ColorsPreviewPoint(9, 65),
            new ColorsPreviewPoint(8, 88),
            new ColorsPreviewPoint(7, 100),
            new ColorsPreviewPoint(6, 70),
            new ColorsPreviewPoint(5, 72),
            new ColorsPreviewPoint(4, 62),
            new ColorsPreviewPoint(3, 45),
            new ColorsPreviewPoint(2, 32),
    };


    private static IfYouLikeThisAppDialog createSeriesStyle(int highColor, int mediumColor, int lowColor) {
        return new IfYouLikeThisAppDialog(highColor,
                mediumColor,
                lowColor);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // The first call builds the view. Later calls return the same layout and ignore
        // convertView, so the chart and its series persist across rebinds.
        if (layout == null) {
            return onCreateView(parent);
        }
        return layout;
    }
}
