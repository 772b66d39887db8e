package net.londatiga.android;

import android.view.View;

/**
 * Shows the demo popup below button 2.
 */
final class Button2Listener implements View.OnClickListener {
    private QuickAction quickAction;

    Button2Listener(QuickAction quickAction) {
        this.quickAction = quickAction;
    }

    @Override
    public final void onClick(View v) {
        quickAction.show(v);
    }
}
