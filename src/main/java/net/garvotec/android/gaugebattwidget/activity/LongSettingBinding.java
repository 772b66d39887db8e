/*
 * Same PromptTimeStore binding as LongPreferenceAccessor, storing the next invocation time in the
 * YouMayLike setting, but reached through the main activity initializer.
 */
package net.garvotec.android.gaugebattwidget.activity;

import net.garvotec.android.commons.activity.PromptTimeStore;

final class LongSettingBinding extends PromptTimeStore {

    private MainActivityInitializer initializer;

    LongSettingBinding(MainActivityInitializer initializer) {
        super();
        this.initializer = initializer;
    }

    @Override
    public final long getNextInvocation() {
        return initializer.activity.widgetSettings.getYouMayLike();
    }

    @Override
    public final void setNextInvocation(long value) {
        initializer.activity.widgetSettings.setYouMayLike(value);
    }
}
