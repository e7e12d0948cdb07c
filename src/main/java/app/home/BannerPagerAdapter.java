package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The banner pager: each page shows a banner's image at itemSize dp high; a tap opens its link, a
 * touch pauses the auto-scroll.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<HashMap<String, String>> banners;
    private final int itemSize;
    private final HomeViewModel homeViewModel;

    public BannerPagerAdapter(Context context, ArrayList banners, int itemSize, HomeViewModel homeViewModel) {
        this.context = context;
        this.banners = banners;
        this.itemSize = itemSize;
        this.homeViewModel = homeViewModel;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (itemSize * context.getResources().getDisplayMetrics().density)));
        bind(context, image, banners.get(position), homeViewModel);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Loads the banner's image into the view, opens its link on a tap and pauses the auto-scroll on a touch. */
    @SuppressLint("ClickableViewAccessibility")
    static void bind(Context context, ImageView image, HashMap<String, String> banner, HomeViewModel homeViewModel) {
        Glide.with(context).load(banner.get("gambar")).into(image);
        image.setOnClickListener(view -> {
            Intent intent;
            // "jenis" "1" opens the link in the app's web view, anything else in another app.
            if ("1".equals(banner.get("jenis"))) {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("target", banner.get("link"));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.get("link")));
            }
            context.startActivity(intent);
        });
        image.setOnTouchListener((view, event) -> {
            homeViewModel.setAutoScroll(Boolean.FALSE);
            return false;
        });
    }
}
