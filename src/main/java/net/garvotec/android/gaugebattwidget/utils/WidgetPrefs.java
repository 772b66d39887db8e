package net.garvotec.android.gaugebattwidget.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.Locale;

import net.garvotec.android.gaugebattwidget.activity.ConfigureActivity_1x1;
import net.garvotec.android.gaugebattwidget.activity.StatusBarIconStyle;
import net.garvotec.android.gaugebattwidget.themes.GaugeSize;
import net.garvotec.android.gaugebattwidget.themes.PaintRole;
import net.garvotec.android.gaugebattwidget.themes.Palette;
import net.garvotec.android.gaugebattwidget.themes.ThemeFactory;
import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;
import net.garvotec.android.gaugebattwidget.widget.BatteryWidget_1x1;

/**
 * Simple class that allows to store settings in widget specific variables. It automatically handles
 * differences between multiple widgets
 */
public final class WidgetPrefs {

	/**
	 * All widgets and the global settings share this one preferences file. Per-widget keys get a
	 * ".<appWidgetId>" suffix; global keys are stored under the bare name.
	 */
	private static String prefsFileName = "net.garvotec.android.gaugebattwidget.utils.ConfigHelper.BATTERY_WIDGET";
	private SharedPreferences prefs;
	private int appWidgetId;

	/**
	 * Binds to widget id 0, so the per-widget getters and setters on this instance use keys ending
	 * in ".0".
	 */
	public WidgetPrefs(Context context) {
		this(context, 0);
	}

	public WidgetPrefs(Context context, int appWidgetId) {
		this.appWidgetId = appWidgetId;
		prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
	}

	public final void setPainterStyle(WidgetStyle painterStyle) {
		putStringPref("painterStyle", painterStyle.toString());
	}

	/**
	 * Returns null when no style was stored. valueOf throws IllegalArgumentException for any other
	 * stored text that is not a WidgetStyle constant name.
	 */
	public final WidgetStyle getPainterStyle() {
		String value = getStringPref("painterStyle", "");
		if ("".equals(value)) {
			return null;
		}
		// An older stored style is mapped to the classic one
		if ("STYLE_2x1_SMALLER".equals(value)) {
			return WidgetStyle.STYLE_2x1_CLASSIC;
		}
		return WidgetStyle.valueOf(value);
	}

	public final void setWidgetClass(Class aClass) {
		putStringPref("widgetClass", aClass.getName());
	}

	public final void setWidgetConfigClass(Class aClass) {
		putStringPref("widgetConfigClass", aClass.getName());
	}

