/*
 * Exercises the status-bar icon theme list and detail screens against fake theme packages
 * installed into Robolectric's package manager. installTheme registers an activity for the theme
 * action and, optionally, an icon service and a content provider; ThemeProvider serves the
 * provider's info rows, and every sample icon URI returns a tiny 3x2 PNG. The list shows four
 * built-in styles at positions 0 to 3, followed by the discovered themes. The tests open detail
 * screens by clicking list rows, pick a theme, then check what lands in WidgetPrefs, which service
 * intent is started and which row the list marks as enabled.
 */
package net.garvotec.android.gaugebattwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.garvotec.android.gaugebattwidget.GaugeBatteryWidgetApplication;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.utils.ThemeInfo;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class IconThemeJobTest {

    /** A theme's provider: an info row, none under an authority ending in ".bare", only the author under ".short". */
    public static final class ThemeProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The column set depends on the authority: with '.short' only author exists, and
            // MatrixCursor's RowBuilder.add(column, value) ignores unknown columns, so the url and
            // description values below are dropped.
            MatrixCursor c = new MatrixCursor(uri.getAuthority().endsWith(".short") ? new String[]{"author"} : new String[]{"author", "url", "description"});
            // An authority ending in '.bare' returns an empty cursor, so the screens must fall
            // back to their 'Not set' defaults.
            if (!uri.getAuthority().endsWith(".bare")) {
                c.newRow().add("author", "Jo Tester").add("url", "http://example.org").add("description", "Blue <b>icons</b>");
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Built once for the class: a blank 3x2 ARGB image, so icons decoded from the provider can be
     * told apart from the bundled drawables by their width of 3.
     */
    private static final byte[] PNG = png();

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Writing to an in-memory stream should not fail; any IOException becomes an
            // AssertionError, so the static initializer fails loudly instead of leaving PNG unset.
            ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    /** Installs a package with an activity for the theme action, and the given service and provider. */
    private static void installTheme(String pkg, boolean service, String authority) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        pm.installPackage(info);
        // Every fake theme gets an activity answering the theme action; the service and provider
        // added below decide whether the list accepts the package.
        ComponentName show = new ComponentName(pkg, pkg + ".Show");
        pm.addActivityIfNotPresent(show);
        pm.addIntentFilterForActivity(show, new IntentFilter("net.garvotec.android.gaugebattwidget.actions.SHOW_BATTERY_INFO"));
        if (service) {
            // The service name is always the package name plus '.IconService', which the pick test
            // expects to find stored in prefs.
            pm.addServiceIfNotPresent(new ComponentName(pkg, pkg + ".IconService"));
        }
        if (authority != null) {
            ProviderInfo p = new ProviderInfo();
            p.packageName = pkg;
            p.name = pkg + ".Icons";
            p.authority = authority;
            // The provider's label becomes the row name, e.g. 'Label of org.example.ocean' at list
            // position 4.
            p.nonLocalizedLabel = "Label of " + pkg;
            pm.addOrUpdateProvider(p);
            // Binds ThemeProvider to the authority so content queries reach it; an authority
            // suffix of '.bare' or '.short' changes what the provider returns.
            Robolectric.setupContentProvider(ThemeProvider.class, authority);
            // Registers five sample URIs, for levels 0, 25, 50, 75 and 100, each supplying a fresh
            // stream over the same bytes, since one stream can be read only once.
            for (int level = 0; level <= 100; level += 25) {
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                        Uri.parse("content://" + authority + "/icons/sample-icon-" + level), () -> new ByteArrayInputStream(PNG));
            }
        }
    }

    private static ThemeInfo item(StatusBarIconThemeListActivity list, int position) {
        // Returns the adapter's model object rather than the row view, so enabled and the parsed
        // fields can be checked directly.
        return (ThemeInfo) ((ListView) list.findViewById(android.R.id.list)).getAdapter().getItem(position);
    }

    private static StatusBarIconThemeListActivity list() {
        return Robolectric.buildActivity(StatusBarIconThemeListActivity.class).setup().get();
    }

    /** Opens the detail screen of a list row as its click does. */
    private static StatusBarIconThemeDetailActivity detail(StatusBarIconThemeListActivity list, int position) {
        ListView listView = (ListView) list.findViewById(android.R.id.list);
        // Clicking the icon of a freshly built row runs the row's real listener; the intent it
        // starts for result is then used to build the detail screen, as the system would.
        listView.getAdapter().getView(position, null, listView).findViewById(R.id.themesListIcon).performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(StatusBarIconThemeDetailActivity.class, open).setup().get();
    }

    @Test
    public void listOpenDetailApplyMarksInstalledTheme() {
        installTheme("org.example.ocean", true, "org.example.ocean.icons");
        new WidgetPrefs(RuntimeEnvironment.getApplication()).setStatusBarIconStyle(StatusBarIconStyle.BLACK_AND_WHITE);
        StatusBarIconThemeListActivity list = list();
        ListView listView = (ListView) list.findViewById(android.R.id.list);
        // Four built-in styles plus the one installed theme.
        assertEquals(5, listView.getAdapter().getCount());
        String[] names = {"Stock", "Black and white", "Black circle", "Circle", "Label of org.example.ocean"};
        int[] icons = {R.drawable.statusbar_icon_50, R.drawable.simple_battery_50, R.drawable.circle_battery_black_50, R.drawable.circle_battery_50};
        for (int i = 0; i < 5; i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.themesListName)).getText().toString());
            BitmapDrawable icon = (BitmapDrawable) ((ImageView) row.findViewById(R.id.themesListIcon)).getDrawable();
            // Built-in rows load bundled drawables, identified by resource id; the theme row's
            // bitmap comes from the provider's PNG and is recognised by its width of 3.
            if (i < 4) {
                assertEquals(icons[i], shadowOf(icon.getBitmap()).getCreatedFromResId());
            } else {
                assertEquals(3, icon.getBitmap().getWidth());
            }
            // Only position 1, the stored BLACK_AND_WHITE style, is marked enabled.
            assertEquals(i == 1, item(list, i).enabled);
        }
        listView.getAdapter().getView(4, null, listView).findViewById(R.id.themesListName).performClick();
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        StatusBarIconThemeDetailActivity detail = Robolectric.buildActivity(StatusBarIconThemeDetailActivity.class, open.intent).setup().get();
        assertEquals("Jo Tester", ((TextView) detail.findViewById(R.id.stbIcDetAuthor)).getText().toString());
        // The description's HTML markup is rendered, so only its text remains.
        assertEquals("Blue icons", ((TextView) detail.findViewById(R.id.stbIcDetDescription)).getText().toString());
        // An external theme can be uninstalled, so the detail screen shows the button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.stbIcUninstall).getVisibility());
        // Both the first and the fifth sample images come from the provider's PNG.
        assertEquals(3, ((ImageView) detail.findViewById(R.id.stbIcDetIcSample1)).getDrawable().getIntrinsicWidth());
        assertEquals(3, ((ImageView) detail.findViewById(R.id.stbIcDetIcSample5)).getDrawable().getIntrinsicWidth());
        detail.findViewById(R.id.stbIcPick).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        WidgetPrefs prefs = new WidgetPrefs(list);
        assertEquals(StatusBarIconStyle.EXTERNAL, prefs.getStatusBarIconStyle());
        assertEquals("org.example.ocean", prefs.getStatusBarIconPackageName());
        assertEquals("org.example.ocean.IconService", prefs.getStatusBarIconServiceName());
        // Picking an external theme also starts a service whose intent has forceClear set.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getBooleanExtra("forceClear", false));
        // Passing the detail result back to the list makes it re-mark the rows: the built-in style
        // loses its mark and the theme at position 4 gains it.
        shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertFalse(item(list, 1).enabled);
        assertTrue(item(list, 4).enabled);
    }

    @Test
    public void themeFinderNeedsServiceAndProviderAndFallsBackWithoutInfo() {
        // Five candidates, but only full, bare and short have both a service and a provider,
        // giving 4 + 3 = 7 rows.
        installTheme("org.example.full", true, "org.example.full.icons");
        installTheme("org.example.noprovider", true, null);
        installTheme("org.example.noservice", false, "org.example.noservice.icons");
        installTheme("org.example.bare", true, "org.example.bare");
        installTheme("org.example.short", true, "org.example.short");
        StatusBarIconThemeListActivity list = list();
        assertEquals(7, ((ListView) list.findViewById(android.R.id.list)).getAdapter().getCount());
        Map<String, ThemeInfo> found = new HashMap<>();
        // Positions 4 to 6 hold the themes in an order the test does not rely on, so they are
        // keyed by package name.
        for (int i = 4; i < 7; i++) {
            found.put(item(list, i).packageName, item(list, i));
        }
        ThemeInfo bare = found.get("org.example.bare");
        ThemeInfo full = found.get("org.example.full");
        assertEquals("Jo Tester", found.get("org.example.short").author);
        // The '.short' provider has only an author column, so the description falls back to 'Not
        // set'.
        assertEquals("Not set", found.get("org.example.short").description);
        // contentProvider keeps the authority as declared, even when it equals the package name.
        assertEquals("org.example.bare", bare.contentProvider);
        assertEquals("org.example.full.icons", full.contentProvider);
        assertEquals("Not set", bare.author);
        assertEquals("Not set", bare.description);
        assertEquals("Jo Tester", full.author);
        // ThemeInfo keeps the markup raw; only the detail screen renders it.
        assertEquals("Blue <b>icons</b>", full.description);
    }

    @Test
    public void activeMarkNeedsStylePackageAndServiceToMatch() {
        installTheme("org.example.ocean", true, "org.example.ocean.icons");
        StatusBarIconThemeListActivity list = list();
        WidgetPrefs prefs = new WidgetPrefs(list);
        prefs.setStatusBarIconStyle(StatusBarIconStyle.EXTERNAL);
        // Three pairs of package and service names; only the first matches the installed theme in
        // both.
        String[][] stored = {{"org.example.ocean", "org.example.ocean.IconService"},
                {"org.example.ocean", "org.example.other.IconService"}, {"org.example.other", "org.example.ocean.IconService"}};
        for (int i = 0; i < stored.length; i++) {
            prefs.setStatusBarIconPackageName(stored[i][0]);
            prefs.setStatusBarIconServiceName(stored[i][1]);
            // populateThemeList reads prefs again on each call, so one list activity serves all
            // three cases.
            list.populateThemeList();
            assertEquals(i == 0, item(list, 4).enabled);
            // While the style is EXTERNAL, the stock row at position 0 is never marked.
            assertFalse(item(list, 0).enabled);
        }
        // Once a built-in style is stored, matching package and service names no longer mark the
        // theme; CIRCLE_WHITE is the 'Circle' row at position 3.
        prefs.setStatusBarIconStyle(StatusBarIconStyle.CIRCLE_WHITE);
        prefs.setStatusBarIconPackageName("org.example.ocean");
        prefs.setStatusBarIconServiceName("org.example.ocean.IconService");
        list.populateThemeList();
        assertFalse(item(list, 4).enabled);
        assertTrue(item(list, 3).enabled);
    }

    @Test
    public void applyBuiltInAfterExternalClearsItAndStoresStyle() {
        WidgetPrefs prefs = new WidgetPrefs(RuntimeEnvironment.getApplication());
        // Prefs start as if an external theme were active, so picking a built-in style has a theme
        // to clear.
        prefs.setStatusBarIconStyle(StatusBarIconStyle.EXTERNAL);
        prefs.setStatusBarIconPackageName("org.example.ocean");
        prefs.setStatusBarIconServiceName("org.example.ocean.IconService");
        // Position 2 is the 'Black circle' style, which is stored as CIRCLE_BLACK.
        StatusBarIconThemeDetailActivity detail = detail(list(), 2);
        assertEquals(R.drawable.circle_battery_black_0, shadowOf(((ImageView) detail.findViewById(R.id.stbIcDetIcSample1)).getDrawable()).getCreatedFromResId());
        // Built-in styles have nothing to uninstall, so the button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.stbIcUninstall).getVisibility());
        // This pro build unlocks every theme: no buy-pro controls, picking enabled.
        assertEquals(View.GONE, detail.findViewById(R.id.stbBuyPro).getVisibility());
        assertTrue(detail.findViewById(R.id.stbIcPick).isEnabled());
        detail.findViewById(R.id.stbIcPick).performClick();
        // Switching away from EXTERNAL starts a service whose intent has forceClearExternal set
        // and names the previously stored package and service.
        Intent clear = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(clear.getBooleanExtra("forceClearExternal", false));
        assertEquals("org.example.ocean", clear.getStringExtra("packageName"));
        assertEquals("org.example.ocean.IconService", clear.getStringExtra("serviceName"));
        assertEquals(StatusBarIconStyle.CIRCLE_BLACK, prefs.getStatusBarIconStyle());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void moreThemesUninstallAndPackageAdded() {
        StatusBarIconThemeListActivity list = list();
        // More-themes opens a VIEW intent; only the URI scheme is compared.
        list.findViewById(R.id.buttonMoreThemes).performClick();
        Intent market = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());
        // The theme is installed after the list was built; the list picks it up on the
        // PACKAGE_ADDED broadcast once the looper has run, growing from 4 to 5 rows.
        installTheme("org.example.ocean", true, "org.example.ocean.icons");
        list.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.ocean")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ((ListView) list.findViewById(android.R.id.list)).getAdapter().getCount());
        StatusBarIconThemeDetailActivity detail = detail(list, 4);
        // Uninstall starts an ACTION_DELETE for the theme's package: URI.
        detail.findViewById(R.id.stbIcUninstall).performClick();
        Intent delete = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:org.example.ocean", delete.getDataString());
    }

    /** The free build: this app under the package name without ".pro", where no stored key unlocks it. */
    public static final class FreeBuild extends GaugeBatteryWidgetApplication {
        /**
         * Only the package name differs from the real application class.
         */
        @Override
        public String getPackageName() {
            return "net.garvotec.android.gaugebattwidget";
        }
    }

    @Test
    @Config(application = FreeBuild.class)
    public void freeBuildLocksOnlyOtherThanStandardThemes() {
        // Positions 0 and 1 stay pickable, while 2 and 3 are locked and show the buy-pro button
        // and its label.
        StatusBarIconThemeListActivity list = list();
        for (int i = 0; i < 4; i++) {
            StatusBarIconThemeDetailActivity detail = detail(list, i);
            assertEquals(i >= 2, !detail.findViewById(R.id.stbIcPick).isEnabled());
            assertEquals(i >= 2 ? View.VISIBLE : View.GONE, detail.findViewById(R.id.stbBuyPro).getVisibility());
            assertEquals(i >= 2 ? View.VISIBLE : View.GONE, detail.findViewById(R.id.stbBuyProLabel).getVisibility());
        }
    }
}
