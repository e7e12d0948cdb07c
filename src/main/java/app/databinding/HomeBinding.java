/*
 * Gives typed access to the views of the home2 layout. inflate builds the view tree from the
 * layout, adds it to the parent only when asked, and hands the root to the private constructor.
 * The constructor looks every view up by id once, so callers read final fields instead of
 * searching the tree. There are 25 menu containers, each with an image view of the same numeric
 * suffix, plus one text view, textInfo. All of them are fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasarix.otoreport.R;

/**
 * The views of the second home screen layout (home2) that HomeFragment2 reads, written by hand.
 */
public final class HomeBinding {
    /**
     * Top view of the inflated home2 layout; getRoot returns it so the caller can use it as its
     * content.
     */
    private final View root;
    public final TextView textInfo;
    /**
     * Tap targets named by numeric suffixes in no particular order, so pick them by name, not by
     * position.
     */
    public final LinearLayout menu3847, menu11998, menu12000, menu260889, menu260888, menu244341,
            menu260890, menu426386, menu260891, menu3845, menu3855, menu3849,
            menu3848, menu3852, menu3856, menu3850, menu3860, menu5943,
            menu5944, menu6287, menu3851, menu3853, menu260906, menu174999,
            menu342843;
    /**
     * Images named after the menus above; the pairing exists only in the names, since this class
     * links no image to its container.
     */
    public final ImageView imgMenu3847, imgMenu11998, imgMenu12000, imgMenu260889, imgMenu260888, imgMenu244341,
            imgMenu260890, imgMenu426386, imgMenu260891, imgMenu3845, imgMenu3855, imgMenu3849,
            imgMenu3848, imgMenu3852, imgMenu3856, imgMenu3850, imgMenu3860, imgMenu5943,
            imgMenu5944, imgMenu6287, imgMenu3851, imgMenu3853, imgMenu260906, imgMenu174999,
            imgMenu342843;

    /**
     * Every lookup searches below root, so a field is null when home2 has no view with that id.
     */
    private HomeBinding(View root) {
        this.root = root;
        textInfo = root.findViewById(R.id.textInfo);
        menu3847 = root.findViewById(R.id.menu3847);
        menu11998 = root.findViewById(R.id.menu11998);
        menu12000 = root.findViewById(R.id.menu12000);
        menu260889 = root.findViewById(R.id.menu260889);
        menu260888 = root.findViewById(R.id.menu260888);
        menu244341 = root.findViewById(R.id.menu244341);
        menu260890 = root.findViewById(R.id.menu260890);
        menu426386 = root.findViewById(R.id.menu426386);
        menu260891 = root.findViewById(R.id.menu260891);
        menu3845 = root.findViewById(R.id.menu3845);
        menu3855 = root.findViewById(R.id.menu3855);
        menu3849 = root.findViewById(R.id.menu3849);
        menu3848 = root.findViewById(R.id.menu3848);
        menu3852 = root.findViewById(R.id.menu3852);
        menu3856 = root.findViewById(R.id.menu3856);
        menu3850 = root.findViewById(R.id.menu3850);
        menu3860 = root.findViewById(R.id.menu3860);
        menu5943 = root.findViewById(R.id.menu5943);
        menu5944 = root.findViewById(R.id.menu5944);
        menu6287 = root.findViewById(R.id.menu6287);
        menu3851 = root.findViewById(R.id.menu3851);
        menu3853 = root.findViewById(R.id.menu3853);
        menu260906 = root.findViewById(R.id.menu260906);
        menu174999 = root.findViewById(R.id.menu174999);
        menu342843 = root.findViewById(R.id.menu342843);
        imgMenu3847 = root.findViewById(R.id.imgMenu3847);
        imgMenu11998 = root.findViewById(R.id.imgMenu11998);
        imgMenu12000 = root.findViewById(R.id.imgMenu12000);
        imgMenu260889 = root.findViewById(R.id.imgMenu260889);
        imgMenu260888 = root.findViewById(R.id.imgMenu260888);
        imgMenu244341 = root.findViewById(R.id.imgMenu244341);
        imgMenu260890 = root.findViewById(R.id.imgMenu260890);
        imgMenu426386 = root.findViewById(R.id.imgMenu426386);
        imgMenu260891 = root.findViewById(R.id.imgMenu260891);
        imgMenu3845 = root.findViewById(R.id.imgMenu3845);
        imgMenu3855 = root.findViewById(R.id.imgMenu3855);
        imgMenu3849 = root.findViewById(R.id.imgMenu3849);
        imgMenu3848 = root.findViewById(R.id.imgMenu3848);
        imgMenu3852 = root.findViewById(R.id.imgMenu3852);
        imgMenu3856 = root.findViewById(R.id.imgMenu3856);
        imgMenu3850 = root.findViewById(R.id.imgMenu3850);
        imgMenu3860 = root.findViewById(R.id.imgMenu3860);
        imgMenu5943 = root.findViewById(R.id.imgMenu5943);
        imgMenu5944 = root.findViewById(R.id.imgMenu5944);
        imgMenu6287 = root.findViewById(R.id.imgMenu6287);
        imgMenu3851 = root.findViewById(R.id.imgMenu3851);
        imgMenu3853 = root.findViewById(R.id.imgMenu3853);
        imgMenu260906 = root.findViewById(R.id.imgMenu260906);
        imgMenu174999 = root.findViewById(R.id.imgMenu174999);
        imgMenu342843 = root.findViewById(R.id.imgMenu342843);
    }

    /**
     * Inflates with attachToRoot false and adds the view by hand, so inflate returns the layout's
     * own root rather than the parent while the parent still supplies layout params. When
     * attachToParent is true, parent must not be null.
     */
    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Built after the optional addView, so the lookups see the same tree either way.
        return new HomeBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
