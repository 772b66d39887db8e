/*
 * Binds ThemeInfo items to rows of the status bar icon theme list. Each row shows the theme's
 * name, an HTML description with clickable links and an icon, plus a radio image that is checked
 * when the theme is enabled. Every tappable part of a row shares one listener that opens that
 * theme's details.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.garvotec.android.gaugebattwidget.utils.ThemeInfo;
import net.garvotec.android.gaugebattwidget.pro.R;

final class StatusBarIconThemeAdapter extends ArrayAdapter {

    private List items;
    final StatusBarIconThemeListActivity activity;

    public StatusBarIconThemeAdapter(StatusBarIconThemeListActivity activity, Context context, List objects) {
        // Resource ID 0 is passed because getView inflates its own layout; the same list is kept
        // in items for lookup by position.
        super(context, 0, objects);
        this.activity = activity;
        items = objects;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // Inflates only when no recycled row is offered, so rows reuse their views as the list
        // scrolls.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.status_bar_icons_list_activity_item, null);
        }

        ThemeInfo item = (ThemeInfo) items.get(position);
        // A null entry returns the view as it is, without rebinding.
        if (item != null) {

            ImageView iconView = (ImageView) v.findViewById(R.id.themesListIcon);

            TextView nameView = (TextView) v.findViewById(R.id.themesListName);
            TextView descriptionView = (TextView) v.findViewById(R.id.themesListDescription);

            nameView.setText(item.themeName);
            descriptionView.setText(Html.fromHtml(item.description));
            // Needed for links in the HTML description to respond to taps.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

            iconView.setImageBitmap(item.icon);

            // toggling icon
            Drawable offDrawable = activity.getResources().getDrawable(android.R.drawable.btn_radio);
            // A second drawable is fetched so that marking it checked leaves offDrawable in its
            // default state; getCurrent then yields the checked frame.
            StateListDrawable onDrawable = (StateListDrawable) activity.getResources().getDrawable(android.R.drawable.btn_radio);
            onDrawable.setState(new int[]{android.R.attr.state_checked});

            ImageView detailsButton = (ImageView) v.findViewById(R.id.detailsButton);

            Drawable drawable = item.enabled ? onDrawable.getCurrent() : offDrawable;
            detailsButton.setImageDrawable(drawable);

            // One listener per row, bound to this item, so tapping any of the four views opens the
            // same theme's details.
            View.OnClickListener detailsClickListener = new ThemeDetailClickListener(this, item);

            nameView.setOnClickListener(detailsClickListener);
            descriptionView.setOnClickListener(detailsClickListener);
            detailsButton.setOnClickListener(detailsClickListener);
            iconView.setOnClickListener(detailsClickListener);
        }

        return v;
    }
}
