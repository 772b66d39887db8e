/*
 * Checks a license key against the device. It mixes the device's ANDROID_ID into a lower-cased
 * copy of the salt one character at a time and compares the result with the given key, ignoring
 * case and surrounding spaces. When the platform has no ANDROID_ID, a fixed fallback id is used,
 * so the static and instance lookups give the same value.
 */
package net.garvotec.android.license;

import android.content.ContentResolver;
import android.provider.Settings.Secure;

public class AndroidIdLicenseChecker {

    private String salt;
    private ContentResolver resolver;

    public AndroidIdLicenseChecker(String salt, ContentResolver resolver) {
        this.salt = salt;
        this.resolver = resolver;
    }

    protected static String getAndroidId(ContentResolver resolver) {
        final String androidId = Secure.getString(resolver, Secure.ANDROID_ID);
        return androidId == null ? "ffff2fea92cd8291" : androidId;
    }

    public final String getAndroidId() {
        final String androidId = Secure.getString(resolver, Secure.ANDROID_ID);
        return androidId == null ? "ffff2fea92cd8291" : androidId;
    }

    /**
     * License checker that checks whether the license was assigned to a certain Android device as identified by
     * its Android ID.
     *
     * @param licenseKey the license as obtained from the vendor to establish the identity
     * @return true if the license matches this Android Device according to the {@link #getAndroidId()}
     */
    public boolean checkLicense(final String licenseKey) {
        // A null, empty or blank key is rejected before the id is read.
        if (licenseKey == null || licenseKey.trim().length() == 0) {
            return false;
        }
        String aid = getAndroidId();
        String salt = this.salt;

        // Whitespace is removed and letters lower-cased so the id's formatting does not change the
        // result.
        aid = aid.toLowerCase().replaceAll("\\s", "");
        // The salt must be non-null and non-empty, since its first character is read on the first
        // pass.
        StringBuilder salted = new StringBuilder(salt.toLowerCase());
        int sPos = 0;
        // sPos wraps around the salt, so an id longer than the salt mixes into the same positions
        // more than once; the result is always as long as the salt.
        for (int i = 0; i < aid.length(); i++) {
            int s = salted.charAt(sPos);
            int a = aid.charAt(i);
            // Two letters combine as (s + a) mod 25 from 'a': salt 'c' with id 'd' gives 2+3=5, so
            // 'f'.
            if (s >= 'a' && s <= 'z' && a >= 'a' && a <= 'z') {
                s -= 'a';
                a -= 'a';
                s = (s + a) % ('z' - 'a') + 'a';
            }
            else if (a >= '0' && a <= '9') {
                s -= 'a';
                a -= '0';
                s = (s + a) % ('9' - '0') + 'a';
            }
            salted.setCharAt(sPos, (char) s);
            sPos++;
            if (sPos >= salted.length()) {
                sPos = 0;
            }
        }
        // The key is trimmed, and the comparison ignores case.
        return salted.toString().toUpperCase().equalsIgnoreCase(licenseKey.trim());
    }
}
