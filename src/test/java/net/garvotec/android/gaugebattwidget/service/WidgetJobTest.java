/*
 * Follows the home-screen widget job from boot to deletion: boot starts UpdateService, widgets of
 * three sizes are bound and configured, and each battery change must redraw every bound widget.
 * runStarts plays the system's part by delivering each queued start to one lazily built
 * UpdateService and returning the widget ids the starts carried. Widgets added with a style are
 * fully configured in their per-widget settings; one left without settings must show the loading
 * text. A plug-in reading sent over the callback binder must also redraw, and a deleted widget
 * must drop out of later updates.
 */
package net.garvotec.android.gaugebattwidget.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import net.garvotec.android.gaugebattwidget.activity.ConfigureActivity_1x1;
import net.garvotec.android.gaugebattwidget.activity.ConfigureActivity_2x1;
import net.garvotec.android.gaugebattwidget.activity.ConfigureActivity_2x2;
import net.garvotec.android.gaugebattwidget.activity.WidgetActionHelper;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.widget.BatteryWidget_1x1;
import net.garvotec.android.gaugebattwidget.widget.BatteryWidget_2x1;
import net.garvotec.android.gaugebattwidget.widget.BatteryWidget_2x2;

/**
 * The home-screen widget job from boot: providers, UpdateService, its battery receiver and the plug-in callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private UpdateService service;

    /** Hands each start the code asked for to UpdateService, as the system would; returns the widget ids. */
    private List<Integer> runStarts() {
        // Idling first delivers pending broadcasts, whose receivers then queue the starts read
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        final List<Integer> ids = new ArrayList<Integer>();
        Intent start;
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            // Every start must target UpdateService; a start without a widget id counts as id 0.
            assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
            ids.add(start.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
            // The service is built on the first start only and then reused, so state it keeps
            // between starts carries over as it would on a device.
            if (service == null) {
                service = Robolectric.buildService(UpdateService.class, start).create().get();
            }
            service.onStartCommand(start, 0, 1);
        }
        return ids;
    }

    private int add(int id, Class<? extends AppWidgetProvider> provider, Class<?> configure, WidgetStyle style,
                    String palette, String action) throws Exception {
        final ComponentName component = new ComponentName(app, provider);
        // Reads the provider's appwidget-provider XML named in its receiver meta-data; the two
        // next() calls move the parser onto the element whose attributes hold initialLayout and
        // configure.
        final XmlResourceParser info = app.getResources().getXml(app.getPackageManager().getReceiverInfo(component,
                PackageManager.GET_META_DATA).metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        info.next();
        info.next();
        assertEquals(R.layout.widget_loading, info.getAttributeResourceValue(ANDROID, "initialLayout", 0));
        assertEquals(configure.getName(), info.getAttributeValue(ANDROID, "configure"));
        widgets.bindAppWidgetId(id, component);
        // A null style leaves the widget with no stored settings and not marked configured, so it
        // stays on the loading layout.
        if (style != null) {
            final WidgetPrefs prefs = new WidgetPrefs(app, id);
            prefs.setWidgetClass(provider);
            prefs.setWidgetConfigClass(configure);
            prefs.setPainterStyle(style);
            prefs.setColorPalette(palette);
            prefs.setBackgroundOpacity(80);
            prefs.setDisplayPercent(true);
            prefs.setFontSize("BIG");
            prefs.setNormalRangeBottom(30);
            prefs.setNormalRangeTop(70);
            prefs.setWidgetOnClickAction(action);
            prefs.setWidgetOnClickAppPackageName("org.example.app");
            prefs.setWidgetOnClickAppClassName("org.example.app.Main");
            prefs.markConfigured();
        }
        // The provider gets an update for just this id, as the launcher would send after binding.
        provider.newInstance().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        return id;
    }

    /** Checks the bitmap's size and the click of the image view, and returns the bitmap. */
    private Bitmap gauge(int id, int imageId, int width, int height) {
        final ImageView image = (ImageView) widgets.getViewFor(id).findViewById(imageId);
        final Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
        final WidgetPrefs prefs = new WidgetPrefs(app, id);
        // The expected click intent is built from the same per-widget settings, and filterEquals
        // compares action, data, type, class and categories, not extras.
        final Intent expected = shadowOf(WidgetActionHelper.createPendingIntent(app, new WidgetPrefsClickActionSettings(prefs),
                prefs.getWidgetConfigClass(), id)).getSavedIntent();
        image.performClick();
        assertTrue(expected.filterEquals(shadowOf(app).getNextStartedActivity()));
        return bitmap;
    }

    private void plugIn(int level) throws Exception {
        // The parcel is laid out by hand: interface token, then level, voltage 4100, temperature
        // 300 and status, sent as transaction code 1.
        final IBinder binder = Robolectric.buildService(PluginCallbackService.class).create().get().onBind(new Intent());
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken("net.garvotec.android.gaugebattwidget.service.IPluginCallbackService");
        data.writeInt(level);
        data.writeInt(4100);
        data.writeInt(300);
        data.writeInt(BatteryManager.BATTERY_STATUS_DISCHARGING);
        binder.transact(1, data, Parcel.obtain(), 0);
    }

    @Test
    public void widgetsDrawEachBatteryChangeFromBootUntilDeleted() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Boot alone must queue exactly one UpdateService start.
        assertEquals(1, runStarts().size());

        final int small = add(11, BatteryWidget_1x1.class, ConfigureActivity_1x1.class,
                WidgetStyle.STYLE_1X1_90_DEGREES_3DBORDER, "jamaica", "GO_TO_BATTERY_HISTORY");
        final int wide = add(12, BatteryWidget_2x1.class, ConfigureActivity_2x1.class, WidgetStyle.STYLE_2x1,
                "cold", "GO_TO_CONFIGURATION_DIALOG");
        final int big = add(13, BatteryWidget_2x2.class, ConfigureActivity_2x2.class,
                WidgetStyle.STYLE_2X2_270_DEGRESS_OUTER_3DBORDER, "custom", "RUN_SELECTED_APP");
        final int loading = add(14, BatteryWidget_2x2.class, ConfigureActivity_2x2.class, null, null, null);
        runStarts();
        // Adding widgets draws nothing until a battery reading exists.
        assertNull(widgets.getViewFor(small));

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 37)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // One battery change must start an update for every bound widget, including the
        // unconfigured one.
        assertTrue(runStarts().containsAll(Arrays.asList(small, wide, big, loading)));
        final Bitmap first = gauge(small, R.id.WidgetContent, 70, 70);
        // The 2x1 widget carries separate portrait and landscape images, each with its own bitmap
        // size.
        gauge(wide, R.id.WidgetContentPortrait, 156, 96);
        gauge(wide, R.id.WidgetContentLandscape, 140, 70);
        gauge(big, R.id.WidgetContent, 140, 140);
        assertEquals(app.getString(R.string.widget_loading), ((TextView) widgets.getViewFor(loading)).getText());

        plugIn(80);
        runStarts();
        // The plug-in reading must lead to a new bitmap and become the newest history record.
        assertNotSame(first, gauge(small, R.id.WidgetContent, 70, 70));
        assertEquals(80, BatteryInfoBroadcastReceiver.getRecords()[0].level);

        new BatteryWidget_1x1().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, small));
        // After the delete, the next battery change must skip the removed id while still updating
        // the others.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 36));
        final List<Integer> updated = runStarts();
        assertFalse(updated.contains(small));
        assertTrue(updated.contains(wide));
    }
}
