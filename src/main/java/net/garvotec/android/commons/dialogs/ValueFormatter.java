/*
 * Turns a slider's progress into the label text shown beside it.
 */
package net.garvotec.android.commons.dialogs;

interface ValueFormatter {
    String format(int value);
}
