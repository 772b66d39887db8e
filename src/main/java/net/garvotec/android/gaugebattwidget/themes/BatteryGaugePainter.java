/*
 * Draws a battery-level dial into a new ARGB bitmap whose geometry is set through setters before
 * render is called. The constructor captures screen density, and setters that take lengths
 * multiply by it (int ones rounded through toPixels), while angles and percentages are stored as
 * given. render rebuilds its Paints from the Palette on every call. It then draws background,
 * ticks, three coloured arcs, the triangular hand, the hub, an optional charging bolt and optional
 * percentage text, in that order. Percentages become angles through percentToAngle, which spreads
 * 0–100 over the sweep minus angleMargin at each end.
 */
package net.garvotec.android.gaugebattwidget.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import net.garvotec.android.gaugebattwidget.themes.presets.DefaultTheme;

/**
 * Paints the battery gauge bitmap: background, level arcs, ticks, dial hand,
 * charging icon and percentage text.
 */
public final class BatteryGaugePainter extends GaugePainter {

    private float scale = 1.0f; // display density

    /**
     * Width and height are held in pixels; setWidth and setHeight round the dp argument through
     * toPixels.
     */
    private int width = 200; // width of entire gauge bitmap

    private int height = 200; // height of entire gauge bitmap

    private float cornerRadius = 5f; // rounded corner radius

    private float mediumStrokeWidth = 6f; // width of stroke that draws the level arcs

    private float dialStrokeWidth = 1.5f; // stroke width of the ticks

    private float gaugeRadius = 50f; // radius of the level arcs

    /**
     * A negative value pulls the tick ring inside the arc; tick radii start at gaugeRadius +
     * dialOffset + the tick's own offset.
     */
    private float dialOffset = -3f; // offset of ticks from the gauge radius

    private float bigTickLength = 9f; // length of each 20% tick

    private float bigTickOffset = 9f; // distance from gauge radius where big ticks start

    private float smallTickLength = 3f; // length of each 5% tick

    private float smallTickOffset = 9f; // distance from gauge radius where small ticks start

    /**
     * Degrees, not density scaled; resetAngleMargin sets it to 0 so the scale spans the whole
     * sweep.
     */
    private float angleMargin = 18f; // angle at both ends of the dial left without scale

    private float lowPercent = 20f; // percent where the low arc ends

    /**
     * Measured back from the 100% end: the high arc covers the last highPercent of the scale, so
     * 65 means 35–100.
     */
    private float highPercent = 65; // percent covered by the high arc

    /**
     * diameter of the hub that holds the dial hand in place
     */
    private float hubSize = 18f;

    /**
     * Centre of arcs, ticks, hand and hub in bitmap pixels; this default is not density scaled,
     * but setCenterX and setCenterY scale their arguments.
     */
    private float centerX = 100f;

    private float centerY = 100f;

    /**
     * Canvas angles run clockwise from the positive x axis because y grows downward, so 180 is the
     * left side and 270 is straight up.
     */
    private float startAngle = 180; // angle where the dial starts (0%)

    private float sweepAngle = 180; // angular extent of the dial

    private float handLength = 52f; // dial hand length from center

    /**
     * The two base corners of the hand lie this far from the centre, rotated by plus and minus
     * handSpreadAngle degrees around the hand's direction.
     */
    private float handWidth = 10f; // distance of hand base corners from center

    private float handSpreadAngle = 20f; // how wide is triangle hand

    private Palette palette = new DefaultTheme();

    private float textX = 0f; // xpos of text

    private float textY = 0f; // ypos of text

    private Paint.Align textAlign = Paint.Align.CENTER;

    /**
     * Pixel size before render multiplies it by the GaugeSize scale.
     */
    private int textSize = 10;

    private int chargeOffsetX = 3;

    private int chargeOffsetY = 3;

    /**
     * Holds density times the factor given to setChargeScale; createChargingBolt multiplies it by
     * 1.8.
     */
    private float chargeScale = 1.0f;

    /**
     * Constructs the painter using the context to figure out density of screen
     *
     * @param ctx app context
     */
    public BatteryGaugePainter(final Context ctx) {
        // Density comes from the display metrics, e.g. 1.5 on an hdpi screen, where a 50 dp radius
        // becomes 75 px.
        this(ctx.getResources().getDisplayMetrics().density);
    }

