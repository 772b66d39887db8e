/*
 * A process-wide static set of app widget ids. The widget provider adds and removes ids, and
 * notifyWidgets pushes an update to each registered id using the context and intent held by a
 * ResourceLookup. Every method synchronizes on the class, so iteration never overlaps a change to
 * the set.
 */
package net.garvotec.android.gaugebattwidget.service;

import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class WidgetRegistry {

    private static Set widgetIds = new HashSet();

    private WidgetRegistry() {
    }

    public static synchronized void notifyWidgets(ResourceLookup lookup) {
        for (Iterator it = widgetIds.iterator(); it.hasNext();) {
            // Each widget gets its own try block, so a failing update is logged and the remaining
            // widgets are still updated.
            try {
                int widgetId = ((Integer) it.next()).intValue();
                BatteryInfoBroadcastReceiver.updateWidget(lookup.context, lookup.intent, widgetId);
            } catch (Throwable t) {
                Log.e("n.h.a.g.GaugeBatteryWidget", "Error executing widgets register callback.", t);
            }
        }
    }

    public static synchronized void registerWidget(int id) {
        if (!widgetIds.contains(id)) {
            widgetIds.add(id);
        }
    }

    public static synchronized void deregisterWidget(int appWidgetId) {
        widgetIds.remove(appWidgetId);
    }
}
