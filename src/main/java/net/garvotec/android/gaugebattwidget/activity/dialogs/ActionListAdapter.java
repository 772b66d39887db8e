/*
 * Lists every ClickAction as a row with an icon and a title for the on-click action dialog. The
 * data comes from ClickAction.values() rather than the ArrayAdapter's own storage, so getCount,
 * getItem and getView all index that array, and rows follow enum declaration order. Unless
 * restrictions are ignored, each row is checked against the current BatteryHistoryMode and drawn
 * either normally or with a greyscale icon and a disabled title.
 */
package net.garvotec.android.gaugebattwidget.activity.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.garvotec.android.gaugebattwidget.activity.BatteryHistoryMode;
import net.garvotec.android.gaugebattwidget.pro.R;

public final class ActionListAdapter extends ArrayAdapter {

    private ClickAction[] actions;
    private final boolean ignoreRestrictions;
    private final BatteryHistoryMode mode;

    public ActionListAdapter(
            Context context,
            boolean ignoreRestrictions, BatteryHistoryMode mode) {
        // Resource 0 and no items go to the base class because the overrides below supply both the
        // count and the rows.
        super(context, 0);
        this.ignoreRestrictions = ignoreRestrictions;
        this.mode = mode;
        actions = ClickAction.values();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses the recycled row view when the list provides one; otherwise inflates a new item
        // layout.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.onclick_action_list_item, null);
        }
        ClickAction currentAction = actions[position];
        if (currentAction != null) {
            TextView text = (TextView) view.findViewById(R.id.onclick_action_item_text);
            text.setText(currentAction.getTitleRes());
            ImageView icon = (ImageView) view.findViewById(R.id.onclick_action_item_icon);
            // With restrictions ignored, only the icon is set.
            if (!ignoreRestrictions) {
                icon.setVisibility(View.VISIBLE);
                boolean disabledByMode = (
                        (mode == BatteryHistoryMode.WIDGET) && (
                                currentAction.isWidgetAllowed()
                        )
                );
                if ((mode == BatteryHistoryMode.STATUS_BAR) && (currentAction.isStatusBarAllowed())) {
                    disabledByMode = true;
                }
                // For greyscale, a colour matrix with saturation 0 is applied while the icon is
                // redrawn into a new bitmap of the same size. The cast requires the icon resource
                // to load as a BitmapDrawable.
                if (disabledByMode) {
                    // making grayscale image and disabling text
                    final int iconResource = currentAction.getIconRes();
                    final BitmapDrawable bitmapDrawable = (BitmapDrawable) getContext().getResources().getDrawable(iconResource);
                    Bitmap originalImage = bitmapDrawable.getBitmap();
                    Bitmap dest = Bitmap.createBitmap(originalImage.getWidth(), originalImage.getHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(dest);
                    Paint paint = new Paint();
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    paint.setColorFilter(filter);
                    canvas.drawBitmap(originalImage, 0, 0, paint);
                    icon.setImageBitmap(dest);
                    text.setEnabled(false);
                } else {
                    icon.setImageResource(currentAction.getIconRes());
                    text.setEnabled(true);
                }
            } else {
                icon.setImageResource(currentAction.getIconRes());
            }
        }
        return view;
    }

    @Override
    public int getCount() {
        // Always the full enum count, one row per ClickAction.
        return actions.length;
    }

    @Override
    public Object getItem(int position) {
        return this.actions[position];
    }
}