    private BatteryGaugePainter(float scale) {
        // scale must be assigned before the setters below, since each of them multiplies by it.
        this.scale = scale;

        // Tick stroke and small tick length are scaled in place; the other tick and radius
        // defaults go through their setters, which also multiply by scale.
        dialStrokeWidth = scale * dialStrokeWidth;

        // Centre, hub size, hand length and width, arc stroke width and text position and size
        // keep raw pixel defaults here; the GaugeHelper presets replace them through setters.
        setGaugeRadius(gaugeRadius);
        setBigTickLength(bigTickLength);
        setBigTickOffset(bigTickOffset);
        smallTickLength = scale * smallTickLength;
        setSmallTickOffset(smallTickOffset);
        setDialOffset(dialOffset);
    }

    @Override
    public final Bitmap render(final int percent, final boolean isCharging, final boolean showPercentage,
                               final GaugeSize size) {

        // A new bitmap is allocated on each call, so render keeps no drawing state between calls.
        final Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        // background of gauge
        Paint backgroundPaint = new Paint();
        palette.applyColor(backgroundPaint, PaintRole.BACKGROUND);
        backgroundPaint.setAntiAlias(true);

        // medium level arc color
        Paint mediumPaint = new Paint();
        palette.applyColor(mediumPaint, PaintRole.MEDIUM);
        mediumPaint.setStyle(Paint.Style.STROKE);
        mediumPaint.setAntiAlias(true);
        mediumPaint.setStrokeWidth(mediumStrokeWidth);

        // dial color
        Paint dial = new Paint();
        palette.applyColor(dial, PaintRole.DIAL);
        dial.setStyle(Paint.Style.STROKE);
        dial.setAntiAlias(true);
        dial.setStrokeWidth(dialStrokeWidth);

        // hand color
        Paint dialHand = new Paint();
        palette.applyColor(dialHand, PaintRole.DIAL_HAND);
        dialHand.setStyle(Paint.Style.FILL_AND_STROKE);
        dialHand.setAntiAlias(true);
        dialHand.setStrokeWidth(1.0f);

        // charge color
        Paint chargePaint = new Paint();
        palette.applyColor(chargePaint, PaintRole.CHARGING);
        chargePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        chargePaint.setAntiAlias(true);
        chargePaint.setStrokeWidth(1.0f);

        Paint lowPaint = new Paint();
        palette.applyColor(lowPaint, PaintRole.LOW);
        lowPaint.setStyle(Paint.Style.STROKE);
        lowPaint.setAntiAlias(true);
        lowPaint.setStrokeWidth(mediumStrokeWidth);

        Paint highPaint = new Paint();
        palette.applyColor(highPaint, PaintRole.HIGH);
        highPaint.setStyle(Paint.Style.STROKE);
        highPaint.setAntiAlias(true);
        highPaint.setStrokeWidth(mediumStrokeWidth);

        Paint hubDecoration = new Paint();
        palette.applyColor(hubDecoration, PaintRole.DIAL_HAND);
        hubDecoration.setStyle(Paint.Style.FILL_AND_STROKE);
        hubDecoration.setAntiAlias(true);

        // entireWidget covers the whole bitmap, gauge is the square bounding the arc circle, and
        // hub is the square bounding the hub circle, whose diameter is hubSize.
        final RectF entireWidget = new RectF(0f, 0f, width, height);

        final RectF gauge = new RectF(centerX - gaugeRadius, centerY - gaugeRadius, centerX + gaugeRadius,
                centerY + gaugeRadius);
        final RectF hub = new RectF(centerX - hubSize / 2f, centerY - hubSize / 2f, centerX + hubSize / 2f, centerY
                + hubSize / 2f);

        // background: custom drawable if set, rounded rectangle otherwise
        Drawable otherBackground = getBackground();
        // A drawable set through setBackground replaces the rounded rectangle and is stretched to
        // the full bitmap bounds.
        if (otherBackground == null) {
            c.drawRoundRect(entireWidget, cornerRadius, cornerRadius, backgroundPaint);
        } else {
            otherBackground.setBounds(new Rect((int) entireWidget.left, (int) entireWidget.top, (int) entireWidget.right,
                    (int) entireWidget.bottom));
            otherBackground.draw(c);
        }

        /**
         * several arcs of paint depending on how low is the battery level
         */
        Path lowArc = new Path(), medArc = new Path(), highArc = new Path();
        // The three arcs tile the scale: low from 0 to lowPercent, medium up to 100 − highPercent,
        // high to 100. With defaults 20 and 65, margin 18 and sweep 180 the usable span is 144°,
        // so low runs 198°–226.8°, medium 226.8°–248.4°, high 248.4°–342°.
        lowArc.addArc(gauge, percentToAngle(0f, angleMargin), percentToSweep(lowPercent, angleMargin));
        // The medium sweep becomes negative when lowPercent + highPercent exceeds 100.
        medArc.addArc(gauge, percentToAngle(lowPercent, angleMargin), percentToSweep(100f - lowPercent - highPercent,
                                                                                     angleMargin));
        highArc.addArc(gauge, percentToAngle(100f - highPercent, angleMargin), percentToSweep(highPercent,
                                                                                             angleMargin));

        // Small ticks every 5% give 21 lines including both ends; the big ticks below reuse every
        // fourth angle with a longer line drawn on top.
        for (float t = 0f; t <= 100f; t += 5f) {
            drawTick(c, dial, percentToAngle(t, angleMargin), gaugeRadius + dialOffset + smallTickOffset, gaugeRadius
                    + dialOffset + smallTickOffset + smallTickLength, centerX, centerY);
        }

        for (float t = 0f; t <= 100f; t += 20f) {
            drawTick(c, dial, percentToAngle(t, angleMargin), gaugeRadius + dialOffset + bigTickOffset, gaugeRadius
                    + dialOffset + bigTickOffset + bigTickLength, centerX, centerY);
        }

        // paint dial
        c.drawPath(lowArc, lowPaint);
        c.drawPath(highArc, highPaint);
        // Medium is painted last, so it lies above low and high where they meet.
        c.drawPath(medArc, mediumPaint);

        // draw runner
        double b2a = toRadians(handSpreadAngle);
        // The hand uses the same angle mapping as the ticks; percent is not clamped, so a value
        // outside 0–100 points past the ends of the scale. With defaults, 50 gives 270°, straight
        // up.
        double runnerA = toRadians(percentToAngle(percent, angleMargin));
        double b1x = centerX + handWidth * Math.cos(runnerA - b2a);
        double b1y = centerY + handWidth * Math.sin(runnerA - b2a);
        // The tip lies at handLength along the hand direction; the two base corners at handWidth
        // either side form a narrow triangle.
        double hx = centerX + handLength * Math.cos(runnerA);
        double hy = centerY + handLength * Math.sin(runnerA);
        double b2x = centerX + handWidth * Math.cos(runnerA + b2a);
        double b2y = centerY + handWidth * Math.sin(runnerA + b2a);

        Path handPath = new Path();
        handPath.moveTo((float) b1x, (float) b1y);
        handPath.lineTo((float) hx, (float) hy);
        handPath.lineTo((float) b2x, (float) b2y);

        // The hand is drawn before the hub, so the hub oval covers the hand's base.
        c.drawPath(handPath, dialHand);

        // draw hub
        c.drawOval(hub, hubDecoration);

        if (isCharging) {
            Path chargingIcon = createChargingBolt();
            // The bolt path is built at the origin, so the canvas is shifted by the charge offset
            // and shifted back, leaving the text coordinates unaffected.
            c.translate(chargeOffsetX, chargeOffsetY);
            c.drawPath(chargingIcon, chargePaint);
            c.translate(-chargeOffsetX, -chargeOffsetY);
        }

        // Text stays empty unless showPercentage is set, in which case nothing is drawn below;
        // otherwise 87 becomes "87%".
        String text = "";
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(textAlign);

        if (showPercentage) {
            text += String.format("%d%%", percent);
            textPaint.setTypeface(Typeface.DEFAULT);
            // textSize is already in pixels and is multiplied again by the size's scale, e.g. 16
            // dp at density 2 is 32 px, times a scale of 1.5 gives 48.
            textPaint.setTextSize(this.textSize * size.getScale());
        }
        palette.applyColor(textPaint, PaintRole.PERCENTAGE);

        // textX and textY give the baseline point; with CENTER alignment the text is centred
        // horizontally on textX.
        if (text.length() > 0) {
            c.drawText(text, textX, textY, textPaint);
        }


        return b;
    }

