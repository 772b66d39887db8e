/*
 * Backs a PromptTimeStore with the widget settings: the next invocation time is read from and
 * written to the YouMayLike setting of the setup task's activity.
 */
package net.garvotec.android.gaugebattwidget.activity;

import net.garvotec.android.commons.activity.PromptTimeStore;

final class LongPreferenceAccessor extends PromptTimeStore {

    private ConfigureSetupTask setupTask;

    LongPreferenceAccessor(ConfigureSetupTask setupTask) {
        super();
        this.setupTask = setupTask;
    }

    @Override
    public final long getNextInvocation() {
        return setupTask.activity.widgetSettings.getYouMayLike();
    }

    @Override
    public final void setNextInvocation(long newValue) {
        setupTask.activity.widgetSettings.setYouMayLike(newValue);
    }
}
