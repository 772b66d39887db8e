/*
 * Checks that analytics events reach the EasyTracker log only while the user has not opted out,
 * while error events are always sent, and that the Motorola dialog's buttons store their answers.
 * Events are read back from Robolectric's log for the EasyTracker tag.
 */
package net.garvotec.android.gaugebattwidget.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import net.garvotec.android.gaugebattwidget.activity.DonateActivity;
import net.garvotec.android.gaugebattwidget.activity.WidgetSize;
import net.garvotec.android.gaugebattwidget.pro.R;

/**
 * Analytics events reach the tracker unless the user opted out; the Motorola dialog's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobTest {

    /**
     * Joins every EasyTracker log message, then clears the log so the next call sees only newer
     * events.
     */
    private static String events() {
        final StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EasyTracker")) {
            all.append(item.msg).append('\n');
        }
        ShadowLog.clear();
        return all.toString();
    }

    @Test
    public void behaviourEventsStopWhenOptedOutErrorsStillGo() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("flurry.disable", false).commit();
        // With the opt-out flag false, clicking the donate link must log a Behavior event.
        DonateActivity activity = Robolectric.buildActivity(DonateActivity.class).setup().get();
        activity.findViewById(R.id.donateRedirect).performClick();
        assertTrue(events().contains("event Behavior/e_paypal_link_clicked"));

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("flurry.disable", true).commit();
        // A new activity is built after the flag is set so that the opt-out is read at setup.
        activity = Robolectric.buildActivity(DonateActivity.class).setup().get();
        activity.findViewById(R.id.donateRedirect).performClick();
        Analytics.trackWirelessPrefsNotFound();
        Analytics.trackWidgetCreated(WidgetSize.SIZE_2x1);
        final String sent = events();
        // Behaviour, session start and usage events must all be dropped, yet the error event must
        // still be logged.
        assertFalse(sent, sent.contains("Behavior") || sent.contains("start ") || sent.contains("Usage"));
        assertTrue(sent, sent.contains("event Errors/e_wireless_prefs_not_found"));
        // Analytics keeps its enabled state beyond this test, so it is switched back on for the
        // tests that follow.
        Analytics.setEnabled(true);
    }

    @Test
    public void motorolaAnswersAreStoredAndMarkTheQuestionAnswered() {
        final WidgetPrefs prefs = new WidgetPrefs(RuntimeEnvironment.getApplication());
        // The off button turns the Motorola read off and records that the question was answered;
        // the on button then turns the read on.
        new DialogOffClickListener(prefs).onClick(null, 0);
        assertTrue(prefs.isMotorolaHackDontAsk() && !prefs.isMotorolaHack());
        new DialogOnClickListener(prefs).onClick(null, 0);
        assertTrue(prefs.isMotorolaHack());
    }
}
