package app.home;

import com.quasarix.otoreport.R;

/**
 * The attribute arrays that MenuLayout reads: menuLayoutAttrs holds gravity (0) and columns (1),
 * menuLayoutParamsAttrs holds a child's layout gravity (0).
 */
public final class ResourceAttrIds {
    public static final int[] menuLayoutAttrs = R.styleable.MenuLayout;
    public static final int[] menuLayoutParamsAttrs = R.styleable.MenuLayout_Layout;

    private ResourceAttrIds() {
    }
}
