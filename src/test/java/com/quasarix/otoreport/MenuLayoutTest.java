/*
 * Checks how MenuLayout places child views in a grid under Robolectric. Every test builds its
 * layout through grid, which passes gravity and an optional column count as XML attributes, adds
 * equal tiles, then measures and lays out, so the assertions read final child bounds. The cases
 * cover wrapping into rows, gravity on a short last row, a missing column count, horizontal
 * padding and MATCH_PARENT tiles.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

@RunWith(RobolectricTestRunner.class)
public class MenuLayoutTest {

    /**
     * Defaults for most cases: three columns, no padding, 300 px wide and 100 px tiles, so each
     * column is 300 / 3 = 100 px.
     */
    private MenuLayout grid(String gravity, int tiles) {
        return grid(gravity, "3", 0, 300, tiles, 100);
    }

    /** A grid of tiles whose layout width and height are both tileSize, laid out at an exact width. */
    private MenuLayout grid(String gravity, String columns, int padding, int width, int tiles, int tileSize) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSetBuilder attributes = Robolectric.buildAttributeSet().addAttribute(android.R.attr.gravity, gravity);
        // A null count leaves the columns attribute unset, which
        // withoutAColumnCountEachTileTakesTheRow relies on.
        if (columns != null) {
            attributes.addAttribute(R.attr.columns, columns);
        }
        MenuLayout layout = new MenuLayout(activity, attributes.build());
        layout.setPadding(padding, 0, padding, 0);
        for (int i = 0; i < tiles; i++) {
            View tile = new View(activity);
            layout.addView(tile, new MenuLayout.MenuLayoutParams(tileSize, tileSize));
        }
        // The height spec is AT_MOST 1000, so the measured height comes from the rows instead of
        // being forced.
        layout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        // Children get their left and top only from this layout pass; measuring alone would leave
        // their positions at 0.
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        return layout;
    }

    @Test
    public void tilesFillRowsOfColumnsThenWrap() {
        // Four tiles in three columns: tiles 0 to 2 sit at lefts 0, 100 and 200 on top 0, and tile
        // 3 wraps to left 0, top 100. Two 100 px rows give a height of 200.
        MenuLayout layout = grid("left", 4);
        assertEquals(100, layout.getChildAt(0).getWidth());
        assertEquals(200, layout.getChildAt(2).getLeft());
        assertEquals(0, layout.getChildAt(2).getTop());
        assertEquals(0, layout.getChildAt(3).getLeft());
        assertEquals(100, layout.getChildAt(3).getTop());
        assertEquals(200, layout.getMeasuredHeight());
    }

    @Test
    public void gravityPlacesAShortRow() {
        // The last row holds only tile 3. Centred, it starts at (300 - 100) / 2 = 100;
        // right-aligned, it starts at 300 - 100 = 200.
        assertEquals(100, grid("center_horizontal", 4).getChildAt(3).getLeft());
        assertEquals(200, grid("right", 4).getChildAt(3).getLeft());
    }

    @Test
    public void withoutAColumnCountEachTileTakesTheRow() {
        // With no column count the tile is expected to span all 300 px. The second tile's expected
        // top of 300 means the first row takes 300 px of height.
        MenuLayout layout = grid("left", null, 0, 300, 2, 100);
        assertEquals(300, layout.getChildAt(0).getWidth());
        assertEquals(300, layout.getChildAt(1).getTop());
    }

    @Test
    public void paddingIsKeptOutOfTheRows() {
        // Padding of 50 on both sides leaves 400 - 100 = 300 px for three 100 px columns. Tile 2
        // sits at 50 + 200 = 250, and the lone tile 3 centres at 50 + (300 - 100) / 2 = 150.
        MenuLayout layout = grid("center_horizontal", "3", 50, 400, 4, 100);
        assertEquals(400, layout.getMeasuredWidth());
        assertEquals(250, layout.getChildAt(2).getLeft());
        assertEquals(100, layout.getChildAt(3).getTop());
        assertEquals(150, layout.getChildAt(3).getLeft());
    }

    @Test
    public void matchParentTilesKeepTheirColumnInEveryRow() {
        // MATCH_PARENT tiles still get the 100 px column width. Tile 4 is the second tile of row
        // two, so it sits at left 100.
        MenuLayout layout = grid("left", "3", 0, 300, 5, MenuLayout.MenuLayoutParams.MATCH_PARENT);
        assertEquals(100, layout.getChildAt(0).getWidth());
        assertEquals(100, layout.getChildAt(4).getWidth());
        assertEquals(100, layout.getChildAt(4).getLeft());
    }
}
