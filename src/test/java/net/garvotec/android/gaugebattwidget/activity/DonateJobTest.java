/*
 * Drives the donate screen and the donators-only dialog under Robolectric, with ANDROID_ID pinned
 * to a known value so the assertions can look for it in the shown id, in the donation link's item
 * number and in the shared text. The first test walks one activity instance through the
 * unlock-code dialog, the donation link, the share menu entry and the buy-pro button. Each started
 * intent is collected by next(). The second test opens the dialog through the listener's static
 * helper and clicks its two buttons.
 */
package net.garvotec.android.gaugebattwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.license.AndroidIdLicenseChecker;

/** The donate screen and the "donators only" dialog. */
@RunWith(RobolectricTestRunner.class)
public class DonateJobTest {
    /**
     * Written into Settings.Secure before each test and read back by the activity, the donation
     * link and the share text, so every ID assertion depends on setUp having run.
     */
    private static final String ID = "5e1f00aa77cc0123";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This must happen before the activity is built, because the id text is already checked
        // right after setup() returns.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ID);
    }

    /**
     * Runs the queued main-looper work first, so intents started from posted callbacks are
     * recorded, then takes the oldest recorded started-activity intent; it returns null if nothing
     * was started.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void donateScreenShowsIdStoresCodeAndSends() {
        final DonateActivity activity = Robolectric.buildActivity(DonateActivity.class).setup().get();
        final TextView id = (TextView) activity.findViewById(R.id.donateDonatorId);
        final TextView status = (TextView) activity.findViewById(R.id.donateDonatorStatus);
        assertTrue(id.getText().toString().contains(ID));
        final String opened = activity.getString(R.string.donate_donator_status_opened);
        assertTrue(status.getText().toString().contains(opened));

        // unlock code: stored, status and result set again
        activity.findViewById(R.id.donateUnlockCode).performClick();
        // The dialog's content is a LinearLayout whose first child is the code field; the cast and
        // getChildAt(0) break if that layout changes.
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        final EditText input = (EditText) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0);
        input.setText("NOT-A-KEY");
        // Blanking the status and resetting the result before confirming proves that the positive
        // button itself rewrites both, not the values left over from creation.
        status.setText("");
        activity.setResult(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A key that does not validate is still stored, read back here through WidgetPrefs with
        // widget id -1.
        assertEquals("NOT-A-KEY", new WidgetPrefs(activity, -1).getLicenseKey());
        assertTrue(status.getText().toString().contains(opened));
        // The confirm handler sets result code 1, replacing the 0 set just before the click.
        assertEquals(1, shadowOf(activity).getResultCode());

        activity.findViewById(R.id.donateRedirect).performClick();
        final Intent paypal = next();
        assertEquals(Intent.ACTION_VIEW, paypal.getAction());
        assertTrue(paypal.getDataString().contains("item_number=" + ID));

        // Menu item 1 opens a chooser that wraps the real send intent in EXTRA_INTENT; its text
        // must carry the id, the stored key and a premium flag, which this pro build reports as
        // true even with the invalid key.
        shadowOf(activity).clickMenuItem(1);
        final Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final String body = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains(ID) && body.contains("NOT-A-KEY") && body.contains("Premium features: true"));

        activity.findViewById(R.id.donateBuyPro).performClick();
        // Everything from the first '&' on is cut, so only the store details target is compared
        // and any extra parameters may change.
        assertEquals("market://details?id=net.garvotec.android.gaugebattwidget.pro",
                next().getDataString().replaceAll("&.*", ""));

        // outside the pro package a wrong or empty key is refused
        final AndroidIdLicenseChecker checker = new AndroidIdLicenseChecker("ABGBWD", app.getContentResolver());
        // Checked directly with a fixed product code, the wrong key, a blank key and null must all
        // be refused; if any one passes, the OR makes the assertion fail.
        assertFalse(checker.checkLicense("NOT-A-KEY") || checker.checkLicense(" ") || checker.checkLicense(null));
    }

    @Test
    public void donatorOnlyDialogButtonsWork() {
        final DonateActivity activity = Robolectric.buildActivity(DonateActivity.class).setup().get();
        DonatorOnlyClickListener.showDonateDialog(activity);
        final View view = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Opened through showDonateDialog, the dialog is expected to keep its don't-show-again box
        // hidden.
        assertEquals(View.GONE, view.findViewById(R.id.dont_show_again).getVisibility());

        view.findViewById(R.id.ddbPayPal).performClick();
        assertTrue(next().getDataString().contains("item_number=" + ID));
        view.findViewById(R.id.ddbBuyPro).performClick();
        // Unlike the donate screen's check, this one requires the '&' right after the package
        // name, so some parameter must follow it.
        assertTrue(next().getDataString().startsWith("market://details?id=net.garvotec.android.gaugebattwidget.pro&"));
    }
}
