/*
 * Finds installed theme packages and describes each one as a ThemeInfo. findThemes queries
 * activities for the SHOW_BATTERY_INFO action and reads each package's first service and first
 * content provider. The provider supplies a label, a sample icon and an info row with metadata. A
 * package makes the result list only when it has a service, a package name and a provider, and
 * every other package is logged and skipped. The instance fields hold one chosen theme.
 */
package net.garvotec.android.gaugebattwidget.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.garvotec.android.gaugebattwidget.pro.R;

/**
 * Finds available themes on the system.
 */
public final class ThemeFinder {

	private String packageName;
	private String themeName;
	private String serviceName;
	private List themeInfos = null;

	public ThemeFinder() {
	}

	/**
	 * packageName and serviceName must be non-null, themeName may be null.
	 */
	public ThemeFinder(String themeName, String packageName, String serviceName, List themeInfos) {
		com.google.ads.util.Preconditions.checkNotNull(packageName);
		if (themeName != null) {
			com.google.ads.util.Preconditions.checkNotNull(themeName);
		}
		com.google.ads.util.Preconditions.checkNotNull(serviceName);

		this.themeName = themeName;
		this.packageName = packageName;
		this.serviceName = serviceName;
		this.themeInfos = themeInfos;
	}

	/**
	 *
	 * @param resolver to use
	 * @param authority of the content provider to query
	 * @param path relative path to the icon
	 * @return icon in bitmap
	 */
	private static Bitmap loadIcon(ContentResolver resolver, String authority, String path) {

		Uri iconUri = Uri.parse("content://" + authority + "/icons/" + path);
		InputStream is = null;
		try {
			is = resolver.openInputStream(iconUri);
			// BitmapFactory returns null for data it cannot decode, so callers must accept a null
			// icon.
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());
			return bitmap;
		} catch (IOException e) {
			Log.w("n.h.a.g.GaugeBatteryWidget", "Error opening input stream for " + iconUri, e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Log.w("n.h.a.g.GaugeBatteryWidget", "Error closing input stream", e);
				}
			}
		}

		// Reached after an IOException, with the stream already closed in finally.
		return null;
	}

	/**
	 * Scans application for available themes.
	 * @return list of themes
	 */
	public static List findThemes(Activity activity) {
		List result = new ArrayList();

		final Intent baseIntent = new Intent("net.garvotec.android.gaugebattwidget.actions.SHOW_BATTERY_INFO");
		final PackageManager packageManager = activity.getPackageManager();
		// Every package with such an activity is a candidate, one ResolveInfo per matching
		// activity.
		final List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(baseIntent, 0);
		for (ResolveInfo resolveInfo : resolveInfos) {
			try {
				// These flags fill packageInfo.services and packageInfo.providers. An unknown
				// package throws NameNotFoundException, is logged and skipped.
				PackageInfo packageInfo = packageManager.getPackageInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS);
				ThemeInfo themeInfo = new ThemeInfo();

				if (packageInfo == null) {
					continue;
				}

				// Only the first service counts. packageName is set only here, so a package
				// without services fails the check below.
				if ((packageInfo.services != null) && packageInfo.services.length > 0) {
					themeInfo.serviceName = packageInfo.services[0].name;
					themeInfo.packageName = resolveInfo.activityInfo.packageName;
				}

				if ((packageInfo.providers != null) && packageInfo.providers.length > 0) {
					ProviderInfo providerInfo = packageInfo.providers[0];
					CharSequence name = providerInfo.loadLabel(packageManager);

					String themeNameTmp;
					// An empty or missing label falls back to the provider authority as the shown
					// name.
					if ((name != null) && (name.length() > 0)) {
						themeNameTmp = name.toString();
					} else {
						themeNameTmp = providerInfo.authority;
					}

					themeInfo.contentProvider = providerInfo.authority;
					themeInfo.themeName = themeNameTmp;

					themeInfo.icon = loadIcon(activity.getContentResolver(), themeInfo.contentProvider, "sample-icon-50");

					final Uri infoUri = Uri.withAppendedPath(Uri.parse("content://" + themeInfo.contentProvider), "info");

					// managedQuery ties the cursor's lifecycle to the activity, and only its first
					// row is read.
					final Cursor cursor = activity.managedQuery(infoUri, null, null, null, null);
					if (cursor != null && cursor.moveToFirst()) {

						// A column the provider leaves out reads as the "not set" placeholder.
						String notSet = activity.getResources().getString(R.string.pick_theme_activity_info_not_set);
						int authorIndex = cursor.getColumnIndex("author");
						int urlIndex = cursor.getColumnIndex("url");
						int descriptionIndex = cursor.getColumnIndex("description");
						// getColumnIndex returns -1 for an absent column, which then reads as the
						// placeholder text.
						themeInfo.author = authorIndex >= 0 ? cursor.getString(authorIndex) : notSet;
						String url = urlIndex >= 0 ? cursor.getString(urlIndex) : null;
						themeInfo.description = descriptionIndex >= 0 ? cursor.getString(descriptionIndex) : notSet;
						int donateEmailIndex = cursor.getColumnIndex("donate_email");
						int donateCurrencyIndex = cursor.getColumnIndex("donate_currency");
						int donateAmountIndex = cursor.getColumnIndex("donate_amount");
						// Donation fields are read only when all three columns exist, and a bad
						// amount is caught and logged.
						if (donateEmailIndex >= 0 && donateCurrencyIndex >= 0 && donateAmountIndex >= 0) {
							try {
								String donateEmail = cursor.getString(donateEmailIndex);
								String donateCurrency = cursor.getString(donateCurrencyIndex);
								new BigDecimal(cursor.getString(donateAmountIndex));
							} catch (Exception e) {
								Log.w("n.h.a.g.GaugeBatteryWidget", "Error parsing donation info", e);
							}
						}

					} else {

						// Reached when the provider returns no cursor or an empty one, so
						// placeholders fill author and description.
						Log.w("n.h.a.g.GaugeBatteryWidget", "No metadata set for provider " + infoUri);
						Resources res = activity.getResources();
						themeInfo.author = res.getString(R.string.pick_theme_activity_info_not_set);
						themeInfo.author = res.getString(R.string.pick_theme_activity_info_not_set);
						themeInfo.description = res.getString(R.string.pick_theme_activity_info_not_set);
					}
				}

				// Icon and metadata are optional. A package missing its service or provider is
				// left out.
				if (themeInfo.serviceName != null && themeInfo.packageName != null && themeInfo.contentProvider != null) {
					result.add(themeInfo);
				} else {
					Log.w("n.h.a.g.GaugeBatteryWidget", "Package " + packageInfo.packageName + " invalid. Either service ('" + themeInfo.serviceName + "') or contentProvider ('" + themeInfo.contentProvider + "') is missing!");
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.w("n.h.a.g.GaugeBatteryWidget", "Error getting info about package " + resolveInfo.activityInfo.packageName);
			}
		}

		return result;
	}

}
