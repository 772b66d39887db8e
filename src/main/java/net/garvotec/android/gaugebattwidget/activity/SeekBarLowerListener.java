package net.garvotec.android.gaugebattwidget.activity;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Listener for the top-value slider. It keeps the other slider, held in seekBar, below this one
 * where it can.
 */
final class SeekBarLowerListener implements SeekBar.OnSeekBarChangeListener {

    private RangesPreferenceClickListener ranges;
    private SeekBar seekBar;
    private TextView valueView;
    private ImageView iconView;

    SeekBarLowerListener(RangesPreferenceClickListener ranges, SeekBar seekBar, TextView valueView, ImageView iconView) {
        this.ranges = ranges;
        this.seekBar = seekBar;
        this.valueView = valueView;
        this.iconView = iconView;
    }

    @Override
    public final void onProgressChanged(SeekBar slider, int progress, boolean fromUser) {
        // set top value
        //
        // if progress drops below bottom -- lower the bottom too
        if (progress < seekBar.getProgress() && progress > 0) {
            // Lower the bottom slider to one below the top. For example, top moved to 20 with
            // bottom at 30 sets bottom to 19. At 0 nothing is lowered.
            seekBar.setProgress(progress - 1);
        }

        // update the view with actual value
        valueView.setText(progress + "%");

        // set the value in ranges value
        ranges.topValue = progress;
        // topValue is set first so updatePreview sees the new top.
        RangesPreferenceClickListener.updatePreview(ranges, iconView);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar slider) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar slider) {
    }
}
