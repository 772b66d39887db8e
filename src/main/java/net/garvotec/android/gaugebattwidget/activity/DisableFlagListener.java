/*
 * On confirm, turns off quick tips by setting that flag to false in the widget settings of the
 * setup task's activity.
 */
package net.garvotec.android.gaugebattwidget.activity;

import net.garvotec.android.commons.ui.ConfirmCallback;

final class DisableFlagListener implements ConfirmCallback {

    private ConfigureSetupTask setupTask;

    DisableFlagListener(ConfigureSetupTask setupTask) {
        this.setupTask = setupTask;
    }

    @Override
    public final void onConfirm() {
        setupTask.activity.widgetSettings.setShowQuickTips(false);
    }
}
