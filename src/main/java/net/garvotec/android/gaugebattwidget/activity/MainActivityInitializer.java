/*
 * Once the license check reports success, this wires the main screen's buttons to their click
 * listeners and then tries a fixed chain of prompts. Each listener receives this initializer,
 * through which it reaches the shared MainActivity and its settings. The chain stops at the first
 * show method that returns true, so the order of the checks decides which prompt wins.
 */
package net.garvotec.android.gaugebattwidget.activity;

import net.garvotec.android.commons.activity.YouMayLikeAlsoActivity;
import net.garvotec.android.commons.ui.IfYouLikeThisAppDialog;
import net.garvotec.android.commons.ui.ProPackageInfo;
import net.garvotec.android.gaugebattwidget.LicenseCheckCallback;
import net.garvotec.android.gaugebattwidget.utils.MotorolaHackDialog;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.themes.ThemeFactory;

final class MainActivityInitializer implements LicenseCheckCallback {
    final MainActivity activity;

    MainActivityInitializer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLicenseValid() {
        activity.findViewById(R.id.dbBatteryHistory).setOnClickListener(new OpenBatteryHistoryClickListener(this));
        activity.findViewById(R.id.dbWowToInstallVideo).setOnClickListener(new ShowTutorialClickListener(this));
        activity.findViewById(R.id.dbGlobalOptions).setOnClickListener(new OpenAdvancedOptionsClickListener(this));
        activity.findViewById(R.id.dbMyOtherApps).setOnClickListener(new OtherAppsClickListener(this));
        activity.findViewById(R.id.dbStatusBarIconOptions).setOnClickListener(new StatusBarConfigClickListener(this));

        boolean dialogDisplayed = ProPackageInfo.showFreeAndProInstalledDialog(activity, new ProPackageInfo(activity));
        if (!dialogDisplayed) {
            dialogDisplayed = MotorolaHackDialog.maybeShowMotorolaHack(activity, activity.widgetSettings);
        }
        if (!dialogDisplayed) {
            dialogDisplayed = IfYouLikeThisAppDialog.showIfYouLikeDialog(activity,
                    new MotorolaHackDialog(activity.widgetSettings),
                    new ThemeFactory(activity.widgetSettings)
            );
        }
        if (!dialogDisplayed) {
            // This is reached only when none of the three earlier checks returned true. The
            // binding is stored on the activity, so the activity keeps the same object that
            // launchIfDue receives.
            activity.youMayLike = new LongSettingBinding(this);
            YouMayLikeAlsoActivity.launchIfDue(activity, activity.youMayLike, "gbw");
        }

    }
}
