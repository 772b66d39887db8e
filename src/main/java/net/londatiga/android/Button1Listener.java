/*
 * Click listener that shows the QuickAction it was given, passing it the clicked view. Every
 * button in the demo shares this behaviour.
 */
package net.londatiga.android;

import android.view.View;

/**
 * Shows the demo popup below the clicked button; buttons 2 and 3 reuse it.
 */
class Button1Listener implements View.OnClickListener {
    private QuickAction quickAction;

    Button1Listener(QuickAction quickAction) {
        this.quickAction = quickAction;
    }

    @Override
    public final void onClick(View v) {
        quickAction.show(v);
    }
}
