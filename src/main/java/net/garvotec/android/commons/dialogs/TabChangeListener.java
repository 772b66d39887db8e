/*
 * On a tab switch, refreshes the newly shown editor from selectedColor, because a slider change
 * updates only selectedColor and the previews, not the sliders of the other tab.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener {

    private ColorPickerActivity activity;

    TabChangeListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String tabId) {
        // Listeners are off, so moving sliders here only displays the color and does not send it
        // back through the channels.
        activity.listenerEnabled = false;
        if (tabId.equals("hsv")) {
            float[] hsv = ColorPickerActivity.toHsv(activity.selectedColor);
            activity.updateHue(hsv);
            activity.updateSaturation(hsv);
            activity.updateLightness(hsv);
            activity.updateHsvAlpha(activity.alpha);
        } else if (tabId.equals("rgb")) {
            activity.updateBlue(Color.blue(activity.selectedColor));
            activity.updateRed(Color.red(activity.selectedColor));
            activity.updateGreen(Color.green(activity.selectedColor));
            activity.updateRgbAlpha(activity.alpha);
        }
        // The hex and recent tabs have no sliders, but every tab still gets its code field and
        // previews refreshed.
        activity.updateCodeAndPreview(activity.selectedColor);
        activity.listenerEnabled = true;
    }
}
