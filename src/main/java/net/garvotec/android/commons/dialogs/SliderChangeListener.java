/*
 * Bridges one seek bar to its channel: each progress change updates selectedColor through the
 * channel, then refreshes the code field, the previews and the slider's own label.
 */
package net.garvotec.android.commons.dialogs;

import android.widget.SeekBar;
import android.widget.TextView;

final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
    private ColorPickerActivity activity;
    private SliderChannel channel;
    private TextView label;
    private ValueFormatter formatter;

    SliderChangeListener(ColorPickerActivity activity, SliderChannel channel, TextView label, ValueFormatter formatter) {
        this.activity = activity;
        this.channel = channel;
        this.label = label;
        this.formatter = formatter;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // listenerEnabled is false while setSelectedColor or a tab switch moves sliders, so those
        // programmatic moves do not rewrite selectedColor from rounded slider values; the preview
        // and the label still refresh.
        if (activity.listenerEnabled) {
            channel.setValue(progress);
        }
        activity.updateCodeAndPreview(activity.selectedColor);
        // The label uses this slider's formatter, so hue reads in degrees and alpha in percent.
        label.setText(formatter.format(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
