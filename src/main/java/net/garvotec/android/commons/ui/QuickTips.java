/*
 * Static helpers show a tip dialog. A shared frame layout receives a caller-chosen content layout
 * and an optional "don't show again" checkbox whose confirmation goes to a ConfirmCallback. An
 * instance built on WidgetPrefs answers the ClickActionSettings queries with the status-bar click
 * app and action stored there.
 */
package net.garvotec.android.commons.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import net.garvotec.android.gaugebattwidget.activity.ClickActionSettings;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.pro.R;

public final class QuickTips implements ClickActionSettings {
    private WidgetPrefs settings;

    /**
     * With this constructor settings is null, so the getters need the WidgetPrefs constructor.
     */
    public QuickTips() {
    }

    /**
     * Uses the default title and tips layout with no view initializer.
     */
    public static void showQuickTips(Context context, ConfirmCallback callback) {
        showQuickTipsDialog(context, R.string.quick_tips_dialog_title, R.layout.tips, callback, null);
    }

    public QuickTips(WidgetPrefs settings) {
        this.settings = settings;
    }

    @Override
    public final String getAppClassName() {
        // The status-bar click settings are read from WidgetPrefs on each call, so changes to the
        // preferences show up at once.
        return settings.getStatusBarOnClickAppClassName();
    }

    @Override
    public final void setAction(String action) {
    }

    @Override
    public final String getAppPackageName() {
        return settings.getStatusBarOnClickAppPackageName();
    }

    @Override
    public final String getAction() {
        return settings.getStatusBarOnClickAction();
    }

    /**
     * The content layout is inflated apart from the frame, and the initializer runs on it before
     * it is added to quick_tips_content, so it can fill in texts or listeners.
     */
    public static void showQuickTipsDialog(Context context, int titleId, int layoutResourceId, ConfirmCallback callback, ViewInitializer viewInitializer) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.quick_tips, null);
        final LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.quick_tips_content);
        final View tipsView = layoutInflater.inflate(layoutResourceId, null);
        if (viewInitializer != null) {
            viewInitializer.initView(tipsView);
        }
        contentLayout.addView(tipsView);

        final CheckBox dontShowAgain = (CheckBox) view.findViewById(R.id.dont_show_again);
        // With no callback the checkbox has no effect, so it is hidden.
        if (callback == null) {
            dontShowAgain.setVisibility(View.GONE);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.bulb)
                .setTitle(titleId)
                .setView(view)
                .setPositiveButton(R.string.quick_tips_dialog_ok, new CheckBoxConfirmListener(dontShowAgain, callback));
        final AlertDialog alert = builder.create();
        alert.show();
    }

}
