/*
 * An abstract app widget provider that concrete widget providers extend to keep WidgetRegistry in
 * step with the home screen. Deleted ids are deregistered. On each update, UpdateService is
 * started once with id 0, then every id is registered and UpdateService is started once more for
 * each one.
 */
package net.garvotec.android.gaugebattwidget.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import net.garvotec.android.gaugebattwidget.service.UpdateService;
import net.garvotec.android.gaugebattwidget.service.WidgetRegistry;

public abstract class BatteryWidget extends AppWidgetProvider {
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Skips deregistration when the system passes no id array.
        if (appWidgetIds != null) {
            for (int i = 0; i < appWidgetIds.length; i++) {
                try {
                    WidgetRegistry.deregisterWidget(appWidgetIds[i]);
                } catch (Exception e) {
                    Log.e("n.h.a.g.GaugeBatteryWidget", "Exception on delete: ", e);
                }
            }
        }
    }

    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent bgServiceIntent = new Intent(context, UpdateService.class);
        // An id of 0 equals AppWidgetManager.INVALID_APPWIDGET_ID, so this start names no
        // particular widget.
        bgServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        context.startService(bgServiceIntent);

        for (int i = 0; i < appWidgetIds.length; i++) {
            // A failure for one id is logged and the loop goes on, so the other widgets are still
            // registered and started.
            try {
                WidgetRegistry.registerWidget(appWidgetIds[i]);
                Intent serviceIntent = new Intent(context, UpdateService.class);
                serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
                context.startService(serviceIntent);
            } catch (Throwable t) {
                Log.e("n.h.a.g.GaugeBatteryWidget", "Exception on update: ", t);
            }
        }
    }
}
