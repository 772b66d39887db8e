/*
 * Preset palette returned for the name "robsgrayscale"; unlike the other presets, it gives all
 * seven roles distinct values, and BACKGROUND is not assigned here.
 */
package net.garvotec.android.gaugebattwidget.themes.presets;

import net.garvotec.android.gaugebattwidget.themes.Palette;
import net.garvotec.android.gaugebattwidget.themes.PaintRole;

public final class RobsGrayscaleTheme extends Palette {
    public RobsGrayscaleTheme() {
        putColor(PaintRole.DIAL, 0xffcccccc);
        putColor(PaintRole.PERCENTAGE, 0xffffffff);
        putColor(PaintRole.DIAL_HAND, 0xff90de00);
        putColor(PaintRole.CHARGING, 0xfff5791e);
        putColor(PaintRole.HIGH, 0xffdfe3f0);
        putColor(PaintRole.MEDIUM, 0xff818282);
        putColor(PaintRole.LOW, 0xff1e1e1e);
    }
}
