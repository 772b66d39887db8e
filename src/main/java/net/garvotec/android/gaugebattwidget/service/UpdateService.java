/*
 * Keeps the latest battery reading and pushes it either to one home-screen widget (nonzero widget
 * id) or to a status bar notification (id 0). Every start intent goes through updateWidget. It
 * lazily registers BatteryInfoBroadcastReceiver, reads level, status, voltage and temperature from
 * the intent or from the charge_counter file, caches the last nonzero reading, and then either
 * renders gauge bitmaps into RemoteViews or builds joined notification text. That text goes to an
 * external service through ServiceBinder with ExternalNotificationCallback or
 * ClearNotificationCallback. Otherwise it is posted internally as a foreground notification
 * through reflection, or through NotificationManager on DONUT and older.
 */
package net.garvotec.android.gaugebattwidget.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.garvotec.android.commons.ui.QuickTips;
import net.garvotec.android.gaugebattwidget.GaugeBatteryWidgetApplication;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.activity.StatusBarIconStyle;
import net.garvotec.android.gaugebattwidget.activity.WidgetActionHelper;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.themes.GaugeHelper;
import net.garvotec.android.gaugebattwidget.themes.GaugePainter;
import net.garvotec.android.gaugebattwidget.themes.Palette;
import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;

public class UpdateService extends Service {

    private static final String TAG = "n.h.a.g.GaugeBatteryWidget";
    /**
     * This is the last nonzero battery level. Together with charging, voltage and temperature, it
     * is reused when an update arrives without a level.
     */
    private int level = 0;
    private BatteryInfoBroadcastReceiver batteryReceiver = null;
    private boolean charging = false;

    /**
     * Guards only the foreground flag, separately from the service monitor that the synchronized
     * methods hold.
     */
    private Object foregroundLock = new Object();
    private boolean foreground;
    /**
     * Externally synchronized.
     */
    private Method startForegroundMethod;
    private Method stopForegroundMethod;
    /**
     * Created in onCreate after the first updateWidget call; clearExternalNotification checks it
     * for null.
     */
    private ServiceBinder externalConnector;
    private int temperature;
    private int voltage;


    @Override
    public void onCreate() {
        super.onCreate();

        // With a null intent the widget id is 0 and no level is read unless isMotorolaHack is set,
        // so this call mostly registers the battery receiver.
        updateWidget(null);
        externalConnector = new ServiceBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service after it is killed. The restart intent
        // may then be null, which updateWidget treats as widget id 0.
        updateWidget(intent);
        return START_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        updateWidget(intent);
    }

    /**
     * Runs under the service monitor, so start intents update the cached level, charging, voltage
     * and temperature one at a time. A null intent, or one without EXTRA_APPWIDGET_ID, gives id 0
     * and the notification path.
     */
    private synchronized void updateWidget(Intent intent) {
        int widgetId = !(null == intent) ? intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, 0) : 0;
        final WidgetPrefs settings = new WidgetPrefs(UpdateService.this, widgetId);
        final boolean executeMotorolaHack = settings.isMotorolaHack();


        int newLevel = 0;
        boolean newCharging = false;
        int newVoltage = 0;
        int newTemperature = 0;
        // Registered once for the service's lifetime and unregistered in onDestroy. It listens for
        // the system battery broadcast and the package's own BATTERY_INFO_CHANGED action.
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryInfoBroadcastReceiver();

