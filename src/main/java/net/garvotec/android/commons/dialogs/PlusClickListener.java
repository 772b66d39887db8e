/*
 * Steps its seek bar up by one and stops at the bar's maximum; the progress change reaches the
 * slider's SliderChangeListener like any other change.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;
import android.widget.SeekBar;

final class PlusClickListener implements View.OnClickListener {
    private SeekBar seekBar;

    PlusClickListener(SeekBar seekBar) {
            this.seekBar = seekBar;
        }


    @Override
    public final void onClick(View v) {
        int p = seekBar.getProgress();
        if (p < seekBar.getMax()) {
            seekBar.setProgress(p + 1);
        }
    }
}
