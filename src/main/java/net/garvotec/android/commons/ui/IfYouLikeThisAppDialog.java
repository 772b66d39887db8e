/*
 * Serves two roles. The static showIfYouLikeDialog shows a rating and support prompt when the
 * ThemeFactory says one is due. It picks its texts and buttons depending on whether the running
 * package ends in ".pro", and it wires the rate, buy-pro and checkbox listeners. An instance acts
 * as a graph series style and hands out a vertical gradient Paint built from three colours.
 */
package net.garvotec.android.commons.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import net.garvotec.android.gaugebattwidget.prefs.DontShowAgainCallback;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.themes.ThemeFactory;

public final class IfYouLikeThisAppDialog implements com.jjoe64.graphview.GraphViewSeriesStyle {
    private int color;
    private int gradientStart;
    private int gradientMiddle;
    private int gradientEnd;

    /**
     * With this constructor all colour fields stay 0.
     */
    public IfYouLikeThisAppDialog() {
    }

    /**
     * Returns true only when the dialog was shown, so callers can skip other prompts on the same
     * launch.
     */
    public static boolean showIfYouLikeDialog(Context context, DontShowAgainCallback callback, ThemeFactory themeFactory) {
        if (themeFactory.isDueForPrompt()) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.if_you_like_this_app, null);

            Button goToMarket = (Button) view.findViewById(R.id.iyl_go_to_market);
            TextView tv0 = (TextView) view.findViewById(R.id.iyl_buy_pro_tv_0);
            TextView tv1 = (TextView) view.findViewById(R.id.iyl_buy_pro_tv);
            goToMarket.setOnClickListener(new RateAppClickListener(context));

            Button buyPro = (Button) view.findViewById(R.id.iyl_buy_pro);
            // In the pro package the buy button is hidden and the two texts are shown apart;
            // otherwise both texts are joined in tv0 and tv1 carries the buy-pro appeal.
            if (context.getPackageName().endsWith(".pro")) {
                buyPro.setVisibility(View.GONE);
                tv0.setText(R.string.if_you_like_text_1);
                tv1.setText(R.string.if_you_like_text_2);
            } else {
                tv0.setText(context.getResources().getString(R.string.if_you_like_text_1) + " " + context.getResources().getString(R.string.if_you_like_text_2));
                tv1.setText(context.getResources().getString(R.string.if_you_like_buy_pro));
                buyPro.setOnClickListener(new SupportProClickListener(context));
            }

            final CheckBox dontShowAgain = (CheckBox) view.findViewById(R.id.if_you_like_this_app_dont_show_again);
            // Without a callback there is nothing to record, so the "don't show again" box is
            // hidden; CheckBoxCallbackListener also checks for null.
            if (callback == null) {
                dontShowAgain.setVisibility(View.GONE);
            }

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setIcon(R.drawable.heart)
                    .setTitle(R.string.if_you_like_this_app_title)
                    .setView(view)
                    .setPositiveButton(R.string.quick_tips_dialog_ok, new CheckBoxCallbackListener(dontShowAgain, callback));
            final AlertDialog alert = builder.create();
            alert.show();
            return true;
        }
        return false;
    }

    public IfYouLikeThisAppDialog(int gradientStart, int gradientMiddle, int gradientEnd) {
        // The colour is fixed to green, but the shader set in getPaint decides the colours that
        // are drawn.
        this.color = Color.GREEN;
        this.gradientStart = gradientStart;
        this.gradientMiddle = gradientMiddle;
        this.gradientEnd = gradientEnd;
    }

    @Override
    public final Paint getPaint(float max) {
        final Paint paint = com.jjoe64.graphview.PaintFactory.createPaint(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(2);

        // The gradient runs from y=0 to y=max with stops at 10%, 90% and 100%. For max=200 the
        // start colour holds to y=20, blends into the middle colour by y=180 and into the end
        // colour at y=200; CLAMP repeats the edge colours outside that range.
        final LinearGradient lg = new LinearGradient(0, 0, 0, max, new int[]{gradientStart, gradientMiddle, gradientEnd}, new float[]{0.1f, 0.9f, 1f}, Shader.TileMode.CLAMP);
        paint.setShader(lg);
        return paint;
    }
}