            IntentFilter batteryReceiverFilter = new IntentFilter();
            batteryReceiverFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            batteryReceiverFilter.addAction("net.garvotec.android.gaugebattwidget.action.BATTERY_INFO_CHANGED");
            registerReceiver(batteryReceiver, batteryReceiverFilter);
        }
        if (null != intent) {
            newVoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            newTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            int curStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                    BatteryManager.BATTERY_STATUS_UNKNOWN);
            // Only BATTERY_STATUS_CHARGING counts as charging; FULL, NOT_CHARGING or a missing
            // status all give false.
            newCharging = (curStatus == BatteryManager.BATTERY_STATUS_CHARGING);
        }

        // With isMotorolaHack set, the level comes from the charge_counter file instead of
        // EXTRA_LEVEL, while charging, voltage and temperature still come from the intent.
        if (executeMotorolaHack) {
            final GaugeBatteryWidgetApplication application = (GaugeBatteryWidgetApplication) this.getApplication();
            // The file is read at most once per recheck window. lastCheckTime lives on the
            // application object, so the window outlasts this service instance. Between reads
            // newLevel stays 0 and the cached level is shown.
            if (application.getLastCheckTime() < System.currentTimeMillis()) {
                FileReader fReader = null;
                BufferedReader bReader = null;
                try {
                    fReader = new FileReader("/sys/class/power_supply/battery/charge_counter");
                    bReader = new BufferedReader(fReader);
                    int chargeCounterLevel = Integer.valueOf(bReader.readLine());
                    final int magicBatteryLevelSize = 115;
                    // A reading above 115 turns status bar info off and records a message, yet it
                    // is still clamped below and shown; for example, 130 becomes 100.
                    if (chargeCounterLevel > magicBatteryLevelSize) {
                        markWidgetError(settings, "charge_counter is too big to be actual charge");
                    }
                    if (chargeCounterLevel > 100) {
                        chargeCounterLevel = 100;
                    }
                    newLevel = chargeCounterLevel;
                } catch (FileNotFoundException ex) {
                    markWidgetError(settings, "charge_counter file doesn't exist");
                } catch (IOException ex) {
                    markWidgetError(settings, "Error reading charge_counter file");
                } catch (Exception ex) {
                    // Also catches a missing or non-numeric first line, since Integer.valueOf
                    // throws NumberFormatException for null or text such as "abc".
                    markWidgetError(settings, "Unknown reason.");
                } finally {
                    if (bReader != null) {
                        try {
                            bReader.close();
                        } catch (IOException ex) {
                            Log.w(TAG, "Error closing bReader.", ex);
                        }
                    }
                    if (fReader != null) {
                        try {
                            fReader.close();
                        } catch (IOException ex) {
                            Log.w(TAG, "Error closing fReader.", ex);
                        }
                    }
                }

                // 240000 ms is four minutes. The next check time is set even after a failed read,
                // so a failing file is not retried sooner.
                final long mhtRecheckTime = 240000L;
                application.setLastCheckTime(System.currentTimeMillis() + mhtRecheckTime);
            }
        } else {
            if (intent != null) {
                newLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            } else {
                Log.w(TAG, "Incoming intent is null");
            }
        }
        // Nothing is drawn until some nonzero level has been seen. For example, a cached level of
        // 80 and an intent with level 0 redraw 80 with the cached charging, voltage and
        // temperature.
        if (newLevel > 0 || level > 0) {
            if (newLevel > 0) {
                level = newLevel;
                charging = newCharging;
                voltage = newVoltage;
                temperature = newTemperature;
            } else {
                newLevel = level;
                newCharging = charging;
                newVoltage = voltage;
                newTemperature = temperature;
            }

            // A nonzero id redraws only that widget. Id 0 is the status bar path, which
            // requestClear and requestClearExternal also use.
            if (widgetId != 0) {

                // Update Widget View
                RemoteViews updateViews = buildWidgetViews(UpdateService.this, settings, newLevel, newCharging);
                Class<?> className = settings.getWidgetClass();
                if (updateViews == null) {
                    return;
                }
                // Push Update to Surface
                try {
                    if (className != null) {
                        final AppWidgetManager manager = AppWidgetManager
                                .getInstance(UpdateService.this);
                        if (manager != null && updateViews != null) {
                            manager.updateAppWidget(widgetId, updateViews);
                        } else {
                            Log.w(TAG, "manager or updateViews is null.");
                        }
                    } else {
                        Log.e(TAG, "className is null, skipping update.");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Update Service Failed to Start", e);
                }
            } else {
                // A clear-external request stops here, before any text is built. Like
                // requestClear, it is acted on only once a level is cached, because these intents
                // carry none.
                boolean clearExternal = intent != null ? intent.getBooleanExtra("forceClearExternal", false) : false;
                if (clearExternal) {
                    clearExternalNotification(intent.getStringExtra("packageName"), intent.getStringExtra("serviceName"));
                    return;
                }
                //zadny widget, tzn zobrazuji notifikaci v notifikacni liste
                boolean forceClear = intent != null ? intent.getBooleanExtra("forceClear", false) : false;
                boolean showStatusBarInfo = settings.isStatusBarInfo();
                try {
                    boolean show = !forceClear && showStatusBarInfo;


                    String voltage = formatVoltage(newVoltage);
                    String temperature = formatTemperature(newTemperature, settings.getTempUnits());
                    StatusBarIconStyle iconStyle = settings.getStatusBarIconStyle();

                    CharSequence title = getResources().getString(R.string.app_name);
                    // first records whether any part is in text yet, so appendSeparator puts ", "
                    // only between parts. Voltage plus temperature gives the voltage part, a comma
                    // and space, then the temperature part.
                    boolean first = true;

                    final StringBuilder text = new StringBuilder();
                    if (settings.isStatusBarVoltage()) {
                        text.append(getResources().getString(R.string.status_bar_battery_info_voltage, voltage));
                        first = false;
                    }
                    if (settings.isStatusBarTemperature()) {
                        first = appendSeparator(first, text);
                        text.append(getResources().getString(R.string.status_bar_battery_info_temperature, temperature));
                    }
                    if (settings.isStatusBarChargingStatus()) {
                        // Charging is reported only below 100 percent.
                        if (newCharging && newLevel < 100) {
                            first = appendSeparator(first, text);
                            text.append(getResources().getString(R.string.status_bar_battery_info_charging));
                        }
                    }
                    // getRemainingTime is checked for -3, -1 and -2 before being used as a
                    // duration. -3 gives the fully charged text whether or not the battery is
                    // charging, and -1 and -2 give the calculating text while charging. Otherwise
                    // the value is shown in whole minutes, so 5400000 ms gives 90.
                    if (settings.isStatusBarRemainingTime()) {
                        final long remaining = BatteryInfoBroadcastReceiver.getRemainingTime();
                        if (remaining == -3L) {
                            first = appendSeparator(first, text);
                            text.append(getResources().getString(R.string.status_bar_battery_info_fully_charged));
                        } else if (newCharging) {
                            first = appendSeparator(first, text);
                            if (remaining == -1L) {
                                text.append(getResources().getString(R.string.status_bar_battery_info_calculating));
                            } else if (remaining == -2L) {
                                text.append(getResources().getString(R.string.status_bar_battery_info_calculating));
                            } else {
                                text.append(getResources().getString(R.string.status_bar_battery_info_remaining, remaining / DateUtils.MINUTE_IN_MILLIS));
                            }
                        } else {
                            first = appendSeparator(first, text);
                            text.append(getResources().getString(R.string.status_bar_battery_info_discharging));
                        }
                    }

                    // Same cases as above, but a real duration is shown as the clock time of full
                    // charge, now plus remaining. With both options on, the fully charged or
                    // discharging text appears twice.
                    if (settings.isTimeOfFullCharge()) {
                        final long remaining = BatteryInfoBroadcastReceiver.getRemainingTime();
                        if (remaining == -3L) {
                            first = appendSeparator(first, text);
                            text.append(getResources().getString(R.string.status_bar_battery_info_fully_charged));
                        } else if (newCharging) {
                            first = appendSeparator(first, text);
                            if (remaining == -1L) {
                                text.append(getResources().getString(R.string.status_bar_battery_info_calculating));
                            } else if (remaining == -2L) {
                                text.append(getResources().getString(R.string.status_bar_battery_info_calculating));
                            } else {
                                final String timeOfFullCharge = DateUtils.formatDateTime(this,
                                        System.currentTimeMillis() + remaining, DateUtils.FORMAT_SHOW_TIME);
                                text.append(getResources().getString(R.string.status_bar_battery_info_charged_at, timeOfFullCharge));
                            }
                        } else {
                            first = appendSeparator(first, text);
                            text.append(getResources().getString(R.string.status_bar_battery_info_discharging));
                        }

                    }

                    // The same joined text serves as the external notification text and as the
                    // internal content text.
                    CharSequence tickerText = text.toString();

                    // forceClear sends even the EXTERNAL style to the internal branch, where show
                    // is false and only the internal notification is removed. The external one is
                    // cleared when show is false here or through requestClearExternal.
                    if (iconStyle == StatusBarIconStyle.EXTERNAL && !forceClear) {
                        String packageName = settings.getStatusBarIconPackageName();
                        String serviceName = settings.getStatusBarIconServiceName();

                        if (show) {
                            ServiceCallback callback = new ExternalNotificationCallback(
                                    UpdateService.this, title.toString(),
                                    tickerText.toString(), newLevel,
                                    packageName, serviceName);
                            // The callback carries title, text and level, and names this package's
                            // activity and plugin service for the remote side; it runs when
                            // ServiceBinder hands it the proxy.
                            externalConnector.bindIfNecessary(packageName, serviceName, callback);
                        } else {
                            clearExternalNotification(packageName, serviceName);
                        }
                    } else {
                        //nastaveno internal, budu pouzivat default notifikaci

                        NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        if (!show) {
                            // Above DONUT the notification is tied to the service's foreground
                            // state, so hiding it means leaving the foreground. On older versions
                            // notification id 1 is cancelled directly.
                            if (getSdkVersion() > Build.VERSION_CODES.DONUT) {
                                if (isForeground()) {
                                    stopForegroundCompat();
                                }
                            } else {
                                mNM.cancel(1);
                            }
                        } else {
                            int[] iconResIds = iconStyle.getIconResIds();
                            // The level picks the icon by index, and a level at or past the array
                            // length falls back to index 0. With 101 icons, level 57 uses icon 57.
                            int iconResId = iconResIds[newLevel >= iconResIds.length ? 0 : newLevel];


                            long when = System.currentTimeMillis();

                            Context context = getApplicationContext();
                            String contentText = text.toString();
                            PendingIntent contentIntent = WidgetActionHelper.createPendingIntent(context,
                                    new QuickTips(settings), settings.getWidgetConfigClass(),
                                    settings.getWidgetId());

                            // The ticker text is empty; the joined parts appear only as content
                            // text.
                            Notification notification = new Notification(iconResId, "", when);
                            notification.setLatestEventInfo(context, title, contentText,
                                    contentIntent);
                            notification.icon = iconResId;
                            // NO_CLEAR and ONGOING_EVENT keep the notification from being cleared
                            // by the user.
                            notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
                            // Both paths use id 1, matching mNM.cancel(1) in the hide branch
                            // above.
                            if (getSdkVersion() > Build.VERSION_CODES.DONUT) {
                                startForegroundCompat(notification);
                                synchronized (foregroundLock) {
                                    foreground = true;
                                }
                            } else {
                                mNM.notify(1, notification);
                            }
                        }
                    }
                } catch (NullPointerException ex) {
                    Log.w(TAG, "Error updating status bar notification...");
                }

            }
        }
    }

    /**
     * Turns off status bar info and stores the message in the widget's preferences. Callers carry
     * on, so the clamped reading is still used.
     */
    private static void markWidgetError(WidgetPrefs settings, String motorolaHackMessage) {
        settings.setStatusBarInfo(false);
        settings.setMotorolaHackMessage(motorolaHackMessage);
    }

    /**
     * In Celsius, 365 gives 36.5℃, while 0 or values outside -20 to 100 give the placeholder. Any
     * unit other than "C" means Fahrenheit: 365 gives about 97.7℉, and exactly 32℉ (input 0),
     * above 200 or below 0 give the placeholder.
     */
    public static String formatTemperature(int temperature, String tempUnits) {
        String temperatureString;
        if ("C".equals(tempUnits)) {
            //postaru, napr 273 = 27.3C
            float celsius = temperature / 10f;
            if (celsius == 0f || celsius < -20f || celsius > 100f) {
                temperatureString = "--.-\u2103";
            } else {
                temperatureString = String.valueOf(celsius) + "\u2103";
            }

        } else {

            // tenths of a degree Celsius to Fahrenheit
            float fahrenheit = 9f * temperature / 10f / 5f + 32f;
            if (fahrenheit == 32f || fahrenheit > 200f || fahrenheit < 0f) {
                temperatureString = "--.-\u2109";
            } else {
                temperatureString = String.valueOf(fahrenheit) + "\u2109";
            }


        }
        return temperatureString;
    }

    /**
     * Values above 10 are taken as millivolts and values up to 10 as volts: 4123 gives 4.123V and
     * 4 gives 4.0V. Zero, negatives and results of 10 V or more give -.---V.
     */
    public static String formatVoltage(int voltage) {
        float voltageFloat;
        if (voltage > 10) {
            voltageFloat = voltage / 1000f;
        } else {
            voltageFloat = voltage;
        }
        if (voltageFloat > 0f && voltageFloat < 10f) {
            return String.valueOf(voltageFloat) + "V";
        } else {
            return "-.---V";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Nulling the field lets a later updateWidget register again; a failed unregister is
            // only logged.
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver);
                batteryReceiver = null;
            }
        } catch (Exception ex) {
            Log.e(TAG, "Failed to unregister", ex);
        }

        if (externalConnector != null) {
            // Releases the external status bar binding when the service goes away.
            externalConnector.unbind();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * A null painter style selects the loading layout and leaves imageResId at -1, so no bitmap or
     * click intent is set. Wide styles render the level twice, portrait then landscape (last
     * createPainter argument false, then true), into two image views that share one click intent.
     * Errors are logged, and the views built so far are still returned.
     */
    private static RemoteViews buildWidgetViews(Context context, final WidgetPrefs settings,
                                                int level, boolean charging) {

        int layoutResId;

        WidgetStyle painterStyle = settings.getPainterStyle();
        boolean isWide = painterStyle != null ? painterStyle.isWide() : false;
        if (painterStyle == null) {
            layoutResId = R.layout.widget_loading;
        } else if (isWide) {
            layoutResId = R.layout.widget_main_landport;
        } else {
            layoutResId = R.layout.widget_main;
        }


        int imageResId = painterStyle == null ? -1 : R.id.WidgetContent;

        RemoteViews updateViews = new RemoteViews(context.getPackageName(), layoutResId);
        try {
            final Palette palette = settings.getPalette();
            GaugePainter painter = GaugeHelper.createPainter(painterStyle,
                    palette, settings.getNormalRangeBottom(), settings.getNormalRangeTop(),
                    context, false);

            if (painter != null && imageResId != -1) {
                PendingIntent pendingIntent = WidgetActionHelper.createPendingIntent(context, new WidgetPrefsClickActionSettings(settings), settings.getWidgetConfigClass(), settings.getWidgetId());
                if (isWide) {
                    Bitmap bitmapPortrait = painter.render(level, charging, settings.isDisplayPercent(), settings.getFontSize());
                    GaugePainter painterLandport = GaugeHelper.createPainter(painterStyle,
                            palette, settings.getNormalRangeBottom(), settings.getNormalRangeTop(),
                            context, true);
                    Bitmap bitmapLandport = painterLandport.render(level, charging, settings.isDisplayPercent(), settings.getFontSize());
                    updateViews.setImageViewBitmap(R.id.WidgetContentLandscape, bitmapLandport);
                    updateViews.setImageViewBitmap(R.id.WidgetContentPortrait, bitmapPortrait);
                    updateViews.setOnClickPendingIntent(R.id.WidgetContentPortrait, pendingIntent);
                    updateViews.setOnClickPendingIntent(R.id.WidgetContentLandscape, pendingIntent);
                } else {
                    Bitmap bitmap = painter.render(level, charging, settings.isDisplayPercent(), settings.getFontSize());
                    updateViews.setImageViewBitmap(imageResId, bitmap);
                    updateViews.setOnClickPendingIntent(imageResId, pendingIntent);
                }
            } else {
                Log.w(TAG, "dialPainter or bitmapId is null");
            }

        } catch (Exception ex) {
            Log.e(TAG, "Error Updating Views", ex);
        }
        return updateViews;
    }

    /**
     * Starts the service with widget id 0 and the clear-external flag, so updateWidget asks the
     * named external service to refresh instead of building new text.
     */
    public static void requestClearExternal(Context context, String packageName, String serviceName) {
        Intent iService = new Intent(context,
                UpdateService.class);
        iService.putExtra("forceClearExternal", true);
        iService.putExtra("packageName", packageName);
        iService.putExtra("serviceName", serviceName);
        iService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        context.startService(iService);
    }

    /**
     * Binds if needed and lets ClearNotificationCallback call refresh; before onCreate has created
     * the connector this does nothing.
     */
    private void clearExternalNotification(String packageName, String serviceName) {
        if (externalConnector != null) {
            externalConnector.bindIfNecessary(packageName, serviceName,
                    new ClearNotificationCallback(packageName, serviceName));
        }

    }

    /**
     * Cached SDK version, -1 until it has been read.
     */
    private static int sdkVersion = -1;

    /**
     * Reads Build.VERSION.SDK_INT by reflection once and caches it in the static field. If the
     * field is missing or cannot be accessed, it assumes 3.
     */
    private static int getSdkVersion() {
        if (sdkVersion == -1) {
            try {
                final Field declaredField = Build.VERSION.class.getDeclaredField("SDK_INT");
                sdkVersion = (Integer) declaredField.get(null);
            } catch (NoSuchFieldException ex) {
                sdkVersion = 3;
            } catch (IllegalAccessException ex) {
                Log.e(TAG, "Error occurred when accessing SDK_INT. Unexpected state.", ex);
                sdkVersion = 3;
                Log.w(TAG, "Returning SDK_INT=" + sdkVersion);
            }
        }
        return sdkVersion;
    }

    /**
     * Looks up stopForeground(boolean) by reflection once and keeps it. Passing true also removes
     * the foreground notification. Lookup or invoke failures are only logged.
     */
    private synchronized void stopForegroundCompat() {
        try {
            if (stopForegroundMethod == null) {
                stopForegroundMethod = getClass().getMethod("stopForeground",
                        boolean.class);
            }
            stopForegroundMethod.invoke(this, true);
        } catch (Exception ex) {
            Log.e(TAG, "Error invoking method", ex);
        }
    }

    /**
     * Same reflection pattern for startForeground(int, Notification), always with id 1, so each
     * call posts the new notification under that id.
     */
    private synchronized void startForegroundCompat(Notification notification) {
        try {
            if (startForegroundMethod == null) {
                startForegroundMethod = getClass().getMethod("startForeground",
                        int.class, Notification.class);
            }
            startForegroundMethod.invoke(this, 1, notification);
        } catch (Exception ex) {
            Log.e(TAG, "Error invoking method", ex);
        }
    }

    // Adds a separator unless this is the first item; always returns false so later items get one.
    private static boolean appendSeparator(boolean first, StringBuilder text) {
        if (!first) {
            text.append(", ");
        }
        return false;
    }


    /**
     * Starts the service with widget id 0 and forceClear, so show becomes false and the internal
     * notification is removed.
     */
    public static void requestClear(Context context) {
        Intent iService = new Intent(context,
                UpdateService.class);
        iService.putExtra("forceClear", true);
        iService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

        context.startService(iService);
    }

    private boolean isForeground() {
        synchronized (foregroundLock) {
            return foreground;
        }
    }

    /**
     * Binding is not offered; callers start the service instead, as requestClear and
     * requestClearExternal do.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
