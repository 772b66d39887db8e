/*
 * Runs the main screen as launched. A sticky battery broadcast feeds the gauge, and the rendered
 * bitmap is compared with one drawn directly through GaugeHelper; each dashboard button, the About
 * menu entry and its FAQ button are then checked by the intent they start. The second test keeps
 * one WidgetPrefs and one package manager across three launches to show that the start-up prompts
 * come one per start, in a fixed order. ShadowDialog's shown-dialog list keeps growing across
 * those launches.
 */
package net.garvotec.android.gaugebattwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.garvotec.android.gaugebattwidget.activity.fragments.AboutAppFragment;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.themes.GaugeHelper;
import net.garvotec.android.gaugebattwidget.themes.GaugeSize;
import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;
import net.garvotec.android.gaugebattwidget.themes.presets.GrayscaleTheme;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {

    /** The main screen as the launcher starts it: live gauge, the five buttons, About and its FAQ button. */
    @Test
    public void startButtonsAndAbout() {
        // Sent as sticky before setup, so the screen's receiver gets it as soon as it registers:
        // level 42 of 100, charging.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs any work the screen posted, so the gauge image is drawn before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // LEGACY graphics keep the drawn paths (hand, charging bolt) in the bitmap's description
        final String expected = shadowOf(GaugeHelper.createPainter(WidgetStyle.STYLE_2X2_90_DEGRESS_3DBORDER,
                new GrayscaleTheme(), 20, 65, activity, false).render(42, true, true, GaugeSize.MEDIUM)).getDescription();
        assertEquals(expected, shadowOf(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.dbImage))
                .getDrawable()).getBitmap()).getDescription());
        // in a landscape strip lower than a button, the cells keep to the height they are given
        final View dashboard = (View) activity.findViewById(R.id.dbBatteryHistory).getParent();
        // The parent of the history cell is the button strip; measured at exactly 800 by 30, it
        // must give the cell 30, not the cell's own preferred height.
        dashboard.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        assertEquals(30, activity.findViewById(R.id.dbBatteryHistory).getMeasuredHeight());

        activity.findViewById(R.id.dbBatteryHistory).performClick();
        assertEquals(BatteryHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.dbWowToInstallVideo).performClick();
        // assertView compares only a URI prefix, so anything after it may change.
        assertView("http://www.youtube.com/", shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.dbGlobalOptions).performClick();
        assertEquals(AdvancedOptionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.dbMyOtherApps).performClick();
        assertView("market://search?q=pub:", shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.dbStatusBarIconOptions).performClick();
        assertEquals(StatusBarConfigActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.welcomeAbout);
        final Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The About screen is built from the captured intent, so it starts just as the menu entry
        // started it.
        final AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        aboutActivity.findViewById(R.id.troubleShooting).performClick();
        assertView("http://www.appsite.example/faq", shadowOf(aboutActivity).getNextStartedActivity());

        // the same about layout, shown by the fragment in a plain FragmentActivity
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final AboutAppFragment fragment = new AboutAppFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the commit at once, so the fragment's view exists before the lookup.
        host.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(host.findViewById(android.R.id.content).findViewById(R.id.troubleShooting));
    }

    /** MainActivityInitializer tries free+pro, Motorola hack, if-you-like, you-may-like-also: the first due one only. */
    @Test
    public void startUpDialogsComeInOrderOnePerStart() {
        // The free package installed beside this pro build makes the free-and-pro dialog due; an
        // install time and a you-may-like time of 1 make the later time-based prompts due as well.
        final PackageInfo free = new PackageInfo();
        free.packageName = "net.garvotec.android.gaugebattwidget";
        free.applicationInfo = new ApplicationInfo();
        free.applicationInfo.packageName = free.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(free);
        final WidgetPrefs settings = new WidgetPrefs(RuntimeEnvironment.getApplication());
        settings.setTimeOfInstallation(1L);
        settings.setYouMayLike(1L);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One dialog per start, and no activity is started while that dialog is the chosen prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertLatestTitle(activity, R.string.both_free_and_pro_installed_title);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Removing the free package moves on to the next prompt; the shown-dialog list is not
        // cleared between launches, hence a count of 2.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(free.packageName);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertLatestTitle(activity, R.string.if_you_like_this_app_title);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With don't-show-again set, no new dialog is added and the next prompt starts an activity
        // for result with request code 10.
        settings.markDontShowAgain();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(10, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    private static void assertView(final String uriStart, final Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // If the data is shorter than the prefix, substring throws, which also fails the test.
        assertEquals(uriStart, intent.getDataString().substring(0, uriStart.length()));
    }

    private static void assertLatestTitle(final MainActivity activity, final int title) {
        // The cast fails if the latest dialog is not an AlertDialog; otherwise its title is
        // compared with the string resource.
        assertEquals(activity.getString(title), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }
}
