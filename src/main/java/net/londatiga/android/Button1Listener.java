package net.londatiga.android;

import android.view.View;

/**
 * Shows the demo popup below button 1.
 */
final class Button1Listener implements View.OnClickListener {
    private QuickAction quickAction;

    Button1Listener(QuickAction quickAction) {
        this.quickAction = quickAction;
    }

    @Override
    public final void onClick(View v) {
        quickAction.show(v);
    }
}
