/*
 * When the preferences are saved and closed, refreshes the widget and then finishes the
 * configuring activity, in that order.
 */
package net.garvotec.android.gaugebattwidget.activity;

import net.garvotec.android.commons.preferences.SaveAndCloseListener;

final class SaveAndFinishListener implements SaveAndCloseListener {

    private ConfigureSetupTask setupTask;

    SaveAndFinishListener(ConfigureSetupTask setupTask) {
        this.setupTask = setupTask;
    }

    @Override
    public final void onClose() {
        setupTask.activity.refreshWidget();
        setupTask.activity.finish();
    }
}
