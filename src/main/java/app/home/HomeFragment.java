/*
 * Builds a home screen with three parts: header texts taken from the member profile, a grid of
 * menu tiles, and banner carousels fetched from a server. onViewCreated sets up the main-thread
 * handler, ties each tile's click to MenuLauncher, and records each tile as a MenuEntry so a
 * profile filter key can hide tiles. When a member id is present, it also starts the banner
 * requests. Each BannerRequest sends the member id, the registration id and cell data. The
 * response comes back through onPagerResponse or onRecyclerResponse onto the UI thread, where it
 * becomes an adapter or a dialog. Carousel loops repost themselves on the single handler and move
 * only while autoScrolling is true; lifecycle callbacks and the view model's autoScroll flag
 * toggle that flag, and onDestroyView and onDestroy clear every post.
 */
package app.home;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.databinding.ScreenBinding;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.TiketDepositActivity;
import com.quasarix.otoreport.TukarKomisiActivity;
import com.quasarix.otoreport.TukarPoinActivity;
import com.quasarix.otoreport.library.BannerSnapHelper;
import com.quasarix.otoreport.library.CenterZoomLayoutManager;
import com.quasarix.otoreport.library.CryptoHelper;
import com.quasarix.otoreport.library.MenuEntry;
import com.quasarix.otoreport.library.RequestHelper;
import com.quasarix.otoreport.library.TaskRunner;
import com.quasarix.otoreport.library.VerificationState;
import com.quasarix.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Main-looper handler created in onViewCreated. Every carousel loop and the one-off 500 ms
     * nudge post to it, so one removeCallbacksAndMessages call stops all of them at once.
     */
    private Handler handler;
    /**
     * Non-null only while a delayed resume of auto-scroll is pending. setAutoScroll checks it so a
     * second pause does not stack another resume, and so a resume can cancel the pending one.
     */
    private Handler autoScrollHandler;
    /**
     * Filter key last applied to the tiles. bindProfile and onResume set it from the profile.
     */
    private String filterKey;
    /**
     * MenuEntry objects for the filterable tiles, filled once in each onViewCreated. bindProfile
     * and onResume walk this list to show or hide each tile's view.
     */
    private ArrayList menuItems;
    private HomeViewModel homeViewModel;
    private BalanceViewModel balanceViewModel;
    setting settings;
    MenuLauncher menuLauncher;
    /**
     * Last profile bound. It starts as a fresh VerificationState so bindProfile and onResume have
     * something to compare against before any profile arrives. bindProfile replaces the field with
     * each profile that has a non-empty code; it does not mutate the existing object.
     */
    VerificationState currentState;
    private TextView titleText;
    private TextView subtitleText;
    private TextView footerText;
    /**
     * Gate for the carousel loops. While it is false, the loops keep reposting but do not move.
     * onViewCreated and onResume set it, onPause, onStop and onDestroy clear it, and setAutoScroll
     * does both.
     */
    boolean autoScrolling = false;
    boolean loaded = false;
    String cachedTitle = "";
    String cachedSubtitle = "";
    String cachedFooter = "";
    String cachedCode = "";
    String cachedFilter = "";
    String cachedLink = "";
    String memberId = "";
    /**
     * Window width in pixels from getScreenWidth, halved in onCreate on devices that
     * isHighMemoryDevice rejects. halfWidth is half of the resulting value.
     */
    int screenWidth = 0;
    int halfWidth = 0;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private ScreenBinding binding;
    /**
     * Read from the "home" argument in onCreate.
     */
    private int index;

    public HomeFragment() {
        this.currentState = new VerificationState();
    }

    /**
     * Tapping a dot jumps the pager to that page and redraws the dots with it selected. When the
     * page actually changes, the pager's PageChangeListener also redraws them.
     */
    private void onDotClicked(ViewPager viewPager, int position, LinearLayout linearLayout, int count, View view) {
        viewPager.setCurrentItem(position);
        showPageDots(linearLayout, count, position, viewPager);
    }

    /**
     * A false value pauses auto-scroll and a true value lets it run again. True
     * sets the flag and cancels any pending resume. False clears the flag and, if no resume is
     * pending, posts one that sets the view model flag back to true after 3000 ms.
     */
    private void setAutoScroll(Boolean enabled) {
        if (enabled) {
            this.autoScrolling = true;
            Handler handler = this.autoScrollHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                this.autoScrollHandler = null;
                return;
            }
            return;
        }
        this.autoScrolling = false;
        if (this.autoScrollHandler == null) {
            this.autoScrollHandler = new Handler(Looper.getMainLooper());
            this.autoScrollHandler.postDelayed(this::resumeAutoScroll, 3000);
        }
    }

    /**
     * A profile with an empty code is ignored completely, so the header and the tiles stay as they
     * were. Tiles are re-filtered only when the filter key differs from the current state's key
     * and the tile list is non-empty. A tile is hidden when RequestHelper.contains matches its
     * code against the key wrapped in pipes, so key A is searched as "|A|"; otherwise the tile is
     * shown. The state and the header texts are then replaced.
     */
    private void bindProfile(VerificationState verificationState) {
        if (!verificationState.getCode().isEmpty()) {
            if (!this.currentState.getFilterKey().equals(verificationState.getFilterKey()) && !this.menuItems.isEmpty()) {
                for (int i = 0; i < this.menuItems.size(); i++) {
                    MenuEntry item = (MenuEntry) this.menuItems.get(i);
                    boolean hidden = RequestHelper.contains(item.getCode(), "|" + verificationState.getFilterKey() + "|");
                    View view = item.getView();
                    if (hidden) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
            this.currentState = verificationState;
            this.filterKey = verificationState.getFilterKey();
            this.titleText.setText(verificationState.getTitle());
            this.subtitleText.setText(verificationState.getSubtitle());
            this.footerText.setText(verificationState.getFooter());
        }
    }

    /**
     * One tick of the recycler loop. While autoScrolling is true, it moves one past the last fully
     * visible banner, or wraps to 0 from the last one. With 4 items: last fully visible 1 scrolls
     * to 2, 3 scrolls to 0, and none fully visible (-1) scrolls to 0. It then reposts itself with
     * the same delay whenever the view is non-null, even while paused.
     */
    private void autoScrollRecycler(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, BannerRecyclerAdapter bannerRecyclerAdapter, int delay) {
        if (this.autoScrolling && recyclerView != null) {
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() < bannerRecyclerAdapter.getItemCount() - 1) {
                linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1);
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == bannerRecyclerAdapter.getItemCount() - 1) {
                linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), 0);
            }
        }
        if (recyclerView != null) {
            scheduleAutoScroll(delay, linearLayoutManager, bannerRecyclerAdapter, recyclerView);
        }
    }

    /**
     * While autoScrolling is true, moves to the next page and wraps to 0. With 3 pages, page 2
     * gives next = 3, which is not below the count, so the pager goes to 0. The method reposts
     * itself in every case, so only clearing the handler ends this loop.
     */
    private void autoScrollPager(ViewPager viewPager, BannerPagerAdapter bannerPagerAdapter, int delay) {
        if (this.autoScrolling) {
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next >= bannerPagerAdapter.getCount() ? 0 : next);
        }
        scheduleViewPagerScroll(delay, viewPager, bannerPagerAdapter);
    }

    /**
     * Each onMenu…Clicked handler below passes one fixed menu id to MenuLauncher.openMenu.
     * onViewCreated binds each handler to one tile and stores the same id in that tile's
     * MenuEntry, so filtering and launching use the same code.
     */
    private void onMenu110092Clicked(View view) {
        this.menuLauncher.openMenu("110092");
    }

    private void onMenu170799Clicked(View view) {
        this.menuLauncher.openMenu("170799");
    }

    private void onMenu174957Clicked(View view) {
        this.menuLauncher.openMenu("174957");
    }

    private void onMenu174958Clicked(View view) {
        this.menuLauncher.openMenu("174958");
    }

    private void onMenu174960Clicked(View view) {
        this.menuLauncher.openMenu("174960");
    }

    private void onMenu174961Clicked(View view) {
        this.menuLauncher.openMenu("174961");
    }

    private void onMenu174962Clicked(View view) {
        this.menuLauncher.openMenu("174962");
    }

    private void onMenu174963Clicked(View view) {
        this.menuLauncher.openMenu("174963");
    }

    private void onMenu174969Clicked(View view) {
        this.menuLauncher.openMenu("174969");
    }

    private void onMenu174970Clicked(View view) {
        this.menuLauncher.openMenu("174970");
    }

    private void onMenu174987Clicked(View view) {
        this.menuLauncher.openMenu("174987");
    }

    private void onMenu187215Clicked(View view) {
        this.menuLauncher.openMenu("187215");
    }

    private void onMenu187216Clicked(View view) {
        this.menuLauncher.openMenu("187216");
    }

    private void onMenu187218Clicked(View view) {
        this.menuLauncher.openMenu("187218");
    }

    private void onMenu187220Clicked(View view) {
        this.menuLauncher.openMenu("187220");
    }

    private void onMenu244249Clicked(View view) {
        this.menuLauncher.openMenu("244249");
    }

    private void onMenu260854Clicked(View view) {
        this.menuLauncher.openMenu("260854");
    }

    private void onMenu260855Clicked(View view) {
        this.menuLauncher.openMenu("260855");
    }

    private void onMenu260856Clicked(View view) {
        this.menuLauncher.openMenu("260856");
    }

    private void onMenu260859Clicked(View view) {
        this.menuLauncher.openMenu("260859");
    }

    private void onMenu260861Clicked(View view) {
        this.menuLauncher.openMenu("260861");
    }

    private void onMenu260864Clicked(View view) {
        this.menuLauncher.openMenu("260864");
    }

    private void onMenu260907Clicked(View view) {
        this.menuLauncher.openMenu("260907");
    }

    private void onMenu260908Clicked(View view) {
        this.menuLauncher.openMenu("260908");
    }

    private void onMenu28177Clicked(View view) {
        this.menuLauncher.openMenu("28177");
    }

    private void onMenu28194Clicked(View view) {
        this.menuLauncher.openMenu("28194");
    }

    private void onMenu321096Clicked(View view) {
        this.menuLauncher.openMenu("321096");
    }

    private void onMenu321098Clicked(View view) {
        this.menuLauncher.openMenu("321098");
    }

    private void onMenu3833Clicked(View view) {
        this.menuLauncher.openMenu("3833");
    }

    private void onMenu3834Clicked(View view) {
        this.menuLauncher.openMenu("3834");
    }

    private void onMenu3835Clicked(View view) {
        this.menuLauncher.openMenu("3835");
    }

    private void onMenu3836Clicked(View view) {
        this.menuLauncher.openMenu("3836");
    }

    private void onMenu3837Clicked(View view) {
        this.menuLauncher.openMenu("3837");
    }

    private void onMenu3838Clicked(View view) {
        this.menuLauncher.openMenu("3838");
    }

    private void onMenu3839Clicked(View view) {
        this.menuLauncher.openMenu("3839");
    }

    private void onMenu3840Clicked(View view) {
        this.menuLauncher.openMenu("3840");
    }

    private void onMenu3843Clicked(View view) {
        this.menuLauncher.openMenu("3843");
    }

    private void onMenu3844Clicked(View view) {
        this.menuLauncher.openMenu("3844");
    }

    private void onMenu368572Clicked(View view) {
        this.menuLauncher.openMenu("368572");
    }

    private void onMenu368573Clicked(View view) {
        this.menuLauncher.openMenu("368573");
    }

    private void onMenu378823Clicked(View view) {
        this.menuLauncher.openMenu("378823");
    }

    private void onMenu4101Clicked(View view) {
        this.menuLauncher.openMenu("4101");
    }

    private void onMenu4103Clicked(View view) {
        this.menuLauncher.openMenu("4103");
    }

    private void onMenu4104Clicked(View view) {
        this.menuLauncher.openMenu("4104");
    }

    private void onMenu426202Clicked(View view) {
        this.menuLauncher.openMenu("426202");
    }

    private void onMenu426460Clicked(View view) {
        this.menuLauncher.openMenu("426460");
    }

    private void onMenu4139Clicked(View view) {
        this.menuLauncher.openMenu("4139");
    }

    private void onMenu4140Clicked(View view) {
        this.menuLauncher.openMenu("4140");
    }

    private void onMenu4143Clicked(View view) {
        this.menuLauncher.openMenu("4143");
    }

    private void onMenu4145Clicked(View view) {
        this.menuLauncher.openMenu("4145");
    }

    private void onMenu52572Clicked(View view) {
        this.menuLauncher.openMenu("52572");
    }

    private void onMenu9880Clicked(View view) {
        this.menuLauncher.openMenu("9880");
    }

    /**
     * Positive button of the recycler's update dialog. It closes the dialog and opens this app's
     * listing through the market URI scheme. If no app handles that scheme,
     * ActivityNotFoundException switches to the same listing on the store's web page.
     */
    private void openStoreFromRecycler(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        String packageName = getActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Positive button of the recycler's status dialog. It closes the dialog and starts
     * MainActivity with the boolean extra "logout" set to true.
     */
    private void logoutFromRecycler(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("logout", true);
        startActivity(intent);
    }

    /**
     * Same store flow as openStoreFromRecycler, used by the pager's update dialog.
     */
    private void openStoreListing(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        String packageName = getActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Pager counterpart of logoutFromRecycler, with the same "logout" extra.
     */
    private void logoutAndOpenMain(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("logout", true);
        startActivity(intent);
    }

    /**
     * One-off move using the same next-or-wrap rule as autoScrollRecycler. It ignores
     * autoScrolling and never reschedules itself. handleRecyclerResponse posts it once, 500 ms
     * after the adapter is set.
     */
    private static void scrollToNextBanner(LinearLayoutManager linearLayoutManager, BannerRecyclerAdapter bannerRecyclerAdapter, RecyclerView recyclerView) {
        RecyclerView.State state;
        int position;
        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() < bannerRecyclerAdapter.getItemCount() - 1) {
            state = new RecyclerView.State();
            position = linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1;
        } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == bannerRecyclerAdapter.getItemCount() - 1) {
            state = new RecyclerView.State();
            position = 0;
        } else {
            return;
        }
        linearLayoutManager.smoothScrollToPosition(recyclerView, state, position);
    }

    /**
     * Starts or continues the recycler loop: after delay ms, autoScrollRecycler runs one tick and
     * then calls back here.
     */
    private void scheduleAutoScroll(int delay, LinearLayoutManager linearLayoutManager, BannerRecyclerAdapter bannerRecyclerAdapter, RecyclerView recyclerView) {
        this.handler.postDelayed(() -> autoScrollRecycler(recyclerView, linearLayoutManager, bannerRecyclerAdapter, delay), delay);
    }

    /**
     * Runs a BannerRequest for itemType through TaskRunner. The JSON result goes to
     * onPagerResponse together with the views, delay and item size needed to build the carousel.
     */
    private void loadPagerBanners(String itemType, ViewPager viewPager, LinearLayout linearLayout, int delay, int itemSize) {
        new TaskRunner().execute(new BannerRequest(itemType), result -> onPagerResponse(viewPager, itemSize, linearLayout, delay, result));
    }

    /**
     * Same request path as loadPagerBanners. layoutType later picks the layout manager, and
     * autoScroll decides whether the repeating loop starts.
     */
    private void loadRecyclerBanners(String itemType, RecyclerView recyclerView, String layoutType, Boolean autoScroll, int delay, int itemSize) {
        new TaskRunner().execute(new BannerRequest(itemType), result -> onRecyclerResponse(layoutType, itemSize, recyclerView, autoScroll, delay, result));
    }

    private void onPagerResponse(ViewPager viewPager, int itemSize, LinearLayout linearLayout, int delay, JSONObject response) {
        // getActivity() supplies the activity whose UI thread gets the work; a result that arrives
        // after the fragment was detached is dropped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> handlePagerResponse(response, viewPager, itemSize, linearLayout, delay));
        }
    }

    private void onRecyclerResponse(String layoutType, int itemSize, RecyclerView recyclerView, Boolean autoScroll, int delay, JSONObject response) {
        // Same detach rule as onPagerResponse: the response is dropped when there is no activity.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> handleRecyclerResponse(response, layoutType, itemSize, recyclerView, autoScroll, delay));
        }
    }

    /**
     * Factory that puts the home index and member id into the arguments bundle, which onCreate reads
     * back.
     */
    public static HomeFragment newInstance(int home, String memberId) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("home", home);
        bundle.putString("idmem", memberId);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * Posts to the fragment's shared handler, so onDestroy's removeCallbacksAndMessages stops this loop
     * together with the recycler loops.
     */
    private void scheduleViewPagerScroll(int delay, ViewPager viewPager, BannerPagerAdapter bannerPagerAdapter) {
        this.handler.postDelayed(() -> autoScrollPager(viewPager, bannerPagerAdapter, delay), delay);
    }

    /**
     * Rebuilds the indicator from scratch on every call. It removes the old dots, adds count dots
     * of 25×25 px with 10 px margins, and lets each dot jump to its own page. The dot at selected
     * then gets the other drawable, so selected must be below count. A count of 0 leaves an empty
     * row.
     */
    final void showPageDots(LinearLayout linearLayout, int count, int selected, ViewPager viewPager) {
        ImageView[] dots = new ImageView[count];
        linearLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(getActivity());
            LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(25, 25));
            layoutParams.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(layoutParams);
            dots[i].setImageResource(2131231079);
            // Copies the loop index into a per-iteration local, so each click lambda captures its
            // own page number.
            int position = i;
            dots[i].setOnClickListener(view -> onDotClicked(viewPager, position, linearLayout, count, view));
            linearLayout.addView(dots[i]);
        }
        if (count > 0) {
            dots[selected].setImageResource(2131231078);
        }
    }

    /**
     * A non-empty id from the notification LiveData opens that menu. The value is cleared first so
     * the same id is not opened again on a later emission or re-attach. The "" that this clearing
     * emits is ignored by the empty check.
     */
    private void handleNotification(String menuId) {
        if (menuId != null && !menuId.isEmpty()) {
            this.homeViewModel.setNotification("");
            this.menuLauncher.openMenu(menuId);
        }
    }

    /**
     * Runs when the 3000 ms pause ends. It writes true to the view model, whose observer calls
     * setAutoScroll(true); that sets the flag and drops the pending-resume handler.
     */
    private void resumeAutoScroll() {
        this.homeViewModel.setAutoScroll(Boolean.TRUE);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The arguments must have been set by newInstance. Otherwise "idmem" may be null and the
        // isEmpty check in onViewCreated would throw.
        this.index = getArguments().getInt("home");
        this.memberId = getArguments().getString("idmem");
        this.screenWidth = getScreenWidth(getActivity());
        // Example: on a 1080 px wide window, a device rejected by isHighMemoryDevice gets
        // screenWidth 540 and halfWidth 270; any other device gets 1080 and 540.
        if (!isHighMemoryDevice()) {
            this.screenWidth /= 2;
        }
        this.halfWidth = this.screenWidth / 2;
        // Scoped to the activity rather than to this fragment, so the same BalanceViewModel
        // instance survives view re-creation and is shared with anything else that asks the
        // activity for it.
        this.balanceViewModel = new ViewModelProvider(requireActivity()).get(BalanceViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, because the fragment framework adds the returned root
        // itself.
        this.binding = ScreenBinding.inflate(layoutInflater, viewGroup, false);
        return this.binding.getRootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the gate and every post left on the shared handler, including carousel ticks that
        // would otherwise keep reposting.
        this.autoScrolling = false;
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * The binding is released when the view goes away, and the carousel loops of that view stop.
     * The label fields still hold their views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the carousel loops before the binding is dropped, since their posted lambdas hold
        // views from this layout.
        this.handler.removeCallbacksAndMessages(null);
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Carousels stop moving while paused, but their loops keep reposting until the handler is
        // cleared; onResume turns movement back on.
        this.autoScrolling = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables carousel movement. It then redraws the header and the tile filter from
        // currentState on every resume. bindProfile filters only when the key changes, so a filter
        // skipped while menuItems was still empty is applied here. An empty filter key leaves tile
        // visibility as it was.
        this.autoScrolling = true;
        if (!this.currentState.getCode().isEmpty()) {
            this.titleText.setText(this.currentState.getTitle());
            this.subtitleText.setText(this.currentState.getSubtitle());
            this.footerText.setText(this.currentState.getFooter());
        }
        if (!this.currentState.getFilterKey().isEmpty()) {
            this.filterKey = this.currentState.getFilterKey();
            for (int i = 0; i < this.menuItems.size(); i++) {
                MenuEntry item = (MenuEntry) this.menuItems.get(i);
                boolean hidden = RequestHelper.contains(item.getCode(), "|" + this.filterKey + "|");
                View view = item.getView();
                if (hidden) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same gate as onPause, for the stopped state.
        this.autoScrolling = false;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.settings = new setting(getActivity());
        this.autoScrolling = true;
        this.homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // Must exist before any banner request is started below, because responses and loops post
        // to it.
        this.handler = new Handler(Looper.getMainLooper());
        // MenuLauncher gets the state held at this point; later profiles replace the field without
        // being passed to the launcher here.
        this.menuLauncher = new MenuLauncher(getActivity(), this.currentState);
        this.menuItems = new ArrayList();
        // Header views are captured before the profile observer is attached, because bindProfile
        // writes to them.
        this.titleText = this.binding.labelText3;
        this.subtitleText = this.binding.labelText1;
        this.footerText = this.binding.labelText2;
        // The profile observer is attached before menuItems is filled. An early emission would see
        // an empty list and skip filtering, and onResume re-applies it later.
        this.balanceViewModel.getProfile().observe(getViewLifecycleOwner(), value -> bindProfile((VerificationState) value));
        // Banners are requested only for a non-empty member id. The pager uses item type "5" and
        // size 140; the two recyclers use "7" with 50 and "6" with 65, all with a 5000 ms delay.
        if (!this.memberId.isEmpty()) {
            ScreenBinding screenBinding = this.binding;
            loadPagerBanners("5", screenBinding.pager, screenBinding.containerLayout1, 5000, 140);
            RecyclerView recyclerView = this.binding.recyclerView2;
            // The recycler views are null-checked before use; the pager is used directly.
            if (recyclerView != null) {
                // Layout type "3" takes the CenterZoomLayoutManager path. autoScroll false means
                // only the single 500 ms nudge runs, with no repeating loop.
                loadRecyclerBanners("7", recyclerView, "3", false, 5000, 50);
            }
            RecyclerView recyclerView2 = this.binding.recyclerView1;
            if (recyclerView2 != null) {
                loadRecyclerBanners("6", recyclerView2, "3", false, 5000, 65);
            }
        }
        // These three tiles open activities directly instead of going through MenuLauncher. They
        // are never added to menuItems, so the profile filter never hides them.
        this.binding.containerLayout55.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeFragment.this.getActivity(), TukarKomisiActivity.class);
                HomeFragment.this.startActivity(intent);
            }
        });
        this.binding.containerLayout54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeFragment.this.getActivity(), TiketDepositActivity.class);
                HomeFragment.this.startActivity(intent);
            }
        });
        this.binding.containerLayout56.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeFragment.this.getActivity(), TukarPoinActivity.class);
                HomeFragment.this.startActivity(intent);
            }
        });
        // Each tile block below follows one pattern. Glide loads the icon at 144×144. The
        // container's click goes to the onMenu handler with the matching id. A MenuEntry with that
        // id and container is recorded so the filter can toggle it. In every block, the icon
        // view's number is one below its container's.
        Glide.with(getActivity()).load(2131689578).override(144, 144).into(this.binding.imageView32);
        this.binding.containerLayout33.setOnClickListener(this::onMenu3833Clicked);
        this.menuItems.add(new MenuEntry("3833", "", this.binding.containerLayout33));
        Glide.with(getActivity()).load(2131689504).override(144, 144).into(this.binding.imageView33);
        this.binding.containerLayout34.setOnClickListener(this::onMenu3834Clicked);
        this.menuItems.add(new MenuEntry("3834", "", this.binding.containerLayout34));
        Glide.with(getActivity()).load(2131689505).override(144, 144).into(this.binding.imageView34);
        this.binding.containerLayout35.setOnClickListener(this::onMenu3835Clicked);
        this.menuItems.add(new MenuEntry("3835", "", this.binding.containerLayout35));
        Glide.with(getActivity()).load(2131689506).override(144, 144).into(this.binding.imageView36);
        this.binding.containerLayout37.setOnClickListener(this::onMenu3837Clicked);
        this.menuItems.add(new MenuEntry("3837", "", this.binding.containerLayout37));
        Glide.with(getActivity()).load(2131689508).override(144, 144).into(this.binding.imageView42);
        this.binding.containerLayout43.setOnClickListener(this::onMenu4101Clicked);
        this.menuItems.add(new MenuEntry("4101", "", this.binding.containerLayout43));
        Glide.with(getActivity()).load(2131689525).override(144, 144).into(this.binding.imageView40);
        this.binding.containerLayout41.setOnClickListener(this::onMenu3843Clicked);
        this.menuItems.add(new MenuEntry("3843", "", this.binding.containerLayout41));
        Glide.with(getActivity()).load(2131689526).override(144, 144).into(this.binding.imageView41);
        this.binding.containerLayout42.setOnClickListener(this::onMenu3844Clicked);
        this.menuItems.add(new MenuEntry("3844", "", this.binding.containerLayout42));
        Glide.with(getActivity()).load(2131689529).override(144, 144).into(this.binding.imageView43);
        this.binding.containerLayout44.setOnClickListener(this::onMenu4103Clicked);
        this.menuItems.add(new MenuEntry("4103", "", this.binding.containerLayout44));
        Glide.with(getActivity()).load(2131689528).override(144, 144).into(this.binding.imageView51);
        this.binding.containerLayout52.setOnClickListener(this::onMenu52572Clicked);
        this.menuItems.add(new MenuEntry("52572", "", this.binding.containerLayout52));
        Glide.with(getActivity()).load(2131689527).override(144, 144).into(this.binding.imageView44);
        this.binding.containerLayout45.setOnClickListener(this::onMenu4104Clicked);
        this.menuItems.add(new MenuEntry("4104", "", this.binding.containerLayout45));
        Glide.with(getActivity()).load(2131689530).override(144, 144).into(this.binding.imageView52);
        this.binding.containerLayout53.setOnClickListener(this::onMenu9880Clicked);
        this.menuItems.add(new MenuEntry("9880", "", this.binding.containerLayout53));
        Glide.with(getActivity()).load(2131689545).override(144, 144).into(this.binding.imageView22);
        this.binding.containerLayout23.setOnClickListener(this::onMenu260864Clicked);
        this.menuItems.add(new MenuEntry("260864", "", this.binding.containerLayout23));
        Glide.with(getActivity()).load(2131689531).override(144, 144).into(this.binding.imageView9);
        this.binding.containerLayout10.setOnClickListener(this::onMenu174969Clicked);
        this.menuItems.add(new MenuEntry("174969", "", this.binding.containerLayout10));
        Glide.with(getActivity()).load(2131689532).override(144, 144).into(this.binding.imageView26);
        this.binding.containerLayout27.setOnClickListener(this::onMenu28194Clicked);
        this.menuItems.add(new MenuEntry("28194", "", this.binding.containerLayout27));
        Glide.with(getActivity()).load(2131689536).override(144, 144).into(this.binding.imageView21);
        this.binding.containerLayout22.setOnClickListener(this::onMenu260861Clicked);
        this.menuItems.add(new MenuEntry("260861", "", this.binding.containerLayout22));
        Glide.with(getActivity()).load(2131689533).override(144, 144).into(this.binding.imageView10);
        this.binding.containerLayout11.setOnClickListener(this::onMenu174970Clicked);
        this.menuItems.add(new MenuEntry("174970", "", this.binding.containerLayout11));
        Glide.with(getActivity()).load(2131689580).override(144, 144).into(this.binding.imageView30);
        this.binding.containerLayout31.setOnClickListener(this::onMenu368573Clicked);
        this.menuItems.add(new MenuEntry("368573", "", this.binding.containerLayout31));
        Glide.with(getActivity()).load(2131689534).override(144, 144).into(this.binding.imageView12);
        this.binding.containerLayout13.setOnClickListener(this::onMenu187215Clicked);
        this.menuItems.add(new MenuEntry("187215", "", this.binding.containerLayout13));
        Glide.with(getActivity()).load(2131689535).override(144, 144).into(this.binding.imageView20);
        this.binding.containerLayout21.setOnClickListener(this::onMenu260859Clicked);
        this.menuItems.add(new MenuEntry("260859", "", this.binding.containerLayout21));
        Glide.with(getActivity()).load(2131689537).override(144, 144).into(this.binding.imageView45);
        this.binding.containerLayout46.setOnClickListener(this::onMenu4139Clicked);
        this.menuItems.add(new MenuEntry("4139", "", this.binding.containerLayout46));
        Glide.with(getActivity()).load(2131689509).override(144, 144).into(this.binding.imageView1);
        this.binding.containerLayout2.setOnClickListener(this::onMenu110092Clicked);
        this.menuItems.add(new MenuEntry("110092", "", this.binding.containerLayout2));
        Glide.with(getActivity()).load(2131689510).override(144, 144).into(this.binding.imageView5);
        this.binding.containerLayout6.setOnClickListener(this::onMenu174960Clicked);
        this.menuItems.add(new MenuEntry("174960", "", this.binding.containerLayout6));
        Glide.with(getActivity()).load(2131689511).override(144, 144).into(this.binding.imageView6);
        this.binding.containerLayout7.setOnClickListener(this::onMenu174961Clicked);
        this.menuItems.add(new MenuEntry("174961", "", this.binding.containerLayout7));
        Glide.with(getActivity()).load(2131689513).override(144, 144).into(this.binding.imageView7);
        this.binding.containerLayout8.setOnClickListener(this::onMenu174962Clicked);
        this.menuItems.add(new MenuEntry("174962", "", this.binding.containerLayout8));
        Glide.with(getActivity()).load(2131689579).override(144, 144).into(this.binding.imageView29);
        this.binding.containerLayout30.setOnClickListener(this::onMenu368572Clicked);
        this.menuItems.add(new MenuEntry("368572", "", this.binding.containerLayout30));
        Glide.with(getActivity()).load(2131689512).override(144, 144).into(this.binding.imageView8);
        this.binding.containerLayout9.setOnClickListener(this::onMenu174963Clicked);
        this.menuItems.add(new MenuEntry("174963", "", this.binding.containerLayout9));
        Glide.with(getActivity()).load(2131689542).override(144, 144).into(this.binding.imageView47);
        this.binding.containerLayout48.setOnClickListener(this::onMenu4143Clicked);
        this.menuItems.add(new MenuEntry("4143", "", this.binding.containerLayout48));
        Glide.with(getActivity()).load(2131689543).override(144, 144).into(this.binding.imageView3);
        this.binding.containerLayout4.setOnClickListener(this::onMenu174957Clicked);
        this.menuItems.add(new MenuEntry("174957", "", this.binding.containerLayout4));
        Glide.with(getActivity()).load(2131689576).override(144, 144).into(this.binding.imageView28);
        this.binding.containerLayout29.setOnClickListener(this::onMenu321098Clicked);
        this.menuItems.add(new MenuEntry("321098", "", this.binding.containerLayout29));
        Glide.with(getActivity()).load(2131689575).override(144, 144).into(this.binding.imageView27);
        this.binding.containerLayout28.setOnClickListener(this::onMenu321096Clicked);
        this.menuItems.add(new MenuEntry("321096", "", this.binding.containerLayout28));
        Glide.with(getActivity()).load(2131689544).override(144, 144).into(this.binding.imageView4);
        this.binding.containerLayout5.setOnClickListener(this::onMenu174958Clicked);
        this.menuItems.add(new MenuEntry("174958", "", this.binding.containerLayout5));
        Glide.with(getActivity()).load(2131689524).override(144, 144).into(this.binding.imageView25);
        this.binding.containerLayout26.setOnClickListener(this::onMenu28177Clicked);
        this.menuItems.add(new MenuEntry("28177", "", this.binding.containerLayout26));
        Glide.with(getActivity()).load(2131689514).override(144, 144).into(this.binding.imageView35);
        this.binding.containerLayout36.setOnClickListener(this::onMenu3836Clicked);
        this.menuItems.add(new MenuEntry("3836", "", this.binding.containerLayout36));
        Glide.with(getActivity()).load(2131689517).override(144, 144).into(this.binding.imageView39);
        this.binding.containerLayout40.setOnClickListener(this::onMenu3840Clicked);
        this.menuItems.add(new MenuEntry("3840", "", this.binding.containerLayout40));
        Glide.with(getActivity()).load(2131689516).override(144, 144).into(this.binding.imageView38);
        this.binding.containerLayout39.setOnClickListener(this::onMenu3839Clicked);
        this.menuItems.add(new MenuEntry("3839", "", this.binding.containerLayout39));
        Glide.with(getActivity()).load(2131689515).override(144, 144).into(this.binding.imageView37);
        this.binding.containerLayout38.setOnClickListener(this::onMenu3838Clicked);
        this.menuItems.add(new MenuEntry("3838", "", this.binding.containerLayout38));
        Glide.with(getActivity()).load(2131689519).override(144, 144).into(this.binding.imageView17);
        this.binding.containerLayout18.setOnClickListener(this::onMenu260854Clicked);
        this.menuItems.add(new MenuEntry("260854", "", this.binding.containerLayout18));
        Glide.with(getActivity()).load(2131689520).override(144, 144).into(this.binding.imageView13);
        this.binding.containerLayout14.setOnClickListener(this::onMenu187216Clicked);
        this.menuItems.add(new MenuEntry("187216", "", this.binding.containerLayout14));
        Glide.with(getActivity()).load(2131689521).override(144, 144).into(this.binding.imageView18);
        this.binding.containerLayout19.setOnClickListener(this::onMenu260855Clicked);
        this.menuItems.add(new MenuEntry("260855", "", this.binding.containerLayout19));
        Glide.with(getActivity()).load(2131689518).override(144, 144).into(this.binding.imageView16);
        this.binding.containerLayout17.setOnClickListener(this::onMenu244249Clicked);
        this.menuItems.add(new MenuEntry("244249", "", this.binding.containerLayout17));
        Glide.with(getActivity()).load(2131689582).override(144, 144).into(this.binding.imageView49);
        this.binding.containerLayout50.setOnClickListener(this::onMenu426202Clicked);
        this.menuItems.add(new MenuEntry("426202", "", this.binding.containerLayout50));
        Glide.with(getActivity()).load(2131689584).override(144, 144).into(this.binding.imageView50);
        this.binding.containerLayout51.setOnClickListener(this::onMenu426460Clicked);
        this.menuItems.add(new MenuEntry("426460", "", this.binding.containerLayout51));
        Glide.with(getActivity()).load(2131689573).override(144, 144).into(this.binding.imageView23);
        this.binding.containerLayout24.setOnClickListener(this::onMenu260907Clicked);
        this.menuItems.add(new MenuEntry("260907", "", this.binding.containerLayout24));
        Glide.with(getActivity()).load(2131689522).override(144, 144).into(this.binding.imageView19);
        this.binding.containerLayout20.setOnClickListener(this::onMenu260856Clicked);
        this.menuItems.add(new MenuEntry("260856", "", this.binding.containerLayout20));
        Glide.with(getActivity()).load(2131689574).override(144, 144).into(this.binding.imageView24);
        this.binding.containerLayout25.setOnClickListener(this::onMenu260908Clicked);
        this.menuItems.add(new MenuEntry("260908", "", this.binding.containerLayout25));
        Glide.with(getActivity()).load(2131689581).override(144, 144).into(this.binding.imageView31);
        this.binding.containerLayout32.setOnClickListener(this::onMenu378823Clicked);
        this.menuItems.add(new MenuEntry("378823", "", this.binding.containerLayout32));
        Glide.with(getActivity()).load(2131689507).override(144, 144).into(this.binding.imageView2);
        this.binding.containerLayout3.setOnClickListener(this::onMenu170799Clicked);
        this.menuItems.add(new MenuEntry("170799", "", this.binding.containerLayout3));
        Glide.with(getActivity()).load(2131689523).override(144, 144).into(this.binding.imageView48);
        this.binding.containerLayout49.setOnClickListener(this::onMenu4145Clicked);
        this.menuItems.add(new MenuEntry("4145", "", this.binding.containerLayout49));
        Glide.with(getActivity()).load(2131689538).override(144, 144).into(this.binding.imageView14);
        this.binding.containerLayout15.setOnClickListener(this::onMenu187218Clicked);
        this.menuItems.add(new MenuEntry("187218", "", this.binding.containerLayout15));
        Glide.with(getActivity()).load(2131689541).override(144, 144).into(this.binding.imageView15);
        this.binding.containerLayout16.setOnClickListener(this::onMenu187220Clicked);
        this.menuItems.add(new MenuEntry("187220", "", this.binding.containerLayout16));
        Glide.with(getActivity()).load(2131689540).override(144, 144).into(this.binding.imageView11);
        this.binding.containerLayout12.setOnClickListener(this::onMenu174987Clicked);
        this.menuItems.add(new MenuEntry("174987", "", this.binding.containerLayout12));
        Glide.with(getActivity()).load(2131689539).override(144, 144).into(this.binding.imageView46);
        this.binding.containerLayout47.setOnClickListener(this::onMenu4140Clicked);
        this.menuItems.add(new MenuEntry("4140", "", this.binding.containerLayout47));
        // Attached after every tile exists. LiveData delivers its current value on attach, so a
        // pending notification opens right away and the stored autoScroll flag is applied.
        this.homeViewModel.getNotification().observe(getViewLifecycleOwner(), value -> handleNotification((String) value));
        this.homeViewModel.getAutoScroll().observe(getViewLifecycleOwner(), value -> setAutoScroll((Boolean) value));
    }

    /**
     * Callable that gathers the registration id and cell data and makes one banner request for its
     * item type. It returns whatever RequestHelper.request returns.
     */
    class BannerRequest implements Callable<JSONObject> {
        private String itemType;

        public BannerRequest(String itemType) {
            this.itemType = itemType;
        }

        @Override
        public JSONObject call() {
            RequestHelper requestHelper = new RequestHelper();
            // Null when no "regID" is stored in the default shared preferences.
            String regId = PreferenceManager.getDefaultSharedPreferences(HomeFragment.this.getActivity()).getString("regID", null);
            // On API 29 and above the fine location permission is checked; below that, the coarse
            // one.
            int locationPermission = ContextCompat.checkSelfPermission(HomeFragment.this.getActivity(), Build.VERSION.SDK_INT >= 29 ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION);
            int cid = 0;
            int lac;
            String mcc;
            String mnc;
            TelephonyManager telephonyManager;
            String networkOperator;
            GsmCellLocation gsmCellLocation;
            // Cell data is read only with both permissions granted, on a GSM phone, with
            // a non-empty operator and a non-null cell location. Otherwise every location field is
            // sent as zero or empty.
            if (locationPermission == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(HomeFragment.this.getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && (telephonyManager = (TelephonyManager) HomeFragment.this.getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_GSM
                    && (networkOperator = telephonyManager.getNetworkOperator()) != null && !networkOperator.isEmpty()
                    && (gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation()) != null) {
                // The cast is guarded by the earlier GSM phone-type check in the same condition.
                cid = gsmCellLocation.getCid();
                // Keeps only the low 16 bits, so a LAC reported as -1 is sent as 65535.
                lac = gsmCellLocation.getLac() & 65535;
                // the network operator holds the country code followed by the network code
                if (networkOperator.length() >= 3) {
                    // Example: operator "31026" gives mcc "310" and mnc "26". An operator shorter
                    // than 3 characters leaves both empty while cid and lac are still sent.
                    mcc = networkOperator.substring(0, 3);
                    mnc = networkOperator.substring(3);
                } else {
                    mcc = "";
                    mnc = "";
                }
            } else {
                mcc = "";
                mnc = "";
                lac = 0;
            }
            // Sends the member id, registration id, fixed action "sldr2", item type, and cell id,
            // LAC, MCC and MNC as strings; the other slots are empty.
            return requestHelper.request(HomeFragment.this.memberId, regId, "sldr2", "", "", this.itemType, "", Integer.toString(cid), Integer.toString(lac), mcc, mnc);
        }
    }

    /**
     * Returns false when the system reports a low-RAM device or a per-app memory class below 128
     * MB, and true otherwise.
     */
    boolean isHighMemoryDevice() {
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager.isLowRamDevice() || activityManager.getMemoryClass() < 128) {
            return false;
        }
        return true;
    }

    /**
     * On API 30 and above, subtracts the left and right system-bar insets from the window bounds:
     * a 2400 px wide landscape window with a 126 px bar on the right gives 2274. Older versions
     * return the display metrics' widthPixels.
     */
    public static int getScreenWidth(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics currentWindowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Insets insetsIgnoringVisibility = currentWindowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            return (currentWindowMetrics.getBounds().width() - insetsIgnoringVisibility.left) - insetsIgnoringVisibility.right;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    private void handlePagerResponse(JSONObject jSONObject, ViewPager viewPager, int itemSize, LinearLayout linearLayout, int delay) {
        CryptoHelper cryptoHelper = new CryptoHelper();
        try {
            // Banner branch: a status under "0001" and no "0102". Banners need "0101" accepted by
            // RequestHelper.isPresent and a positive "1001". A "1001" of 0 returns early and
            // leaves the pager without an adapter.
            if (jSONObject != null && !jSONObject.isNull("0001") && jSONObject.isNull("0102")) {
                String string = jSONObject.getString("0101");
                if (!new RequestHelper().isPresent(string) || jSONObject.getInt("1001") <= 0) {
                    return;
                }
                ArrayList arrayList = new ArrayList();
                // "0101" is read again, this time as an array. Each item becomes a map with keys
                // gambar, jenis and link, where link comes from "linkweb". A missing key throws
                // JSONException, which is caught below, so the whole response is dropped.
                JSONArray jSONArray = jSONObject.getJSONArray("0101");
                if (jSONArray.length() > 0) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        HashMap hashMap = new HashMap();
                        hashMap.put("gambar", jSONObject2.getString("gambar"));
                        hashMap.put("jenis", jSONObject2.getString("jenis"));
                        hashMap.put("link", jSONObject2.getString("linkweb"));
                        arrayList.add(hashMap);
                    }
                }
                if (viewPager != null) {
                    BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(getActivity(), arrayList, itemSize, this.homeViewModel);
                    viewPager.setAdapter(bannerPagerAdapter);
                    // The dots and the page listener are set up only when an indicator layout is
                    // given. The auto-scroll loop is scheduled either way.
                    viewPager.setCurrentItem(0);
                    if (linearLayout != null) {
                        showPageDots(linearLayout, bannerPagerAdapter.getCount(), 0, viewPager);
                        viewPager.addOnPageChangeListener(new PageChangeListener(this, linearLayout, bannerPagerAdapter, viewPager));
                    }
                    scheduleViewPagerScroll(delay, viewPager, bannerPagerAdapter);
                }
            } else if (jSONObject != null && !jSONObject.isNull("0101") && !jSONObject.isNull("0102") && !jSONObject.isNull("0103")) {
                String title = new String(cryptoHelper.decrypt(jSONObject.getString("0101"), ""));
                String message = new String(cryptoHelper.decrypt(jSONObject.getString("0102"), ""));
                String button = new String(cryptoHelper.decrypt(jSONObject.getString("0103"), ""));
                new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setPositiveButton(button, this::openStoreListing).show();
            } else if (jSONObject != null && !jSONObject.isNull("0001") && !jSONObject.isNull("0101") && !jSONObject.isNull("0102")) {
                if (jSONObject.getString("0001").equals("04")) {
                    String title = new String(cryptoHelper.decrypt(jSONObject.getString("0101"), ""));
                    String message = new String(cryptoHelper.decrypt(jSONObject.getString("0102"), ""));
                    new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setPositiveButton(2131886581, this::logoutAndOpenMain).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors handlePagerResponse, with the same three branches in the same order and the same
     * failure handling. The banner branch differs: it builds a horizontal RecyclerView carousel
     * instead of a pager.
     */
    private void handleRecyclerResponse(JSONObject jSONObject, String layoutType, int itemSize, RecyclerView recyclerView, Boolean autoScroll, int delay) {
        CryptoHelper cryptoHelper = new CryptoHelper();
        try {
            if (jSONObject != null && !jSONObject.isNull("0001") && jSONObject.isNull("0102")) {
                String string = jSONObject.getString("0101");
                if (!new RequestHelper().isPresent(string) || jSONObject.getInt("1001") <= 0) {
                    return;
                }
                ArrayList arrayList = new ArrayList();
                JSONArray jSONArray = jSONObject.getJSONArray("0101");
                if (jSONArray.length() > 0) {
                    for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i3);
                        HashMap hashMap = new HashMap();
                        hashMap.put("gambar", jSONObject2.getString("gambar"));
                        hashMap.put("jenis", jSONObject2.getString("jenis"));
                        hashMap.put("link", jSONObject2.getString("linkweb"));
                        arrayList.add(hashMap);
                    }
                }
                BannerRecyclerAdapter bannerRecyclerAdapter;
                LinearLayoutManager linearLayoutManager;
                // Layout type "2" uses a plain horizontal LinearLayoutManager with one item
                // layout. Any other value uses CenterZoomLayoutManager with the other item layout.
                if (layoutType.equals("2")) {
                    bannerRecyclerAdapter = new BannerRecyclerAdapter(getActivity(), arrayList, 2131493078, itemSize, this.homeViewModel);
                    linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                } else {
                    bannerRecyclerAdapter = new BannerRecyclerAdapter(getActivity(), arrayList, 2131493079, itemSize, this.homeViewModel);
                    linearLayoutManager = new CenterZoomLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                }
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(bannerRecyclerAdapter);
                    // Attaches the snap helper so that a finished scroll settles on one banner.
                    new BannerSnapHelper().attachToRecyclerView(recyclerView);
                    // One nudge after 500 ms runs regardless of autoScroll. The repeating loop
                    // starts only when autoScroll is true.
                    this.handler.postDelayed(() -> scrollToNextBanner(linearLayoutManager, bannerRecyclerAdapter, recyclerView), 500);
                    if (autoScroll) {
                        scheduleAutoScroll(delay, linearLayoutManager, bannerRecyclerAdapter, recyclerView);
                    }
                }
            } else if (jSONObject != null && !jSONObject.isNull("0101") && !jSONObject.isNull("0102") && !jSONObject.isNull("0103")) {
                String title = new String(cryptoHelper.decrypt(jSONObject.getString("0101"), ""));
                String message = new String(cryptoHelper.decrypt(jSONObject.getString("0102"), ""));
                new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setPositiveButton(new String(cryptoHelper.decrypt(jSONObject.getString("0103"), "")), this::openStoreFromRecycler).show();
            } else if (jSONObject != null && !jSONObject.isNull("0001") && !jSONObject.isNull("0101") && !jSONObject.isNull("0102")) {
                if (jSONObject.getString("0001").equals("04")) {
                    String title = new String(cryptoHelper.decrypt(jSONObject.getString("0101"), ""));
                    String message = new String(cryptoHelper.decrypt(jSONObject.getString("0102"), ""));
                    // Same logout dialog as the pager's, wired to logoutFromRecycler.
                    new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setPositiveButton(2131886581, this::logoutFromRecycler).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
