/*
 * License checker whose pro state is fixed at creation from the application's package name.
 * checkLicense returns true at once when unlocked and otherwise defers to AndroidIdLicenseChecker
 * with a fixed product identifier.
 */
package net.garvotec.android.gaugebattwidget.utils;

import android.app.Activity;
import android.content.ContentResolver;

import net.garvotec.android.license.AndroidIdLicenseChecker;

/**
 * Is the pro features of this app enabled or not?
 */
public final class ProFeatures extends AndroidIdLicenseChecker {

	private boolean proUnlocked = false;

	/**
	 * Private so instances come only from create, which sets proUnlocked.
	 */
	private ProFeatures(ContentResolver contentResolver) {
		super("ABGBWD", contentResolver);
	}

	public static ProFeatures create(Activity activity) {
		final ProFeatures pf = new ProFeatures(activity.getContentResolver());

		String packageName = activity.getApplication().getPackageName();
		// A name ending in .amazon or .pro unlocks, for example a.b.pro, while a.b.free stays
		// locked.
		if (packageName.endsWith(".amazon") || packageName.endsWith(".pro")) {
			pf.proUnlocked = true;
		} else if (packageName.endsWith(".pro")) {
			pf.proUnlocked = true;
		} else {
			pf.proUnlocked = false;
		}
		return pf;
	}

	@Override
	public boolean checkLicense(final String key) {
		if (proUnlocked) {
			return true;
		} else {
			return super.checkLicense(key);
		}
	}

	public static String getAndroidId(final ContentResolver contentResolver) {
		return AndroidIdLicenseChecker.getAndroidId(contentResolver);
	}
}
