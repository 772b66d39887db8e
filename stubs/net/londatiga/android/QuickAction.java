package net.londatiga.android;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the QuickAction library's popup (outside code): a popup window below its anchor
 * with one row (icon and title) per action item. A click on a row reports its position to the
 * listener and closes the popup.
 */
public class QuickAction {
    private final Context context;
    private final PopupWindow popup;
    private final LinearLayout rows;
    private OnActionItemClickListener listener;

    public QuickAction(Context context) {
        this.context = context;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        popup = new PopupWindow(context);
        popup.setContentView(rows);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
    }

    /**
     * Adds a row at the bottom of the popup.
     */
    public void addActionItem(ActionItem item) {
        final int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        final TextView row = new TextView(context);
        row.setText(item.getTitle());
        row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
        row.setCompoundDrawablePadding(padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setOnClickListener(new RowClickListener(this, rows.getChildCount()));
        rows.addView(row);
    }

    /**
     * Sets the listener told about row clicks.
     */
    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }

    final void onRowClick(int position) {
        if (listener != null) {
            listener.onItemClick(position);
        }
        popup.dismiss();
    }

    private static final class RowClickListener implements View.OnClickListener {
        private final QuickAction quickAction;
        private final int position;

        RowClickListener(QuickAction quickAction, int position) {
            this.quickAction = quickAction;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            quickAction.onRowClick(position);
        }
    }
}
