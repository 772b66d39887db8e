package net.garvotec.android.commons.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out visible children in a grid of equal cells, choosing the column count that best balances
 * horizontal and vertical gaps.
 */
public class DashboardLayout extends ViewGroup {
    private int mMaxChildWidth = 0;
    private int mMaxChildHeight = 0;

    public DashboardLayout(Context context) {
        super(context, null);
    }

    public DashboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DashboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement will ultimately be computing these values.
        mMaxChildWidth = 0;
        mMaxChildHeight = 0;

        // Iterate through all children, measuring them and computing our dimensions
        // from their size.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Measure the child.
                child.measure(
                        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));

                // Update our maximum child size.
                mMaxChildWidth = Math.max(mMaxChildWidth, child.getMeasuredWidth());
                mMaxChildHeight = Math.max(mMaxChildHeight, child.getMeasuredHeight());
            }
        }

        // Remeasure all children to conform to our new maximum child size values.
        int measureSpecWidth = MeasureSpec.makeMeasureSpec(mMaxChildWidth, MeasureSpec.EXACTLY);
        int measureSpecHeight = MeasureSpec.makeMeasureSpec(mMaxChildHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(measureSpecWidth, measureSpecHeight);
            }
        }

        // Compute our own dimensions.
        setMeasuredDimension(resolveSize(mMaxChildWidth, widthMeasureSpec),
                resolveSize(mMaxChildHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;

        final int count = getChildCount();
        int actualChildCount = 0;

        // Get the number of children that are visible.
        for (int i = 0; i < count; i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                actualChildCount += 1;
            }
        }
        // With no visible children there is nothing to place, and the column search would
        // otherwise run on zero.
        if (actualChildCount == 0) return;

        // Add columns as long as the horizontal and vertical paddings get closer to each
        // other; grids that are not completely filled are penalized.
        int bestXYDelta = Integer.MAX_VALUE;
        int cols = 1;
        int rows;
        int xPadding;
        int yPadding;
        // Example: 480x800, six 100x100 children. One column gives gaps 190/28 (delta 162); two
        // give 93/125 (delta 32). Three give 45/200 (delta 155), which is worse, so the loop
        // settles on 2 columns by 3 rows.
        while (true) {
            rows = (actualChildCount - 1) / cols + 1;
            xPadding = (width - mMaxChildWidth * cols) / (cols + 1);
            yPadding = (height - mMaxChildHeight * rows) / (rows + 1);
            int xyDelta = Math.abs(yPadding - xPadding);
            // Grids with empty cells get ten times the delta, so full grids are preferred.
            if ((rows * cols != actualChildCount))
                xyDelta *= 10;
            if (xyDelta >= bestXYDelta) {
                // the previous column count was better, go back to it
                cols--;
                rows = (actualChildCount - 1) / cols + 1;
                xPadding = (width - mMaxChildWidth * cols) / (cols + 1);
                yPadding = (height - mMaxChildHeight * rows) / (rows + 1);
                break;
            }
            // A single row cannot spread further, so adding columns stops here.
            if (rows == 1) {
                break;
            }
            cols++;
            bestXYDelta = xyDelta;
        }

        // When children do not fit, the gaps are negative and are clamped to zero.
        int paddingX = Math.max(0, xPadding);
        int paddingY = Math.max(0, yPadding);

        // each child gets an equal share of the space left after padding
        int childWidth = (width - (cols + 1) * paddingX) / cols;
        int childHeight = (height - (rows + 1) * paddingY) / rows;


        // Iterate through all children and lay them out.
        actualChildCount = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Calculate the row and column.
                int row = actualChildCount / cols;
                int col = actualChildCount % cols;

                // Calculate this child's frame.
                int childLeft = childWidth * col + (col + 1) * paddingX;
                int childTop = childHeight * row + (row + 1) * paddingY;
                int childRight = childLeft + childWidth;
                int childBottom = childTop + childHeight;

                // Adjust for gravity - if it's the last child in a row of column, maybe we
                // want to have it spread out to the right/bottom edge. This only applies
                // if we have zero padding values.
                if (paddingX == 0 && col == cols - 1) {
                    childRight = width;
                }
                if (paddingY == 0 && row == rows - 1) {
                    childBottom = height;
                }

                actualChildCount++;

                // Lay out the child.
                child.layout(childLeft, childTop, childRight, childBottom);
            }
        }
    }
}