	/**
	 * Uses BatteryWidget_1x1 when nothing is stored, and returns null when the stored class name
	 * cannot be loaded.
	 */
	public final Class getWidgetClass() {
		try {
			return Class.forName(
					getStringPref("widgetClass", BatteryWidget_1x1.class.getName()));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * Key example: name "fontSize" for widget 42 becomes "fontSize.42".
	 */
	private String getStringPref(String name, String defaultValue) {
		return prefs.getString(name + "." + appWidgetId, defaultValue);
	}

	private void putStringPref(String name, String value) {
		// commit() writes synchronously. Its success result is ignored here and in the other
		// setters.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(name + "." + appWidgetId, value);
		editor.commit();
	}


	private int getIntPref(String name, int defaultValue) {
		return prefs.getInt(name + "." + appWidgetId, defaultValue);
	}

	private void putIntPref(String name, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(name + "." + appWidgetId, value);
		editor.commit();
	}

	private boolean getBooleanPref(String name, boolean defaultValue) {
		return prefs.getBoolean(name + "." + appWidgetId, defaultValue);
	}

	private void putBooleanPref(String name, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(name + "." + appWidgetId, value);
		editor.commit();
	}

	/**
	 * Uses ConfigureActivity_1x1 when nothing is stored, and returns null when the stored class
	 * name cannot be loaded.
	 */
	public final Class getWidgetConfigClass() {
		try {
			return Class.forName(
					getStringPref("widgetConfigClass", ConfigureActivity_1x1.class.getName()));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public final int getWidgetId() {
		return appWidgetId;
	}

	/**
	 * When createThemeByName returns null, the stored colours stay as they were but the name is
	 * still recorded. Each putIntPref commits on its own, so a known palette costs nine separate
	 * writes.
	 */
	public final void setColorPalette(final String palette) {
		Palette newPalette = ThemeFactory.createThemeByName(palette);
		if (newPalette != null) {
			putIntPref("colorBackground", newPalette.getColor(PaintRole.BACKGROUND));
			putIntPref("colorDial", newPalette.getColor(PaintRole.DIAL));
			putIntPref("colorPercent", newPalette.getColor(PaintRole.PERCENTAGE));
			putIntPref("colorHand", newPalette.getColor(PaintRole.DIAL_HAND));
			putIntPref("colorHigh", newPalette.getColor(PaintRole.HIGH));
			putIntPref("colorNormal", newPalette.getColor(PaintRole.MEDIUM));
			putIntPref("colorLow", newPalette.getColor(PaintRole.LOW));
			putIntPref("colorCharging", newPalette.getColor(PaintRole.CHARGING));
		}
		putStringPref("colorPalette", palette);
	}

	public final String getColorPaletteName() {
		return getStringPref("colorPalette", "default");
	}

	public final Palette getPalette() {
		final String paletteName = getColorPaletteName();
		final Palette p;
		// "custom" rebuilds the palette from this widget's stored colour keys. Any other name goes
		// to createTheme. Both take the stored opacity.
		if (paletteName.equals("custom")) {
			p = ThemeFactory.createThemeFromSettings(this, getBackgroundOpacity());
		} else {
			p = ThemeFactory.createTheme(paletteName, getBackgroundOpacity());
		}
		return p;
	}

	public final void setBackgroundOpacity(final int opacity) {
		putIntPref("backgroundOpacity", opacity);
	}

	public final int getBackgroundOpacity() {
		// The opacity default is 50 when none was stored.
		return getIntPref("backgroundOpacity", 50);
	}

	public final boolean isDisplayPercent() {
		return getBooleanPref("displayPercent", true);
	}

	public final void setDisplayPercent(boolean shouldDisplay) {
		putBooleanPref("displayPercent", shouldDisplay);
	}

	public final boolean isConfigured() {
		return getBooleanPref("configured", false);
	}

	public final void markConfigured() {
		putBooleanPref("configured", true);
	}

    /**
     * The license key is global, so every widget sees the same value.
     */
    public final String getLicenseKey() {
        return prefs.getString("license.key", "");
	}

	public final void setLicenseKey(String s) {
		SharedPreferences.Editor editor = prefs.edit();
        editor.putString("license.key", s);
        editor.commit();
	}

	/**
	 * The per-widget suffix is added here. Callers pass a bare name such as "colorHigh", not
	 * "colorHigh.42".
	 */
	public final void setIntPref(String prefName, int value) {
		putIntPref(prefName, value);
	}

	/**
	 * A missing "colorPercent" falls back to the dial colour and a missing "colorCharging" to the
	 * hand colour. Every other name falls back to white. Recursion ends after one step because
	 * "colorDial" and "colorHand" take the white branch.
	 */
	public final int getChartColor(String who) {
		int defaultColor = -1;
		if (who.equals("colorPercent")) {
			defaultColor = getChartColor("colorDial");
		} else if (who.equals("colorCharging")) {
			defaultColor = getChartColor("colorHand");
		}else {
			defaultColor=Color.WHITE;
		}
		// OR-ing with 0xFF << 24 forces a fully opaque alpha. For example, a stored 0x80123456
		// comes back as 0xFF123456.
		return getIntPref(who, defaultColor) | (0xFF << 24);
	}

    /**
     * Global preference
     *
     * @return true if info is should be shown in the status bar.
     */
    public final boolean isStatusBarInfo() {
        return prefs.getBoolean("statusBarInfo", true);
    }

    /**
     * Global preference
     *
     * @param showStatusBarInfo should info be displayed in status bar.
     */
    public final void setStatusBarInfo(boolean showStatusBarInfo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("statusBarInfo", showStatusBarInfo);
        editor.commit();
    }

    /**
     * Widget specific
     *
     * @return size of font
     */
    public GaugeSize getFontSize() {
        // The stored text must be a GaugeSize constant name, or valueOf throws
        // IllegalArgumentException. setFontSize stores whatever string it is given.
        return GaugeSize.valueOf(getStringPref("fontSize", GaugeSize.MEDIUM.name()));
    }

    public void setFontSize(String size) {
        putStringPref("fontSize", size);
    }

    /**
     * Global preference
     *
     * @param showQuickTips should in-app messages be shown or not.
     */
    public void setShowQuickTips(boolean showQuickTips) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("showQuickTips", showQuickTips);
        editor.commit();
    }

    /**
     * Global preference
     * @return true if quick tips should be shown.
     */
    public boolean isShowQuickTips() {
        return prefs.getBoolean("showQuickTips", true);
    }

	/**
	 * Global preference
	 * @param statusBarIconStyle preference
	 */
	public void setStatusBarIconStyle(StatusBarIconStyle statusBarIconStyle) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("statusBarIconStyle", statusBarIconStyle.name());
		editor.commit();
	}

    /**
     * Global preference
     * @return preference defining what style the icon in status bar should have
     */
    public StatusBarIconStyle getStatusBarIconStyle() {
        // The same valueOf rule applies here. An unset value yields STOCK.
        return StatusBarIconStyle.valueOf(prefs.getString("statusBarIconStyle", StatusBarIconStyle.STOCK.toString()));
    }

    /**
     * Global preference
     *
     * @return "C" or "F"
     */
    public String getTempUnits() {
        //Fahrenheit for the US, Celsius elsewhere.
        final String defaultUnits;
        // Until a value is stored, the default is recomputed from the current locale on every
        // call, so it follows locale changes. Country "US" gives "F"; any other country gives "C".
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        if (country.equals("US")) {
            defaultUnits = "F";
        } else {
            defaultUnits = "C";
        }
        return prefs.getString("tempUnits", defaultUnits);
    }

    /**
     * Global preference
     * @param units "C" or "F"
     */
    public void setTempUnits(String units) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("tempUnits", units);
        editor.commit();
    }
    /**
     * Widget specific. Which activity should a click on the widget launch.
     */
    public String getWidgetOnClickAppClassName() {
        return getStringPref("widgetOnClickAppClassName", "");
    }

    /**
     * Widget specific
     *
     * @return which app should be launched when a click on the widget occurs
     */
    public String getWidgetOnClickAppPackageName() {
        return getStringPref("widgetOnClickAppPackageName", "");
    }

    /**
     * Widget specific
     */
    public String getWidgetOnClickAction() {
        return getStringPref("widgetOnClickAction", "GO_TO_CONFIGURATION_DIALOG");
    }

    /**
     * Widget specific
     * @param action on widget click
     */
    public void setWidgetOnClickAction(String action) {
        putStringPref("widgetOnClickAction", action);
    }

    /**
     * Widget specific
     *
     * @param packageName to save
     */
    public void setWidgetOnClickAppPackageName(String packageName) {
        putStringPref("widgetOnClickAppPackageName", packageName);
    }

    /**
     * Widget specific
     *
     * @param className to save
     */
    public void setWidgetOnClickAppClassName(String className) {
        putStringPref("widgetOnClickAppClassName", className);
    }

    /**
     * Class name of the app launched by a click on the status bar icon.
     *
     * @param appClassName to store class name
     */
    public void setStatusBarOnClickAppClassName(String appClassName) {
        // Status bar click settings use bare keys, so all widgets share them.
        putRawString("statusBarOnClickAppClassName", appClassName);
    }

    /**
     * What should happen when a user clicks on the battery icon in the status bar.
     *
     * @return class name of an app
     */
    public String getStatusBarOnClickAppClassName() {
        return getStringRaw("statusBarOnClickAppClassName", "");
    }

    /**
     * Reads the key exactly as given, with no widget id suffix.
     */
    private String getStringRaw(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * What should happen when a user clicks on the battery icon in the status bar.
     *
     * @return package name of the app
     */
    public String getStatusBarOnClickAppPackageName() {
        return getStringRaw("statusBarOnClickAppPackageName", "");
    }

    public String getStatusBarOnClickAction() {
        return getStringRaw("statusBarOnClickAction", "GO_TO_WIRELESS_CONFIGURATION");
    }

    /**
     * What should happen when a user clicks on the battery icon in the status bar.
     *
     * @param action
     */
    public void setStatusBarOnClickAction(String action) {
        putRawString("statusBarOnClickAction", action);
    }

    /**
     * What should happen when a user clicks on the battery icon in the status bar.
     *
     * @param packageName pkg
     */
    public void setStatusBarOnClickAppPackageName(String packageName) {
        putRawString("statusBarOnClickAppPackageName", packageName);
    }

	/**
	 * Sets a flag whether we should display current battery voltage in the status bar. Global property.
	 * @param display flag
	 */
	public void setStatusBarVoltage(boolean display) {
		putRawBoolean("statusBarVoltage", display);
	}

	/**
	 * Sets a flag whether we should display current battery temperature in the status bar. Global property.
	 * @param display flag
	 */
	public void setStatusBarTemperature(boolean display) {
		putRawBoolean("statusBarTemperature", display);
	}

	/**
	 * Sets a flag whether we should display current battery charging status in the status bar. Global property.
	 * @param display flag
	 */
	public void setStatusBarChargingStatus(boolean display) {
		putRawBoolean("statusBarChargingStatus", display);
	}

	/**
	 * Sets a flag whether we should display remaining time in the status bar. Global property.
	 * @param display flag
	 */
	public void setStatusBarRemainingTime(boolean display) {
		putRawBoolean("statusBarRemainingTime", display);
	}

	/**
	 * Stores a preference as a boolean. Generic value.
	 * @param key preference key
	 * @param value preference value
	 */
	private void putRawBoolean(String key, boolean value) {
		// The raw put helpers write the key exactly as given, with no widget id suffix.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}


	/**
	 * Stores a preference as a String. Generic value.
	 * @param key preference key
	 * @param value preference value
	 */
	private void putRawString(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

    /**
     * Stores a preference as an int. Generic value.
     * @param key preference key
     * @param value preference value
     */
    private void putRawInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Stores a preference as a long. Generic value.
     *
     * @param key   preference key
     * @param value preference value
     */
    private void putRawLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
	 *
	 * @return true if we should display current battery voltage in the status bar
	 */
	public boolean isStatusBarVoltage() {
		return prefs.getBoolean("statusBarVoltage", true);
	}

	/**
	 *
	 * @return true if we should display current battery temperature in the status bar
	 */
	public boolean isStatusBarTemperature() {
		return prefs.getBoolean("statusBarTemperature", true);
	}

	/**
	 *
	 * @return true if we should display current battery charging status in the status bar
	 */
	public boolean isStatusBarChargingStatus() {
		return prefs.getBoolean("statusBarChargingStatus", true);
	}
	/**
	 *
	 * @return true if we should display remaining battery time in the status bar
	 */
	public boolean isStatusBarRemainingTime() {
		return prefs.getBoolean("statusBarRemainingTime", false);
	}

    /**
     * The defaults are bottom 20 and top 65. The setters do not check that bottom stays below top.
     */
    public int getNormalRangeBottom() {
        return getRawInt("normalRangeBottom", 20);
    }

    public void setNormalRangeTop(int value) {
        putRawInt("normalRangeTop", value);
    }

    public void setNormalRangeBottom(int value) {
        putRawInt("normalRangeBottom", value);
    }

    public int getNormalRangeTop() {
        return getRawInt("normalRangeTop", 65);
    }

    private int getRawInt(String prefName, int defaultValue) {
        return prefs.getInt(prefName, defaultValue);
    }

    /**
     *
     * @param prefName name of the pref to read
     * @param defaultValue default value
     * @return read long value
     */
    private long getRawLong(String prefName, long defaultValue) {
        return prefs.getLong(prefName, defaultValue);
    }

    /**
     *
     * @param prefName name of a pref to look for
     * @param defaultValue default boolean value
     * @return pref value or default value
     */
    private boolean getRawBoolean(String prefName, boolean defaultValue) {
        return prefs.getBoolean(prefName, defaultValue);
    }

    /**
     * Whether the expected time of full charge should be displayed instead of time since last
     * charge
     *
     * @param enabled true when should display instead
     */
    public void setTimeOfFullCharge(boolean enabled) {
        putRawBoolean("timeOfFullCharge", enabled);
    }

    /**
     *
     * @return true if time of full charge should be displayed instead of time since last full charge
     */
    public boolean isTimeOfFullCharge() {
        return prefs.getBoolean("timeOfFullCharge", false);
    }

    /**
     * Marks that "Don't show this again" button was pressed and we shouldn't display the
     * in-app tip again.
     */
    public void markDontShowAgain() {
        putRawBoolean("dontShowIfYouLikeAgain", true);
    }

    /**
     * @return flag denoting a time when initially user installed the application
     */
    public long getTimeOfInstallation() {
        // Long.MIN_VALUE means no installation time has been stored yet.
        return getRawLong("timeOfInstallation", Long.MIN_VALUE);
    }

    /**
     * @param timeStamp flag denoting a time when initially user installed the application
     */
    public void setTimeOfInstallation(long timeStamp) {
        putRawLong("timeOfInstallation", timeStamp);
    }

    /**
     *
     * @return true if we should hide the inapp quick tip to the user
     */
    public boolean isDontShowIfYouLikeAgain() {
        return prefs.getBoolean("dontShowIfYouLikeAgain", false);
    }

    public void setClockStyle(String style) {
        putRawString("clockStyle", style);
    }

    public String getClockStyle() {
        return getStringRaw("clockStyle", "24");
    }


    /**
     * Returns the color of the high range in the battery charge chart
     * @return color
     */
    public int getChartHighColor() {
        // The defaults are ARGB values with top byte 0x70, so chart bands draw partly transparent.
        return getRawInt("chartHighColor", 0x7000FF00);
    }

    public int getChartMediumColor() {
        return getRawInt("chartMediumColor", 0x70FFFF00);
    }

    public int getChartLowColor() {
        return getRawInt("chartLowColor", 0x70FF0000);
    }

    /**
     * The Integer argument is unboxed, so null throws NullPointerException.
     */
    public void setChartHighColor(Integer newValue) {
        putRawInt("chartHighColor", newValue);
    }

    public void setChartMediumColor(Integer newValue) {
        putRawInt("chartMediumColor", newValue);
    }

    public void setChartLowColor(Integer newValue) {
        putRawInt("chartLowColor", newValue);
    }

	public void setStatusBarIconPackageName(String packageName) {
		putRawString("statusBarIconPackageName", packageName);
	}

	public void setStatusBarIconServiceName(String serviceName) {
		putRawString("statusBarIconServiceName", serviceName);
	}

	public String getStatusBarIconPackageName() {
		return getStringRaw("statusBarIconPackageName", "");
	}

	public String getStatusBarIconServiceName() {
		return getStringRaw("statusBarIconServiceName", "");
	}

	public CharSequence getStatusBarIconThemeName() {
		// The key "statusBarIconThemName" must match the setter's key exactly. Changing only one
		// of them loses the stored theme names.
		return getStringRaw("statusBarIconThemName", "");
	}

	public void setStatusBarIconThemeName(String themeName) {
		putRawString("statusBarIconThemName", themeName);
	}

    public long getYouMayLike() {
        return getRawLong("prefYouMayLike", 0);
    }

    public void setYouMayLike(long count) {
        putRawLong("prefYouMayLike", count);
    }

    public boolean isMotorolaHack() {
        // Defaults to false when the key was never stored.
        boolean hack = getRawBoolean("motorolaHack2", false);
        return hack;
    }

    public void setMotorolaHack(boolean newValue) {
        putRawBoolean("motorolaHack2", newValue);
    }

    public void setMotorolaHackMessage(String message) {
        putRawString("motorolaHack2Message", message);
    }

    public String getMotorolaHackMessage() {
        return getStringRaw("motorolaHack2Message", "");
    }

    public boolean isMotorolaHackDontAsk() {
        return getRawBoolean("motorolaHackDontAsk", false);
    }

    public void markMotorolaHackDontAsk() {
        putRawBoolean("motorolaHackDontAsk", true);
    }

    public void setNcdValue(long ncd) {
        putRawLong("ncd", ncd);
    }

    public long getNcdValue() {
        return getRawLong("ncd", 0L);
    }

    public void setAblcEnabled(boolean ablc) {
        putRawBoolean("ablc", ablc);
    }

    public void setNuvefValue(int nuvef) {
        putRawInt("nuvef", nuvef);
    }

    public int getNuvefValue() {
        return getRawInt("nuvef", 0);
    }
}
