/*
 * Adds nothing to Button1Listener; it only passes the popup on.
 */
package net.londatiga.android;

/**
 * Shows the demo popup below button 2.
 */
final class Button2Listener extends Button1Listener {

    Button2Listener(QuickAction quickAction) {
        super(quickAction);
    }
}