    public final void setChargeOffsetX(final int chargeOffsetX) {
        // Offsets are rounded to whole pixels by toPixels.
        this.chargeOffsetX = toPixels(chargeOffsetX);
    }

    public final void setChargeOffsetY(final int chargeOffsetY) {
        this.chargeOffsetY = toPixels(chargeOffsetY);
    }

    private float percentToAngle(float percent, float angleMargin) {
        // Maps 0–100 onto the sweep after trimming angleMargin at both ends: start 135, sweep 270,
        // margin 0 gives 0% at 135°, 50% at 270°, 100% at 405°, the same as 45°.
        return startAngle + angleMargin + (sweepAngle - 2f * angleMargin) * percent / 100f;
    }

    private float percentToSweep(float part, float angleMargin) {
        // Same scale as percentToAngle without the starting offset, giving the arc length in
        // degrees for a span of percent.
        return (sweepAngle - 2f * angleMargin) * part / 100f;
    }

    /**
     * Narrows the result to float; callers widen it back to double for Math.cos and Math.sin.
     */
    private static float toRadians(double degrees) {
        return (float) (degrees * Math.PI / 180.0d);
    }

    /**
     * Draws one radial segment at angle degrees around (x, y), from radius inset out to radius
     * outset.
     */
    private static void drawTick(Canvas c, Paint p, float angle, float inset, float outset, float x, float y) {
        double rad = toRadians(angle);
        c.drawLine((float) (x + inset * Math.cos(rad)), (float) (y + inset * Math.sin(rad)),
                   (float) (x + outset * Math.cos(rad)), (float) (y + outset * Math.sin(rad)), p);
    }

