/*
 * Builds the list of status-bar icon themes and keeps it current. Found themes are combined with
 * four built-in styles, each marked enabled when it matches the saved choice, and the list is
 * shown through an adapter. A package receiver registered in onCreate and unregistered in
 * onDestroy rebuilds the list as apps change. Result code 1 from a child screen triggers a widget
 * update and a rebuild.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.utils.ThemeFinder;
import net.garvotec.android.gaugebattwidget.utils.ThemeInfo;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

/**
 * Lists the available status bar icon themes.
 */
public class StatusBarIconThemeListActivity extends AbstractFragmentActivity {

    private WidgetPrefs prefs;

    /**
     * Non-null from onCreate until onDestroy, which clears it so it is unregistered only once.
     */
    private PackageChangeReceiver packageReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new WidgetPrefs(this);
        setContentView(R.layout.status_bar_icons_list_activity);
        populateThemeList();
        findViewById(R.id.buttonMoreThemes).setOnClickListener(new MoreThemesClickListener(this));
        packageReceiver = new PackageChangeReceiver();
        packageReceiver.register(this, new WidgetActionHelper(this));
    }

    /**
     * Shared with PackageChangeReceiver. The "package" data scheme is required for these package
     * broadcasts to match.
     */
    static final IntentFilter packageChangeFilter;

    static {
        packageChangeFilter = new IntentFilter();
        packageChangeFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageChangeFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageChangeFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        packageChangeFilter.addDataScheme("package");
    }

    final void populateThemeList() {
        List<ThemeInfo> installedThemes = ThemeFinder.findThemes(this);
        StatusBarIconStyle style = prefs.getStatusBarIconStyle();
        String service = prefs.getStatusBarIconServiceName();
        String pkg = prefs.getStatusBarIconPackageName();
        for (ThemeInfo installedTheme : installedThemes) {
            // A found theme is enabled only when style, package and service all equal the saved
            // values.
            installedTheme.enabled = (style == installedTheme.statusBarIconStyle) && installedTheme.packageName.equals(pkg) && installedTheme.serviceName.equals(service);
        }
        List<ThemeInfo> items = installedThemes;
        // Each insert goes to index 0, so the final order is stock, black-and-white, black circle,
        // white circle, then the found themes. This relies on the finder returning a list that can
        // be changed.
        items.add(0, createThemeItem(StatusBarIconStyle.CIRCLE_WHITE, style == StatusBarIconStyle.CIRCLE_WHITE, R.string.status_bar_icon_style_circle, new int[]{R.drawable.circle_battery_0, R.drawable.circle_battery_25, R.drawable.circle_battery_50, R.drawable.circle_battery_75, R.drawable.circle_battery_100}));
        items.add(0, createThemeItem(StatusBarIconStyle.CIRCLE_BLACK, style == StatusBarIconStyle.CIRCLE_BLACK, R.string.status_bar_icon_style_circle_black, new int[]{R.drawable.circle_battery_black_0, R.drawable.circle_battery_black_25, R.drawable.circle_battery_black_50, R.drawable.circle_battery_black_75, R.drawable.circle_battery_black_100}));
        items.add(0, createThemeItem(StatusBarIconStyle.BLACK_AND_WHITE, style == StatusBarIconStyle.BLACK_AND_WHITE, R.string.status_bar_icon_style_bw, new int[]{R.drawable.simple_battery_0, R.drawable.simple_battery_25, R.drawable.simple_battery_50, R.drawable.simple_battery_75, R.drawable.simple_battery_100}));
        items.add(0, createThemeItem(StatusBarIconStyle.STOCK, style == StatusBarIconStyle.STOCK, R.string.status_bar_icon_style_stock, new int[]{R.drawable.statusbar_icon_0, R.drawable.statusbar_icon_25, R.drawable.statusbar_icon_50, R.drawable.statusbar_icon_75, R.drawable.statusbar_icon_100}));
        StatusBarIconThemeAdapter adapter = new StatusBarIconThemeAdapter(this, this, items);
        ((ListView) findViewById(android.R.id.list)).setAdapter(adapter);
    }

    /**
     * Built-in items have no content provider and are enabled by style alone.
     */
    private ThemeInfo createThemeItem(StatusBarIconStyle style, boolean enabled, int titleResId, int[] resIds) {
        ThemeInfo info = new ThemeInfo();
        info.author = "Pat Sample";
        info.contentProvider = null;
        info.builtIn = true;
        info.themeName = getResources().getString(titleResId);
        info.description = getResources().getString(R.string.pick_theme_activity_built_in_theme_description);
        info.enabled = enabled;
        // The list icon is the middle (50 percent) sample. All five resource ids are kept in
        // colors.
        info.icon = ((BitmapDrawable) getResources().getDrawable(resIds[2])).getBitmap();
        info.colors = resIds;
        info.statusBarIconStyle = style;
        return info;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (packageReceiver != null) {
            packageReceiver.unregister();
            packageReceiver = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Refreshes the widget so that a newly applied theme appears, then rebuilds the list
            // so the enabled marks follow it.
            ConfigureActivity.requestWidgetUpdate(this, 0);
            populateThemeList();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final com.actionbarsherlock.view.MenuItem item) {
        boolean superResult;
        if (item.getItemId() == android.R.id.home) {
            finish();
            superResult = true;
        } else {
            superResult = super.onOptionsItemSelected(item);
        }
        return superResult;
    }
}
