/*
 * Adds nothing to Button1Listener; it only passes the popup on.
 */
package net.londatiga.android;

/**
 * Shows the demo popup below button 3.
 */
final class Button3Listener extends Button1Listener {

    Button3Listener(QuickAction quickAction) {
        super(quickAction);
    }
}
