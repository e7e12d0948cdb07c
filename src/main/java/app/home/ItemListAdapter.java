/*
 * Shows a list of HashMap rows in an AdapterView and filters them by text. allItems keeps the full
 * list, and visibleItems is what getCount, getItem and getView read. Both start as the same list,
 * and ItemFilter swaps visibleItems for a filtered list or back to allItems. getView fills each
 * row's text fields from map keys and shades odd rows differently. It shows an image from a URL or
 * a mipmap name when one is given, and shows a badge when "baru" is "1".
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemListAdapter extends BaseAdapter implements Filterable {
    private Activity activity;
    private LayoutInflater inflater = null;
    private ArrayList allItems;
    /**
     * Refers to the same list object as allItems until the first filter result arrives.
     */
    private ArrayList visibleItems;
    private ItemFilter itemFilter;
    setting settings;

    /**
     * The list is kept by reference, not copied, so later changes to it show up in allItems;
     * getFilter is called here to create the filter up front.
     */
    public ItemListAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.allItems = items;
        this.visibleItems = items;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        settings=new setting(this.activity.getApplicationContext());
        getFilter();
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public HashMap getItem(int position) {
        return (HashMap) visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever filtering changes the visible list.
        return position;
    }
    /**
     * Odd positions count as alternate rows: 3 & 1 is 1, so row 3 is alternate, while 4 & 1 is 0.
     */
    boolean isAlternateRow(int position){
        return (position & 1) != 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused as is; only a missing one is inflated, with no parent.
        if (convertView == null)
            vi = inflater.inflate(2131493211, null);

        TextView itemIdView = vi.findViewById(2131296818);
        TextView hasChildView = vi.findViewById(2131296708);
        TextView noteView = vi.findViewById(2131296460);
        TextView nameView = vi.findViewById(2131297160);
        TextView descriptionView = vi.findViewById(2131296901);

        LinearLayout imageBlock = vi.findViewById(2131296977);
        ImageView imageView = vi.findViewById(2131296667);
        ImageView badge = vi.findViewById(2131296832);
        View rowBackground = vi.findViewById(2131297241);
        // Each map must hold text under the keys read below; a value that is not a CharSequence
        // fails the cast.
        HashMap item = getItem(position);
        itemIdView.setText((CharSequence) item.get("itemId"));
        hasChildView.setText((CharSequence) item.get("haschild"));
        nameView.setText((CharSequence) item.get("nama"));
        descriptionView.setText((CharSequence) item.get("keterangan"));
        noteView.setText((CharSequence) item.get("catatan"));

        if(isAlternateRow(position)){
            rowBackground.setBackgroundResource(2131230855);
        }else{
            rowBackground.setBackgroundResource(2131230854);
        }

        if(imageView!=null){
            float density= this.activity.getApplicationContext().getResources().getDisplayMetrics().density;

            int imageResId=0;

            // A missing or empty image value hides the whole image block.
            if (item.get("gambar")!=null && !item.get("gambar").equals("")) {
                // 70 dp converted to pixels: a density of 2.0 gives 140.
                imageView.getLayoutParams().height = (int) (70 * density);
                imageBlock.setVisibility(View.VISIBLE);
                // getIdentifier returns 0 when no mipmap with the lowercased name exists; this id
                // is used only on the non-URL branch.
                imageResId=this.activity.getApplicationContext().getResources().getIdentifier(((String) item.get("gambar")).toLowerCase(), "mipmap", this.activity.getApplicationContext().getPackageName());


                // Any value containing "http" in any case is loaded as a URL, exactly as given.
                if(((String) item.get("gambar")).toLowerCase().contains("http")){
                    String gambar=(String) item.get("gambar");
                    Glide
                            .with(this.activity.getApplicationContext())
                            .load(gambar)
                            .into(imageView); // ImageView tempat gambar ditampilkan
                }else{
                    Glide
                            .with(this.activity.getApplicationContext())
                            .load(imageResId)
                            .centerCrop()
                            .into(imageView); // ImageView tempat gambar ditampilkan
                }
            }else{
                // Clearing the request keeps a recycled row from showing an image loaded for an
                // earlier item.
                Glide
                        .with(this.activity.getApplicationContext())
                        .clear(imageView); // ImageView tempat gambar ditampilkan

                imageBlock.setVisibility(View.GONE);
            }

        }else{
            imageBlock.setVisibility(View.GONE);
        }

        // The "baru" value must not be null, since equals is called on it.
        if(item.get("baru").equals("1")){
            badge.setVisibility(View.VISIBLE);
        }else{
            badge.setVisibility(View.GONE);
        }


        return vi;
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created and then reused on later calls.
        if (itemFilter == null) {
            itemFilter = new ItemFilter();
        }
        return itemFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() > 0) {
                ArrayList filtered = new ArrayList();
                for (HashMap item : (ArrayList<HashMap>) allItems) {
                    if (((String) item.get("nama")).toLowerCase().contains(constraint.toString().toLowerCase())
                    || ((String) item.get("keterangan")).toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filtered.add(item);
                    }
                }
                results.count = filtered.size();
                results.values = filtered;
            } else {
                results.count = allItems.size();
                results.values = allItems;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replacing the list and notifying makes the view rebind its rows against the new
            // positions.
            visibleItems = (ArrayList) results.values;
            notifyDataSetChanged();
        }
    }
}
