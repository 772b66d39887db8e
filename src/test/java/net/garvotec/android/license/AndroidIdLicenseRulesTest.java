package net.garvotec.android.license;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidIdLicenseRulesTest {

    @Test
    public void refusesEmptyAndWrongKeys() {
        final AndroidIdLicenseChecker checker = new AndroidIdLicenseChecker("ABGBWD", RuntimeEnvironment.getApplication().getContentResolver());
        assertFalse(checker.checkLicense(null));
        assertFalse(checker.checkLicense(""));
        assertFalse(checker.checkLicense("   "));
        // a key of the salt's length that no device can hold: the salted letters never reach 'z'
        assertFalse(checker.checkLicense("ZZZZZZ"));
    }
}
