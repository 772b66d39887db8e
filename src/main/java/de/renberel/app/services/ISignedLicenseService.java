/*
 * Binder-style contract for license checks: one call authenticates a license key for a package,
 * the other returns a SignedResponse.
 */
package de.renberel.app.services;

import android.os.IInterface;

public interface ISignedLicenseService extends IInterface
{
	void authenticate(java.lang.String licenseKey, java.lang.String packageName,
		boolean bool);
	SignedResponse isLicensed(java.lang.String licenseKey, java.lang.String packageName,
		int versionCode, boolean licenseType);
}
