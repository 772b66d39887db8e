/*
 * Shows a fixed sample battery chart inside a preference row, built once in onCreateView and
 * reused by getView afterwards. Unlike the colour preview it has no setters: its style gets 0 for
 * all three colour arguments, and the clock style keeps its "12" default.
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

public class WidgetPreviewPreference extends Preference {

    /**
     * Null until onCreateView runs; getView checks it to decide whether to build.
     */
    private LinearLayout layout = null;
    private BatteryHistoryActivity.BatteryHistoryChartView chartView;
    private String clockStyle = "12";

    public WidgetPreviewPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WidgetPreviewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        int width = ViewGroup.LayoutParams.FILL_PARENT;
        // Converts 170 dp to pixels and truncates the result. At density 2.0 this gives 340 px,
        // and the margin below gives 30 px.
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
        final IfYouLikeThisAppDialog seriesStyle = new IfYouLikeThisAppDialog(0, 0, 0);
        chartView.addSeries(new GraphViewSeries("Battery History", seriesStyle, dataPoints));
        chartView.setLayoutParams(layoutParams);
        layout.addView(chartView);
        layout.setId(android.R.id.widget_frame);
        return layout;
    }

    /**
     * Nine points placed 10 down to 2 hours before this preference was constructed, with levels
     * from 32 up to 100.
     */
    private GraphViewData[] dataPoints = new GraphViewData[]{
            new WidgetPreviewPoint(10, 45),
            new WidgetPreviewPoint(9, 65),
            new WidgetPreviewPoint(8, 88),
            new WidgetPreviewPoint(7, 100),
            new WidgetPreviewPoint(6, 70),
            new WidgetPreviewPoint(5, 72),
            new WidgetPreviewPoint(4, 62),
            new WidgetPreviewPoint(3, 45),
            new WidgetPreviewPoint(2, 32),
    };

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // Every call after the first returns the cached layout and ignores convertView.
        if (layout == null) {
            return onCreateView(parent);
        }
        return layout;
    }
}
