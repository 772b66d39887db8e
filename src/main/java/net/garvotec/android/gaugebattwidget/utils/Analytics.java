/*
 * Sends usage, behavior and error events to the EasyTracker analytics library, gated by a static
 * enabled flag. initTracking derives the flag from the default shared preferences and, when
 * enabled, gives the tracker its context, so it is meant to run before the other calls. trackStart
 * and trackStop report activity lifecycle, and the first enabled trackStart per process also
 * records the app certificate hash. Behavior events share trackBehavior, error events share
 * trackError.
 */
package net.garvotec.android.gaugebattwidget.utils;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.google.android.apps.analytics.easytracking.EasyTracker;

import net.garvotec.android.gaugebattwidget.GaugeBatteryWidgetApplication;
import net.garvotec.android.gaugebattwidget.activity.WidgetSize;

public class Analytics {

	public static void initTracking(Activity activity) {
		// The key defaults to false, so tracking stays on unless that preference was stored as
		// true.
		enabled = !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("flurry.disable", false);
		if (enabled) {
			EasyTracker.getTracker().setContext(activity);
		}
	}

	/**
	 * Whether tracking is enabled.
	 */
	private static boolean enabled = true;
	/**
	 * Stays null until the first enabled trackStart, which makes the certificate-hash custom
	 * variable and its event go out once per process.
	 */
	private static String customVarValue = null;

	public static void trackStart(Activity activity) {
		if (enabled) {
			EasyTracker.getTracker().trackActivityStart(activity);
			if (customVarValue == null) {
				customVarValue = GaugeBatteryWidgetApplication.getCertificateHash();
				// Fills custom variable slot 2 and then sends the hash as the label of a Usage
				// event.
				EasyTracker.getTracker().setCustomVar(2, "h", customVarValue, 2);
				EasyTracker.getTracker().trackEvent("Usage", "e_sigh", customVarValue, 0);
			}
		}
	}

	public static void trackStop(Activity activity) {
		if (enabled) {
			EasyTracker.getTracker().trackActivityStop(activity);
		}
	}

	/**
	 * Behavior events carry the action name, an empty label and value 0.
	 */
	private static void trackBehavior(String action) {
		if (enabled) {
			EasyTracker.getTracker().trackEvent("Behavior", action, "", 0);
		}
	}

	public static void trackPaypalLinkClicked() {
		trackBehavior("e_paypal_link_clicked");
	}

	public static void trackTroubleshooting() {
		trackBehavior("e_troubleshooting");
	}

	public static void trackWidgetCreated(WidgetSize size) {
		if (enabled) {
			// Stores the size's toString in custom variable slot 1 before the Usage event, so the
			// event carries it.
			EasyTracker.getTracker().setCustomVar(1, "widgetSize", size.toString(), 3);
			EasyTracker.getTracker().trackEvent("Usage", "e_created_new", "", 0);
		}
	}

	public static void trackWirelessPrefsNotFound() {
		trackError("e_wireless_prefs_not_found");
	}

	public static void trackGpsSettingsNotFound() {
		trackError("e_gps_settings_not_found");
	}

	public static void trackTopConsumersNotFound() {
		trackError("e_top_consumers_not_found");
	}

	public static void trackBatteryChart() {
		trackBehavior("e_battery_chart");
	}

	public static void trackBatteryInfo() {
		trackBehavior("e_battery_info");
	}

	public static void trackBatteryHistoryShortcut() {
		trackBehavior("e_battery_history_shortcut");
	}

	public static void trackBatteryInfoShortcut() {
		trackBehavior("e_battery_info_shortcut");
	}

	public static void trackWifiPrefsNotFound() {
		trackError("e_wifi_prefs_not_found");
	}

	private static void trackError(String action) {
		EasyTracker.getTracker().trackEvent("Errors", action, "", 0);
	}

	/**
	 * Overrides the preference-derived flag until initTracking runs again.
	 */
	public static void setEnabled(boolean enabled) {
		Analytics.enabled = enabled;
	}
}
