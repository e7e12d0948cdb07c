/*
 * Tests ItemListAdapter under Robolectric by binding rows to a real ListView in a bare activity.
 * Each test first calls show, which sets the listView and adapter fields that every later
 * assertion and the background helper read. The first test checks the bound text, the alternating
 * row colours and the name/description filter. The second checks images and the new badge, with
 * the StandIn rule's server supplying the remote image.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quasarix.otoreport.R;
import com.quasarix.otoreport.TestSession;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemListAdapterTest {
    @Rule
    public final TestSession.StandIn standIn = new TestSession.StandIn();
    private ListView listView;
    private ItemListAdapter adapter;

    /**
     * Builds a row with the keys the adapter reads; haschild and catatan are fixed, so every row
     * shows the same note "Rp 10.500".
     */
    private static HashMap<String, String> row(String id, String name, String description, String image, String isNew) {
        HashMap<String, String> row = new HashMap<>();
        row.put("itemId", id);
        row.put("haschild", "0");
        row.put("nama", name);
        row.put("keterangan", description);
        row.put("catatan", "Rp 10.500");
        row.put("gambar", image);
        row.put("baru", isNew);
        return row;
    }

    /**
     * Copies the varargs into an ArrayList, attaches a new adapter to a fresh ListView and waits
     * until one child view exists per row, since getChildAt only works after the list has laid its
     * rows out.
     */
    private void show(HashMap<String, String>... rows) throws Exception {
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        for (HashMap<String, String> row : rows) items.add(row);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new ListView(activity);
        adapter = new ItemListAdapter(activity, items);
        listView.setAdapter(adapter);
        activity.setContentView(listView);
        TestSession.waitFor(() -> listView.getChildCount() == rows.length);
    }

    /**
     * Reads the ColorDrawable colour of the item_row view at a visible position; the cast throws
     * if that background is not a plain colour.
     */
    private int background(int position) {
        return ((ColorDrawable) listView.getChildAt(position).findViewById(R.id.item_row).getBackground()).getColor();
    }

    @Test
    public void rowsShowTheirFieldsAndFilterByNameOrDescription() throws Exception {
        show(row("S10", "Simpati 10.000", "Pulsa reguler", "", "0"),
                row("PLN20", "Token 20.000", "Listrik PLN prabayar", "", "0"),
                row("XL5", "XL 5.000", "Pulsa reguler", "", "0"));
        View first = listView.getChildAt(0);
        assertEquals("S10", ((TextView) first.findViewById(R.id.item_type)).getText().toString());
        assertEquals("0", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
        assertEquals("Simpati 10.000", ((TextView) first.findViewById(R.id.item_name)).getText().toString());
        assertEquals("Pulsa reguler", ((TextView) first.findViewById(R.id.message)).getText().toString());
        assertEquals("Rp 10.500", ((TextView) first.findViewById(R.id.item_note)).getText().toString());
        // Rows 0 and 2 share a colour while row 1 differs, so the background alternates by
        // position.
        assertEquals(background(0), background(2));
        assertNotEquals(background(0), background(1));

        // Filtering runs asynchronously, so the count is polled; "pln" only matches row PLN20
        // through its description "Listrik PLN prabayar", and the upper-case "SIMPATI" then
        // matches a name, so both fields are searched regardless of case.
        adapter.getFilter().filter("pln");
        TestSession.waitFor(() -> adapter.getCount() == 1);
        assertEquals("PLN20", adapter.getItem(0).get("itemId"));
        adapter.getFilter().filter("SIMPATI");
        TestSession.waitFor(() -> adapter.getCount() == 1 && adapter.getItem(0).get("itemId").equals("S10"));
        // An empty constraint brings back all three rows.
        adapter.getFilter().filter("");
        TestSession.waitFor(() -> adapter.getCount() == 3);
    }

    @Test
    public void imagesAndTheNewBadgeFollowTheRow() throws Exception {
        // Covers the three image forms: a resource-style name, a URL on the StandIn rule's server,
        // and an empty string; only row A has baru set to "1".
        show(row("A", "Mipmap", "", "IC_MENU_3833", "1"),
                row("B", "Remote", "", standIn.server.url() + "Banner-Red.png", "0"),
                row("C", "None", "", "", "0"));
        ImageView mipmap = listView.getChildAt(0).findViewById(R.id.item_image);
        ImageView remote = listView.getChildAt(1).findViewById(R.id.item_image);
        // Both drawables may arrive after binding, the remote one after a download, so the test
        // polls for them.
        TestSession.waitFor(() -> mipmap.getDrawable() != null && remote.getDrawable() != null);
        // An empty image hides the whole item_image_block, not just the ImageView.
        assertEquals(View.GONE, listView.getChildAt(2).findViewById(R.id.item_image_block).getVisibility());
        assertEquals(View.VISIBLE, listView.getChildAt(0).findViewById(R.id.item_badge).getVisibility());
        assertEquals(View.GONE, listView.getChildAt(1).findViewById(R.id.item_badge).getVisibility());
    }
}
