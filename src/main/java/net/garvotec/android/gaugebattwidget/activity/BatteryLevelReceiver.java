/*
 * Redraws the main screen's gauge preview from battery-change broadcasts. Each received intent is
 * reduced to a percentage and a charging flag, passed with the saved display-percent and font-size
 * settings to the painter, and the resulting bitmap is put into the activity's image view.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.widget.ImageView;

import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.themes.GaugePainter;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

final class BatteryLevelReceiver extends BroadcastReceiver {
	private MainActivity activity;
	private GaugePainter renderer;
	private WidgetPrefs settings;
    BatteryLevelReceiver(final MainActivity activity,
			final GaugePainter renderer,
			final WidgetPrefs settings) {
		super();
		this.activity = activity;
		this.renderer = renderer;
		this.settings = settings;
	}
	@Override
	public final void onReceive(final Context context, final Intent intent) {
        // Missing extras come back as -1 and send the calculation to the fallback below.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int pluggedState = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Only the CHARGING status counts as plugged in, so a full or discharging status draws the
        // non-charging gauge.
        boolean pluggedIn = (pluggedState == BatteryManager.BATTERY_STATUS_CHARGING);
        int percent;
        // The scale is normalised to 0–100: for example, level 37 with scale 50 gives 3700 / 50 =
        // 74. A scale of zero or below is rejected so that nothing is divided by zero.
        if (level >= 0 && scale > 0) {
        	percent = (level * 100) / scale;
        } else {
        	// With no usable data the gauge shows a neutral half-full value.
        	percent = 50;
        }
		final Bitmap gaugeBitmap = renderer.render(percent,
				pluggedIn,
				settings.isDisplayPercent(),
				settings.getFontSize());
		((ImageView) activity.findViewById(R.id.dbImage)).setImageBitmap(gaugeBitmap);
	}
}
