/*
 * Steps its seek bar down by one and stops at 0; the progress change reaches the slider's
 * SliderChangeListener like any other change.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;
import android.widget.SeekBar;

final class MinusClickListener implements View.OnClickListener {
    private SeekBar seekBar;

    MinusClickListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }


    @Override
    public final void onClick(View v) {
        int p = seekBar.getProgress();
        if (p > 0) {
            seekBar.setProgress(p - 1);
        }
    }
}
