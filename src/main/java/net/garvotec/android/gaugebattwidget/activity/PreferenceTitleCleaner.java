/*
 * Removes a trailing parenthesised note from the titles and summaries of preferences when the pro
 * version is active. The class also holds a row id and position pair that the static method does
 * not use.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.preference.Preference;

public final class PreferenceTitleCleaner {

    public static void stripTitleSuffixes(final boolean isPro, final Preference... preferences) {
        // With isPro false, nothing is changed.
        if (isPro) {
            for (Preference p : preferences) {
                {
                    final CharSequence title = p.getTitle();
                    if (title != null) {
                        final String str = title.toString();
                        // Trailing whitespace is ignored for this check, so "Colors (Pro) " also
                        // qualifies.
                        if (str.trim().endsWith(")")) {
                            p.setTitle(removeParenthesizedSuffix(str));
                        }
                    }
                }
                {
                    final CharSequence summary = p.getSummary();
                    if (summary != null) {
                        final String str = summary.toString();
                        if (str.trim().endsWith(")")) {
                            p.setSummary(removeParenthesizedSuffix(str));
                        }
                    }
                }
            }
        }
    }

    /**
     * Cuts at the last "(", so "Colors (Pro only)" becomes "Colors ", keeping the space before the
     * bracket.
     */
    private static CharSequence removeParenthesizedSuffix(String str) {
        return str.subSequence(0, str.lastIndexOf("("));
    }

    private int position;
    private long rowId;

    public PreferenceTitleCleaner() {

    }

    public PreferenceTitleCleaner(final long rowId, final int position) {
        this.rowId = rowId;
        this.position = position;
    }

    public final long getRowId() {
        return rowId;
    }

    public final int getPosition() {
        return position;
    }
}
