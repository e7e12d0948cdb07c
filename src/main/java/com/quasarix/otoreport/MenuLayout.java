/*
 * Lays out child views left to right in rows, starting a new row whenever the next child plus its
 * margins would pass the width inside the padding. onMeasure sizes every visible child to an equal
 * column share of that width. It reports the widest row and the summed row heights plus padding,
 * unless the parent forces a size. onLayout repeats the wrapping from the measured sizes and fills
 * the rows, rowHeights and rowOffsets lists. It then places children using the container gravity
 * for row offsets and one vertical shift, and each child's MenuLayoutParams gravity inside its
 * row. It reads only measured sizes, so it depends on a measure pass having run first.
 */
package com.quasarix.otoreport;

import app.home.ResourceAttrIds;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MenuLayout extends ViewGroup {
    /**
     * useRelativeGravity always returns true here, so the default horizontal gravity is START,
     * combined with TOP.
     */
    private int gravity = (useRelativeGravity() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;
    /**
     * Rows of children built by onLayout; index i here, in rowHeights and in rowOffsets describes
     * the same row. All three are cleared and refilled on each layout pass.
     */
    private final List<List<View>> rows = new ArrayList<>();
    private final List<Integer> rowHeights = new ArrayList<>();
    private final List<Integer> rowOffsets = new ArrayList<>();
    /**
     * Number of equal column shares each child's width gets in onMeasure, read from the layout
     * attributes in the constructor. onMeasure divides by it, so it must not be 0.
     */
    private int columns = 1;
    /**
     * Child layout params that add a per-child gravity, which onLayout uses only for vertical
     * placement inside the child's row.
     */
    public static class MenuLayoutParams extends MarginLayoutParams {

        /**
         * -1 means no child gravity: Gravity.isVertical is false for it, so the child is placed at
         * the top of its row.
         */
        public int gravity = -1;
        public MenuLayoutParams(int width, int height) {
            super(width, height);
        }

        public MenuLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);

            // Index 0 of menuLayoutParamsAttrs is the child gravity; the TypedArray is recycled in
            // finally even if reading fails.
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceAttrIds.menuLayoutParamsAttrs);
            try {
                gravity = a.getInt(0, -1);
            } finally {
                a.recycle();
            }
        }
        /**
         * Converts other params types: MarginLayoutParams copies only width and height here, so
         * margins start at 0 and gravity stays -1.
         */
        public MenuLayoutParams(ViewGroup.LayoutParams params) {
            super(params);
        }
    }
    public MenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private static boolean useRelativeGravity()
    {
        return true;
    }
    @Override
    protected MenuLayoutParams generateDefaultLayoutParams() {
        // Children added without params fill both axes, so onLayout measures them again to their
        // row's height.
        return new MenuLayoutParams(MenuLayoutParams.MATCH_PARENT, MenuLayoutParams.MATCH_PARENT);
    }
    @Override
    public MenuLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MenuLayoutParams(getContext(), attrs);
    }

    @Override
    protected MenuLayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new MenuLayoutParams(params);
    }
    public MenuLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads this view's attributes with defStyle as the default style attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceAttrIds.menuLayoutAttrs, defStyle, 0);
        // columns is read from index 1 before the try block. It stays 1 when the attribute is
        // absent.
        this.columns = a.getInt(1, this.columns);
        try {
            // Container gravity is applied only when the attribute is present and positive;
            // setGravity then fills in any missing horizontal or vertical part.
            int index = a.getInt(0, -1);
            if (index > 0) {
                setGravity(index);
            }
        } finally {
            a.recycle();
        }


    }
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params types makes ViewGroup convert them through generateLayoutParams,
        // so the casts to MenuLayoutParams in onMeasure and onLayout hold.
        return super.checkLayoutParams(p) && p instanceof MenuLayoutParams;
    }
    public int getGravity() {
        return gravity;
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Row data is rebuilt from scratch on each pass from the current measured sizes, so rows
        // from an earlier layout never carry over into this one.
        rows.clear();
        rowHeights.clear();
        rowOffsets.clear();
        // Rows wrap against the width inside the padding, as in onMeasure.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Full height with padding included; only the vertical gravity shift uses it.
        int height = getHeight();
        int rowWidth = 0;
        int rowHeight = 0;

        // top runs down the rows from the top padding and ends as the content bottom, which the
        // vertical shift below compares with height.
        int top = getPaddingTop();

        List<View> row = new ArrayList<View>();

        // Fraction of a row's spare width placed before it. For example, inner width 300, row
        // content 240 and CENTER_HORIZONTAL give 0.5 * 60 = 30 after the left padding. START and
        // END match no case here and stay at 0.
        float hGravity = 0;
        // HORIZONTAL_GRAVITY_MASK keeps only the low three bits, so START reduces to LEFT here and
        // END to RIGHT, with no mirroring for layout direction.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                hGravity = 0;
                break;
            case Gravity.CENTER_HORIZONTAL:
                hGravity = 0.5f;
                break;
            case Gravity.RIGHT:
                hGravity = 1.0f;
                break;
        }

        // Wraps children into rows with the same test as onMeasure. GONE children are skipped,
        // take no space and join no row.
        for (int i = 0, c = getChildCount(); i < c; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            MenuLayoutParams params = (MenuLayoutParams) child.getLayoutParams();
            final int hMargins = params.leftMargin + params.rightMargin;
            final int vMargins = params.topMargin + params.bottomMargin;
            int childWidth = child.getMeasuredWidth() + hMargins;
            int childHeight = child.getMeasuredHeight() + vMargins;

            // Worked case: an inner width of 300 and children that are 120 wide with margins. The
            // row grows to 120, then 240, and the third child would make 360 > 300, so it opens
            // row 2 and row 1 closes at width 240. A child wider than the inner width arriving on
            // an empty row first closes an empty row of height 0.
            if (rowWidth + childWidth > width) {
                rowHeights.add(rowHeight);
                rows.add(row);
                // The offset is taken from the width inside the padding, and then padding-left is
                // added.
                rowOffsets.add((int) (hGravity * (width - rowWidth)) + getPaddingLeft());
                top += rowHeight;
                row = new ArrayList<View>();
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
            row.add(child);
        }

        // Closes the last row. There is always at least one row, which is empty with height 0 when
        // no child is visible.
        rowHeights.add(rowHeight);
        rows.add(row);
        rowOffsets.add((int) (hGravity * (width - rowWidth)) + getPaddingLeft());
        top += rowHeight;

        // One shift is applied to every row, from the content bottom (top) against the full
        // height; the bottom padding plays no part. For example, height 500 and top 210 give 145
        // for CENTER_VERTICAL and 290 for BOTTOM. Content taller than the view gives a negative
        // shift.
        int vGravity = 0;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                vGravity = 0;
                break;
            case Gravity.CENTER_VERTICAL:
                vGravity = (height - top) / 2;
                break;
            case Gravity.BOTTOM:
                vGravity = height - top;
                break;
        }

        // Second pass: places each row's children from that row's offset, with rows stacked down
        // from the top padding.
        int rTop = getPaddingTop();
        for (int rowIndex = 0, rs = rows.size(); rowIndex < rs; ++rowIndex) {
            int rHeight = rowHeights.get(rowIndex);
            List<View> rrow = rows.get(rowIndex);

            int rLeft = rowOffsets.get(rowIndex);
            for (int i = 0, c = rrow.size(); i < c; ++i) {

                View child = rrow.get(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MenuLayoutParams params = (MenuLayoutParams) child.getLayoutParams();
                // A child that fills the height is measured again to its row's height minus its
                // vertical margins, with EXACTLY; the width spec depends on its width param, as
                // below.
                if (params.height == MarginLayoutParams.MATCH_PARENT)
                {
                    int measuredHeightSpec = MeasureSpec.EXACTLY;
                    int measuredHeight = rHeight- params.topMargin - params.bottomMargin;
                    int measuredWidthSpec;
                    int measuredWidth;
                    if (params.width == MarginLayoutParams.MATCH_PARENT)
                    {
                        measuredWidthSpec = MeasureSpec.EXACTLY;
                        // The child keeps the width that its place in the row was measured with.
                        measuredWidth = child.getMeasuredWidth();
                    }
                    else if (params.width < 0)
                    {
                        // Other negative widths, such as WRAP_CONTENT, may stay at or below the
                        // width from onMeasure.
                        measuredWidthSpec = MeasureSpec.AT_MOST;
                        measuredWidth = child.getMeasuredWidth();
                    }
                    else
                    {
                        // A fixed width is forced to params.width here, which can differ from the
                        // width the row was wrapped with; rLeft then advances by the new measured
                        // width.
                        measuredWidthSpec = MeasureSpec.EXACTLY;
                        measuredWidth = params.width;
                    }

                    int widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, measuredWidthSpec);
                    int heightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, measuredHeightSpec);
                    child.measure(widthSpec, heightSpec);
                }
                // Read after any measure above, so children that fill the row height are placed at
                // their new size.
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                int topSpace = 0;
                // Only exact values are matched: CENTER, CENTER_VERTICAL and BOTTOM move the
                // child, while TOP or a combination such as BOTTOM|RIGHT keeps topSpace at 0.
                // Example: row height 100, child 60 and no margins give 20 for center and 40 for
                // bottom.
                if (Gravity.isVertical(params.gravity)) {
                    switch (params.gravity) {
                        case Gravity.CENTER:
                        case Gravity.CENTER_VERTICAL:
                            topSpace = (rHeight - childHeight - params.topMargin - params.bottomMargin) / 2;
                            break;
                        case Gravity.BOTTOM:
                            topSpace = rHeight - childHeight - params.topMargin - params.bottomMargin;
                            break;
                    }
                }
                // Left and top include the child's own margins; the top also adds the in-row
                // gravity space and the shared vertical shift.
                child.layout(rLeft + params.leftMargin, rTop + params.topMargin + topSpace + vGravity, rLeft + childWidth + params.leftMargin, rTop + params.topMargin + topSpace + childHeight + vGravity);
                // Children sit margin to margin, with no other gap added.
                rLeft += childWidth + params.leftMargin + params.rightMargin;
            }
            rTop += rHeight;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size, which setMeasuredDimension below replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int reservedSpace = getPaddingRight() + getPaddingLeft();
        // Inner width used for wrapping; the height is kept raw and is used only when its mode is
        // EXACTLY.
        int width = MeasureSpec.getSize(widthMeasureSpec) - reservedSpace;
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int desiredWidth = 0;
        int desiredHeight = 0;
        int widthSize = 0;
        int heightSize = 0;

        int childCount = getChildCount();

        int maxWidth = 0;

        int rowWidth = 0;
        int rowHeight = 0;

        // The vertical padding is counted once; each closed row then adds its tallest child plus
        // that child's margins.
        desiredHeight += getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < childCount; ++i) {
            // The final row is closed when the last child is reached, whether it is visible or
            // GONE. With no children, the height is only the vertical padding.
            boolean last = (i == childCount - 1);

            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                if (last) {
                    maxWidth = Math.max(maxWidth, rowWidth);
                    desiredHeight += rowHeight;
                }
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, rowWidth, heightMeasureSpec, desiredHeight);

            MenuLayoutParams params = (MenuLayoutParams) child.getLayoutParams();

            // Width left for this child after its own margins; dividing by columns gives its
            // share. Example: width 300, margins of 4 on each side and 3 columns give 292 / 3 =
            // 97. Each child then takes 105 with margins, so a third one would reach 315 and wrap,
            // leaving two per row.
            int remainingWidth = width - params.leftMargin - params.rightMargin;

            int hMode;

            // The height spec reuses the column share as its size, so a fixed height param only
            // sets the mode to EXACTLY and the child comes out as tall as it is wide. Otherwise
            // the mode follows the parent's height mode.
            if (params.height >= 0) {
                hMode = MeasureSpec.EXACTLY;
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                hMode = MeasureSpec.UNSPECIFIED;
            } else {
                hMode = MeasureSpec.AT_MOST;
            }

            // Each child gets an equal share of the row width per column, and the same value as its height
            child.measure(MeasureSpec.makeMeasureSpec(remainingWidth/columns, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(remainingWidth/columns, hMode));

            int cWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;

            // Same wrap test as onLayout: the overflowing child starts a new row holding only
            // itself.
            if (rowWidth + cWidth > width) {
                maxWidth = Math.max(maxWidth, rowWidth);
                desiredHeight += rowHeight;

                rowWidth = cWidth;
                rowHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            } else {
                rowWidth += cWidth;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
            }

            if (last) {
                maxWidth = Math.max(maxWidth, rowWidth);
                desiredHeight += rowHeight;
            }
        }

        // Reported content width is the widest row plus the horizontal padding.
        desiredWidth += maxWidth;
        reservedSpace = getPaddingRight() + getPaddingLeft();
        desiredWidth += reservedSpace;

        // Only EXACTLY forces the parent's size. AT_MOST and UNSPECIFIED both report the content
        // size, even beyond an AT_MOST limit.
        widthSize = (widthMode != MeasureSpec.EXACTLY) ? desiredWidth : MeasureSpec.getSize(widthMeasureSpec);
        heightSize = (heightMode != MeasureSpec.EXACTLY) ? desiredHeight : height;
        setMeasuredDimension(widthSize, heightSize);
    }
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setGravity(int gravity) {
        // Nothing happens when the value is unchanged. Otherwise a missing horizontal part becomes
        // START and a missing vertical part becomes TOP before the layout request; for example,
        // passing BOTTOM stores BOTTOM|START.
        if (this.gravity != gravity) {
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= (useRelativeGravity() ? Gravity.START : Gravity.LEFT);

            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;

            }
            this.gravity = gravity;
            // requestLayout runs measure and layout again, and onLayout then reads the new
            // gravity.
            requestLayout();
        }
    }
}
