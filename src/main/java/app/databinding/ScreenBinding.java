/*
 * Gives typed access to the views of the screen_home layout: three text labels, a ViewPager, two
 * RecyclerViews, 56 LinearLayout containers and 52 image views. inflate builds the tree,
 * optionally adds it to a parent, and passes the root to the private constructor, which resolves
 * each field once by id. The binding only finds views and attaches no adapter, listener or data,
 * so the pager and the lists stay empty until a caller fills them. All fields are final and
 * describe only the tree this binding was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quasarix.otoreport.R;

/**
 * The views of the home screen layout (screen_home) that HomeFragment reads, written by hand.
 */
public final class ScreenBinding {
    /**
     * Top view of the inflated screen_home layout, kept so getRootView can return it to the caller
     * after inflate.
     */
    private final View rootView;
    /**
     * Plain labels; this class writes no text into them.
     */
    public final TextView labelText1, labelText2, labelText3;
    /**
     * Found only; it gets no PagerAdapter here, and a ViewPager with no adapter shows no pages.
     */
    public final ViewPager pager;
    /**
     * Found only; each needs an adapter and a layout manager from the caller before it shows
     * items.
     */
    public final RecyclerView recyclerView1, recyclerView2;
    /**
     * Containers numbered 1 to 56; nothing in this class says what each one holds, so a caller
     * must pick them by name.
     */
    public final LinearLayout containerLayout1, containerLayout2, containerLayout3, containerLayout4, containerLayout5, containerLayout6, containerLayout7, containerLayout8,
            containerLayout9, containerLayout10, containerLayout11, containerLayout12, containerLayout13, containerLayout14, containerLayout15, containerLayout16,
            containerLayout17, containerLayout18, containerLayout19, containerLayout20, containerLayout21, containerLayout22, containerLayout23, containerLayout24,
            containerLayout25, containerLayout26, containerLayout27, containerLayout28, containerLayout29, containerLayout30, containerLayout31, containerLayout32,
            containerLayout33, containerLayout34, containerLayout35, containerLayout36, containerLayout37, containerLayout38, containerLayout39, containerLayout40,
            containerLayout41, containerLayout42, containerLayout43, containerLayout44, containerLayout45, containerLayout46, containerLayout47, containerLayout48,
            containerLayout49, containerLayout50, containerLayout51, containerLayout52, containerLayout53, containerLayout54, containerLayout55, containerLayout56;
    /**
     * Numbered independently of the containers: there are 52 images and 56 containers, so
     * imageViewN need not sit inside containerLayoutN.
     */
    public final ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8,
            imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15, imageView16,
            imageView17, imageView18, imageView19, imageView20, imageView21, imageView22, imageView23, imageView24,
            imageView25, imageView26, imageView27, imageView28, imageView29, imageView30, imageView31, imageView32,
            imageView33, imageView34, imageView35, imageView36, imageView37, imageView38, imageView39, imageView40,
            imageView41, imageView42, imageView43, imageView44, imageView45, imageView46, imageView47, imageView48,
            imageView49, imageView50, imageView51, imageView52;

