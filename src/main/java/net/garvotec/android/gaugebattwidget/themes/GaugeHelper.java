/*
 * Builds and configures BatteryGaugePainter presets for each WidgetStyle. It also offers static
 * helpers for intent resolution, density-adjusted screen sizes and ad web view settings, and holds
 * two names, a list and a map. createPainter picks a preset by style, sharing layouts through
 * private factory methods and adjusting a few values for bordered variants. After the preset it
 * applies the palette, the style's border drawable and the low and high thresholds, so those
 * override preset values. Lengths given to setters are in dp, and the painter converts them with
 * the context's density.
 */
package net.garvotec.android.gaugebattwidget.themes;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebSettings;

import com.google.ads.r;
import com.google.ads.s;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Helper creating gauge painters for widget styles, together with a few unrelated utilities.
 */
public final class GaugeHelper {

    /**
     * These holder fields are set only by the four-argument constructor; the no-argument
     * constructor leaves them null.
     */
    private String optionalName;

    private String requiredName;

    private List items;

    private HashMap properties;

    public GaugeHelper() {
    }

    /**
     * Checks whether the Google+ "+1" activity is available on the device.
     *
     * @param context application context
     * @return true if the activity can be resolved
     */
    public static boolean isPlusOneAvailable(Context context) {
        Intent intent = new Intent();
        // An explicit component, so resolution succeeds only if that exact activity is installed.
        intent.setComponent(new ComponentName("com.google.android.apps.plus",
                "com.google.android.apps.circles.platform.PlusOneActivity"));
        return hasActivityFor(intent, context);
    }

    public GaugeHelper(String optionalName, String requiredName, List items, HashMap properties) {
        // requiredName must be non-null; optionalName may be null.
        com.google.ads.util.Preconditions.checkNotNull(requiredName);
        if (optionalName != null) {
            com.google.ads.util.Preconditions.checkNotNull(optionalName);
        }
        this.optionalName = optionalName;
        this.requiredName = requiredName;
        this.items = items;
        this.properties = properties;
    }

