/*
 * Robolectric tests of YouMayLikeAlsoActivity's scheduling rules. They use an in-memory
 * PromptTimeStore so each case can plant the next-invocation time directly. launchIfDue is tried
 * with a fresh store, a future time, a past time and -1. handleDialogResult is tried with cancel,
 * a plain OK, the screen's own don't-show-again result and remind-me-later. Times near now get a
 * one-minute tolerance, because the code under test reads the clock separately from the test.
 */
package net.garvotec.android.commons.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * When the "you may also like" screen is due, and what its answers schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class YouMayLikeRulesTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Keeps the time in a plain field, so tests can read it and overwrite it between calls.
     */
    private static final class Store extends PromptTimeStore {
        long next;

        @Override
        public long getNextInvocation() {
            return next;
        }

        @Override
        public void setNextInvocation(long nextInvocation) {
            next = nextInvocation;
        }
    }

    /**
     * Passes when the two times differ by less than 60000 ms, one minute.
     */
    private static void assertNear(long expected, long actual) {
        assertTrue(Math.abs(expected - actual) < 60000);
    }

    @Test
    public void launchIfDueSchedulesThenLaunchesButNeverWhenDisabled() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ShadowActivity shadow = shadowOf(activity);

        final Store store = new Store();
        // A fresh store holds 0, so the first call launches nothing and schedules now plus three
        // days. A second call before that time also launches nothing.
        assertFalse(YouMayLikeAlsoActivity.launchIfDue(activity, store, "src"));
        assertNear(System.currentTimeMillis() + 3 * DAY, store.next);
        assertFalse(YouMayLikeAlsoActivity.launchIfDue(activity, store, "src"));
        assertNull(shadow.getNextStartedActivityForResult());

        // One millisecond in the past is due: the screen is started for result with request code
        // 10, and the source is passed as the campaignSource extra.
        store.next = System.currentTimeMillis() - 1;
        assertTrue(YouMayLikeAlsoActivity.launchIfDue(activity, store, "src"));
        final ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        assertEquals("src", started.intent.getStringExtra("campaignSource"));

        // -1 means disabled: nothing launches and -1 is kept, unlike 0, which gets a schedule.
        store.next = -1;
        assertFalse(YouMayLikeAlsoActivity.launchIfDue(activity, store, "src"));
        assertEquals(-1, store.next);
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void handleDialogResultDisablesOrPostpones() {
        final Store store = new Store();
        store.next = 5;
        // Cancel, and an OK without the remindMeLater extra, both leave the stored time untouched.
        YouMayLikeAlsoActivity.handleDialogResult(Activity.RESULT_CANCELED, null, store);
        assertEquals(5, store.next);
        YouMayLikeAlsoActivity.handleDialogResult(Activity.RESULT_OK, new Intent(), store);
        assertEquals(5, store.next);

        // The real don't-show-again button finishes the screen, and feeding its result back stores
        // -1.
        final YouMayLikeAlsoActivity promo = Robolectric.buildActivity(YouMayLikeAlsoActivity.class).setup().get();
        promo.findViewById(net.garvotec.android.gaugebattwidget.pro.R.id.you_may_also_like_button_dont_show_again).performClick();
        assertTrue(promo.isFinishing());
        YouMayLikeAlsoActivity.handleDialogResult(shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent(), store);
        assertEquals(-1, store.next);

        // remindMeLater postpones by four days from now, one day more than the first delay.
        YouMayLikeAlsoActivity.handleDialogResult(Activity.RESULT_OK, new Intent().putExtra("remindMeLater", true), store);
        assertNear(System.currentTimeMillis() + 4 * DAY, store.next);
    }
}
