/*
 * Covers the prompts shown when the main screen and the widget configuration screen start, and the
 * promo screen they can launch. tick() runs posted work, ticks a don't-show-again box in the
 * latest alert dialog and confirms it, which is how the tests reach the stored flags. The
 * day-based rule is checked on ThemeFactory with install times set one minute either side of 24
 * hours. setUp builds one WidgetPrefs over the application for each test.
 */
package net.garvotec.android.gaugebattwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import net.garvotec.android.commons.activity.YouMayLikeAlsoActivity;
import net.garvotec.android.commons.ui.ProPackageInfo;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.themes.ThemeFactory;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

/** Start-up dialogs of the main and configuration screens, and the promo screen they lead to. */
@RunWith(RobolectricTestRunner.class)
public class StartDialogsJobTest {
    /**
     * 86,400,000 ms; the final 1000L makes the product a long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private Application app;
    private WidgetPrefs prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new WidgetPrefs(app);
    }

    private static void tick(int checkBoxId) {
        // Idles first so the dialog the screen posted exists, and idles again after the click so
        // its effects are stored before the caller reads prefs.
        shadowOf(Looper.getMainLooper()).idle();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) shadowOf(dialog).getView().findViewById(checkBoxId)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ifYouLikeDialogDueAfterADayUntilDontShowAgain() {
        // the rule: the first check only stores the install time; due after more than 24 h
        final ThemeFactory rule = new ThemeFactory(prefs);
        // The first call stores the current time as the install time and returns false.
        assertFalse(rule.isDueForPrompt());
        assertTrue(prefs.getTimeOfInstallation() > System.currentTimeMillis() - 60000);
        // One minute short of a day is not due and one minute past is; the one-minute margin keeps
        // the result stable while the clock moves.
        prefs.setTimeOfInstallation(System.currentTimeMillis() - DAY + 60000);
        assertFalse(rule.isDueForPrompt());
        prefs.setTimeOfInstallation(System.currentTimeMillis() - DAY - 60000);
        assertTrue(rule.isDueForPrompt());

        Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen shows this dialog on its own; ticking and confirming it must set the
        // flag, make the rule not due and start no activity.
        tick(R.id.if_you_like_this_app_dont_show_again);
        assertTrue(prefs.isDontShowIfYouLikeAgain());
        assertFalse(rule.isDueForPrompt());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void quickTipsDontShowIsStored() {
        // Widget id 7 scopes the quick-tips flag, which is read back through WidgetPrefs for the
        // same id.
        final Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        Robolectric.buildActivity(ConfigureActivity_1x1.class, intent).setup();
        tick(R.id.dont_show_again);
        assertFalse(new WidgetPrefs(app, 7).isShowQuickTips());
    }

    @Test
    public void youMayAlsoLikeFromMainScreen() {
        // A fresh install time keeps the if-you-like prompt away, and a you-may-like time one
        // second in the past makes the promo due, so the main screen launches it.
        prefs.setTimeOfInstallation(System.currentTimeMillis());
        prefs.setYouMayLike(System.currentTimeMillis() - 1000);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(YouMayLikeAlsoActivity.class.getName(), launch.getComponent().getClassName());

        final YouMayLikeAlsoActivity promo = Robolectric.buildActivity(YouMayLikeAlsoActivity.class, launch).setup().get();
        assertEquals(View.GONE, promo.findViewById(R.id.youMayLikeAppGbw).getVisibility());
        // Clicking another app's title opens its store page with a referrer naming this prompt as
        // the source.
        promo.findViewById(R.id.youMayLikeAppDWCW).findViewById(R.id.youMayLike_title).performClick();
        assertEquals("market://details?id=net.garvotec.android.worldclock.pro&referrer=utm_source%3Dgbw_youmaylike",
                shadowOf(app).getNextStartedActivity().getDataString());

        // Remind-me-later sets the promo's result; handing that result to the main screen by hand
        // must store the next reminder about four days ahead, within a minute.
        promo.findViewById(R.id.you_may_also_like_button_remind_me_later).performClick();
        shadowOf(main).receiveResult(launch, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());
        assertTrue(Math.abs(prefs.getYouMayLike() - System.currentTimeMillis() - 4 * DAY) < 60000);
    }

    @Test
    public void freeAndProInstalledDialog() {
        final PackageInfo free = new PackageInfo();
        // ProPackageInfo derives the free package name from this pro build; asserting it makes
        // sure the install below uses the name the main screen checks.
        free.packageName = new ProPackageInfo(app).getFreePackageName();
        assertEquals("net.garvotec.android.gaugebattwidget", free.packageName);
        shadowOf(app.getPackageManager()).installPackage(free);
        Robolectric.buildActivity(MainActivity.class).setup();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.both_free_and_pro_installed_title), shadowOf(dialog).getTitle().toString());
        // Confirming must request deletion of the free package; action and data are joined so one
        // assertion reports both.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Intent delete = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE + " package:" + free.packageName, delete.getAction() + " " + delete.getDataString());
    }
}
