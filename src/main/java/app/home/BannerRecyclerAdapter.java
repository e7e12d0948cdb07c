/*
 * Shows banners in a RecyclerView. onCreateViewHolder inflates the caller's item layout and sizes
 * its image, and onBindViewHolder hands the banner map at that position to
 * BannerPagerAdapter.bind, which loads the image and sets the tap and touch handlers.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.otoreport.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A banner carousel: each item, in the given item layout, shows a banner's image at itemSize dp
 * high and behaves as a page of BannerPagerAdapter does.
 */
public class BannerRecyclerAdapter extends RecyclerView.Adapter<BannerRecyclerAdapter.Holder> {
    private final Context context;
    private final ArrayList<HashMap<String, String>> banners;
    private final int layoutId;
    private final int itemSize;
    private final HomeViewModel homeViewModel;

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            // The layout passed in as layoutId must contain a view with id banner_image, or image
            // is null and the height setting below throws.
            image = view.findViewById(R.id.banner_image);
        }
    }

    public BannerRecyclerAdapter(Context context, ArrayList banners, int layoutId, int itemSize, HomeViewModel homeViewModel) {
        this.context = context;
        this.banners = banners;
        this.layoutId = layoutId;
        this.itemSize = itemSize;
        this.homeViewModel = homeViewModel;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // Converts dp to pixels and truncates: itemSize 150 at density 2.0 gives 300 px, and 101
        // at density 1.5 gives 151.5, cut to 151.
        holder.image.getLayoutParams().height = (int) (itemSize * context.getResources().getDisplayMetrics().density);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BannerPagerAdapter.bind(context, holder.image, banners.get(position), homeViewModel);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }
}