    public final void setMediumStrokeWidth(float mediumStrokeWidth) {
        // This width is used by all three arc paints, not only the medium one.
        this.mediumStrokeWidth = this.scale * mediumStrokeWidth;
    }

    public final void setLowPercent(float lowPercent) {
        // Percent where the low arc ends; stored as given.
        this.lowPercent = lowPercent;
    }

    public final void setHighPercent(float highPercent) {
        // Length of the high arc counted back from 100%; GaugeHelper passes 100 minus the high
        // threshold.
        this.highPercent = highPercent;
    }

    public final void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public final void setWidth(int width) {
        // Rounded to pixels, e.g. 70 dp at density 1.5 gives (int)(105 + 0.5) = 105 px.
        this.width = toPixels(width);
    }

    public final void setHeight(int height) {
        this.height = toPixels(height);
    }

    public final void resetAngleMargin() {
        // The margin can only be cleared, not set; presets that call this let the scale fill the
        // whole sweep.
        this.angleMargin = 0f;
    }

    public final void setHubSize(float hubSize) {
        this.hubSize = this.scale * hubSize;
    }

    public final void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public final void setCenterX(float centerX) {
        this.centerX = this.scale * centerX;
    }

    public final void setCenterY(float centerY) {
        this.centerY = this.scale * centerY;
    }

    public final void setGaugeRadius(float gaugeRadius) {
        this.gaugeRadius = this.scale * gaugeRadius;
    }

    public final void setHandLength(float handLength) {
        this.handLength = this.scale * handLength;
    }

    public final void resetHandWidth() {
        // Fixed at 5 dp, replacing the unscaled default of 10 px.
        this.handWidth = 5f * this.scale;
    }

    public final void setHandSpreadAngle(float handSpreadAngle) {
        this.handSpreadAngle = handSpreadAngle;
    }

    public final void setBigTickOffset(float bigTickOffset) {
        this.bigTickOffset = this.scale * bigTickOffset;
    }

    public final void setDialOffset(float dialOffset) {
        this.dialOffset = this.scale * dialOffset;
    }

    public final void setBigTickLength(float bigTickLength) {
        this.bigTickLength = this.scale * bigTickLength;
    }

    public final void setSmallTickOffset(float smallTickOffset) {
        this.smallTickOffset = this.scale * smallTickOffset;
    }

    @Override
    public final void setPalette(Palette palette) {
        this.palette = palette;
    }

    public final void setTextX(float textX) {
        this.textX = scale * textX;
    }

    public final void setTextY(float textY) {
        this.textY = scale * textY;
    }

    private int toPixels(int dp) {
        // Adding 0.5 before truncation rounds to nearest for non-negative input: 7 dp at density
        // 1.5 gives (int)(10.5 + 0.5) = 11 px.
        return (int) (dp * this.scale + 0.5f);
    }

    public final void setTextSize(int textSize) {
        this.textSize = toPixels(textSize);
    }

    private Path createChargingBolt() {

        Path p = new Path();
        // Consecutive x,y pairs; the first and last pair are equal, so the outline ends where it
        // started.
        double[] pts = {6.0, 17.0, 4.75, 10.0, 10.0, 10.0, 2.5, 0.0, 5.0, 8.5, 0.0, 8.5, 6.0, 17.0};
        // Unit coordinates are multiplied by 1.8 times chargeScale, which already includes
        // density; chargeScale 0.75 at density 2 gives 2.7 px per unit.
        float scaleX = 1.8f * chargeScale;
        float scaleY = 1.8f * chargeScale;
        // x coordinates are mirrored around x = 10
        p.moveTo(10 * scaleX - (float) pts[0] * scaleX, (float) pts[1] * scaleY);
        // Starts at the second pair because moveTo consumed the first.
        for (int i = 2; i < pts.length; i += 2) {
            p.lineTo(10 * scaleX - (float) pts[i] * scaleX, (float) pts[i + 1] * scaleY);
        }
        p.close();
        return p;
    }

    public final void setChargeScale(float chargeScale) {
        // Density is folded in here, so the bolt scales with the screen like the other lengths.
        this.chargeScale = scale * chargeScale;
    }
}
