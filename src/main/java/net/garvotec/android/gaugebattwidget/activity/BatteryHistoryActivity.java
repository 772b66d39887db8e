/*
 * Shows recorded battery levels as a scrollable, zoomable area chart and, on demand, an overlay
 * table of current battery details with charge or discharge speed and time estimates. onCreate
 * builds the chart from loadHistory and sets the first viewport and tick spacing. It adds zoom
 * buttons only on devices without multitouch, a notice when there is no data, and an ad banner
 * unless the license check passes. onStart registers a receiver for ACTION_BATTERY_CHANGED and
 * reloads the chart, and onStop unregisters it. The battery state fields are read by
 * fillBatteryInfo, and the viewport and overlay visibility are kept across recreation through the
 * saved instance state.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.ads.AdView;
import com.google.ads.AdSize;
import com.google.ads.AdRequest;
import com.jjoe64.graphview.AreaGraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.GraphViewData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import net.garvotec.android.commons.ui.ActionBarHelper;
import net.garvotec.android.commons.ui.IfYouLikeThisAppDialog;
import net.garvotec.android.gaugebattwidget.utils.Analytics;
import net.garvotec.android.gaugebattwidget.utils.ProFeatures;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.service.BatteryInfoBroadcastReceiver;
import net.garvotec.android.gaugebattwidget.service.BatteryLevelRecord;
import net.garvotec.android.gaugebattwidget.service.UpdateService;

public class BatteryHistoryActivity extends AbstractFragmentActivity {

	/**
	 * Weights for the intervals between successive records in fillBatteryInfo, newest interval
	 * first: the first two count 4, the next seven count 2, and every interval past the ninth
	 * counts 1, including those beyond the array's end, which reuse its last entry.
	 */
	private static final int[] speedWeights = new int[] { 4, 4, 2, 2, 2, 2, 2, 2, 2, 1, 1, 1, 1 };
	/**
	 * Current battery state read by fillBatteryInfo; charging picks both the charging or
	 * discharging section and which records count toward the speed average.
	 */
	int health;
	boolean charging;
	int powerSource;
	int batteryStatus;
	int batteryLevel = -2;
	int temperature;
	int voltage;
	String batteryType;

	/**
	 * Style for the chart series, built from the three chart colour preferences in initStats and
	 * rebuilt after settings return, so new series pick up changed colours.
	 */
	private IfYouLikeThisAppDialog seriesStyle;
	/**
	 * Declared as AreaGraphView but only ever assigned a BatteryHistoryChartView, which
	 * onActivityResult relies on when it casts.
	 */
	AreaGraphView graphView;

	/**
	 * Notice shown when the history yields no points; refreshChart hides it and clears this
	 * reference once at least two points exist.
	 */
	private TextView notEnoughDataView = null;

	/**
	 * A new receiver is created and registered in each onStart and unregistered in onStop.
	 */
	private BroadcastReceiver batteryReceiver;
	/**
	 * Info overlay, null until toggleBatteryInfo first runs; its visibility is what
	 * onSaveInstanceState stores as infoShown.
	 */
	private FrameLayout batteryInfoLayout;
	/**
	 * Table inside the overlay; it stays null until the overlay is built, so onActivityResult
	 * refills it only when it exists.
	 */
	TableLayout infoTable;
	private WidgetPrefs preferences;
	/**
	 * Set only when the license check fails; onDestroy destroys it when present.
	 */
	private AdView adView;

	/**
	 * Should be true for any of the Pro versions.
	 */
	private boolean adsDisabled;

	/**
	 * Order matters here: preferences and initStats must run before the first series is built
	 * because the series takes seriesStyle, and setContentView must come before findViewById looks
	 * up chartSpace.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.initTracking(this);

        preferences = new WidgetPrefs(this);
        ConfigureActivity.requestWidgetUpdate(this, 0);
        graphView = new BatteryHistoryChartView(this, preferences.getClockStyle());
        initStats();

        ChartData chartData = loadHistory();

        graphView.addSeries(new GraphViewSeries("Battery History", seriesStyle, chartData.getSeries()));
        // A restored state reuses the saved viewport; otherwise the viewport starts at the oldest
        // record and spans the whole history, capped at one day, so with three days of data the
        // oldest day is shown first.
        if (savedInstanceState!=null) {
            graphView.setViewPort(savedInstanceState.getDouble("viewPortStart"), savedInstanceState.getDouble("calcViewPortSize"));
        } else {
            // Example: records from 08:00 to 14:00 give a 6-hour period, so the viewport spans all
            // 6 hours and pickTickInterval returns 2-hour ticks.
            final long periodInMs = chartData.getEndTime() - chartData.getStartTime();
            graphView.setViewPort(chartData.getStartTime(), (periodInMs > AlarmManager.INTERVAL_DAY) ? AlarmManager.INTERVAL_DAY : periodInMs);
            graphView.setHorizontalTickStart(chartData.getStartTime());
            graphView.setHorizontalTickWidth(pickTickInterval(periodInMs));
        }
        
        // pinch zooming and scrolling
        graphView.setScalable(true);
        graphView.setScrollable(true);

        setContentView(R.layout.battery_history_activity);
        
        ZoomButtonsController zoomButtonsController;
        // Zoom buttons stand in for pinch zoom on devices without multitouch; they are later
        // pinned to the top-right corner of the chart area.
        if (!hasMultitouch()) {
            zoomButtonsController = new ZoomButtonsController(graphView);
            zoomButtonsController.setVisible(true);
            zoomButtonsController.setOnZoomListener(new BatteryHistoryZoomListener(this));
        } else {
            zoomButtonsController = null;
        }

        getSupportActionBar().setTitle(R.string.welcome_dashboard_battery_usage);

        FrameLayout chartSpace = (FrameLayout) findViewById(R.id.chartSpace);
        chartSpace.addView(graphView);

        if (zoomButtonsController != null) {
            ViewGroup container = zoomButtonsController.getContainer();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
            container.setLayoutParams(lp);
            chartSpace.addView(container);
        }

        // Fewer than two points means no records at all, since a single record already yields two
        // points once loadHistory appends the current-time point.
        if (chartData.getSeries().length < 2) {
            // add information that there's not enough data and so that the graph can't be displayed

            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            final float density = displayMetrics.density;

            notEnoughDataView = new TextView(this);
            // The notice is two thirds of the screen width, capped at 400 px, so a 720 px screen
            // gets 400 px; the padding is 20 dp converted to pixels by density.
            final int textViewWidth = (displayMetrics.widthPixels * 2) /3;

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            		textViewWidth > 400 ? 400 : textViewWidth, LayoutParams.WRAP_CONTENT);
            lp.gravity=Gravity.CENTER;
            notEnoughDataView.setLayoutParams(lp);
            notEnoughDataView.setText(R.string.battery_history_not_enough_data);
            notEnoughDataView.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_rect));
            notEnoughDataView.setPadding((int)(20*density),(int)(20*density),(int)(20*density),(int)(20*density));
            chartSpace.addView(notEnoughDataView);
        }

        // Ads appear only when the license key fails the check; adsDisabled then also decides
        // whether the options menu offers the remove-ads entry.
        if (!ProFeatures.create(this).checkLicense(new WidgetPrefs(this).getLicenseKey())) {

            // Extra-large screens get the leaderboard size, all others the standard banner.
            final boolean isTablet = com.jjoe64.graphview.compatible.ScreenSize.isXLarge(getResources());

			adView = new AdView(this, isTablet ? AdSize.IAB_LEADERBOARD : AdSize.BANNER, "YOUR_AD_UNIT_ID");
            LinearLayout layout = (LinearLayout) findViewById(R.id.chartContainer);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adView.setLayoutParams(lp);
            layout.addView(adView);
            adView.loadAd(new AdRequest());
            adsDisabled = false;
        } else {
            adsDisabled = true;
        }

        // In info mode, which a subclass turns on, the overlay opens at once; otherwise it is
        // reopened only if it was visible when the state was saved.
        if (isInfoMode()) {
            Analytics.trackBatteryInfo();
            // show battery info by default
            toggleBatteryInfo();
        } else {
            Analytics.trackBatteryChart();
            // restore battery info visibility
            if (savedInstanceState != null && savedInstanceState.getBoolean("infoShown", false)) {
            	toggleBatteryInfo();
            }
        }
    }

	/**
	 * Builds the series style from the high, medium and low chart colour preferences; call it
	 * before building a GraphViewSeries so the series uses the current colours.
	 */
	private void initStats() {
		seriesStyle = new IfYouLikeThisAppDialog(
        		preferences.getChartHighColor(),
        		preferences.getChartMediumColor(),
        		preferences.getChartLowColor()
        		);
	}

	/**
	 * Calls PackageManager.hasSystemFeature through reflection and returns false when the method
	 * is absent, the call throws, or it returns null, so any failure leads to showing zoom
	 * buttons.
	 */
	private boolean hasMultitouch() {
        boolean multiTouch = false;
        try {
            Method hasSystemFeature = PackageManager.class.getMethod("hasSystemFeature", String.class);
            Boolean result = (Boolean) hasSystemFeature.invoke(getPackageManager(), "android.hardware.touchscreen.multitouch");
            multiTouch = result == null ? false : result.booleanValue(); 
        } catch (NoSuchMethodException nsme) {
            // no multitouch for sure
        } catch (InvocationTargetException e) {
            Log.w("n.h.a.g.GaugeBatteryWidget", "Error invoking method, returning FALSE", e);
        } catch (IllegalAccessException e) {
            Log.w("n.h.a.g.GaugeBatteryWidget", "Method not accessible, returning FALSE", e);
        }
        return multiTouch;
    }

	/**
	 * Returns false, so this activity opens on the chart; a subclass overrides it to open on the
	 * info overlay.
	 */
	protected boolean isInfoMode() {
		return false;
	}

	/**
	 * Area chart with a fixed 0 to 100 vertical axis, five vertical labels, clock-time horizontal
	 * labels, and tick spacing chosen from the visible range by pickTickInterval.
	 */
	public static class BatteryHistoryChartView extends AreaGraphView {

        private String clockStyle;

		public BatteryHistoryChartView(Context context,  String clockStyle) {
            super(context);
            this.clockStyle = clockStyle;
            setManualYAxis(true);
            setManualYAxisBounds(100, 0);
        }

		@Override
		protected final String formatLabel(double value, boolean isHoriz) {

            // Horizontal values are epoch milliseconds; clock style "24" gives labels such as
            // 14:05, and any other value gives labels such as 2:05 PM.
            if (isHoriz) {
                //noinspection FieldAccessNotGuarded
                SimpleDateFormat sdf = clockStyle.equals("24") ? new SimpleDateFormat("HH:mm") : new SimpleDateFormat("h:mm a");
                return sdf.format(new Date((long) value));
            } else {
			    return super.formatLabel(value, isHoriz);
            }
		}
		
		@Override
		protected final double getHorizontalTickIncrement(double minX, double maxX) {
			// Spacing follows the visible width, so zooming in below 5 minutes switches to
			// 1-minute ticks.
			return pickTickInterval(maxX - minX);
		}
		
		@Override
		protected final int getVerticalLabelCount(float scale) {
			return 5;
		}

        @Override
        protected final double getFirstHorizontalTick(double minX, double increment) {
            // Takes the next multiple of increment strictly above minX, then subtracts the zone's
            // raw offset so ticks land on local clock boundaries, for example local midnight with
            // 1-day ticks.
            double result = increment * ((long) (minX / increment + 1));
            result-=TimeZone.getDefault().getRawOffset();
            return result;
        }

        /**
         * Invalidates the view so labels are redrawn in the new style.
         */
        public void setClockStyle(String clockStyle) {
            this.clockStyle = clockStyle;
            this.invalidate();
        }
	}

	/**
	 * Maps a range in ms to a tick spacing by thresholds, from 1 minute for ranges under 5 minutes
	 * up to 1 day for 24 hours or more; for example, a 3-hour range is under 6 hours and gets
	 * 1-hour ticks.
	 */
	private static double pickTickInterval(double range) {
		if (range < 5*60*1000) {
			return 1*60*1000; // 1 min
		} else if (range < 30*60*1000) {
			return 5*60*1000; // 5 min
		} else if (range < 60*60*1000) {
			return 15*60*1000; // 15 min
		} else if (range < 2*60*60*1000) {
			return 30*60*1000; // 30 min
		} else if (range < 6*60*60*1000) {
			return 1*60*60*1000; // 1 hour
		} else if (range < 8*60*60*1000) {
			return 2*60*60*1000; // 2 hours
		} else if (range < 12*60*60*1000) {
			return 4*60*60*1000; // 4 hours
		} else if (range < 24*60*60*1000) {
			return 6*60*60*1000; // 6 hours
		} else {
			return 24*60*60*1000; // 1day 
		}
	}

	/**
	 * Reads the records up to the first null and inserts each at the front, reversing the array
	 * order, which gives oldest-first points when records[0] is the newest. Start and end are the
	 * minimum and maximum record times; with no records the series is empty and they stay at
	 * Long.MAX_VALUE and Long.MIN_VALUE.
	 */
	private static ChartData loadHistory() {
		BatteryLevelRecord[] records = BatteryInfoBroadcastReceiver.getRecords();

		List<GraphViewData> dataPoints = new ArrayList<GraphViewData>(records.length+1);
		long startTime = Long.MAX_VALUE;
		long endTime = Long.MIN_VALUE;
        int firstBatteryLevel = -1;
        for (BatteryLevelRecord record : records) {
            if (record == null) {
                break;
            } else {
                if (record.time > endTime) {
                    endTime = record.time;
                }
                if (record.time < startTime) {
                    startTime = record.time;
                }
                dataPoints.add(0, new GraphViewData(record.time, record.level));
                if (firstBatteryLevel == -1) {
                    firstBatteryLevel = record.level;
                }
            }
        }
        // The extra point extends the chart to now at the level of records[0]; endTime is not
        // moved, so refreshChart anchors the viewport at the newest record rather than at now.
        if (dataPoints.size() > 0) {
            // add the last record (current battery level) as the last item of the list
            dataPoints.add(new GraphViewData(System.currentTimeMillis(), firstBatteryLevel));
        }

		return new ChartData(dataPoints.toArray(new GraphViewData[dataPoints.size()]), startTime, endTime);
	}

	
	/**
	 * Inflates the history menu and has ActionBarHelper set the options and info items with stock
	 * icons; returning true shows the menu.
	 */
	@SuppressWarnings("unused")
    @Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// inflate battery history menu
		getSupportMenuInflater().inflate(R.menu.battery_history_menu, menu);
		ActionBarHelper.setupActionBarItems(this, menu, R.id.batteryHistoryOptions, android.R.drawable.ic_menu_preferences,	
				R.id.batteryHistoryInfo, android.R.drawable.ic_menu_info_details);
		return true;
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// Home and info clicks fall through to the superclass after being handled. Only the options item
		// returns true here.
		if (itemId == android.R.id.home) { // On home icon clicked
			finish();
		} else if (itemId == R.id.batteryHistoryInfo) {
			toggleBatteryInfo();
		} else if (itemId == R.id.batteryHistoryOptions) {
			View anchor = item.getActionView();
			// Each array alternates a string resource and an icon for one entry; the remove-ads
			// pair is offered only while ads are shown.
			Integer[] options;
			Integer[] optionsWithoutRemoveAds = new Integer[] {
					R.string.battery_history_action_options_item_appearance, 
					android.R.drawable.ic_menu_view,
					R.string.battery_history_action_options_item_status_bar_preferences, 
					android.R.drawable.ic_menu_preferences,
					R.string.battery_history_action_options_item_share, 
					android.R.drawable.ic_menu_share
					};
			Integer[] optionsWithRemoveAds = new Integer[] {
					R.string.battery_history_action_options_item_appearance, 
					android.R.drawable.ic_menu_view,
					R.string.battery_history_action_options_item_status_bar_preferences, 
					android.R.drawable.ic_menu_preferences,
					R.string.battery_history_action_options_item_share, 
					android.R.drawable.ic_menu_share,
					R.string.battery_history_action_options_item_remove_adds, 
					android.R.drawable.ic_menu_close_clear_cancel,
					};
			if (adsDisabled) {
				options = optionsWithoutRemoveAds;
			} else {
				options = optionsWithRemoveAds;
			}
			ActionBarHelper.showQuickActionMenu(this, anchor,
					new BatteryHistoryMenuListener(this), options);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	void showStatusBarPreferences() {
		startActivity(new Intent(this, StatusBarConfigActivity.class));
	}

	/**
	 * Enables and builds the chart area's drawing cache so it holds its current pixels, creates a
	 * bitmap from it, and passes that with an indeterminate progress dialog to
	 * ShareScreenshotTask.
	 */
	void shareChartImage() {
		// capture the chart area as a bitmap
		View chartSpace = findViewById(R.id.chartSpace);
		chartSpace.setDrawingCacheEnabled(true);
		chartSpace.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(chartSpace.getDrawingCache());
		ProgressDialog progressDialog = ProgressDialog.show(this, "", "Generating image...", true);
		new ShareScreenshotTask(this, bitmap, progressDialog).execute();
	}

    /**
     * Registers for the sticky battery-changed broadcast and reloads the chart each time the
     * activity becomes visible, so records gathered while it was stopped appear.
     */
    @Override
    protected void onStart() {
        super.onStart();

        batteryReceiver = new BatteryStatusReceiver(this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, filter);
        refreshChart();

        Analytics.trackStart(this);
    }

    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        // These keys match what onCreate reads back when savedInstanceState is not null.
        outState.putDouble("viewPortStart", graphView.getViewportStart());
        outState.putDouble("calcViewPortSize", graphView.getViewportSize());
        outState.putBoolean("infoShown", batteryInfoLayout != null && batteryInfoLayout.getVisibility() == View.VISIBLE);
	}
	
	/**
	 * Reloads the series and anchors the viewport at the newest record time. The viewport is never
	 * wider than the full history: with a 1-day viewport and 3 days of data, it shows the newest
	 * day.
	 */
	final void refreshChart() {
        ChartData chartData = loadHistory();

        // The notice is removed once the series has at least two points; clearing the reference
        // makes later refreshes skip this check.
        if (notEnoughDataView != null && chartData.series.length > 1) {
            notEnoughDataView.setVisibility(View.GONE);
            notEnoughDataView = null;
        }

        graphView.replaceSeries(new GraphViewSeries("Battery History", seriesStyle, chartData.getSeries()));
        long end = chartData.getEndTime();
        long totalRange = end - chartData.getStartTime();
        double viewPortSize = graphView.getViewportSize();
        if (viewPortSize > totalRange) {
            viewPortSize = totalRange;
        }
        graphView.setViewPort(end - viewPortSize, viewPortSize);
	}

	@Override
    protected void onStop() {
        super.onStop();

        // unregisterReceiver throws if the receiver is not registered; the exception is swallowed
        // so onStop always reaches trackStop.
        try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception ignored) {
        }

        Analytics.trackStop(this);
    }

	@Override
	protected void onDestroy() {
		if (adView!=null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * The first call inflates the overlay, fills it and adds it visible to the chart area; later
	 * calls only switch it between VISIBLE and GONE without refilling it. Focus goes back to the
	 * chart area either way.
	 */
	private void toggleBatteryInfo() {
		if (batteryInfoLayout == null) {

			FrameLayout chartSpace = (FrameLayout) findViewById(R.id.chartSpace);
			batteryInfoLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.battery_info, null);
			infoTable = (TableLayout) batteryInfoLayout.findViewById(R.id.infoData);

			fillBatteryInfo(infoTable);

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			lp.setMargins(10, 10, 10, 10);
			batteryInfoLayout.setLayoutParams(lp);
			batteryInfoLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_rect));
			chartSpace.addView(batteryInfoLayout);
			
		} else {
			if (batteryInfoLayout.getVisibility() == View.GONE) {
				batteryInfoLayout.setVisibility(View.VISIBLE);
			} else {
				batteryInfoLayout.setVisibility(View.GONE);
			}
		}
		findViewById(R.id.chartSpace).requestFocus();
	}

	/**
	 * Rebuilds the table from scratch, so repeated calls replace all rows. The speed is a weighted
	 * average of the time between successive records that share the current charging direction,
	 * and the quality reflects how many intervals went into it.
	 */
	void fillBatteryInfo(TableLayout infoTable) {
        if (infoTable == null) {
            return;
        }

        infoTable.removeAllViews();
        
        // calculate average rate of charge
		BatteryLevelRecord[] records = BatteryInfoBroadcastReceiver.getRecords();
		PreferenceTitleCleaner averageSpeed;
		boolean discharge = !charging;
		// An average needs both records[0] and records[1]; otherwise the speed is unknown (-1)
		// with quality 0.
		if (records != null && records[0] != null && records[1] != null) {
			int count = 0;
			long dataSum = 0;
			int weightSum = 0;
			
			BatteryLevelRecord previousRecord = records[0];
			// Moves through the array from index 1 and stops at the first null, at the first
			// record whose charging flag differs from the current state, or after 19 intervals.
			for (int i=1; i<records.length && i<20; i++) {
				BatteryLevelRecord currentRecord = records[i];
				if (currentRecord == null) { // end of the list
					break;
				} else if ((discharge && currentRecord.charging) || (!discharge && !currentRecord.charging)) {
					// we're interested only in either charging or discharging data
					break;
				}
				
				int weight;
				if (i-1>=speedWeights.length) {
					weight = speedWeights[speedWeights.length-1];
				} else {
					weight = speedWeights[i-1];
				}
				long dataValue = (previousRecord.time - currentRecord.time);
				dataSum += dataValue * weight;
				weightSum+=weight;
				count++;
				previousRecord = currentRecord;
			}
			if (count == 0) {
				averageSpeed = new PreferenceTitleCleaner(-1L, 0);
			} else {
				// Weighted mean interval; for example, intervals of 60 s and 120 s, both with
				// weight 4, give (240000 + 480000) / 8 = 90000 ms. Quality gains 10 points per
				// interval and reaches 100 at 10 intervals, so 3 intervals give 30.
				long value = dataSum / weightSum;
				int percent;
				if (count > 10) {
					percent = 100;
				} else {
				    percent = (count*100)/10; 
				}
				averageSpeed = new PreferenceTitleCleaner(value, percent);
			}
		} else {
			averageSpeed = new PreferenceTitleCleaner(-1L, 0);
		}

		// getRowId holds the average in ms and getPosition the quality percent, as passed to the
		// constructor above.
		long averageSpeedMs = averageSpeed.getRowId();
		String averageSpeedFormatted;
		// Splits the average into hours, minutes and seconds and prints only the nonzero parts, so
		// 3725000 ms gives 1 h, 2 min, 5 s; a positive value under one second yields an empty
		// string, and zero or unknown prints ---.
		if (averageSpeedMs>0L) {
			long averageSpeedHours = averageSpeedMs / DateUtils.HOUR_IN_MILLIS;
			long averageSpeedHourRemainder = averageSpeedMs % DateUtils.HOUR_IN_MILLIS;
			long averageSpeedMinutes = averageSpeedHourRemainder / DateUtils.MINUTE_IN_MILLIS;
			long averageSpeedMinutesRemainder = averageSpeedHourRemainder % DateUtils.MINUTE_IN_MILLIS;
			long averageSpeedSeconds = averageSpeedMinutesRemainder / DateUtils.SECOND_IN_MILLIS;
			
			StringBuilder formatBuilder = new StringBuilder();
			if (averageSpeedHours>0) {
				formatBuilder.append(averageSpeedHours).append(' ').append(getResources().getString(R.string.battery_history_info_formatting_text_hours)).append(' ');
			}
			if (averageSpeedMinutes>0) {
				formatBuilder.append(averageSpeedMinutes).append(' ').append(getResources().getString(R.string.battery_history_info_formatting_text_minutes)).append(' ');
			}
			if (averageSpeedSeconds>0) {
				formatBuilder.append(averageSpeedSeconds).append(' ').append(getResources().getString(R.string.battery_history_info_formatting_text_seconds)).append(' ');
			}
			averageSpeedFormatted = formatBuilder.toString();
		} else {
			averageSpeedFormatted = "---";
		}
		
		// display charging or discharging info
		if (charging) {
			addHeaderRow(infoTable, R.string.battery_info_header_charging_info);
			addInfoRow(infoTable, R.string.battery_info_label_current_level, batteryLevel + "%");
			addInfoRow(infoTable, R.string.battery_info_label_charger_plugged, formatLastChange(records, false));
			addInfoRow(infoTable, R.string.battery_info_label_charging_speed, averageSpeedFormatted);
			addInfoRow(infoTable, R.string.battery_info_label_time_to_full_charge, formatTimeEstimate(batteryLevel, averageSpeedMs, false));
			String powerSourceStr;
			// Sources other than AC and USB are shown with the unknown-health string.
			switch (powerSource) {
				case BatteryManager.BATTERY_PLUGGED_AC:
					powerSourceStr = resString(R.string.battery_power_source_ac);
					break;
				case BatteryManager.BATTERY_PLUGGED_USB:
					powerSourceStr = resString(R.string.battery_power_source_usb);
					break;
				default:
					powerSourceStr = resString(R.string.battery_health_uknown);
			}
			addInfoRow(infoTable, R.string.battery_info_label_charging_source, powerSourceStr);
		} else {
			addHeaderRow(infoTable, R.string.battery_info_header_discharging_info);
			addInfoRow(infoTable, R.string.battery_info_label_current_level, batteryLevel + "%");
			addInfoRow(infoTable, R.string.battery_info_label_charger_unplugged, formatLastChange(records, true));
			addInfoRow(infoTable, R.string.battery_info_label_discharging_speed, averageSpeedFormatted);
			addInfoRow(infoTable, R.string.battery_info_label_time_to_full_discharge, formatTimeEstimate(batteryLevel, averageSpeedMs, true));
		}
		
		// display estimation quality rating
		int percentQuality = averageSpeed.getPosition();

		TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.battery_info_row_percent, infoTable, false);
		TextView label = (TextView) row.findViewById(R.id.battery_info_row_label_id);
		label.setText(R.string.battery_info_label_estimation_quality);
		
		// Integer division maps quality 0 to 100 onto 0 to 5 stars, so 30 gives 1 star and 100
		// gives 5.
		int ratingRaw=percentQuality/20;
		RatingBar ratingBar = (RatingBar) row.findViewById(R.id.battery_info_row_rating_id);
		ratingBar.setRating(ratingRaw);
		infoTable.addView(row);
		
		// display info about battery
		addHeaderRow(infoTable, R.string.battery_info_header_battery_info);
		addInfoRow(infoTable, R.string.battery_info_label_battery_type, batteryType);
		String healthStr;
		switch (health) {
			case BatteryManager.BATTERY_HEALTH_UNKNOWN:
				healthStr = resString(R.string.battery_health_uknown);
				break;
			case BatteryManager.BATTERY_HEALTH_GOOD:
				healthStr = resString(R.string.battery_health_good);
				break;
			case BatteryManager.BATTERY_HEALTH_OVERHEAT:
				healthStr = resString(R.string.battery_health_over_heat);
				break;
			case BatteryManager.BATTERY_HEALTH_DEAD:
				healthStr = resString(R.string.battery_health_dead);
				break;
			case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
				healthStr = resString(R.string.battery_health_over_voltage);
				break;
			case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
				healthStr = resString(R.string.battery_health_unspecified_failure);
				break;
			case BatteryManager.BATTERY_HEALTH_COLD:
				healthStr = resString(R.string.battery_health_cold);
				break;
			default:
				healthStr = resString(R.string.battery_health_uknown);
		}
		
		addInfoRow(infoTable, R.string.battery_info_label_battery_health, healthStr);
		addInfoRow(infoTable, R.string.battery_info_label_battery_temperature, UpdateService.formatTemperature(temperature, preferences.getTempUnits()));
		addInfoRow(infoTable, R.string.battery_info_label_battery_voltage, UpdateService.formatVoltage(voltage));
				
	}
	
	/**
	 * Multiplies the average interval by the percentage points left (the level when discharging,
	 * 100 minus the level when charging) and returns that moment relative to now; for example,
	 * 90000 ms at 40% discharging gives 3600000 ms, one hour ahead. A negative average returns
	 * ---.
	 */
	private static CharSequence formatTimeEstimate(int batteryLevel, long averageSpeedMs, boolean discharging) {
		if (averageSpeedMs<0) {
			return "---";
		}
		long timeToFullyDischarge;
		if (discharging) {
			timeToFullyDischarge = averageSpeedMs * batteryLevel;
		} else {
			timeToFullyDischarge = averageSpeedMs * (100L - batteryLevel);
		}
		long timeOfFullDischarge = timeToFullyDischarge + System.currentTimeMillis();
		return DateUtils.getRelativeTimeSpanString(timeOfFullDischarge, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
	}

	/**
	 * Finds when the current run began. It walks from records[0] while each record is on the
	 * requested side (discharging means not charging) and keeps the earliest time. It returns "---"
	 * if records[0] is null or already on the other side.
	 */
	private static CharSequence formatLastChange(BatteryLevelRecord[] records, boolean discharging) {
		long lastChange = Long.MAX_VALUE;
        for (int i = 0; i < records.length; i++) {
            BatteryLevelRecord record = records[i];
            if (record == null) {
                break;
            } else if ((discharging && record.charging) || (!discharging && !record.charging)) {
                break;
            } else {
                lastChange = lastChange > record.time ? record.time : lastChange;
            }
        }
		return lastChange == Long.MAX_VALUE ? "---" : DateUtils.getRelativeTimeSpanString(lastChange, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
	}

	private String resString(int title) {
		return getResources().getString(title);
	}

	/**
	 * Inflates with the table as parent only for layout params, without attaching, then adds the
	 * row itself.
	 */
	private void addHeaderRow(TableLayout infoTable, int label) {
		View root = getLayoutInflater().inflate(R.layout.battery_info_header, infoTable, false);
		TextView text = (TextView) root.findViewById(R.id.battery_info_header_id);
		text.setText(label);
		infoTable.addView(root);
	}

	/**
	 * Sets the label and data text of one two-column row and appends it to the table.
	 */
	private void addInfoRow(TableLayout infoTable, int label, CharSequence data) {
		TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.battery_info_row, infoTable, false);
		TextView dataText = (TextView) row.findViewById(R.id.battery_info_row_label_id);
		dataText.setText(label);
		dataText = (TextView) row.findViewById(R.id.battery_info_row_data_id);
		dataText.setText(data);
		infoTable.addView(row);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 reloads everything that depends on preferences: chart colours through
		// initStats, the info table, the chart's clock style, and the series.
		if (requestCode == 1) {
			// refresh battery info and graph
			if (infoTable != null) {
				fillBatteryInfo(infoTable);
			}
			// initStats must run before the new series is built so the series takes the updated
			// colours; unlike refreshChart, this path keeps the current viewport.
			initStats();
			((BatteryHistoryChartView) graphView).setClockStyle(preferences.getClockStyle());
			ChartData chartData = loadHistory();
			graphView.replaceSeries(new GraphViewSeries("Battery History", seriesStyle, chartData.getSeries()));
			findViewById(R.id.chartSpace).invalidate();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
