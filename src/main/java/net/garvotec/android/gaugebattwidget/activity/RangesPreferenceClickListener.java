/*
 * Edits the normal battery range with two seek bars and a live gauge preview. Clicking the
 * preference opens a dialog when custom colors are enabled, or the donate dialog when they are
 * not. The seek-bar listeners update topValue and bottomValue and redraw the preview, and OK
 * passes this object, with those edited values, to the apply handler.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.themes.GaugeHelper;
import net.garvotec.android.gaugebattwidget.themes.Palette;

final class RangesPreferenceClickListener implements Preference.OnPreferenceClickListener {

	final ConfigureActivity activity;
	/**
	 * The upper and lower bounds being edited. They are loaded from settings each time the dialog
	 * opens.
	 */
	int topValue;
	int bottomValue;
	final Preference preference;

	// Redraws the preview gauge using the currently selected range values
	static void updatePreview(RangesPreferenceClickListener listener, ImageView preview) {
		// The preview uses the saved style, palette and font, but draws with the edited bounds at
		// a fixed 20 percent while charging with the percentage shown, so range changes near the
		// low end are visible.
		Palette palette = listener.activity.widgetSettings.getPalette();
		preview.setImageBitmap(GaugeHelper.createPainter(listener.activity.widgetSettings.getPainterStyle(), palette,
				listener.bottomValue, listener.topValue, listener.activity, false)
				.render(20, true, true, listener.activity.widgetSettings.getFontSize()));
	}

	public RangesPreferenceClickListener(ConfigureActivity configurationScreen, final Preference preference) {
		this.activity = configurationScreen;
		this.preference = preference;
	}
	@Override
	public final boolean onPreferenceClick(final Preference clickedPreference) {
		if (activity.customColorsEnabled) {
			final LayoutInflater factory = LayoutInflater.from(activity);
			final ScrollView textEntryView = (ScrollView)
				factory.inflate(R.layout.ranges_dialog, null);
			final SeekBar bottomSeekBar = (SeekBar) textEntryView.findViewById(R.id.rangeBottomSeekBar);
			final SeekBar topSeekBar = (SeekBar) textEntryView.findViewById(R.id.rangeTopSeekBar);
			final TextView bottomLabel = (TextView) textEntryView.findViewById(R.id.rangeBottomLabel);
			final TextView topLabel = (TextView) textEntryView.findViewById(R.id.rangeTopLabel);
			final ImageView preview = (ImageView) textEntryView.findViewById(R.id.imagePreviewId);
			// Each bar receives the other bar and a label, so the two listeners can keep the
			// bounds consistent and update the text.
			bottomSeekBar.setOnSeekBarChangeListener(new SeekBarRaiseListener(this, topSeekBar, bottomLabel, preview ));
			topSeekBar.setOnSeekBarChangeListener(new SeekBarLowerListener(this, bottomSeekBar, topLabel, preview ));
			// The listeners are attached first, so these initial setProgress calls may already
			// reach them. The fields are then set explicitly from the stored settings.
			topSeekBar.setProgress(activity.widgetSettings.getNormalRangeTop());
			topValue = activity.widgetSettings.getNormalRangeTop();
			bottomSeekBar.setProgress(activity.widgetSettings.getNormalRangeBottom());
			bottomValue = activity.widgetSettings.getNormalRangeBottom();
			new AlertDialog.Builder(activity)
				.setTitle(R.string.ranges_dialog_title)
				.setView(textEntryView)
				.setPositiveButton(R.string.quick_tips_dialog_ok, new ApplySettingsClickListener(this))
				.setNegativeButton(R.string.quick_tips_dialog_cancel, new NoOpDialogClickListener())
				.create()
				.show();
		} else {
			DonatorOnlyClickListener.showDonateDialog(activity);
		}
		return true;
	}
}
