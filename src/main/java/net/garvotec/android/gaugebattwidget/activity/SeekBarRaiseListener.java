package net.garvotec.android.gaugebattwidget.activity;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Listener for the bottom-value slider. It keeps the other slider, held in seekBar, above this one
 * where it can.
 */
final class SeekBarRaiseListener implements SeekBar.OnSeekBarChangeListener {

    private RangesPreferenceClickListener ranges;
    private SeekBar seekBar;
    private TextView valueView;
    private ImageView iconView;

    SeekBarRaiseListener(RangesPreferenceClickListener ranges, SeekBar seekBar, TextView valueView, ImageView iconView) {
        this.ranges = ranges;
        this.seekBar = seekBar;
        this.valueView = valueView;
        this.iconView = iconView;
    }

    @Override
    public final void onProgressChanged(SeekBar slider, int progress, boolean fromUser) {
        // store bottom value
        //
        // if progress is over top threshold -- raise top too
        if (progress > seekBar.getProgress() && progress < 100) {
            // Raise the top slider to one above the bottom. For example, bottom moved to 40 with
            // top at 30 sets top to 41. At 100 nothing is raised.
            seekBar.setProgress(progress + 1);
        }

        // update the view with actual value
        valueView.setText(progress + "%");

        // Stored before updatePreview so the icon is drawn with the new bottom.
        ranges.bottomValue = progress;
        RangesPreferenceClickListener.updatePreview(ranges, iconView);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar slider) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar slider) {
    }
}
