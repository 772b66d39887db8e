package net.garvotec.android.gaugebattwidget.activity;

import android.preference.Preference;

final class MotorolaHackChangeListener implements Preference.OnPreferenceChangeListener {
    private AdvancedOptionsActivity activity;

    MotorolaHackChangeListener(AdvancedOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The setting is stored before the update request, so the redraw sees the new flag.
        activity.settings.setMotorolaHack(((Boolean) newValue).booleanValue());
        // Asks the widget to redraw so the change shows without waiting for the next battery
        // event.
        ConfigureActivity.requestWidgetUpdate(activity, 0);
        return true;
    }
}
