package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuLayoutTest {

    private MenuLayout grid(String gravity, int tiles) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuLayout layout = new MenuLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.gravity, gravity)
                .addAttribute(R.attr.columns, "3")
                .build());
        for (int i = 0; i < tiles; i++) {
            View tile = new View(activity);
            layout.addView(tile, new MenuLayout.MenuLayoutParams(100, MenuLayout.MenuLayoutParams.WRAP_CONTENT));
        }
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        return layout;
    }

    @Test
    public void tilesFillRowsOfColumnsThenWrap() {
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
        assertEquals(100, grid("center_horizontal", 4).getChildAt(3).getLeft());
        assertEquals(200, grid("right", 4).getChildAt(3).getLeft());
    }
}
