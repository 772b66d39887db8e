/*
 * Runs the app's main screen, which draws a live battery gauge. onCreate sets the layout and hands
 * the rest of its setup to MainActivityInitializer through the application. Each onStart picks a
 * gauge style from the screen shape, builds a painter with the saved normal-range bounds and
 * registers a BatteryLevelReceiver for battery changes. onStop unregisters it, so the receiver
 * exists only between start and stop. The options menu opens the about screen.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import net.garvotec.android.commons.activity.PromptTimeStore;
import net.garvotec.android.commons.activity.YouMayLikeAlsoActivity;
import net.garvotec.android.commons.ui.ActionBarHelper;
import net.garvotec.android.gaugebattwidget.GaugeBatteryWidgetApplication;
import net.garvotec.android.gaugebattwidget.utils.Analytics;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.themes.GaugeHelper;
import net.garvotec.android.gaugebattwidget.themes.GaugePainter;
import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;
import net.garvotec.android.gaugebattwidget.themes.presets.GrayscaleTheme;

public class MainActivity extends AbstractFragmentActivity {

    /**
     * One grayscale theme instance is shared by every MainActivity; the gauge here always uses it
     * instead of colors from the settings.
     */
    private static GrayscaleTheme theme = new GrayscaleTheme();
    WidgetPrefs widgetSettings;
    private BroadcastReceiver batteryReceiver;
    /**
     * Passed to handleDialogResult for every activity result.
     */
    PromptTimeStore youMayLike;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Analytics is initialized before super.onCreate, ahead of the start tracking in onStart.
        Analytics.initTracking(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        widgetSettings = new WidgetPrefs(this);
        ((GaugeBatteryWidgetApplication) getApplication()).initActivity(this, widgetSettings, new MainActivityInitializer(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackStart(this);
        // Settings are read again on each start, so range changes made elsewhere show when the
        // screen returns.
        WidgetPrefs settings = new WidgetPrefs(MainActivity.this);
        @SuppressWarnings("deprecation")
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Landscape means width greater than height, so a square display counts as portrait.
        boolean landscapeMode = display.getWidth() > display.getHeight();
        boolean landscapeNonTablet = landscapeMode && !com.jjoe64.graphview.compatible.ScreenSize.isXLarge(getResources());
        // The wide 2x1 gauge is used only in landscape when isXLarge returns false. In every other case
        // the 2x2 gauge is used.
        final WidgetStyle widgetStyle = landscapeNonTablet ? WidgetStyle.STYLE_2x1_CLASSIC_3DBORDER : WidgetStyle.STYLE_2X2_90_DEGRESS_3DBORDER;
        // The painter gets the saved normal range bottom and top along with the chosen style and
        // the shared theme.
        final GaugePainter painter = GaugeHelper.createPainter(
            widgetStyle, theme,
            settings.getNormalRangeBottom(), settings.getNormalRangeTop(), this, false);
        batteryReceiver = new BatteryLevelReceiver(MainActivity.this, painter, settings);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registering instead of waiting for the next change.
        registerReceiver(batteryReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        Analytics.trackStop(this);
        // Unregistering here balances the registration in onStart; each start creates a new
        // receiver.
        unregisterReceiver(batteryReceiver);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code.
        YouMayLikeAlsoActivity.handleDialogResult(resultCode, data, youMayLike);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.welcome_menu, menu);
        // Sets up the about item's action-bar presentation with the standard info icon.
        ActionBarHelper.setupActionBarItems(this, menu, R.id.welcomeAbout, android.R.drawable.ic_menu_info_details);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.welcomeAbout:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
