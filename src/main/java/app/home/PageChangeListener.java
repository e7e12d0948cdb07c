/*
 * Keeps the pager's dot indicator in step with the current page by redrawing it through
 * HomeFragment.showPageDots, using the adapter's current count.
 */
package app.home;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment homeFragment;
    final LinearLayout layout;
    final BannerPagerAdapter adapter;
    final ViewPager pager;

    PageChangeListener(HomeFragment homeFragment, LinearLayout layout, BannerPagerAdapter adapter, ViewPager pager) {
        this.homeFragment = homeFragment;
        this.layout = layout;
        this.adapter = adapter;
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Only page selection acts here, whether it comes from a swipe, a dot tap or the auto-scroll
     * loop.
     */
    @Override
    public void onPageSelected(int position) {
        homeFragment.showPageDots(layout, adapter.getCount(), position, pager);
    }
}
