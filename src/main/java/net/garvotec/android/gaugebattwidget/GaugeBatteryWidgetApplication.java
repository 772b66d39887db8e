/*
 * Keeps process-wide state and the license gate for start screens. onCreate hashes the signing
 * certificate once into a static string that getCertificateHash returns. initActivity asks
 * ProFeatures whether the stored license key is valid, then either calls the screen's callback or
 * opens the pro version's market page. lastCheckTime is a plain field that callers read and write
 * to space out charge_counter reads.
 */
package net.garvotec.android.gaugebattwidget;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.garvotec.android.commons.ui.ProPackageInfo;
import net.garvotec.android.gaugebattwidget.utils.ProFeatures;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

/**
 * Application object: gates the start screens behind the license check, offers the pro version and
 * keeps the little state shared by the whole process.
 */
public class GaugeBatteryWidgetApplication extends Application {

    /**
     * SHA-1 of the signing certificate as lower-case hex, computed once in onCreate. Stays empty
     * when the package carries no signature.
     */
    private static String certificateHash = "";

    /**
     * Earliest time of the next charge_counter read, in epoch milliseconds; 0 until the first read.
     */
    private long lastCheckTime;

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate() {
        super.onCreate();
        try {
            // GET_SIGNATURES is the form every supported SDK knows; the first certificate is hashed.
            final PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                // Only the first signature is hashed. The SHA-1 digest is 20 bytes, which gives 40
                // hex characters.
                final byte[] digest = MessageDigest.getInstance("SHA-1").digest(packageInfo.signatures[0].toByteArray());
                final StringBuilder hex = new StringBuilder();
                for (final byte b : digest) {
                    // Masking with 0xff makes the byte unsigned, so -1 prints as "ff" and not as a
                    // sign-extended value; %02x keeps the leading zero, so 10 becomes "0a".
                    hex.append(String.format("%02x", b & 0xff));
                }
                certificateHash = hex.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // own package is always installed
        } catch (NoSuchAlgorithmException e) {
            // SHA-1 is part of every Java runtime
        }
    }

    /**
     * Runs the license check for a start screen. The callback is called only when the stored key
     * passes {@link ProFeatures#checkLicense(String)}; otherwise the pro version is offered and the
     * screen stays unwired.
     *
     * @param activity the screen being started
     * @param settings settings holding the license key
     * @param callback wires the screen once the license is valid
     */
    public final void initActivity(final Activity activity, final WidgetPrefs settings, final LicenseCheckCallback callback) {
        // A ProFeatures is obtained for the activity being started each time a check runs; nothing
        // from earlier checks is reused.
        if (ProFeatures.create(activity).checkLicense(settings.getLicenseKey())) {
            callback.onLicenseValid();
        } else {
            showBuyProDialog();
        }
    }

    /**
     * Opens the market page of the pro package. There is no activity at hand here, so the market
     * helper starts it as a new task.
     */
    public final void showBuyProDialog() {
        // The pro package name is the free package name with ".pro" appended, so a.b becomes
        // a.b.pro.
        final String proPackageName = new ProPackageInfo(this).getFreePackageName() + ".pro";
        com.google.ads.MarketHelper.openAppPage(this, proPackageName, "buypro");
    }

    /**
     * The value lives in the Application object, so it lasts as long as the process and is 0 again
     * after the process restarts.
     */
    public final long getLastCheckTime() {
        return lastCheckTime;
    }

    public final void setLastCheckTime(final long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    /**
     * Returns the SHA-1 digest of the signing certificate as lower-case hex, or an empty string
     * when there is none (or before onCreate ran).
     */
    public static String getCertificateHash() {
        return certificateHash;
    }
}
