/*
 * Opens the color picker for one color preference, or shows the donate dialog when there is no
 * valid license. Before launching the picker it stores the value callback and preference in the
 * activity under this listener's request code, so that the activity's result handling can send the
 * picked color back.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.preference.Preference;

import java.io.Serializable;

import net.garvotec.android.commons.dialogs.ColorPickerActivity;
import net.garvotec.android.commons.preferences.ColorDisplayingPreference;
import net.garvotec.android.gaugebattwidget.utils.ProFeatures;

final class ColorPickerClickListener implements Preference.OnPreferenceClickListener {
    private AdvancedOptionsActivity activity;
    private ValueAccessor callback;
    private int requestCode;
    private ColorDisplayingPreference colorPreference;

    ColorPickerClickListener(AdvancedOptionsActivity activity, ValueAccessor callback, int requestCode, ColorDisplayingPreference colorPreference) {
        this.activity = activity;
        this.callback = callback;
        this.requestCode = requestCode;
        this.colorPreference = colorPreference;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        // The dialog is shown only when settings exist and the license check fails. With null
        // settings the picker opens anyway.
        final boolean canShow = activity.settings != null
                ? !ProFeatures.create(activity).checkLicense(activity.settings.getLicenseKey())
                : false;
        if (canShow) {
            DonatorOnlyClickListener.showDonateDialog(activity);
        } else {
            Intent intent = new Intent(activity, ColorPickerActivity.class);
            // The current color is passed as the initial selection, which requires the callback's
            // value to be Serializable.
            intent.putExtra("selected.color", (Serializable) callback.getValue());
            intent.putExtra("allow.transparency", true);
            // The maps are keyed by request code, so each listener needs its own code. A repeated
            // code replaces the earlier entry.
            activity.colorCallbacks.put(requestCode, callback);
            activity.colorPreferences.put(requestCode, colorPreference);
            activity.startActivityForResult(intent, requestCode);
        }
        // Returning true marks the click as handled.
        return true;
    }
}