    public static boolean hasActivityFor(Intent intent, Context context) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, as
        // startActivity would need.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public static int getScaledHeight(Context context, DisplayMetrics metrics) {
        // Height in dp when the app declares density support, raw pixels otherwise.
        return computeAdjForDpi(context, metrics.density, metrics.heightPixels);
    }

    public final String getOptionalName() {
        return optionalName;
    }

    public final String getRequiredName() {
        return requiredName;
    }

    public static int getScaledWidth(Context context, DisplayMetrics metrics) {
        return computeAdjForDpi(context, metrics.density, metrics.widthPixels);
    }

    public final List getItems() {
        return items;
    }

    public final HashMap getProperties() {
        return properties;
    }

    /**
     * Converts {@code sizeInPixels} to density independent pixels when the application
     * supports screen densities.
     *
     * @param context      application context
     * @param density      screen density
     * @param sizeInPixels size in physical pixels
     * @return adjusted size
     */
    private static int computeAdjForDpi(Context context, float density, int sizeInPixels) {
        // The cast truncates: 800 px at density 1.5 gives 533.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_SCREEN_DENSITIES) != 0) {
            return (int) (sizeInPixels / density);
        }
        return sizeInPixels;
    }

    /**
     * Wide half dial: the centre sits near the bottom edge (62 of 70 dp), so the 180° default
     * sweep fits above it and the arc top is at 17 dp, with text at 43 dp between arc and hub.
     */
    private static BatteryGaugePainter createSmallPainter(Context context) {
        BatteryGaugePainter p = new BatteryGaugePainter(context);
        p.setWidth(140);
        p.setHeight(70);
        p.setGaugeRadius(45f);
        p.setCenterX(70f);
        p.setCenterY(62f);
        p.setHubSize(15f);
        p.setTextX(70f);
        p.setTextY(43f);
        p.setTextSize(16);
        p.resetHandWidth();
        p.setHandLength(48f);
        p.setMediumStrokeWidth(6f);
        p.setChargeOffsetX(7);
        p.setChargeOffsetY(5);
        p.setChargeScale(0.75f);
        return p;
    }

    /**
     * Larger form of the small layout: 156 by 96 dp with a 56 dp arc centred at (78, 84).
     */
    private static BatteryGaugePainter createMediumPainter(Context context) {
        BatteryGaugePainter p = new BatteryGaugePainter(context);
        p.setWidth(156);
        p.setHeight(96);
        p.setGaugeRadius(56f);
        p.setCenterX(78f);
        p.setCenterY(84f);
        p.setHubSize(15f);
        p.setTextX(78f);
        p.setTextY(59f);
        p.setTextSize(16);
        p.resetHandWidth();
        p.setHandLength(50f);
        p.setMediumStrokeWidth(7f);
        p.setChargeOffsetX(7);
        p.setChargeOffsetY(5);
        p.setChargeScale(0.75f);
        return p;
    }

    /**
     * 270° dial from 135° to 405° with no margin, leaving the bottom quarter open for text at y
     * 125. Ticks sit inside the arc, starting at 60 − 18 + 2 = 44 dp; small ones reach 47 dp and
     * big ones 53 dp.
     */
    private static GaugePainter createOuterDialPainter(Context context) {
        BatteryGaugePainter p = new BatteryGaugePainter(context);
        p.setWidth(140);
        p.setHeight(140);
        p.setDialOffset(-18f);
        p.setGaugeRadius(60f);
        p.setStartAngle(135f);
        p.resetAngleMargin();
        p.setSweepAngle(270f);
        p.setCenterX(70f);
        p.setCenterY(75f);
        p.setHubSize(20f);
        p.setBigTickOffset(2f);
        p.setSmallTickOffset(2f);
        p.setHandLength(60f);
        p.resetHandWidth();
        p.setHandSpreadAngle(30f);
        p.setTextX(70f);
        p.setTextY(125f);
        p.setTextSize(20);
        p.setMediumStrokeWidth(8f);
        p.setChargeScale(1f);
        p.setChargeOffsetX(6);
        p.setChargeOffsetY(5);
        return p;
    }

    /**
     * Quarter dial centred near the bottom-right corner (120, 120 of 140 dp): the scale runs from
     * 178° to 273°, so the arc fans up and left and the text sits in the top-left corner.
     */
    private static BatteryGaugePainter createSquarePainter(Context context) {
        BatteryGaugePainter p = new BatteryGaugePainter(context);
        p.setWidth(140);
        p.setHeight(140);
        p.setGaugeRadius(80f);
        p.setStartAngle(178f);
        p.resetAngleMargin();
        p.setSweepAngle(95f);
        p.setCenterX(120f);
        p.setCenterY(120f);
        p.setHandLength(80f);
        p.setHubSize(20f);
        p.setHandSpreadAngle(20f);
        p.setTextX(35f);
        p.setTextY(30f);
        p.setTextSize(20);
        p.setMediumStrokeWidth(8f);
        p.setChargeScale(1f);
        p.setChargeOffsetX(10);
        p.setChargeOffsetY(33);
        return p;
    }

    public static GaugePainter createPainter(WidgetStyle ws, Palette palette, final int normalPercentage,
                                                  final int highPercentage, final Context context, boolean display3dBorder) {

        // A null style is logged and yields null, so callers must handle a null painter.
        if (ws == null) {
            Log.i("n.h.a.g.GaugeBatteryWidget", " getPainter() returns null");
            return null;
        }
        GaugePainter painter = null;
        // Each WidgetStyle constant has a branch below, so any non-null style returns a painter.
        if (ws.equals(WidgetStyle.STYLE_1X1_90_DEGREES)) {

            BatteryGaugePainter p = new BatteryGaugePainter(context);

            p.setWidth(70);
            p.setHeight(70);
            p.setGaugeRadius(40f);
            // The scale runs from 178° to 273°, with the centre in the lower right of the 70 dp
            // square.
            p.setStartAngle(180f - 2f);
            p.resetAngleMargin();
            p.setSweepAngle(90f + 5f);
            p.setCenterX(60f);
            p.setCenterY(60f);
            p.setHubSize(15f);
            p.resetHandWidth();
            p.setHandLength(40f);
            p.setTextX(18f);
            p.setTextY(15f);
            p.setTextSize(13);
            p.setBigTickLength(6f);
            p.setMediumStrokeWidth(6);


            p.setChargeOffsetX(5);
            p.setChargeOffsetY(18);
            p.setChargeScale(0.6f);


            painter = p;

        } else if (ws.equals(WidgetStyle.STYLE_2x1)) {
            // The flag picks the smaller layout when a 3D border is shown and the medium one
            // otherwise.
            if (display3dBorder) {
                painter = createSmallPainter(context);
            } else {
                painter = createMediumPainter(context);
            }
        } else if (ws.equals(WidgetStyle.STYLE_2x1_CLASSIC)) {
            painter = createSmallPainter(context);
        } else if (ws.equals(WidgetStyle.STYLE_1X1_270_DEGRESS_OUTER)) {
            BatteryGaugePainter p = new BatteryGaugePainter(context);
            p.setWidth(70);
            p.setHeight(70);
            p.setDialOffset(-18f);
            p.setGaugeRadius(30f);
            // A 260° sweep from 140° to 400° (40°) leaves a 100° gap at the bottom for text at y
            // 63.
            p.setStartAngle(140f);
            p.resetAngleMargin();
            p.setSweepAngle(360f - 100f);
            p.setCenterX(35f);
            p.setCenterY(40f);
            p.setHubSize(15f);

            p.setHandLength(35f);

            p.resetHandWidth();

            p.setHandSpreadAngle(20f);
            p.setTextX(35f);
            p.setTextY(70f - 7f);
            p.setTextSize(12);
            p.setMediumStrokeWidth(6);

            p.setChargeOffsetX(3);
            p.setChargeOffsetY(3);
            p.setChargeScale(0.45f);

            painter = p;
        } else if (ws.equals(WidgetStyle.STYLE_2X2_270_DEGRESS_OUTER)) {
            painter = createOuterDialPainter(context);
        } else if (ws.equals(WidgetStyle.STYLE_2X2_90_DEGRESS)) {
            painter = createSquarePainter(context);
        } else if (ws.equals(WidgetStyle.STYLE_1X1_90_DEGREES_3DBORDER)) {

            BatteryGaugePainter p = new BatteryGaugePainter(context);
            p.setWidth(70);
            p.setHeight(70);

            p.setGaugeRadius(32f);
            p.setStartAngle(180f - 2f);
            p.resetAngleMargin();
            p.setSweepAngle(90f + 5f);
            p.setCenterX(56f);
            p.setCenterY(56f);
            p.setHubSize(11f);
            p.resetHandWidth();
            p.setHandLength(40f);
            p.setTextX(21f);
            p.setTextY(18f);
            p.setTextSize(13);
            p.setBigTickLength(6f);
            p.setMediumStrokeWidth(6);

            p.setChargeOffsetX(8);
            p.setChargeOffsetY(22);
            p.setChargeScale(0.5f);

            painter = p;
            painter.setBackground(context.getResources().getDrawable(ws.getBorderRes()));
        } else if (ws.equals(WidgetStyle.STYLE_1X1_270_DEGRESS_OUTER_3DBORDER)) {
            BatteryGaugePainter p = new BatteryGaugePainter(context);

            p.setWidth(70);
            p.setHeight(70);
            p.setDialOffset(-18f);
            p.setGaugeRadius(24f);
            p.setStartAngle(140f);
            p.resetAngleMargin();
            p.setSweepAngle(360f - 100f);
            p.setCenterX(35f);
            p.setCenterY(37f);
            p.setHubSize(10f);

            p.setHandLength(23f);

            p.resetHandWidth();

            p.setHandSpreadAngle(15f);
            p.setTextX(35f);
            p.setTextY(70f - 8f);
            p.setTextSize(12);
            p.setMediumStrokeWidth(5);

            p.setChargeOffsetX(7);
            p.setChargeOffsetY(7);
            p.setChargeScale(0.4f);

            painter = p;
        } else if (ws.equals(WidgetStyle.STYLE_2x1_3DBORDER)) {

            painter = createMediumPainter(context);
            // The cast holds because createMediumPainter builds a BatteryGaugePainter; this
            // variant moves centre, radius and bolt offset on top of that preset.
            BatteryGaugePainter b = (BatteryGaugePainter) painter;

            b.setChargeOffsetX(11);
            b.setChargeOffsetY(11);
            b.setCenterY(78f);
            b.setGaugeRadius(53f);

        } else if (ws.equals(WidgetStyle.STYLE_2X2_270_DEGRESS_OUTER_3DBORDER)) {
            painter = createOuterDialPainter(context);
            BatteryGaugePainter b = (BatteryGaugePainter) painter;

            b.setGaugeRadius(53f);
            b.setChargeOffsetX(10);
            b.setChargeOffsetY(12);
            b.setCenterY(77f);
            b.setHandLength(50f);
        } else if (ws.equals(WidgetStyle.STYLE_2X2_90_DEGRESS_3DBORDER)) {
            painter = createSquarePainter(context);
            BatteryGaugePainter b = (BatteryGaugePainter) painter;
            b.setChargeOffsetX(10);
            b.setChargeOffsetY(36);
        } else if (ws.equals(WidgetStyle.STYLE_2x1_CLASSIC_3DBORDER)) {
            painter = createSmallPainter(context);
            BatteryGaugePainter b = (BatteryGaugePainter) painter;

            b.setCenterY(59f);
            b.setGaugeRadius(36f);
            b.setChargeOffsetX(11);
            b.setChargeOffsetY(10);
            b.setChargeScale(0.5f);
            b.setHubSize(10f);
            b.setHandLength(30f);
            b.setHandSpreadAngle(15f);
            b.setTextSize(12);
        }
        // These shared steps override any preset: palette first, then the border drawable when the
        // style has one.
        if (painter != null && ws != null) {
            painter.setPalette(palette);
            if (ws.getBorderRes() != null) {
                painter.setBackground(context.getResources().getDrawable(ws.getBorderRes()));
            }

        }
        // normalPercentage ends the low arc and highPercentage starts the high arc: 20 and 70 give
        // low 0–20, medium 20–70 and high 70–100, the painter storing the high arc length 100 − 70
        // = 30.
        if (painter != null && painter instanceof BatteryGaugePainter) {
            BatteryGaugePainter p = (BatteryGaugePainter) painter;
            p.setLowPercent(normalPercentage);
            p.setHighPercent(100 - highPercentage);
        }
        return painter;
    }

    /**
     * Enables caching, storage and zoom controls on the ad web view settings.
     */
    public static void configureWebSettings(WebSettings settings, r adState) {
        Context context = (Context) adState.d.a();
        com.google.ads.g adConfig = (com.google.ads.g) ((s) adState.a.a()).a.a();
        settings.setAppCacheEnabled(true);
        settings.setAppCacheMaxSize((Long) adConfig.f.a());
        // Cache and database files go under the app's cache directory and database path, both
        // named admob.
        settings.setAppCachePath(new File(context.getCacheDir(), "admob").getAbsolutePath());
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(context.getDatabasePath("admob").getAbsolutePath());
        settings.setDomStorageEnabled(true);
        // Zoom is enabled with built-in gestures, while setDisplayZoomControls(false) hides the
        // on-screen buttons.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }
}
