/*
 * Starts ColorPickerActivity for one color key. It registers a ColorHolder that wraps this
 * listener in the activity's colorPickerTargets map and passes the current color as the
 * SELECTED_COLOR extra. It launches the picker with the request code that the activity's
 * colorRequestCodes map assigns to the key.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.preference.Preference;

import java.util.Map;

import net.garvotec.android.commons.dialogs.ColorPickerActivity;

/**
 * Opens the color picker for one color preference, starting from the preference's current color.
 */
final class ConfigureColorPickerClickListener implements Preference.OnPreferenceClickListener {

    ConfigureColorPickerClickListener(ConfigureActivity activity, String key, int color) {
        this.activity = activity;
        this.key = key;
        this.color = color;
    }

    final ConfigureActivity activity;
    final String key;
    /**
     * Color the picker opens with. It is set only in the constructor, so every click starts from
     * this same value.
     */
    private int color;

    /**
     * Called when a preference has been clicked.
     *
     * @param preference The preference that was clicked.
     * @return True if the click was handled.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(activity, ColorPickerActivity.class);
        // Registered before launch so the picker result for this key can be routed back to this
        // listener.
        activity.colorPickerTargets.put(key, new ColorHolder(this));
        intent.putExtra(ColorPickerActivity.SELECTED_COLOR, color);
        // each key gets its own request code, allocated on first use
        Map requestCodes = activity.colorRequestCodes;
        int requestCode;
        if (requestCodes.containsKey(key)) {
            // The raw Map returns Object, so the stored Integer is cast back.
            requestCode = (Integer) requestCodes.get(key);
        } else {
            // Codes start at 1 and follow map size: the first key gets 1, the second 2, and so on.
            // A key keeps its code for as long as it stays in the map.
            requestCode = requestCodes.size() + 1;
            requestCodes.put(key, requestCode);
        }
        // The picker's result comes back to ConfigureActivity's onActivityResult with this code.
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}
