/*
 * Static helpers for widget and status bar click actions. setupPreferences wires the app picker
 * and the action list to ClickActionSettings. onAppSelected and onAppSelectedWithId store an app
 * the user picked. createPendingIntent and createActionIntent turn the stored action key into the
 * intent launched on a click, falling back to a configuration screen when no intent results.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.provider.Settings;
import android.util.Log;

import net.garvotec.android.gaugebattwidget.activity.dialogs.ClickAction;
import net.garvotec.android.gaugebattwidget.activity.dialogs.CustomListPreference;
import net.garvotec.android.gaugebattwidget.pro.R;

public final class WidgetActionHelper {

    /**
     * All preferences are looked up by key on parent, so parent must be a PreferenceActivity, and
     * both keys plus "onClickCategory" must exist with the cast types.
     */
    public static void setupPreferences(PreferenceHost parent,
                                        PackageManager packageManager,
                                        ProgressDialogCallback dialog,
                                        String statusBarSelectApplicationPrefKey,
                                        String statusBarClickActionPrefKey,
                                        Resources resources,
                                        ClickActionSettings actionSettings,
                                        final BatteryHistoryMode scope) {
        Preference appSelectPreference = ((PreferenceActivity) parent).findPreference(statusBarSelectApplicationPrefKey);
        final CustomListPreference listPreference = (CustomListPreference) ((PreferenceActivity) parent).findPreference(statusBarClickActionPrefKey);
        PreferenceCategory clickCategory = (PreferenceCategory) ((PreferenceActivity) parent).findPreference("onClickCategory");
        // Title suffixes are stripped from all three preferences according to whether the host is
        // selected.
        PreferenceTitleCleaner.stripTitleSuffixes(parent.isSelected(), appSelectPreference, listPreference, clickCategory);

        // The app label is shown only when getAppClassName() is set. It is looked up by the value of
        // getAppPackageName().
        if (actionSettings.getAppClassName() != null) {
            appSelectPreference.setSummary(getAppLabel(actionSettings.getAppPackageName(), packageManager, resources));
        }
        // Clicks on the app preference are handled by AppPickerClickListener, which gets the host,
        // the dialog callback and the resources.
        appSelectPreference.setOnPreferenceClickListener(new AppPickerClickListener(parent, dialog, resources));

        // getAction() holds the action key and must be non-null. App selection is enabled
        // only for RUN_SELECTED_APP.
        appSelectPreference.setEnabled(actionSettings.getAction().equals("RUN_SELECTED_APP"));
        // The list ignores restrictions when the host is selected, shows the title of the stored
        // action, is set to the given scope mode, and passes each new choice to
        // ClickActionSelectionListener.
        listPreference.setIgnoreRestrictions(parent.isSelected());
        listPreference.setSummary(ClickAction.getTitleResForKey(actionSettings.getAction()));
        listPreference.setMode(scope);
        listPreference.setActionListener(new ClickActionSelectionListener(parent, scope, appSelectPreference, actionSettings, listPreference));
    }

    /**
     * Same as onAppSelectedWithId, with widget id 0.
     */
    public static void onAppSelected(Context context, ProgressDialog progressDialog, Intent intent, AppSelectionCallback callback, Preference appSelectPreference, Resources res, PackageManager packageManager) {
        onAppSelectedWithId(context, progressDialog, intent, callback, appSelectPreference, res, packageManager, 0);
    }

    public static void onAppSelectedWithId(Context context, ProgressDialog progressDialog, Intent intent, AppSelectionCallback callback, Preference appSelectPreference, Resources res, PackageManager packageManager, int widgetId) {
        // The progress dialog is dismissed first, whether or not an app was chosen; null means
        // there is none to dismiss.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A null intent leaves the summary and the stored app unchanged. A non-null intent must
        // carry a component: its package and class are both stored, and the package's label
        // becomes the summary.
        if (intent != null) {
            final String packageName = intent.getComponent().getPackageName();
            String className = intent.getComponent().getClassName();
            appSelectPreference.setSummary(getAppLabel(packageName, packageManager, res));
            callback.setAppClassName(className);
            callback.setAppPackageName(packageName);
            // The widget update is requested only after both names are stored.
            ConfigureActivity.requestWidgetUpdate(context, widgetId);
        }
    }

    /**
     * Returns the application label for packageName, or the application_not_found string when the
     * package manager does not know the package.
     */
    private static CharSequence getAppLabel(String packageName, PackageManager packageManager, Resources res) {
        CharSequence title;
        try {
            title = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            title = res.getString(R.string.application_not_found);
        }
        return title;
    }

    /**
     * Builds an activity PendingIntent with request code 0 and FLAG_UPDATE_CURRENT. DO_NOTHING
     * gets an empty Intent, and any other key gets the intent from createActionIntent. The action
     * key must be non-null because equals is called on it.
     */
    public static PendingIntent createPendingIntent(Context context, ClickActionSettings actionSettings, Class widgetClass, int appWidgetId) {
        PendingIntent intent;

        String key = actionSettings.getAction();
        if (key.equals("DO_NOTHING")) {
            intent = PendingIntent.getActivity(context, 0,
                    new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent actionIntent = createActionIntent(context, actionSettings, widgetClass, appWidgetId, key);
            intent = PendingIntent.getActivity(context, 0,
                    actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return intent;
    }

    /**
     * Maps the action key to an intent. An unknown key, a power usage screen that no activity
     * resolves, or a failed app component leaves actionIntent null, and then the fallback below
     * applies.
     */
    public static Intent createActionIntent(Context context, ClickActionSettings actionSettings, Class widgetClass, int appWidgetId, String key) {
        Intent actionIntent = null;
        if (key.equals("GO_TO_WIRELESS_CONFIGURATION")) {
            actionIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        } else if (key.equals("GO_TO_WIFI_CONFIGURATION")) {
            actionIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        } else if (key.equals("GO_TO_SECURITY_SETTINGS")) {
            // GO_TO_SECURITY_SETTINGS opens the location source settings screen.
            actionIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        } else if (key.equals("GO_TO_TOP_BATTERY_CONSUMERS")) {
            PackageManager pm = context.getPackageManager();
            Intent powerUsageIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            // The power usage intent is used only when some activity resolves it.
            ResolveInfo resolveInfo = pm.resolveActivity(powerUsageIntent, 0);
            if (resolveInfo != null) {
                actionIntent = powerUsageIntent;
            }
        } else if (key.equals("GO_TO_BATTERY_HISTORY")) {
            actionIntent = new Intent(context, BatteryHistoryActivity.class);
        } else if (key.equals("ON_CLICK_ACTION_BATTERY_INFO")) {
            actionIntent = new Intent(context, BatteryInfoActivity.class);
        } else if (key.equals("RUN_SELECTED_APP")) {
            try {
                Intent appIntent = new Intent();
                // A failure here, such as a null stored class name rejected by ComponentName, is
                // logged, and the fallback intent is used.
                appIntent.setComponent(new ComponentName(actionSettings.getAppPackageName(), actionSettings.getAppClassName()));
                actionIntent = appIntent;
            } catch (Exception excp) {
                Log.e("n.h.a.g.GaugeBatteryWidget", "Error creating pending intent. Setting config intent instead.", excp);
            }
        }
        if (actionIntent == null) {
            // With widget id 0 the fallback is StatusBarConfigActivity; otherwise it is
            // widgetClass with the widget id as an extra.
            if (appWidgetId == 0) {
                actionIntent = new Intent(context, StatusBarConfigActivity.class);
            } else {
                actionIntent = new Intent(context, widgetClass);
                actionIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                // The data makes each widget's intent distinct; for example, id 42 appends "42" to
                // the base URI. All PendingIntents here use request code 0 and
                // FLAG_UPDATE_CURRENT, so intents that differ only in extras would share one
                // PendingIntent and overwrite each other's id.
                actionIntent.setData(Uri.withAppendedPath(Uri.parse("batterywidget://widget/id/"), String.valueOf(appWidgetId)));
            }
        }
        return actionIntent;
    }

    /**
     * The activity field is set only by the package-private constructor; the public one leaves it
     * null.
     */
    public WidgetActionHelper() {
    }

    WidgetActionHelper(StatusBarIconThemeListActivity activity) {
        this.activity = activity;
    }

    StatusBarIconThemeListActivity activity;

}
