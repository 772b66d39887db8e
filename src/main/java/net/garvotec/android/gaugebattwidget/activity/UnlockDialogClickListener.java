package net.garvotec.android.gaugebattwidget.activity;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.garvotec.android.gaugebattwidget.utils.ProFeatures;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.pro.R;

final class UnlockDialogClickListener implements View.OnClickListener {
    final DonateActivity activity;
    final WidgetPrefs settings;
    final ProFeatures keyStore;

    UnlockDialogClickListener(DonateActivity activity1, WidgetPrefs widgetPrefs, ProFeatures proFeatures) {
        activity = activity1;
        settings = widgetPrefs;
        keyStore = proFeatures;
    }

    @Override
    public final void onClick(View v) {
        // A new dialog is built on every click, so each opening starts from the key that is
        // currently stored.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.donate_unlock_dialog_title));
        LinearLayout ll = new LinearLayout(activity);
        EditText input = new EditText(activity);
        input.setText(settings.getLicenseKey());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT;
        params.weight = 1.0f;
        ll.addView(input, params);

        builder.setView(ll);
        builder.setNegativeButton(activity.getResources().getString(R.string.donate_unlock_dialog_cancel), new NoOpDialogListener()
        );

        // The text field is handed over itself rather than its current text, so whatever is typed
        // before OK is pressed can still be read.
        builder.setPositiveButton(activity.getResources().getString(R.string.donate_unlock_dialog_ok), new CustomNameDialogListener(this, input));

        AlertDialog dialogs = builder.create();
        dialogs.show();
    }
}
