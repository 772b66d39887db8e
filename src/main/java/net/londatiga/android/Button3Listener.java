package net.londatiga.android;

import android.view.View;

/**
 * Shows the demo popup below button 3.
 */
final class Button3Listener implements View.OnClickListener {
    private QuickAction quickAction;

    Button3Listener(QuickAction quickAction) {
        this.quickAction = quickAction;
    }

    @Override
    public final void onClick(View v) {
        quickAction.show(v);
    }
}
