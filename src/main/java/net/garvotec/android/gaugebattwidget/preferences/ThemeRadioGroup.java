/*
 * Makes radio buttons spread over separate preference rows act as one exclusive group. Each button
 * is mapped to the WidgetStyle it stands for. When the user checks a button, the group unchecks
 * the others and reports that button's style to a ThemeSelectionListener. The group also keeps a
 * set of PainterDisplayingPreference rows and forwards palette changes to all of them through
 * applyTheme.
 */
package net.garvotec.android.gaugebattwidget.preferences;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.garvotec.android.gaugebattwidget.themes.GaugeSize;
import net.garvotec.android.gaugebattwidget.themes.Palette;
import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;

public final class ThemeRadioGroup implements CompoundButton.OnCheckedChangeListener {
    /**
     * Raw map from RadioButton to WidgetStyle; as a HashMap, its iteration order is unspecified.
     */
    private Map buttonThemes = new HashMap();
    private ThemeSelectionListener listener;
    /**
     * Style last passed to select; it is compared by reference in updateCheckedStates.
     */
    private WidgetStyle selected;
    /**
     * Rows that receive applyTheme; as a set, adding the same object twice keeps one entry.
     */
    private Set preferences = new HashSet();

    /**
     * Registering the same button again replaces its style; no method removes buttons.
     */
    public final void register(final RadioButton button, final WidgetStyle theme) {
        buttonThemes.put(button, theme);
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            for (final Iterator it = buttonThemes.entrySet().iterator(); it.hasNext();) {
                final Map.Entry entry = (Map.Entry)it.next();
                if (entry.getKey() == buttonView) {
                    ((RadioButton)entry.getKey()).setChecked(true);
                    listener.onThemeSelected((WidgetStyle)entry.getValue());
                } else {
                    ((RadioButton)entry.getKey()).setChecked(false);
                }
            }
        }
    }

    public final void setListener(final ThemeSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Only checks matching buttons; other buttons are unchecked through onCheckedChanged if the
     * matching button already has this group as its listener, and that path also notifies the
     * ThemeSelectionListener.
     */
    public final void select(final WidgetStyle theme) {
        selected = theme;
        updateCheckedStates();
    }

    /**
     * Never unchecks anything. If selected is null, it checks the buttons registered with a null
     * style.
     */
    public final void updateCheckedStates() {
        for (final Iterator it = buttonThemes.entrySet().iterator(); it.hasNext();) {
            final Map.Entry entry = (Map.Entry)it.next();
            if (entry.getValue() == selected) {
                ((RadioButton)entry.getKey()).setChecked(true);
            }
        }
    }

    /**
     * Pushes the palette, label flag and size to every added row, each of which re-renders if its
     * view exists.
     */
    public final void applyTheme(final Palette theme, final boolean showLabel, final GaugeSize size) {
        for (final Iterator it = preferences.iterator(); it.hasNext();) {
            final PainterDisplayingPreference preference = (PainterDisplayingPreference)it.next();
            preference.setTheme(theme, showLabel, size);
        }
    }

    public final void addPreference(final PainterDisplayingPreference preference) {
        preferences.add(preference);
    }
}
