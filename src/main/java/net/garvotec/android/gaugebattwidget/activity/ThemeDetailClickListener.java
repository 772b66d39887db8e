/*
 * A click opens StatusBarIconThemeDetailActivity for one theme, passing the theme's fields as
 * intent extras under fixed keys, and waits for its result with request code 1.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.view.View;

final class ThemeDetailClickListener implements View.OnClickListener {

    ThemeDetailClickListener(StatusBarIconThemeAdapter owner, net.garvotec.android.gaugebattwidget.utils.ThemeInfo theme) {
        this.owner = owner;
        this.theme = theme;
    }

    private StatusBarIconThemeAdapter owner;
    private net.garvotec.android.gaugebattwidget.utils.ThemeInfo theme;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.activity, StatusBarIconThemeDetailActivity.class);
        intent.putExtra("theme.title", theme.themeName);
        intent.putExtra("theme.description", theme.description);
        intent.putExtra("theme.built.in", theme.builtIn);
        intent.putExtra("theme.author", theme.author);
        // Built-in themes send sample icon resource ids and the icon style name. Other themes send
        // the content provider, package and service names instead, so the detail screen must
        // branch on theme.built.in the same way.
        if (theme.builtIn) {
            intent.putExtra("theme.sample.icon.resIds", theme.colors);
            intent.putExtra("theme.icon.style", theme.statusBarIconStyle.toString());
        } else {
            intent.putExtra("theme.content.provider", theme.contentProvider);
            intent.putExtra("theme.package.name", theme.packageName);
            intent.putExtra("theme.service.name", theme.serviceName);
        }
        owner.activity.startActivityForResult(intent, 1);
    }
}
