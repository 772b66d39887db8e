/*
 * Robolectric tests of the licence gate, which depends on the application's package name. NamedApp
 * reports whatever name the test stores in a static field, and falls back to the real name when
 * that field is null. One test checks which names pass ProFeatures.checkLicense with an empty key.
 * The other starts MainActivity under the plain package name and checks two things: the option
 * buttons get no click listeners, and the store page for the pro package is opened.
 */
package net.garvotec.android.gaugebattwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.garvotec.android.gaugebattwidget.activity.MainActivity;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.utils.ProFeatures;

@RunWith(RobolectricTestRunner.class)
@Config(application = LicenceGateRulesTest.NamedApp.class)
public class LicenceGateRulesTest {

    /** The application under another package name, the one ProFeatures reads. */
    public static class NamedApp extends GaugeBatteryWidgetApplication {
        /**
         * Static, so a test can set it before the activity reads the package name.
         */
        static String name;

        @Override
        public String getPackageName() {
            return name != null ? name : super.getPackageName();
        }
    }

    /**
     * Clears the static name after each test, so it cannot carry into the next one.
     */
    @After
    public void resetName() {
        NamedApp.name = null;
    }

    @Test
    public void onlyProAndAmazonEndingsUnlockWithoutKey() {
        final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The build's own package name passes with an empty key, and so does the .amazon name. The
        // bare package and one ending in .pro.beta fail, so the ending must match exactly.
        assertTrue(ProFeatures.create(activity).checkLicense(""));
        NamedApp.name = "net.garvotec.android.gaugebattwidget.amazon";
        assertTrue(ProFeatures.create(activity).checkLicense(""));
        NamedApp.name = "net.garvotec.android.gaugebattwidget";
        assertFalse(ProFeatures.create(activity).checkLicense(""));
        NamedApp.name = "net.garvotec.android.gaugebattwidget.pro.beta";
        assertFalse(ProFeatures.create(activity).checkLicense(""));
    }

    @Test
    public void lockedPackageLeavesMainScreenUnwiredAndOffersPro() {
        NamedApp.name = "net.garvotec.android.gaugebattwidget";
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (final int id : new int[]{R.id.dbBatteryHistory, R.id.dbWowToInstallVideo, R.id.dbGlobalOptions,
                R.id.dbMyOtherApps, R.id.dbStatusBarIconOptions}) {
            assertFalse(activity.findViewById(id).hasOnClickListeners());
        }
        // The store intent names the pro package, with utm_source=buypro URL-encoded inside the
        // referrer parameter.
        assertEquals("market://details?id=net.garvotec.android.gaugebattwidget.pro&referrer=utm_source%3Dbuypro",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
