/*
 * Builds a preference row that is only a full-width button inside a padded LinearLayout. The
 * preference is itself the button's click listener and passes each click on to the
 * SaveAndCloseListener given through setCloseListener.
 */
package net.garvotec.android.commons.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import net.garvotec.android.gaugebattwidget.pro.R;

/**
 * Preference row holding a single "save and close" button that hands the click to its
 * {@link SaveAndCloseListener}.
 */
public class SaveAndClosePreference extends Preference implements View.OnClickListener {

    /**
     * Null until setCloseListener is called. It can be replaced at any time, and the next click
     * uses the latest listener.
     */
    private SaveAndCloseListener closeListener;

    /**
     * Constructor needed by Android.
     *
     * @param context see Android parent
     * @param attrs   Android attributes
     */
    public SaveAndClosePreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setCloseListener(final SaveAndCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    protected View onCreateView(final ViewGroup parent) {
        // The standard row is not used, so no title or summary is shown. The padding is 5 raw
        // pixels on each side and is not scaled by density.
        final LinearLayout layout = new LinearLayout(getContext());
        layout.setPadding(5, 5, 5, 5);
        final Button button = new Button(getContext());
        button.setText(R.string.pref_save_and_close_button);
        button.setOnClickListener(this);
        // FILL_PARENT makes the button as wide as the row.
        layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public final void onClick(final View view) {
        // The listener is set once the license check passed; before that the button does nothing.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
