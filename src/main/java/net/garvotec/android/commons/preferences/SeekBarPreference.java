/*
 * Adds a seek bar below the standard preference row and keeps its position in value. setValue
 * stores a position and rebinds the row, and onBindView moves the bar there. Drags by the user go
 * through callChangeListener, which decides whether value follows the bar.
 */
package net.garvotec.android.commons.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Preference row with a 0..100 seek bar under its title and summary. Each change made by the user
 * goes to the change listener as an Integer; disabling the preference disables the bar too.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    /**
     * Last accepted position, from 0 to 100; it is 0 until setValue or an accepted drag changes
     * it.
     */
    private int value;

    /**
     * Constructor needed by Android.
     *
     * @param context see Android parent
     * @param attrs   Android attributes
     */
    public SeekBarPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(final ViewGroup parent) {
        final LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The standard title and summary row goes on top, and the bar goes under it in the
        // vertical layout.
        layout.addView(super.onCreateView(parent));
        final SeekBar seekBar = new SeekBar(getContext());
        // The bar gets the android progress id so onBindView can find it in the row returned here.
        seekBar.setId(android.R.id.progress);
        // A maximum of 100 makes the progress read directly as a percent.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(this);
        layout.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    protected void onBindView(final View view) {
        // The parent binds title and summary and sets the enabled state of every view in the row,
        // the bar included.
        super.onBindView(view);
        ((SeekBar) view.findViewById(android.R.id.progress)).setProgress(value);
    }

    /**
     * Sets the bar position, a percent from 0 to 100, without calling the change listener.
     */
    public final void setValue(final int value) {
        this.value = value;
        notifyChanged();
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Positions set in code are not reported; a change the listener refuses is rolled back.
        if (fromUser) {
            if (callChangeListener(Integer.valueOf(progress))) {
                value = progress;
            } else {
                // value changes only when the listener accepts, so a refused drag from 40 to 70
                // snaps the bar back to 40 and value stays 40.
                seekBar.setProgress(value);
            }
        }
    }

    /**
     * Touch start and touch stop need no handling; only progress changes matter.
     */
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
