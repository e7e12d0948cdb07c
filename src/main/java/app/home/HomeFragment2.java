/*
 * Shows a home screen of menu tiles and a scrolling info line, fed by two activity-scoped view
 * models. newInstance puts the home type and member id into arguments. onCreate reads them and
 * works out a screen width that is halved when a memory check fails. onViewCreated loads each tile
 * icon with Glide, makes each tile open its menu through MenuLauncher, records the tiles as
 * MenuEntry objects, and then observes user data, a pending menu id and a loading flag. User data
 * fills the info text and hides tiles whose rule holds the user's group. A posted menu id opens
 * that menu, and loading changes drive a three-second refresh cycle.
 */
package app.home;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.HomeBinding;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.library.MenuEntry;
import com.quasarix.otoreport.library.StringTools;
import com.quasarix.otoreport.library.VerificationState;
import com.quasarix.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid between those two
     * calls; any code that touches tile views must run inside that window.
     */
    private HomeBinding binding;
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance any other fragment
     * of this activity gets; it carries the pending menu id and the loading flag.
     */
    private HomeViewModel homeViewModel;
    private BalanceViewModel balanceViewModel;
    private int homeType;
    /**
     * The user's group from the latest applied state; onResume builds the hide token from it.
     */
    private String currentFilter;
    /**
     * Raw list filled in onViewCreated with one MenuEntry per tile; every visibility pass casts
     * each element back to MenuEntry, so nothing else may be added.
     */
    private ArrayList menuItems;
    int selectedIndex=0;
    HashMap extrasCache=new HashMap();
    private TextView infoText;
    /**
     * True from onViewCreated and onResume and when loading turns true; false after onPause,
     * onStop, onDestroy and when loading turns false.
     */
    boolean isVisible=false;
    boolean hasLoaded=false;
    setting settings;
    /**
     * Last applied user state; it starts as a fresh VerificationState and is replaced only in
     * applyUserData, whose group check compares against it.
     */
    VerificationState userData=new VerificationState();
    String pendingTitle="",pendingText="",pendingCode="";
    /**
     * Usable width in pixels computed in onCreate, halved on devices that fail hasEnoughMemory.
     */
    int screenWidth;
    String pendingLabel="",pendingValue="",pendingNote="";
    /**
     * Half of screenWidth, computed once in onCreate.
     */
    int itemWidth;
    /**
     * Read from the "idmem" argument in onCreate.
     */
    String memberId="";
    private Handler refreshHandler; // Simpan Handler supaya bisa dibersihkan
    /**
     * Main-looper handler created in onViewCreated; onDestroy empties its queue.
     */
    private Handler mainHandler;
    /**
     * The framework recreates fragments through this public no-argument constructor, which is why
     * newInstance hands over its values as arguments instead of constructor parameters.
     */
    public HomeFragment2() {
    }
    /**
     * Each of these 25 helpers opens the menu whose id appears in its name; the clicked view is
     * accepted to fit the click lambda, but only the id is passed to MenuLauncher.openMenu.
     */
    private static void openFeature342843(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("342843");}
    private static void openFeature426386(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("426386");}
    private static void openFeature12000(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("12000");}
    private static void openFeature244341(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("244341");}
    private static void openFeature3845(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("3845");}
    private static void openFeature260888(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("260888");}
    private static void openFeature3847(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("3847");}
    private static void openFeature3848(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("3848");}
    private static void openFeature3849(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("3849");}
    private static void openFeature3850(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("3850");}
    private static void openFeature3851(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("3851");}
    private static void openFeature3852(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("3852");}
    private static void openFeature3853(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("3853");}
    private static void openFeature174999(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("174999");}
    private static void openFeature3855(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("3855");}
    private static void openFeature3856(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("3856");}
    private static void openFeature3860(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("3860");}
    private static void openFeature5943(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("5943");}
    private static void openFeature11998(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("11998");}
    private static void openFeature5944(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("5944");}
    private static void openFeature260889(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("260889");}
    private static void openFeature260890(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("260890");}
    private static void openFeature260891(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("260891");}
    private static void openFeature260906(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("260906");}
    private static void openFeature6287(MenuLauncher menuLauncher, View v){menuLauncher.openMenu("6287");}


    /**
     * Takes a user state from the balance view model and ignores it entirely when its member id is
     * empty; otherwise it updates tile visibility, the stored state, the filter and the info text.
     * The state must be non-null, and its getters are used directly.
     */
    private void applyUserData(VerificationState state) {
        if (state.getMemberId().isEmpty()) return;

        // Cegah UI menu di-update berulang dengan data yang sama.
        boolean sameVerification = userData.getGroup().equals(state.getGroup());
        // Visibility is recomputed only when the group changed, against the new group.
        if (!sameVerification && !menuItems.isEmpty()) {
            for (int i = 0; i < menuItems.size(); i++) {
                MenuEntry item = (MenuEntry) menuItems.get(i);

                // The group is wrapped in pipes so it is looked up as a delimited token: group "B"
                // becomes "|B|", which appears as text in a rule "|A|B|" but not in "|AB|".
                boolean shouldHide = StringTools.contains(
                        item.getVisibilityRule(),
                        "|" + state.getGroup() + "|"
                );

                // tampilkan atau sembunyikan
                View v = item.getView();
                // GONE rather than INVISIBLE, so a hidden tile takes no space in the layout.
                if (shouldHide) {
                    // hide item
                    v.setVisibility(View.GONE);
                } else {
                    // show item
                    v.setVisibility(View.VISIBLE);
                }
            }
        }

        // Stored only after the comparison above, so the next call compares against this group;
        // onResume also rebuilds the text from this object.
        userData = state;

        currentFilter = state.getGroup();

        // infoText is assigned only here, and this is also the only place that replaces userData.
        infoText = binding.textInfo;

        if (!state.getInfoText().isEmpty()) {

            // Each placeholder is replaced wherever it occurs: "ID [idmember], saldo [saldo]" with
            // member id "M1" and balance "5000" becomes "ID M1, saldo 5000". Every getter used
            // here must return non-null, because String.replace rejects a null replacement.
            String text = state.getInfoText()
                    .replace("[idmember]", state.getMemberId())
                    .replace("[saldo]", state.getBalance())
                    .replace("[komisi]", state.getCommission())
                    .replace("[poin]",state.getPoints())
                    .replace("[nama]",state.getName());

            infoText.setText(text);
            // Selection is what starts a TextView's marquee scrolling when its layout sets marquee
            // ellipsizing.
            infoText.setSelected(true);

            if (!state.getGroup().isEmpty()) {
                currentFilter = state.getGroup();
            }
        }
    }
    /**
     * Opens the menu id posted to homeViewModel and ignores null and empty values.
     */
    private void runAction(MenuLauncher menuLauncher, String menuid) {

        // The empty-string test also absorbs the echo of the reset below, if setMenuId notifies
        // this same observer.
        if (menuid != null && !menuid.equals("")) {
            // Reset menuid sebelum membuka menu baru
            homeViewModel.setMenuId("");

            // Buka menu baru
            menuLauncher.openMenu(menuid);
        }
    }

    /**
     * Only raises the loading flag; this fragment's own loading observer then receives true and
     * cancels the pending timer, and any actual reload is left to other observers of getLoading.
     */
    private void refreshBalance() {

        homeViewModel.setLoading(true);
    }
    /**
     * The keys "home" and "idmem" must match the ones onCreate reads; the argument bundle is kept
     * by the framework when the fragment is recreated.
     */
    public static HomeFragment2 newInstance(int homeTypeValue, String memberId) {
        HomeFragment2 fragment = new HomeFragment2();
        Bundle args = new Bundle();
        args.putInt("home", homeTypeValue);
        args.putString("idmem", memberId);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Turns loading changes into a polling cycle. When loading ends, refreshBalance is scheduled
     * 3000 ms later on the main looper. When loading starts, any pending run is cancelled and the
     * handler is dropped, so the next end schedules afresh. Example: false at t=0 schedules a
     * refresh at t=3 s, which sets loading true, and the following false schedules another one 3 s
     * later. loadingValue is unboxed, so it must not be null.
     */
    private void handleRefreshState(Boolean loadingValue) {
        if (loadingValue) {
            // Saat progress berputar, pastikan tidak ada antrean refresh
            isVisible = true;
            if (refreshHandler != null) {
                refreshHandler.removeCallbacksAndMessages(null);
                // Nulling the field is what lets the else branch schedule again on the next false.
                refreshHandler = null;
            }
        } else {
            isVisible = false;

            // Hanya jadwalkan ulang jika belum ada yang berjalan
            if (refreshHandler == null) {
                refreshHandler = new Handler(Looper.getMainLooper());
                refreshHandler.postDelayed(this::refreshBalance, 3000);
            }
        }
    }
    /**
     * Returns the window width in pixels available to content. On API 30 and later it subtracts
     * the left and right system-bar insets from the window bounds and counts the bars even while
     * they are hidden: bounds 1080 wide with a 48-pixel right bar give 1032. Older versions return
     * the default display's width without subtracting bars.
     */
    public static int getScreenWidth(Activity context) {
        int screenWidth=0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics=context.getWindowManager().getCurrentWindowMetrics();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();

            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

            int insetsWidth = insets.left + insets.right;

            android.graphics.Rect bounds = windowMetrics.getBounds();

            screenWidth= bounds.width() - insetsWidth;
        }
        else{
            DisplayMetrics displayMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
        }
        return  screenWidth;
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to container, because the fragment manager adds the returned
        // root itself.
        binding = HomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onPause(){
        super.onPause();
        isVisible=false;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the view hierarchy go while the fragment instance lives on;
        // binding must not be read again until the next onCreateView.
        binding = null;
    }
    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }
    /**
     * On every resume, re-renders the info text from the stored state and reapplies tile
     * visibility for its group. Unlike applyUserData there is no group-changed check, so a freshly
     * built tile list picks up the current group.
     */
    @Override
    public void onResume(){
        super.onResume();
        isVisible=true;
        if(!userData.getInfoText().isEmpty()) {
            String text = userData.getInfoText()
                    .replace("[idmember]", userData.getMemberId())
                    .replace("[saldo]", userData.getBalance())
                    .replace("[komisi]", userData.getCommission())
                    .replace("[nama]",userData.getName())
                    .replace("[poin]",userData.getPoints());

            // infoText is set only by applyUserData, which is also the only code that replaces
            // userData, so this branch relies on that method having run.
            infoText.setText(text);
            infoText.setSelected(true);

            if (!userData.getGroup().isEmpty()) {
                currentFilter = userData.getGroup();
            }
        }
        // An empty group skips the pass and leaves the tiles as they were.
        if (!userData.getGroup().isEmpty()) {
            currentFilter = userData.getGroup();
            for (int i = 0; i < menuItems.size(); i++) {
                MenuEntry item = (MenuEntry) menuItems.get(i);
                boolean shouldHide = StringTools.contains(
                        item.getVisibilityRule(),
                        "|" + currentFilter + "|"
                );
                View v = item.getView();
                if (shouldHide) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    @Override
    public void onDestroy(){
        // mainHandler is created in onViewCreated, so this cleanup expects the view to have been
        // created at least once.
        super.onDestroy();
        isVisible=false;
        // Cancels all work queued on mainHandler and any refresh queued on the refresh handler.
        mainHandler.removeCallbacksAndMessages(null);
        // refreshHandler is null whenever no refresh is pending.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }
    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {

        settings=new setting(getActivity());
        isVisible=true;
        homeViewModel =
                new ViewModelProvider(requireActivity())
                        .get(HomeViewModel.class);
        mainHandler = new Handler(Looper.getMainLooper());
        // One launcher is shared by all tile click handlers and by runAction.
        MenuLauncher menuLauncher=new MenuLauncher(getActivity(),userData);

        // A new list on each view creation, so entries point at views from the current binding.
        menuItems=new ArrayList();

        // Tile icons are decoded at 144 by 144 pixels.
        int iconsize=144;
        // Each tile line loads the icon into the tile's image view and makes the tile open its
        // menu on click. It then records the tile as a MenuEntry holding the tile's id, an empty
        // second argument and the tile view that visibility passes toggle.
        Glide.with(getActivity()).load(2131689556).override(iconsize,iconsize).into(binding.imgMenu3847);LinearLayout m3847=binding.menu3847;m3847.setOnClickListener(v->openFeature3847(menuLauncher,v));menuItems.add(new MenuEntry("3847","",m3847));
        Glide.with(getActivity()).load(2131689557).override(iconsize,iconsize).into(binding.imgMenu11998);LinearLayout m11998=binding.menu11998;m11998.setOnClickListener(v->openFeature11998(menuLauncher,v));menuItems.add(new MenuEntry("11998","",m11998));
        Glide.with(getActivity()).load(2131689558).override(iconsize,iconsize).into(binding.imgMenu12000);LinearLayout m12000=binding.menu12000;m12000.setOnClickListener(v->openFeature12000(menuLauncher,v));menuItems.add(new MenuEntry("12000","",m12000));
        Glide.with(getActivity()).load(2131689566).override(iconsize,iconsize).into(binding.imgMenu260889);LinearLayout m260889=binding.menu260889;m260889.setOnClickListener(v->openFeature260889(menuLauncher,v));menuItems.add(new MenuEntry("260889","",m260889));
        Glide.with(getActivity()).load(2131689565).override(iconsize,iconsize).into(binding.imgMenu260888);LinearLayout m260888=binding.menu260888;m260888.setOnClickListener(v->openFeature260888(menuLauncher,v));menuItems.add(new MenuEntry("260888","",m260888));
        Glide.with(getActivity()).load(2131689564).override(iconsize,iconsize).into(binding.imgMenu244341);LinearLayout m244341=binding.menu244341;m244341.setOnClickListener(v->openFeature244341(menuLauncher,v));menuItems.add(new MenuEntry("244341","",m244341));
        Glide.with(getActivity()).load(2131689567).override(iconsize,iconsize).into(binding.imgMenu260890);LinearLayout m260890=binding.menu260890;m260890.setOnClickListener(v->openFeature260890(menuLauncher,v));menuItems.add(new MenuEntry("260890","",m260890));
        Glide.with(getActivity()).load(2131689583).override(iconsize,iconsize).into(binding.imgMenu426386);LinearLayout m426386=binding.menu426386;m426386.setOnClickListener(v->openFeature426386(menuLauncher,v));menuItems.add(new MenuEntry("426386","",m426386));
        Glide.with(getActivity()).load(2131689568).override(iconsize,iconsize).into(binding.imgMenu260891);LinearLayout m260891=binding.menu260891;m260891.setOnClickListener(v->openFeature260891(menuLauncher,v));menuItems.add(new MenuEntry("260891","",m260891));
        Glide.with(getActivity()).load(2131689546).override(iconsize,iconsize).into(binding.imgMenu3845);LinearLayout m3845=binding.menu3845;m3845.setOnClickListener(v->openFeature3845(menuLauncher,v));menuItems.add(new MenuEntry("3845","",m3845));
        Glide.with(getActivity()).load(2131689548).override(iconsize,iconsize).into(binding.imgMenu3855);LinearLayout m3855=binding.menu3855;m3855.setOnClickListener(v->openFeature3855(menuLauncher,v));menuItems.add(new MenuEntry("3855","",m3855));
        Glide.with(getActivity()).load(2131689550).override(iconsize,iconsize).into(binding.imgMenu3849);LinearLayout m3849=binding.menu3849;m3849.setOnClickListener(v->openFeature3849(menuLauncher,v));menuItems.add(new MenuEntry("3849","",m3849));
        Glide.with(getActivity()).load(2131689549).override(iconsize,iconsize).into(binding.imgMenu3848);LinearLayout m3848=binding.menu3848;m3848.setOnClickListener(v->openFeature3848(menuLauncher,v));menuItems.add(new MenuEntry("3848","",m3848));
        Glide.with(getActivity()).load(2131689553).override(iconsize,iconsize).into(binding.imgMenu3852);LinearLayout m3852=binding.menu3852;m3852.setOnClickListener(v->openFeature3852(menuLauncher,v));menuItems.add(new MenuEntry("3852","",m3852));
        Glide.with(getActivity()).load(2131689554).override(iconsize,iconsize).into(binding.imgMenu3856);LinearLayout m3856=binding.menu3856;m3856.setOnClickListener(v->openFeature3856(menuLauncher,v));menuItems.add(new MenuEntry("3856","",m3856));
        Glide.with(getActivity()).load(2131689551).override(iconsize,iconsize).into(binding.imgMenu3850);LinearLayout m3850=binding.menu3850;m3850.setOnClickListener(v->openFeature3850(menuLauncher,v));menuItems.add(new MenuEntry("3850","",m3850));
        Glide.with(getActivity()).load(2131689547).override(iconsize,iconsize).into(binding.imgMenu3860);LinearLayout m3860=binding.menu3860;m3860.setOnClickListener(v->openFeature3860(menuLauncher,v));menuItems.add(new MenuEntry("3860","",m3860));
        Glide.with(getActivity()).load(2131689569).override(iconsize,iconsize).into(binding.imgMenu5943);LinearLayout m5943=binding.menu5943;m5943.setOnClickListener(v->openFeature5943(menuLauncher,v));menuItems.add(new MenuEntry("5943","",m5943));
        Glide.with(getActivity()).load(2131689570).override(iconsize,iconsize).into(binding.imgMenu5944);LinearLayout m5944=binding.menu5944;m5944.setOnClickListener(v->openFeature5944(menuLauncher,v));menuItems.add(new MenuEntry("5944","",m5944));
        Glide.with(getActivity()).load(2131689571).override(iconsize,iconsize).into(binding.imgMenu6287);LinearLayout m6287=binding.menu6287;m6287.setOnClickListener(v->openFeature6287(menuLauncher,v));menuItems.add(new MenuEntry("6287","",m6287));
        Glide.with(getActivity()).load(2131689552).override(iconsize,iconsize).into(binding.imgMenu3851);LinearLayout m3851=binding.menu3851;m3851.setOnClickListener(v->openFeature3851(menuLauncher,v));menuItems.add(new MenuEntry("3851","",m3851));
        Glide.with(getActivity()).load(2131689559).override(iconsize,iconsize).into(binding.imgMenu3853);LinearLayout m3853=binding.menu3853;m3853.setOnClickListener(v->openFeature3853(menuLauncher,v));menuItems.add(new MenuEntry("3853","",m3853));
        Glide.with(getActivity()).load(2131689572).override(iconsize,iconsize).into(binding.imgMenu260906);LinearLayout m260906=binding.menu260906;m260906.setOnClickListener(v->openFeature260906(menuLauncher,v));menuItems.add(new MenuEntry("260906","",m260906));
        Glide.with(getActivity()).load(2131689555).override(iconsize,iconsize).into(binding.imgMenu174999);LinearLayout m174999=binding.menu174999;m174999.setOnClickListener(v->openFeature174999(menuLauncher,v));menuItems.add(new MenuEntry("174999","",m174999));
        Glide.with(getActivity()).load(2131689577).override(iconsize,iconsize).into(binding.imgMenu342843);LinearLayout m342843=binding.menu342843;m342843.setOnClickListener(v->openFeature342843(menuLauncher,v));menuItems.add(new MenuEntry("342843","",m342843));

        // Observers are registered only after menuItems is filled, because applyUserData iterates
        // it. Binding them to the view lifecycle owner removes them when the view is destroyed, so
        // they stop before the binding is cleared.
        balanceViewModel.getUserData().observe(getViewLifecycleOwner(), state -> {
            applyUserData(state);
        });

        homeViewModel.getMenuId().observe(getViewLifecycleOwner(), menuid -> {
            runAction(menuLauncher,menuid);
        });

        homeViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            handleRefreshState(isLoading);
        });


    }
    /**
     * False on devices the system flags as low-RAM; otherwise true when the per-app memory class
     * is at least 128 MB, so a class of 96 gives false and 256 gives true. Needs an attached
     * activity.
     */
    boolean hasEnoughMemory() {
        ActivityManager am =
                (ActivityManager)getActivity().getSystemService(Context.ACTIVITY_SERVICE);

        if (am.isLowRamDevice())
            return false;

        return am.getMemoryClass() >= 128;
    }
    @Override
    public void onClick(View v) {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was given arguments, as newInstance does.
        homeType = getArguments().getInt("home");
        memberId = getArguments().getString("idmem");

        // Example: a width of 1080 pixels gives screenWidth 1080 and itemWidth 540 when memory
        // suffices, or 540 and 270 otherwise.
        int screenWidth=getScreenWidth(getActivity());

        if(hasEnoughMemory()){
            this.screenWidth=screenWidth;
        }else{
            this.screenWidth=screenWidth/2;
        }
        this.itemWidth=this.screenWidth/2;

        // Fetched here from the activity's provider so that onViewCreated can observe it; the
        // instance is shared with other users of this activity.
        balanceViewModel =
                new ViewModelProvider(requireActivity())
                        .get(BalanceViewModel.class);
    }


}