    /**
     * Runs once per inflate; each findViewById walks the tree below root, so the cost grows with
     * the number of fields, and a field is null when screen_home lacks that id.
     */
    private ScreenBinding(View root) {
        rootView = root;
        // Each final field must be assigned here, so adding a view means adding both a field above
        // and a lookup below, or the class will not compile.
        labelText1 = root.findViewById(R.id.labelText1);
        labelText2 = root.findViewById(R.id.labelText2);
        labelText3 = root.findViewById(R.id.labelText3);
        // The id must name a ViewPager in screen_home; a view of another type under this id would
        // make the assignment throw ClassCastException.
        pager = root.findViewById(R.id.pager);
        recyclerView1 = root.findViewById(R.id.recyclerView1);
        recyclerView2 = root.findViewById(R.id.recyclerView2);
        containerLayout1 = root.findViewById(R.id.containerLayout1);
        containerLayout2 = root.findViewById(R.id.containerLayout2);
        containerLayout3 = root.findViewById(R.id.containerLayout3);
        containerLayout4 = root.findViewById(R.id.containerLayout4);
        containerLayout5 = root.findViewById(R.id.containerLayout5);
        containerLayout6 = root.findViewById(R.id.containerLayout6);
        containerLayout7 = root.findViewById(R.id.containerLayout7);
        containerLayout8 = root.findViewById(R.id.containerLayout8);
        containerLayout9 = root.findViewById(R.id.containerLayout9);
        containerLayout10 = root.findViewById(R.id.containerLayout10);
        containerLayout11 = root.findViewById(R.id.containerLayout11);
        containerLayout12 = root.findViewById(R.id.containerLayout12);
        containerLayout13 = root.findViewById(R.id.containerLayout13);
        containerLayout14 = root.findViewById(R.id.containerLayout14);
        containerLayout15 = root.findViewById(R.id.containerLayout15);
        containerLayout16 = root.findViewById(R.id.containerLayout16);
        containerLayout17 = root.findViewById(R.id.containerLayout17);
        containerLayout18 = root.findViewById(R.id.containerLayout18);
        containerLayout19 = root.findViewById(R.id.containerLayout19);
        containerLayout20 = root.findViewById(R.id.containerLayout20);
        containerLayout21 = root.findViewById(R.id.containerLayout21);
        containerLayout22 = root.findViewById(R.id.containerLayout22);
        containerLayout23 = root.findViewById(R.id.containerLayout23);
        containerLayout24 = root.findViewById(R.id.containerLayout24);
        containerLayout25 = root.findViewById(R.id.containerLayout25);
        containerLayout26 = root.findViewById(R.id.containerLayout26);
        containerLayout27 = root.findViewById(R.id.containerLayout27);
        containerLayout28 = root.findViewById(R.id.containerLayout28);
        containerLayout29 = root.findViewById(R.id.containerLayout29);
        containerLayout30 = root.findViewById(R.id.containerLayout30);
        containerLayout31 = root.findViewById(R.id.containerLayout31);
        containerLayout32 = root.findViewById(R.id.containerLayout32);
        containerLayout33 = root.findViewById(R.id.containerLayout33);
        containerLayout34 = root.findViewById(R.id.containerLayout34);
        containerLayout35 = root.findViewById(R.id.containerLayout35);
        containerLayout36 = root.findViewById(R.id.containerLayout36);
        containerLayout37 = root.findViewById(R.id.containerLayout37);
        containerLayout38 = root.findViewById(R.id.containerLayout38);
        containerLayout39 = root.findViewById(R.id.containerLayout39);
        containerLayout40 = root.findViewById(R.id.containerLayout40);
        containerLayout41 = root.findViewById(R.id.containerLayout41);
        containerLayout42 = root.findViewById(R.id.containerLayout42);
        containerLayout43 = root.findViewById(R.id.containerLayout43);
        containerLayout44 = root.findViewById(R.id.containerLayout44);
        containerLayout45 = root.findViewById(R.id.containerLayout45);
        containerLayout46 = root.findViewById(R.id.containerLayout46);
        containerLayout47 = root.findViewById(R.id.containerLayout47);
        containerLayout48 = root.findViewById(R.id.containerLayout48);
        containerLayout49 = root.findViewById(R.id.containerLayout49);
        containerLayout50 = root.findViewById(R.id.containerLayout50);
        containerLayout51 = root.findViewById(R.id.containerLayout51);
        containerLayout52 = root.findViewById(R.id.containerLayout52);
        containerLayout53 = root.findViewById(R.id.containerLayout53);
        containerLayout54 = root.findViewById(R.id.containerLayout54);
        containerLayout55 = root.findViewById(R.id.containerLayout55);
        // containerLayout56 is the last container; a 57th id would need its own field and lookup,
        // since there is no list to loop over.
        containerLayout56 = root.findViewById(R.id.containerLayout56);
        // Image lookups follow the same pattern: each R.id name matches its field name, and these
        // lines are the only mapping between them.
        imageView1 = root.findViewById(R.id.imageView1);
        imageView2 = root.findViewById(R.id.imageView2);
        imageView3 = root.findViewById(R.id.imageView3);
        imageView4 = root.findViewById(R.id.imageView4);
        imageView5 = root.findViewById(R.id.imageView5);
        imageView6 = root.findViewById(R.id.imageView6);
        imageView7 = root.findViewById(R.id.imageView7);
        imageView8 = root.findViewById(R.id.imageView8);
        imageView9 = root.findViewById(R.id.imageView9);
        imageView10 = root.findViewById(R.id.imageView10);
        imageView11 = root.findViewById(R.id.imageView11);
        imageView12 = root.findViewById(R.id.imageView12);
        imageView13 = root.findViewById(R.id.imageView13);
        imageView14 = root.findViewById(R.id.imageView14);
        imageView15 = root.findViewById(R.id.imageView15);
        imageView16 = root.findViewById(R.id.imageView16);
        imageView17 = root.findViewById(R.id.imageView17);
        imageView18 = root.findViewById(R.id.imageView18);
        imageView19 = root.findViewById(R.id.imageView19);
        imageView20 = root.findViewById(R.id.imageView20);
        imageView21 = root.findViewById(R.id.imageView21);
        imageView22 = root.findViewById(R.id.imageView22);
        imageView23 = root.findViewById(R.id.imageView23);
        imageView24 = root.findViewById(R.id.imageView24);
        imageView25 = root.findViewById(R.id.imageView25);
        imageView26 = root.findViewById(R.id.imageView26);
        imageView27 = root.findViewById(R.id.imageView27);
        imageView28 = root.findViewById(R.id.imageView28);
        imageView29 = root.findViewById(R.id.imageView29);
        imageView30 = root.findViewById(R.id.imageView30);
        imageView31 = root.findViewById(R.id.imageView31);
        imageView32 = root.findViewById(R.id.imageView32);
        imageView33 = root.findViewById(R.id.imageView33);
        imageView34 = root.findViewById(R.id.imageView34);
        imageView35 = root.findViewById(R.id.imageView35);
        imageView36 = root.findViewById(R.id.imageView36);
        imageView37 = root.findViewById(R.id.imageView37);
        imageView38 = root.findViewById(R.id.imageView38);
        imageView39 = root.findViewById(R.id.imageView39);
        imageView40 = root.findViewById(R.id.imageView40);
        imageView41 = root.findViewById(R.id.imageView41);
        imageView42 = root.findViewById(R.id.imageView42);
        imageView43 = root.findViewById(R.id.imageView43);
        imageView44 = root.findViewById(R.id.imageView44);
        imageView45 = root.findViewById(R.id.imageView45);
        imageView46 = root.findViewById(R.id.imageView46);
        imageView47 = root.findViewById(R.id.imageView47);
        imageView48 = root.findViewById(R.id.imageView48);
        imageView49 = root.findViewById(R.id.imageView49);
        imageView50 = root.findViewById(R.id.imageView50);
        imageView51 = root.findViewById(R.id.imageView51);
        // The last assignment; after it every final field holds either a view from the tree or
        // null.
        imageView52 = root.findViewById(R.id.imageView52);
    }

    /**
     * Inflates with attachToRoot false so the returned view is screen_home's own root, not parent.
     * With attachToParent true the view is then added by hand, which needs a non-null parent.
     */
    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching keeps the root's layout_width and layout_height
        // attributes; with a null parent they would be ignored.
        View root = inflater.inflate(R.layout.screen_home, parent, false);
        if (attachToParent) {
            // Adds the view as the parent's last child; calling inflate twice with true would
            // stack two copies of the screen.
            parent.addView(root);
        }
        // Built after addView, so the bound views are the ones now in the parent.
        return new ScreenBinding(root);
    }

    /**
     * Returns the layout root, for example for onCreateView to return when inflate was called with
     * attachToParent false.
     */
    public View getRootView() {
        return rootView;
    }
}
