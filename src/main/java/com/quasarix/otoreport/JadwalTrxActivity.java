/*
 * Shows a paged list of scheduled transactions fetched from the server and lets the user create,
 * edit or act on them through a form dialog and a per-row popup menu. Loading starts when the
 * ScheduleViewModel session first arrives with a token: refreshList hands the page offset and
 * filters to JadwalLoadCallable on a TaskRunner, handleResponse checks the reply, and onResponse
 * turns the rows into maps for ScheduleAdapter. The form dialog writes its choices into activity
 * fields, and JadwalSubmitCallable reads those fields when it runs in the background, so they must
 * be set before confirmSubmit starts the request. Row actions go through ConfirmActionCallable.
 * While the activity is resumed, a broadcast receiver turns app alerts into dialogs.
 */
package com.quasarix.otoreport;

import app.home.MenuLauncher;
import home.ResponseListener;
import home.ScheduleAdapter;
import home.ScheduleViewModel;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.library.CryptoHelper;
import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.MenuEntry;
import com.quasarix.otoreport.library.RequestHelper;
import com.quasarix.otoreport.library.Signer;
import com.quasarix.otoreport.library.TaskRunner;
import com.quasarix.otoreport.library.VerificationState;
import com.quasarix.otoreport.library.setting;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zendesk.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ResponseListener, since responseListener is set to this in onCreate, so a loaded
 * page comes back into onResponse. It is also the item-selected listener for both spinners in the
 * form dialog, and onItemSelected tells them apart by view id.
 */
public class JadwalTrxActivity extends AppCompatActivity implements ResponseListener, AdapterView.OnItemSelectedListener {
    /**
     * Static, so the value is shared by every instance of this activity. Both submit callables
     * overwrite it from a background thread with the latest signed reply before returning it.
     */
    static JSONObject lastResponse;
    MenuLauncher menuLauncher;
    /**
     * Holds one MenuEntry per shortcut tile created in onCreate, so the loop after them can show
     * or hide every tile by its code in a single pass.
     */
    private ArrayList menuItems;
    /**
     * Set only from the "output" intent extra in onCreate: it is the "0101" array whose items are
     * matched against productCode to prefill the form.
     */
    private JSONArray outputItems;
    ListView listView;
    ScheduleAdapter adapter;
    GlobalVariables globals;
    setting settings;
    ArrayList transactions;
    private AlertDialog dialog;
    /**
     * Together with filterValue and filterExtra, written by JadwalLoadCallable on its worker
     * thread and read back by finishSuccess on the UI thread, so onResponse always receives the
     * filters of the most recent load.
     */
    String filterType;
    String filterValue;
    String filterExtra;
    private ScheduleViewModel viewModel;
    /**
     * Created anew in every onResume and set back to null by whichever of onPause or onStop runs
     * first; the null check there keeps the receiver from being unregistered twice.
     */
    private BroadcastReceiver receiver;
    /**
     * Read by the receiver at broadcast time. When false, alert broadcasts are ignored completely
     * and no dialog is shown.
     */
    boolean alertsEnabled;
    /**
     * Backs the day-of-week spinner: spinner position p is stored as dayOfWeek p + 1, so position
     * 0 gives "1".
     */
    ArrayAdapter dayAdapter;
    /**
     * Backs the day-of-month spinner with the 28 padded labels built in onCreate; position p is
     * stored as dayOfMonth p + 1.
     */
    ArrayAdapter dateAdapter;
    SimpleDateFormat dateFormat;
    SimpleDateFormat timeFormat;
    SimpleDateFormat dateTimeFormat;
    /**
     * Drives the repeat-type tabs built from tabTitles. Indexes 0, 1 and 2 map to repeatType "1",
     * "2" and "3"; the once mode sets the index to 100, which lies outside the three tabs.
     */
    private TabAdapter itemAdapter;
    /**
     * Built fresh by every showTransactionDialog call and bound to that dialog's date field, so a
     * picked date always lands in the dialog that is open at the time.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    private BottomSheetBehavior sheetBehavior;
    /**
     * Taken from "0110" in each reply. It doubles as the offset for the next page when the
     * show-more row is tapped, and a value of 20 or less marks a reply as the first page.
     */
    int totalCount = 0;
    /**
     * Remembers the totalCount at the last show-more tap, so the sentinel row is removed only when
     * the count has moved on since then.
     */
    int previousCount = 0;
    String searchText = "";
    /**
     * Set to "main" when the launching intent asked for it; back presses then open MainActivity
     * instead of simply finishing.
     */
    String origin = "";
    /**
     * Starts as an empty VerificationState and is replaced by each value the ViewModel emits. The
     * callables read the token, username and salt from whatever instance is here when they run.
     */
    VerificationState session = new VerificationState();
    /**
     * Guards the initial load so that only the first session emission with a token triggers a
     * search or an unfiltered load; later emissions just refresh the stored session.
     */
    boolean searchHandled = false;
    public ResponseListener responseListener = null;
    /**
     * Three titles added in onCreate, in the same order as the tab indexes 0 to 2 that
     * onTabSelected maps to repeatType.
     */
    private ArrayList tabTitles = new ArrayList<>();
    /**
     * Form state read by JadwalSubmitCallable and confirmSubmit: "1" selects the once panel, and
     * the radio listener sets "2" for the repeat panels.
     */
    private String scheduleType = "1";
    private String dateText = "";
    /**
     * "1", "2" or "3", one per repeat tab. It keeps its last value when the user switches back to
     * once, and it is sent whenever it is non-empty.
     */
    private String repeatType = "2";
    private String timeText = "";
    private String dayOfWeek = "";
    private String dayOfMonth = "";
    /**
     * "B" for a new schedule and "E" for an edit, set by showTransactionDialog and sent
     * unencrypted under "j101" by the submit callable.
     */
    private String actionCode = "";
    /**
     * Shared by the form and the row actions: the menu handlers set it to the row id, and opening
     * a new-schedule dialog clears it to "", so a submit sends whatever the last of these left
     * behind.
     */
    private String transactionId = "";
    private String productName = "";
    private String providerName = "";
    /**
     * Created together with the activity and changed only by onDateSelected. The default schedule
     * time and the date picker's start date both come from it, not from a fresh clock reading.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Tracks whether the bottom sheet is fully expanded; it is updated by the sheet callback and
     * read by the back and touch handlers.
     */
    boolean sheetExpanded = false;
    /**
     * Filled by handleSession from the session; its tile loop wraps it in "|" on both sides
     * before testing each tile code against it.
     */
    private String hiddenMenuIds = "";
    private String productCode = "";
    private String destination = "";
    private String endUser = "";
    private String quantity = "";
    private String description = "";
    private String endUserTitle = "";
    private String quantityTitle = "";
    /**
     * Parsed from the "output" extra. A JSONException while reading it leaves the field null or
     * partly used, and no dialog is opened.
     */
    private JSONObject outputObject = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492912);
        Toolbar toolbar = (Toolbar) findViewById(2131297534);
        setSupportActionBar(toolbar);
        // The application object is cast to GlobalVariables, so the manifest must name that class
        // as the application. setCurrentActivity is called again in onResume.
        this.globals = (GlobalVariables) getApplicationContext();
        this.globals.setCurrentActivity(this);
        this.settings = new setting(this);
        toolbar.setNavigationIcon(2131689606);
        // The toolbar's navigation icon always goes to MainActivity and sets the redirect flag,
        // whatever the value of origin.
        toolbar.setNavigationOnClickListener(view -> returnToMain(view));
        Intent intention = getIntent();
        if (intention.getStringExtra("back") != null && intention.getStringExtra("back").equals("main")) {
            this.origin = "main";
        }
        // A search intent clears searchHandled, so handleSession runs the query from the "query"
        // extra instead of an unfiltered load.
        if (Intent.ACTION_SEARCH.equals(intention.getAction())) {
            this.searchHandled = false;
        }
        // Data loading hangs off this observer: every session emission goes through handleSession,
        // which ignores sessions without a token.
        this.viewModel = new ViewModelProvider(this).get(ScheduleViewModel.class);
        this.viewModel.getSession().observe(this, data -> handleSession(intention, data));
        this.menuLauncher = new MenuLauncher(this, this.session, "1");
        this.menuItems = new ArrayList<>();
        // Each shortcut tile follows the same four steps: its icon is loaded through Glide, scaled
        // to 144 by 144 pixels, the tile opens its menu code through menuLauncher on a click, and
        // the tile is added to menuItems with that code so the visibility loop in handleSession
        // can find it.
        Glide.with(this).load(2131689578).override(144, 144).into((ImageView) findViewById(2131296767));
        LinearLayout menu3833 = (LinearLayout) findViewById(2131297079);
        menu3833.setOnClickListener(view -> menuLauncher.openMenu("3833"));
        this.menuItems.add(new MenuEntry("3833", "", menu3833));
        Glide.with(this).load(2131689504).override(144, 144).into((ImageView) findViewById(2131296768));
        LinearLayout menu3834 = (LinearLayout) findViewById(2131297080);
        menu3834.setOnClickListener(view -> menuLauncher.openMenu("3834"));
        this.menuItems.add(new MenuEntry("3834", "", menu3834));
        Glide.with(this).load(2131689505).override(144, 144).into((ImageView) findViewById(2131296769));
        LinearLayout menu3835 = (LinearLayout) findViewById(2131297081);
        menu3835.setOnClickListener(view -> menuLauncher.openMenu("3835"));
        this.menuItems.add(new MenuEntry("3835", "", menu3835));
        Glide.with(this).load(2131689506).override(144, 144).into((ImageView) findViewById(2131296771));
        LinearLayout menu3837 = (LinearLayout) findViewById(2131297083);
        menu3837.setOnClickListener(view -> menuLauncher.openMenu("3837"));
        this.menuItems.add(new MenuEntry("3837", "", menu3837));
        Glide.with(this).load(2131689508).override(144, 144).into((ImageView) findViewById(2131296792));
        LinearLayout menu4101 = (LinearLayout) findViewById(2131297104);
        menu4101.setOnClickListener(view -> menuLauncher.openMenu("4101"));
        this.menuItems.add(new MenuEntry("4101", "", menu4101));
        Glide.with(this).load(2131689525).override(144, 144).into((ImageView) findViewById(2131296775));
        LinearLayout menu3843 = (LinearLayout) findViewById(2131297087);
        menu3843.setOnClickListener(view -> menuLauncher.openMenu("3843"));
        this.menuItems.add(new MenuEntry("3843", "", menu3843));
        Glide.with(this).load(2131689526).override(144, 144).into((ImageView) findViewById(2131296776));
        LinearLayout menu3844 = (LinearLayout) findViewById(2131297088);
        menu3844.setOnClickListener(view -> menuLauncher.openMenu("3844"));
        this.menuItems.add(new MenuEntry("3844", "", menu3844));
        Glide.with(this).load(2131689529).override(144, 144).into((ImageView) findViewById(2131296793));
        LinearLayout menu4103 = (LinearLayout) findViewById(2131297105);
        menu4103.setOnClickListener(view -> menuLauncher.openMenu("4103"));
        this.menuItems.add(new MenuEntry("4103", "", menu4103));
        Glide.with(this).load(2131689528).override(144, 144).into((ImageView) findViewById(2131296802));
        LinearLayout menu52572 = (LinearLayout) findViewById(2131297114);
        menu52572.setOnClickListener(view -> menuLauncher.openMenu("52572"));
        this.menuItems.add(new MenuEntry("52572", "", menu52572));
        Glide.with(this).load(2131689527).override(144, 144).into((ImageView) findViewById(2131296794));
        LinearLayout menu4104 = (LinearLayout) findViewById(2131297106);
        menu4104.setOnClickListener(view -> menuLauncher.openMenu("4104"));
        this.menuItems.add(new MenuEntry("4104", "", menu4104));
        Glide.with(this).load(2131689530).override(144, 144).into((ImageView) findViewById(2131296806));
        LinearLayout menu9880 = (LinearLayout) findViewById(2131297118);
        menu9880.setOnClickListener(view -> menuLauncher.openMenu("9880"));
        this.menuItems.add(new MenuEntry("9880", "", menu9880));
        Glide.with(this).load(2131689545).override(144, 144).into((ImageView) findViewById(2131296751));
        LinearLayout menu260864 = (LinearLayout) findViewById(2131297063);
        menu260864.setOnClickListener(view -> menuLauncher.openMenu("260864"));
        this.menuItems.add(new MenuEntry("260864", "", menu260864));
        Glide.with(this).load(2131689531).override(144, 144).into((ImageView) findViewById(2131296736));
        LinearLayout menu174969 = (LinearLayout) findViewById(2131297048);
        menu174969.setOnClickListener(view -> menuLauncher.openMenu("174969"));
        this.menuItems.add(new MenuEntry("174969", "", menu174969));
        Glide.with(this).load(2131689532).override(144, 144).into((ImageView) findViewById(2131296760));
        LinearLayout menu28194 = (LinearLayout) findViewById(2131297072);
        menu28194.setOnClickListener(view -> menuLauncher.openMenu("28194"));
        this.menuItems.add(new MenuEntry("28194", "", menu28194));
        Glide.with(this).load(2131689536).override(144, 144).into((ImageView) findViewById(2131296750));
        LinearLayout menu260861 = (LinearLayout) findViewById(2131297062);
        menu260861.setOnClickListener(view -> menuLauncher.openMenu("260861"));
        this.menuItems.add(new MenuEntry("260861", "", menu260861));
        Glide.with(this).load(2131689533).override(144, 144).into((ImageView) findViewById(2131296737));
        LinearLayout menu174970 = (LinearLayout) findViewById(2131297049);
        menu174970.setOnClickListener(view -> menuLauncher.openMenu("174970"));
        this.menuItems.add(new MenuEntry("174970", "", menu174970));
        Glide.with(this).load(2131689580).override(144, 144).into((ImageView) findViewById(2131296765));
        LinearLayout menu368573 = (LinearLayout) findViewById(2131297077);
        menu368573.setOnClickListener(view -> menuLauncher.openMenu("368573"));
        this.menuItems.add(new MenuEntry("368573", "", menu368573));
        Glide.with(this).load(2131689534).override(144, 144).into((ImageView) findViewById(2131296740));
        LinearLayout menu187215 = (LinearLayout) findViewById(2131297052);
        menu187215.setOnClickListener(view -> menuLauncher.openMenu("187215"));
        this.menuItems.add(new MenuEntry("187215", "", menu187215));
        Glide.with(this).load(2131689535).override(144, 144).into((ImageView) findViewById(2131296749));
        LinearLayout menu260859 = (LinearLayout) findViewById(2131297061);
        menu260859.setOnClickListener(view -> menuLauncher.openMenu("260859"));
        this.menuItems.add(new MenuEntry("260859", "", menu260859));
        Glide.with(this).load(2131689537).override(144, 144).into((ImageView) findViewById(2131296795));
        LinearLayout menu4139 = (LinearLayout) findViewById(2131297107);
        menu4139.setOnClickListener(view -> menuLauncher.openMenu("4139"));
        this.menuItems.add(new MenuEntry("4139", "", menu4139));
        Glide.with(this).load(2131689509).override(144, 144).into((ImageView) findViewById(2131296726));
        LinearLayout menu110092 = (LinearLayout) findViewById(2131297038);
        menu110092.setOnClickListener(view -> menuLauncher.openMenu("110092"));
        this.menuItems.add(new MenuEntry("110092", "", menu110092));
        Glide.with(this).load(2131689510).override(144, 144).into((ImageView) findViewById(2131296732));
        LinearLayout menu174960 = (LinearLayout) findViewById(2131297044);
        menu174960.setOnClickListener(view -> menuLauncher.openMenu("174960"));
        this.menuItems.add(new MenuEntry("174960", "", menu174960));
        Glide.with(this).load(2131689511).override(144, 144).into((ImageView) findViewById(2131296733));
        LinearLayout menu174961 = (LinearLayout) findViewById(2131297045);
        menu174961.setOnClickListener(view -> menuLauncher.openMenu("174961"));
        this.menuItems.add(new MenuEntry("174961", "", menu174961));
        Glide.with(this).load(2131689513).override(144, 144).into((ImageView) findViewById(2131296734));
        LinearLayout menu174962 = (LinearLayout) findViewById(2131297046);
        menu174962.setOnClickListener(view -> menuLauncher.openMenu("174962"));
        this.menuItems.add(new MenuEntry("174962", "", menu174962));
        Glide.with(this).load(2131689579).override(144, 144).into((ImageView) findViewById(2131296764));
        LinearLayout menu368572 = (LinearLayout) findViewById(2131297076);
        menu368572.setOnClickListener(view -> menuLauncher.openMenu("368572"));
        this.menuItems.add(new MenuEntry("368572", "", menu368572));
        Glide.with(this).load(2131689512).override(144, 144).into((ImageView) findViewById(2131296735));
        LinearLayout menu174963 = (LinearLayout) findViewById(2131297047);
        menu174963.setOnClickListener(view -> menuLauncher.openMenu("174963"));
        this.menuItems.add(new MenuEntry("174963", "", menu174963));
        Glide.with(this).load(2131689542).override(144, 144).into((ImageView) findViewById(2131296797));
        LinearLayout menu4143 = (LinearLayout) findViewById(2131297109);
        menu4143.setOnClickListener(view -> menuLauncher.openMenu("4143"));
        this.menuItems.add(new MenuEntry("4143", "", menu4143));
        Glide.with(this).load(2131689543).override(144, 144).into((ImageView) findViewById(2131296730));
        LinearLayout menu174957 = (LinearLayout) findViewById(2131297042);
        menu174957.setOnClickListener(view -> menuLauncher.openMenu("174957"));
        this.menuItems.add(new MenuEntry("174957", "", menu174957));
        Glide.with(this).load(2131689576).override(144, 144).into((ImageView) findViewById(2131296762));
        LinearLayout menu321098 = (LinearLayout) findViewById(2131297074);
        menu321098.setOnClickListener(view -> menuLauncher.openMenu("321098"));
        this.menuItems.add(new MenuEntry("321098", "", menu321098));
        Glide.with(this).load(2131689575).override(144, 144).into((ImageView) findViewById(2131296761));
        LinearLayout menu321096 = (LinearLayout) findViewById(2131297073);
        menu321096.setOnClickListener(view -> menuLauncher.openMenu("321096"));
        this.menuItems.add(new MenuEntry("321096", "", menu321096));
        Glide.with(this).load(2131689544).override(144, 144).into((ImageView) findViewById(2131296731));
        LinearLayout menu174958 = (LinearLayout) findViewById(2131297043);
        menu174958.setOnClickListener(view -> menuLauncher.openMenu("174958"));
        this.menuItems.add(new MenuEntry("174958", "", menu174958));
        Glide.with(this).load(2131689524).override(144, 144).into((ImageView) findViewById(2131296759));
        LinearLayout menu28177 = (LinearLayout) findViewById(2131297071);
        menu28177.setOnClickListener(view -> menuLauncher.openMenu("28177"));
        this.menuItems.add(new MenuEntry("28177", "", menu28177));
        Glide.with(this).load(2131689514).override(144, 144).into((ImageView) findViewById(2131296770));
        LinearLayout menu3836 = (LinearLayout) findViewById(2131297082);
        menu3836.setOnClickListener(view -> menuLauncher.openMenu("3836"));
        this.menuItems.add(new MenuEntry("3836", "", menu3836));
        Glide.with(this).load(2131689517).override(144, 144).into((ImageView) findViewById(2131296774));
        LinearLayout menu3840 = (LinearLayout) findViewById(2131297086);
        menu3840.setOnClickListener(view -> menuLauncher.openMenu("3840"));
        this.menuItems.add(new MenuEntry("3840", "", menu3840));
        Glide.with(this).load(2131689516).override(144, 144).into((ImageView) findViewById(2131296773));
        LinearLayout menu3839 = (LinearLayout) findViewById(2131297085);
        menu3839.setOnClickListener(view -> menuLauncher.openMenu("3839"));
        this.menuItems.add(new MenuEntry("3839", "", menu3839));
        Glide.with(this).load(2131689515).override(144, 144).into((ImageView) findViewById(2131296772));
        LinearLayout menu3838 = (LinearLayout) findViewById(2131297084);
        menu3838.setOnClickListener(view -> menuLauncher.openMenu("3838"));
        this.menuItems.add(new MenuEntry("3838", "", menu3838));
        Glide.with(this).load(2131689519).override(144, 144).into((ImageView) findViewById(2131296746));
        LinearLayout menu260854 = (LinearLayout) findViewById(2131297058);
        menu260854.setOnClickListener(view -> menuLauncher.openMenu("260854"));
        this.menuItems.add(new MenuEntry("260854", "", menu260854));
        Glide.with(this).load(2131689520).override(144, 144).into((ImageView) findViewById(2131296741));
        LinearLayout menu187216 = (LinearLayout) findViewById(2131297053);
        menu187216.setOnClickListener(view -> menuLauncher.openMenu("187216"));
        this.menuItems.add(new MenuEntry("187216", "", menu187216));
        Glide.with(this).load(2131689521).override(144, 144).into((ImageView) findViewById(2131296747));
        LinearLayout menu260855 = (LinearLayout) findViewById(2131297059);
        menu260855.setOnClickListener(view -> menuLauncher.openMenu("260855"));
        this.menuItems.add(new MenuEntry("260855", "", menu260855));
        Glide.with(this).load(2131689518).override(144, 144).into((ImageView) findViewById(2131296744));
        LinearLayout menu244249 = (LinearLayout) findViewById(2131297056);
        menu244249.setOnClickListener(view -> menuLauncher.openMenu("244249"));
        this.menuItems.add(new MenuEntry("244249", "", menu244249));
        Glide.with(this).load(2131689582).override(144, 144).into((ImageView) findViewById(2131296799));
        LinearLayout menu426202 = (LinearLayout) findViewById(2131297111);
        menu426202.setOnClickListener(view -> menuLauncher.openMenu("426202"));
        this.menuItems.add(new MenuEntry("426202", "", menu426202));
        Glide.with(this).load(2131689584).override(144, 144).into((ImageView) findViewById(2131296801));
        LinearLayout menu426460 = (LinearLayout) findViewById(2131297113);
        menu426460.setOnClickListener(view -> menuLauncher.openMenu("426460"));
        this.menuItems.add(new MenuEntry("426460", "", menu426460));
        Glide.with(this).load(2131689573).override(144, 144).into((ImageView) findViewById(2131296757));
        LinearLayout menu260907 = (LinearLayout) findViewById(2131297069);
        menu260907.setOnClickListener(view -> menuLauncher.openMenu("260907"));
        this.menuItems.add(new MenuEntry("260907", "", menu260907));
        Glide.with(this).load(2131689522).override(144, 144).into((ImageView) findViewById(2131296748));
        LinearLayout menu260856 = (LinearLayout) findViewById(2131297060);
        menu260856.setOnClickListener(view -> menuLauncher.openMenu("260856"));
        this.menuItems.add(new MenuEntry("260856", "", menu260856));
        Glide.with(this).load(2131689574).override(144, 144).into((ImageView) findViewById(2131296758));
        LinearLayout menu260908 = (LinearLayout) findViewById(2131297070);
        menu260908.setOnClickListener(view -> menuLauncher.openMenu("260908"));
        this.menuItems.add(new MenuEntry("260908", "", menu260908));
        Glide.with(this).load(2131689581).override(144, 144).into((ImageView) findViewById(2131296766));
        LinearLayout menu378823 = (LinearLayout) findViewById(2131297078);
        menu378823.setOnClickListener(view -> menuLauncher.openMenu("378823"));
        this.menuItems.add(new MenuEntry("378823", "", menu378823));
        Glide.with(this).load(2131689507).override(144, 144).into((ImageView) findViewById(2131296729));
        LinearLayout menu170799 = (LinearLayout) findViewById(2131297041);
        menu170799.setOnClickListener(view -> menuLauncher.openMenu("170799"));
        this.menuItems.add(new MenuEntry("170799", "", menu170799));
        Glide.with(this).load(2131689523).override(144, 144).into((ImageView) findViewById(2131296798));
        LinearLayout menu4145 = (LinearLayout) findViewById(2131297110);
        menu4145.setOnClickListener(view -> menuLauncher.openMenu("4145"));
        this.menuItems.add(new MenuEntry("4145", "", menu4145));
        Glide.with(this).load(2131689538).override(144, 144).into((ImageView) findViewById(2131296742));
        LinearLayout menu187218 = (LinearLayout) findViewById(2131297054);
        menu187218.setOnClickListener(view -> menuLauncher.openMenu("187218"));
        this.menuItems.add(new MenuEntry("187218", "", menu187218));
        Glide.with(this).load(2131689541).override(144, 144).into((ImageView) findViewById(2131296743));
        LinearLayout menu187220 = (LinearLayout) findViewById(2131297055);
        menu187220.setOnClickListener(view -> menuLauncher.openMenu("187220"));
        this.menuItems.add(new MenuEntry("187220", "", menu187220));
        Glide.with(this).load(2131689540).override(144, 144).into((ImageView) findViewById(2131296738));
        LinearLayout menu174987 = (LinearLayout) findViewById(2131297050);
        menu174987.setOnClickListener(view -> menuLauncher.openMenu("174987"));
        this.menuItems.add(new MenuEntry("174987", "", menu174987));
        Glide.with(this).load(2131689539).override(144, 144).into((ImageView) findViewById(2131296796));
        LinearLayout menu4140 = (LinearLayout) findViewById(2131297108);
        menu4140.setOnClickListener(view -> menuLauncher.openMenu("4140"));
        this.menuItems.add(new MenuEntry("4140", "", menu4140));
        Glide.with(this).load(2131689557).override(144, 144).into((ImageView) findViewById(2131296727));
        LinearLayout menu11998 = (LinearLayout) findViewById(2131297039);
        menu11998.setOnClickListener(view -> menuLauncher.openMenu("11998"));
        this.menuItems.add(new MenuEntry("11998", "", menu11998));
        Glide.with(this).load(2131689558).override(144, 144).into((ImageView) findViewById(2131296728));
        LinearLayout menu12000 = (LinearLayout) findViewById(2131297040);
        menu12000.setOnClickListener(view -> menuLauncher.openMenu("12000"));
        this.menuItems.add(new MenuEntry("12000", "", menu12000));
        Glide.with(this).load(2131689566).override(144, 144).into((ImageView) findViewById(2131296753));
        LinearLayout menu260889 = (LinearLayout) findViewById(2131297065);
        menu260889.setOnClickListener(view -> menuLauncher.openMenu("260889"));
        this.menuItems.add(new MenuEntry("260889", "", menu260889));
        Glide.with(this).load(2131689565).override(144, 144).into((ImageView) findViewById(2131296752));
        LinearLayout menu260888 = (LinearLayout) findViewById(2131297064);
        menu260888.setOnClickListener(view -> menuLauncher.openMenu("260888"));
        this.menuItems.add(new MenuEntry("260888", "", menu260888));
        Glide.with(this).load(2131689564).override(144, 144).into((ImageView) findViewById(2131296745));
        LinearLayout menu244341 = (LinearLayout) findViewById(2131297057);
        menu244341.setOnClickListener(view -> menuLauncher.openMenu("244341"));
        this.menuItems.add(new MenuEntry("244341", "", menu244341));
        Glide.with(this).load(2131689567).override(144, 144).into((ImageView) findViewById(2131296754));
        LinearLayout menu260890 = (LinearLayout) findViewById(2131297066);
        menu260890.setOnClickListener(view -> menuLauncher.openMenu("260890"));
        this.menuItems.add(new MenuEntry("260890", "", menu260890));
        Glide.with(this).load(2131689583).override(144, 144).into((ImageView) findViewById(2131296800));
        LinearLayout menu426386 = (LinearLayout) findViewById(2131297112);
        menu426386.setOnClickListener(view -> menuLauncher.openMenu("426386"));
        this.menuItems.add(new MenuEntry("426386", "", menu426386));
        Glide.with(this).load(2131689568).override(144, 144).into((ImageView) findViewById(2131296755));
        LinearLayout menu260891 = (LinearLayout) findViewById(2131297067);
        menu260891.setOnClickListener(view -> menuLauncher.openMenu("260891"));
        this.menuItems.add(new MenuEntry("260891", "", menu260891));
        Glide.with(this).load(2131689577).override(144, 144).into((ImageView) findViewById(2131296763));
        LinearLayout menu342843 = (LinearLayout) findViewById(2131297075);
        menu342843.setOnClickListener(view -> menuLauncher.openMenu("342843"));
        this.menuItems.add(new MenuEntry("342843", "", menu342843));
        // Read once here with a default of true, so a preference change made while this activity
        // lives only takes effect when it is created again.
        this.alertsEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pesanalertaktif", true);
        // Touching the content area first goes to onTouchHideKeyboard, which closes the sheet and
        // the keyboard. That handler returns false, so the touch still reaches the touched view.
        findViewById(2131296960).setOnTouchListener((view, motionEvent) -> onTouchHideKeyboard(view, motionEvent));
        this.sheetBehavior = BottomSheetBehavior.from(findViewById(2131296389));
        // The callback keeps sheetExpanded in step with the sheet. Every state other than
        // expanded, including dragging and settling, counts as not expanded.
        this.sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    JadwalTrxActivity.this.sheetBehavior.setDraggable(false);
                    JadwalTrxActivity.this.sheetExpanded = true;
                } else {
                    JadwalTrxActivity.this.sheetBehavior.setDraggable(true);
                    JadwalTrxActivity.this.sheetExpanded = false;
                }
            }
        });
        findViewById(2131296394).setOnClickListener(view -> onSheetCollapseClick(view));
        // Empty list and adapter so the field is never null before the first reply; onResponse
        // replaces both when the first page arrives.
        this.transactions = new ArrayList<>();
        this.adapter = new ScheduleAdapter(this, this.transactions);
        this.tabTitles.add(getApplicationContext().getString(2131886259));
        this.tabTitles.add(getApplicationContext().getString(2131886487));
        this.tabTitles.add(getApplicationContext().getString(2131886135));
        // Seven labels whose positions 0 to 6 are stored as dayOfWeek "1" to "7" in
        // onItemSelected; showTransactionDialog selects position dayOfWeek minus 1.
        List dayNames = new ArrayList<>();
        dayNames.add(getApplicationContext().getString(2131886692));
        dayNames.add(getApplicationContext().getString(2131886688));
        dayNames.add(getApplicationContext().getString(2131886660));
        dayNames.add(getApplicationContext().getString(2131886339));
        dayNames.add(getApplicationContext().getString(2131886333));
        dayNames.add(getApplicationContext().getString(2131886673));
        dayNames.add(getApplicationContext().getString(2131886486));
        this.dayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, dayNames);
        this.dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Only days 1 to 28 can be chosen, and showTransactionDialog maps any later calendar day
        // to 1; the padding only changes how the labels look.
        String[] dates = {"   1 ", "   2 ", "   3 ", "   4 ", "   5 ", "   6 ", "   7 ", "   8 ", "   9 ", "  10  ", "  11  ", "  12  ", "  13  ", "  14  ", "  15  ", "  16  ", "  17  ", "  18  ", "  19  ", "  20  ", "  21  ", "  22  ", "  23  ", "  24  ", "  25  ", "  26  ", "  27  ", "  28  "};
        this.dateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, dates);
        this.dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // dateFormat and timeFormat produce the dateText and timeText that are submitted.
        // dateTimeFormat parses the stored "tanggal" value of an existing schedule when it is
        // edited.
        this.dateFormat = new SimpleDateFormat("d MMM yyyy", Locale.US);
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        this.previousCount = 0;
        // Needed because finishSuccess delivers results through this field rather than calling
        // onResponse directly.
        this.responseListener = this;
        // Each extra falls back to "", so the comparisons and equals calls below never meet null
        // from a missing extra.
        if (intention.hasExtra("id")) {
            this.productCode = intention.getStringExtra("id");
        } else {
            this.productCode = "";
        }
        if (intention.hasExtra("namaproduk")) {
            this.productName = intention.getStringExtra("namaproduk");
        } else {
            this.productName = "";
        }
        if (intention.hasExtra("namaprovider")) {
            this.providerName = intention.getStringExtra("namaprovider");
        } else {
            this.providerName = "";
        }
        if (intention.hasExtra("tujuan")) {
            this.destination = intention.getStringExtra("tujuan");
        } else {
            this.destination = "";
        }
        if (intention.hasExtra("qty")) {
            this.quantity = intention.getStringExtra("qty");
        } else {
            this.quantity = "";
        }
        if (intention.hasExtra("enduser")) {
            this.endUser = intention.getStringExtra("enduser");
        } else {
            this.endUser = "";
        }
        if (intention.hasExtra("descnotujuan")) {
            this.description = intention.getStringExtra("descnotujuan");
        } else {
            this.description = "";
        }
        if (intention.hasExtra("titleqty")) {
            this.quantityTitle = intention.getStringExtra("titleqty");
        } else {
            this.quantityTitle = "";
        }
        if (intention.hasExtra("titlenoenduser")) {
            this.endUserTitle = intention.getStringExtra("titlenoenduser");
        } else {
            this.endUserTitle = "";
        }
        // When the caller passes its product list as JSON, the form opens once for each item in
        // "0101" whose "kode" equals the "id" extra. Several matches open several dialogs in turn,
        // and this.dialog keeps the last one.
        if (intention.hasExtra("output") && !intention.getStringExtra("output").equals("")) {
            try {
                this.outputObject = new JSONObject(intention.getStringExtra("output"));
                this.outputItems = this.outputObject.getJSONArray("0101");
                if (this.outputItems.length() > 0) {
                    for (int a = 0; a < this.outputItems.length(); a++) {
                        JSONObject jsonitems = this.outputItems.getJSONObject(a);
                        if (this.productCode.equals(jsonitems.getString("kode"))) {
                            showTransactionDialog("", jsonitems.getString("kode"), jsonitems.getString("bnama"), jsonitems.getString("nama"), this.destination, this.quantity, this.endUser, this.description, this.quantityTitle, this.endUserTitle, "", "", "", "", "");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (intention.hasExtra("id") && intention.hasExtra("tujuan") && !intention.getStringExtra("id").equals("") && !intention.getStringExtra("tujuan").equals("")) {
            showTransactionDialog("", this.productCode, this.providerName, this.productName, this.destination, this.quantity, this.endUser, this.description, this.quantityTitle, this.endUserTitle, "", "", "", "", "");
        }
    }

    @Override
    public void onBackPressed() {
        // An expanded sheet takes precedence: the back press collapses it, and the activity
        // neither finishes nor navigates.
        if (this.sheetExpanded) {
            this.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (this.origin.equals("main")) {
            // Coming from "main", back opens MainActivity with the redirect flag set. This
            // activity is not finished, so it stays in the back stack.
            this.globals.setRedirectToMain(Boolean.TRUE);
            Intent mainAct = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(mainAct);
        } else {
            super.onBackPressed();
        }
    }

    private void returnToMain(View mView) {
        this.globals.setRedirectToMain(Boolean.TRUE);
        Intent mainAct = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainAct);
    }

    /**
     * Packs the arguments in a fixed order that JadwalLoadCallable reads by index: 0 is the page
     * offset, 1 to 3 are the filters. For example, show-more after 20 rows sends "20" with the
     * same filters.
     */
    public void refreshList(String page, String filterType, String filterValue, String filterExtra) {
        ArrayList jobs = new ArrayList<>();
        jobs.add(page);
        jobs.add(filterType);
        jobs.add(filterValue);
        jobs.add(filterExtra);
        requestTransaction(jobs);
    }

    private void requestTransaction(ArrayList items) {
        // The loading dialog cannot be cancelled, so it stays up until a result handler dismisses
        // it. Only the branches that show a follow-up dialog or list update dismiss it.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(false);
        alertBuilder.setView(2131493040);
        AlertDialog loadingDialog = alertBuilder.create();
        runOnUiThread(() -> loadingDialog.show());
        // TaskRunner runs the callable off the UI thread and passes its JSONObject to
        // handleResponse. That method checks the reply before handing it to onResponse through
        // finishSuccess.
        new TaskRunner().execute(new JadwalLoadCallable(items), result -> handleResponse(loadingDialog, result));
    }

    @Override
    public void onResponse(JSONObject response, String filterType, String filterValue, String filterExtra) {
        int maxCount = 0;
        try {
            // An empty result, meaning "0101" not present according to RequestHelper or a "1001"
            // count of zero or less, swaps in a new empty list and adapter, which is attached
            // below as a first page, and shows the empty-list text instead of the info line.
            if (!new RequestHelper().isPresent(response.getString("0101")) || response.getInt("1001") <= 0) {
                this.transactions = new ArrayList<>();
                this.adapter = new ScheduleAdapter(this, this.transactions);
                this.totalCount = 0;
                ((TextView) findViewById(2131296710)).setText(getString(2131886562));
            } else {
                // "0111" is shown as the info line, "1001" becomes maxCount for the show-more test
                // and "0110" becomes totalCount.
                String infoTransaksi = response.getString("0111");
                maxCount = response.getInt("1001");
                this.totalCount = response.getInt("0110");
                ((TextView) findViewById(2131296710)).setText(infoTransaksi);
                // the first page replaces the list, later pages are appended to it
                if (this.totalCount <= 20) {
                    // A new adapter is created here as well as a new list, because ScheduleAdapter
                    // receives the list in its constructor and would otherwise keep showing the
                    // old one.
                    this.transactions = new ArrayList<>();
                    this.adapter = new ScheduleAdapter(this, this.transactions);
                }
                JSONArray jsonArray = response.getJSONArray("0101");
                if (jsonArray.length() > 0) {
                    // Each server row becomes a map under the key names that the adapter and the
                    // menu handlers read. "infotujuan" is stored twice: "keterangan" for display
                    // and "pesancp" for the copy action.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonItems = jsonArray.getJSONObject(i);
                        HashMap<String, String> itemMap = new HashMap<>();
                        itemMap.put("iddata", jsonItems.getString("id"));
                        itemMap.put("kodereseller", jsonItems.getString("kode_reseller"));
                        itemMap.put("keterangan", jsonItems.getString("infotujuan"));
                        itemMap.put("pesancp", jsonItems.getString("infotujuan"));
                        itemMap.put("jenisjadwal", jsonItems.getString("jenistxt"));
                        itemMap.put("waktujadwal", jsonItems.getString("infowaktu"));
                        itemMap.put("jenis", jsonItems.getString("jenis"));
                        itemMap.put("frekuensi", jsonItems.getString("frekuensi"));
                        itemMap.put("tanggal", jsonItems.getString("tanggal"));
                        itemMap.put("tgl", jsonItems.getString("tgl"));
                        itemMap.put("hari", jsonItems.getString("hari"));
                        itemMap.put("status", jsonItems.getString("status"));
                        itemMap.put("kodeproduk", jsonItems.getString("kodeproduk"));
                        itemMap.put("tujuan", jsonItems.getString("tujuan"));
                        itemMap.put("qty", jsonItems.getString("qty"));
                        itemMap.put("enduser", jsonItems.getString("enduser"));
                        itemMap.put("namaproduk", jsonItems.getString("namaproduk"));
                        itemMap.put("namaprovider", jsonItems.getString("namaprovider"));
                        itemMap.put("descnotujuan", jsonItems.getString("descnotujuan"));
                        itemMap.put("textnoenduser", jsonItems.getString("textnoenduser"));
                        itemMap.put("textqty", jsonItems.getString("textqty"));
                        this.transactions.add(itemMap);
                    }
                }
            }
        } catch (JSONException ex) {
            // On a malformed row, parsing stops; rows already added stay in the list, and the
            // show-more and adapter steps below still run.
            ex.printStackTrace();
        }
        this.listView = (ListView) findViewById(2131296993);
        // Adds a sentinel row while more rows remain. With totalCount 20 and maxCount 45 the row
        // is added; with 45 and 45 it is not. Its iddata "showmore" is how onRowClick
        // recognises it, and the other keys are filled with "" to match the shape of real rows.
        if (this.totalCount > 0 && this.totalCount < maxCount) {
            HashMap<String, String> itemMap = new HashMap<>();
            itemMap.put("iddata", "showmore");
            itemMap.put("kodereseller", "");
            itemMap.put("keterangan", "");
            itemMap.put("keterangan2", "");
            itemMap.put("pesancp", "");
            itemMap.put("jenisjadwal", getString(2131886701));
            itemMap.put("waktujadwal", "");
            itemMap.put("jenis", "");
            itemMap.put("frekuensi", "");
            itemMap.put("tanggal", "");
            itemMap.put("tgl", "");
            itemMap.put("hari", "");
            itemMap.put("status", "");
            itemMap.put("kodeproduk", "");
            itemMap.put("tujuan", "");
            itemMap.put("qty", "");
            itemMap.put("enduser", "");
            itemMap.put("namaproduk", "");
            itemMap.put("namaprovider", "");
            itemMap.put("descnotujuan", "");
            itemMap.put("textnoenduser", "");
            itemMap.put("textqty", "");
            this.transactions.add(itemMap);
        }
        this.adapter.notifyDataSetChanged();
        // Listeners are set again on every reply. The click lambda captures this reply's filter
        // arguments, so show-more fetches the next page with the same search.
        this.listView.setOnItemLongClickListener((adapterView, view, position, id) -> onItemLongClick(adapterView, view, position, id));
        this.listView.setOnItemClickListener((adapterView, view, position, id) -> onRowClick(filterType, filterValue, filterExtra, adapterView, view, position, id));
        // The adapter is attached only for the first page. Later pages were appended to the
        // already attached list, and notifyDataSetChanged above shows them without setAdapter
        // moving the list back to the top. A first page starts the show-more count afresh.
        if (this.totalCount <= 20) {
            this.listView.setAdapter(this.adapter);
            this.previousCount = 0;
        }
    }

    private boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Copies the text of the id view inside the tapped row, not a value from the row map.
        // Returning true consumes the long press, so the normal click handler does not also fire.
        String transactionId = ((TextView) view.findViewById(2131297253)).getText().toString();
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("dikopi", transactionId));
        Toast.makeText(getApplicationContext(), transactionId + " " + getApplicationContext().getString(2131886211), Toast.LENGTH_SHORT).show();
        return true;
    }

    private void onRowClick(String filterType, String filterValue, String filterExtra, AdapterView<?> adapterView, View view, int position, long id) {
        ArrayList listItems = this.transactions;
        // The sentinel is detected from the row's rendered id text, so the adapter must put the
        // "iddata" value into that view for show-more to work.
        String iddata = ((TextView) view.findViewById(2131296815)).getText().toString();
        HashMap map = (HashMap) listItems.get(position);
        if (iddata.equals("showmore")) {
            // Requests the next page at offset totalCount before the sentinel is removed; the
            // reply arrives later and appends rows, plus a new sentinel if more remain. On the
            // first tap with totalCount 20 and previousCount 0, the sentinel is removed and
            // previousCount becomes 20.
            refreshList(Integer.toString(this.totalCount), filterType, filterValue, filterExtra);
            if (this.previousCount != this.totalCount) {
                this.transactions.remove(position);
            }
            this.previousCount = this.totalCount;
            this.adapter.notifyDataSetChanged();
            return;
        }
        TextView txtDetail = (TextView) view.findViewById(2131297600);
        PopupMenu popup = new PopupMenu(getApplicationContext(), txtDetail);
        // The popup's items depend on the row's "status": "9" and "1" each get their own menu
        // resource, and any other value gets the third. onMenuAction handles the chosen item for
        // every variant.
        if (((String) map.get("status")).equals("9")) {
            popup.getMenuInflater().inflate(2131623953, popup.getMenu());
        } else if (((String) map.get("status")).equals("1")) {
            popup.getMenuInflater().inflate(2131623954, popup.getMenu());
        } else {
            popup.getMenuInflater().inflate(2131623952, popup.getMenu());
        }
        popup.show();
        // The listener captures listItems and position as they are now. If the list is replaced
        // before the user picks an item, the handler reads the new list at the old position.
        popup.setOnMenuItemClickListener(item -> onMenuAction(listItems, position, item));
    }

    private boolean onMenuAction(ArrayList listItems, int position, MenuItem item) {
        HashMap map = (HashMap) listItems.get(position);
        switch (item.getItemId()) {
            // This action and the one sending "N" store the row id in transactionId and send their
            // code at once; only the "D" case below asks for confirmation first.
            case 2131296335:
                this.transactionId = (String) map.get("iddata");
                requestAction("A", this.transactionId);
                return true;
            case 2131296516: {
                String copied = (String) map.get("pesancp");
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("dikopi", copied));
                Toast.makeText(getApplicationContext(), copied + " " + getApplicationContext().getString(2131886212), Toast.LENGTH_SHORT).show();
                return true;
            }
            case 2131296596:
                // Opens the form in edit mode: the row's non-empty "jenis" becomes pScheduleType,
                // which makes showTransactionDialog choose action "E" and preload the stored
                // repeat, date and day values.
                showTransactionDialog((String) map.get("iddata"), (String) map.get("kodeproduk"), (String) map.get("namaprovider"),
                        (String) map.get("namaproduk"), (String) map.get("tujuan"), (String) map.get("qty"),
                        (String) map.get("enduser"), (String) map.get("descnotujuan"), (String) map.get("textqty"),
                        (String) map.get("textnoenduser"), (String) map.get("jenis"), (String) map.get("frekuensi"),
                        (String) map.get("tanggal"), (String) map.get("tgl"), (String) map.get("hari"));
                return true;
            case 2131296700: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(2131886371);
                builder.setMessage(2131886115);
                // Only the positive button sends "D"; cancelling leaves transactionId unchanged.
                builder.setPositiveButton(2131886817, (dialogInterface, which) -> {
                    this.transactionId = (String) map.get("iddata");
                    requestAction("D", this.transactionId);
                });
                builder.setNegativeButton(2131886757, (dialogInterface, which) -> dialogInterface.cancel());
                builder.show();
                return true;
            }
            case 2131297185:
                this.transactionId = (String) map.get("iddata");
                requestAction("N", this.transactionId);
                return true;
            default:
                return true;
        }
    }

    /**
     * Same loading-dialog pattern as requestTransaction. The action code is passed on to
     * handleActionResponse so the final OK handler knows whether to close the form dialog as
     * well.
     */
    private void requestAction(String actionCode, String id) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(false);
        alertBuilder.setView(2131493040);
        AlertDialog loadingDialog = alertBuilder.create();
        runOnUiThread(() -> loadingDialog.show());
        new TaskRunner().execute(new ConfirmActionCallable(actionCode, id), result -> handleActionResponse(loadingDialog, actionCode, result));
    }

    /**
     * Submits the form dialog's values. JadwalSubmitCallable takes them from the activity fields
     * when it runs, not when this method is called.
     */
    private void submitSchedule() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(false);
        alertBuilder.setView(2131493040);
        AlertDialog loadingDialog = alertBuilder.create();
        runOnUiThread(() -> loadingDialog.show());
        new TaskRunner().execute(new JadwalSubmitCallable(), result -> handleSubmitResponse(loadingDialog, result));
    }

    private void handleSession(Intent intent, VerificationState session) {
        this.session = session;
        // Sessions without a token are stored but start no load, so the list stays empty until an
        // emission with a token arrives.
        if (session.getToken().isEmpty()) {
            return;
        }
        this.hiddenMenuIds = session.getHiddenMenus();
        // Hides each tile whose code is found in the "|"-wrapped hiddenMenuIds and shows the rest.
        // The GONE state also removes the tile's space from the layout.
        for (int z = 0; z < this.menuItems.size(); z++) {
            MenuEntry item = (MenuEntry) this.menuItems.get(z);
            boolean isHidden = RequestHelper.contains(item.getCode(), "|" + this.hiddenMenuIds + "|");
            View view = item.getView();
            if (isHidden) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        if (!this.searchHandled) {
            this.searchHandled = true;
            if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                // A search intent loads the rows filtered by its "query" extra; any other start
                // loads page "0" with no filters.
                searchDestination(intent.getStringExtra("query"));
            } else {
                refreshList("0", "", "", "");
            }
        }
    }

    private void searchDestination(String destination) {
        // An empty query loads nothing at all, leaving the list as it was. A query "abc" becomes
        // the filter "tujuan=abc".
        if (!destination.equals("")) {
            refreshList("0", "tujuan=" + destination, "", "");
        }
    }

    private void finishSuccess(AlertDialog popupDialog, JSONObject resultObject) {
        popupDialog.dismiss();
        // Hands the reply to onResponse together with the filter fields that JadwalLoadCallable
        // wrote, so show-more repeats the same search.
        this.responseListener.onResponse(resultObject, this.filterType, this.filterValue, this.filterExtra);
    }

    private void saveUser(JSONObject resultObject) throws JSONException {
        // Builds one assignment string for the "user" row. sqlEscapeString wraps each value in
        // single quotes and doubles any quote inside it, so a name a'b is written as 'a''b'. A
        // missing key makes getString throw, and the caller's catch handles it.
        this.viewModel.saveUser("user", "level=" + DatabaseUtils.sqlEscapeString(resultObject.getString("level")) + ", saldo=" + DatabaseUtils.sqlEscapeString(resultObject.getString("saldo")) + ", komisi=" + DatabaseUtils.sqlEscapeString(resultObject.getString("komisi")) + ", poin=" + DatabaseUtils.sqlEscapeString(resultObject.getString("poin")) + ", nama=" + DatabaseUtils.sqlEscapeString(resultObject.getString("nama")) + ", flashnews=" + DatabaseUtils.sqlEscapeString(resultObject.getString("flashnews")), "1");
    }

    private void handleResponse(AlertDialog loadingDialog, JSONObject resultObject) {
        CryptoHelper crypto = new CryptoHelper();
        try {
            // A reply counts as a success when "0001" is present and "saldo" is not null. The user
            // data is saved on this background thread before the UI step.
            if (resultObject != null && !resultObject.isNull("0001") && !resultObject.isNull("saldo")) {
                saveUser(resultObject);
                runOnUiThread(() -> finishSuccess(loadingDialog, resultObject));
                return;
            }
            Runnable runnable;
            // With "0101", "0102" and "0103" all present, the three values are decrypted into a
            // title, a message and a button label, and the dialog's button opens the store page.
            if (resultObject != null && !resultObject.isNull("0101") && !resultObject.isNull("0102") && !resultObject.isNull("0103")) {
                String title = new String(crypto.decrypt(resultObject.getString("0101"), ""));
                String content = new String(crypto.decrypt(resultObject.getString("0102"), ""));
                String link = new String(crypto.decrypt(resultObject.getString("0103"), ""));
                runnable = () -> showErrorWithStore(loadingDialog, title, content, link);
            } else if (resultObject != null && !resultObject.isNull("0001") && !resultObject.isNull("0101") && !resultObject.isNull("0102") && resultObject.getString("0001").equals("04")) {
                // Among replies with "0001", "0101" and "0102", only the code "04" gets this
                // dialog, which leads to logout; any other code gets the generic error below.
                String title = new String(crypto.decrypt(resultObject.getString("0101"), ""));
                String content = new String(crypto.decrypt(resultObject.getString("0102"), ""));
                runnable = () -> showLogoutError(loadingDialog, title, content);
            } else {
                // A reply with none of the expected shapes, including a null one or another error
                // code, gets the generic error dialog, which leads back to MainActivity.
                runnable = () -> showGenericError(loadingDialog);
            }
            runOnUiThread(runnable);
        } catch (JSONException jex) {
            jex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showErrorWithStore(AlertDialog loadingDialog, String title, String content, String linkMessage) {
        loadingDialog.dismiss();
        // The dismissed loading dialog is replaced by one whose only button carries the decrypted
        // label text.
        new AlertDialog.Builder(this).setTitle(title).setMessage(content).setPositiveButton(linkMessage, (dialogInterface, which) -> openStoreUpdate(dialogInterface)).show();
    }

    private void openStoreUpdate(DialogInterface dialogInterface) {
        dialogInterface.cancel();
        String packageName = getPackageName();
        try {
            // Tries the store app's market link first and falls back to the web store page when no
            // app can handle that scheme, which ActivityNotFoundException signals.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anf) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void showLogoutError(AlertDialog loadingDialog, String title, String content) {
        loadingDialog.dismiss();
        new AlertDialog.Builder(this).setTitle(title).setMessage(content).setPositiveButton(2131886581, (dialogInterface, which) -> logoutToMain(dialogInterface)).show();
    }

    private void logoutToMain(DialogInterface dialogInterface) {
        dialogInterface.cancel();
        Intent mainAct = new Intent(getApplicationContext(), MainActivity.class);
        // The "logout" extra asks MainActivity to log out; unlike the other paths back, the
        // redirect flag is not set here.
        mainAct.putExtra("logout", true);
        startActivity(mainAct);
    }

    private void showGenericError(AlertDialog loadingDialog) {
        loadingDialog.dismiss();
        new AlertDialog.Builder(this).setTitle(2131886224).setMessage(2131886567).setPositiveButton(2131886341, (dialogInterface, which) -> returnToMainDialog(dialogInterface)).show();
    }

    private void returnToMainDialog(DialogInterface dialogInterface) {
        dialogInterface.cancel();
        // The redirect flag is set before starting MainActivity, the same as returnToMain and the
        // back press from "main".
        this.globals.setRedirectToMain(Boolean.TRUE);
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    private void showMessageDialog(AlertDialog loadingDialog, String message) {
        loadingDialog.dismiss();
        new AlertDialog.Builder(this).setTitle(2131886237).setMessage(message).setPositiveButton("OK", (dialogInterface, which) -> dialogInterface.cancel()).show();
    }

    /**
     * Called both for new schedules and for edits, chosen by whether pScheduleType is empty. It
     * copies the target values into fields that JadwalSubmitCallable later reads. providerName and
     * productName shadow the fields of the same name and are only displayed.
     */
    private void showTransactionDialog(String transactionId, String productCode, String providerName, String productName, String destination, String quantity, String endUser, String descNote, String quantityTitle, String endUserTitle, String pScheduleType, String pRepeatType, String pDateTime, String pDayOfMonth, String pDayOfWeek) {
        String weekDay = pDayOfWeek;
        this.productCode = productCode;
        this.destination = destination;
        this.quantity = quantity;
        this.endUser = endUser;
        this.description = descNote;
        this.quantityTitle = quantityTitle;
        this.endUserTitle = endUserTitle;
        // A new schedule always starts as a once schedule with action "B" and no id. An edit keeps
        // the row's schedule type and id and uses action "E".
        if (pScheduleType.equals("")) {
            this.actionCode = "B";
            this.scheduleType = "1";
            this.transactionId = "";
        } else {
            this.actionCode = "E";
            this.scheduleType = pScheduleType;
            this.transactionId = transactionId;
        }
        this.dialog = new AlertDialog.Builder(this).create();
        View popup = getLayoutInflater().inflate(2131493036, null);
        TextView providerView = (TextView) popup.findViewById(2131297227);
        TextView productCodeView = (TextView) popup.findViewById(2131296926);
        TextView productNameView = (TextView) popup.findViewById(2131296917);
        TextView actionView = (TextView) popup.findViewById(2131296261);
        TextView descriptionView = (TextView) popup.findViewById(2131297504);
        TextView destinationView = (TextView) popup.findViewById(2131297181);
        TextView quantityTitleView = (TextView) popup.findViewById(2131297510);
        TextView quantityView = (TextView) popup.findViewById(2131296893);
        TextView endUserTitleView = (TextView) popup.findViewById(2131297488);
        TextView endUserView = (TextView) popup.findViewById(2131297182);
        LinearLayout qtyRow = (LinearLayout) popup.findViewById(2131297468);
        LinearLayout idRow = (LinearLayout) popup.findViewById(2131297464);
        descriptionView.setText(this.description);
        destinationView.setText(this.destination);
        // The quantity row appears only for a value other than "" and "0", so a quantity of zero
        // hides it just as a missing one does.
        if (!this.quantity.equals("") && !this.quantity.equals("0")) {
            qtyRow.setVisibility(View.VISIBLE);
            quantityTitleView.setText(this.quantityTitle);
            quantityView.setText(this.quantity);
        } else {
            qtyRow.setVisibility(View.GONE);
        }
        if (!this.endUser.equals("")) {
            idRow.setVisibility(View.VISIBLE);
            endUserTitleView.setText(this.endUserTitle);
            endUserView.setText(this.endUser);
        } else {
            idRow.setVisibility(View.GONE);
        }
        providerView.setText(providerName);
        productCodeView.setText(this.productCode);
        productNameView.setText(productName);
        LinearLayout onceDateSet = (LinearLayout) popup.findViewById(2131297353);
        LinearLayout repeatSet = (LinearLayout) popup.findViewById(2131297345);
        LinearLayout repeatDateSet = (LinearLayout) popup.findViewById(2131296657);
        LinearLayout repeatDaySet1 = (LinearLayout) popup.findViewById(2131296658);
        LinearLayout repeatDaySet2 = (LinearLayout) popup.findViewById(2131296656);
        RecyclerView recyclerView = (RecyclerView) popup.findViewById(2131297296);
        // The tab callback captures this dialog's three repeat panels, so tapping a tab switches
        // panels in the dialog currently built.
        this.itemAdapter = new TabAdapter(this.tabTitles, (index, title, tabView) -> onTabSelected(repeatDateSet, repeatDaySet1, repeatDaySet2, index, title, tabView));
        if (pDayOfWeek.equals("")) {
            // Calendar counts from Sunday; the spinner starts with Monday
            int dayIndex = this.calendar.get(Calendar.DAY_OF_WEEK) - 2;
            // Example: Sunday has DAY_OF_WEEK 1, so the index is -1, which becomes 6 and then "7";
            // Monday (2) gives 0 and "1"; Saturday (7) gives 5 and "6".
            weekDay = String.valueOf((dayIndex == -1 ? 6 : dayIndex) + 1);
        }
        this.dayOfWeek = weekDay;
        Spinner spinnerWeek = (Spinner) popup.findViewById(2131297406);
        Spinner spinnerMonth = (Spinner) popup.findViewById(2131297407);
        spinnerWeek.setAdapter(this.dayAdapter);
        // dayOfWeek must be a number from 1 to 7 here; a non-numeric value from an edited row
        // makes parseInt throw NumberFormatException.
        spinnerWeek.setSelection(Integer.parseInt(this.dayOfWeek) - 1);
        spinnerWeek.setOnItemSelectedListener(this);
        String monthDay = pDayOfMonth;
        if (pDayOfMonth.equals("")) {
            // only days 1 to 28 can be chosen
            int dateIndex = this.calendar.get(Calendar.DAY_OF_MONTH) - 1;
            // Example: day 15 gives index 14 and "15"; day 31 gives index 30, which is over 27, so
            // "1" is used.
            monthDay = String.valueOf((dateIndex > 27 ? 0 : dateIndex) + 1);
        }
        this.dayOfMonth = monthDay;
        spinnerMonth.setAdapter(this.dateAdapter);
        spinnerMonth.setSelection(Integer.parseInt(this.dayOfMonth) - 1);
        spinnerMonth.setOnItemSelectedListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(this.itemAdapter);
        RadioGroup radioGroup = (RadioGroup) popup.findViewById(2131297290);
        RadioButton onceSchedule = (RadioButton) popup.findViewById(2131297291);
        RadioButton repeatSchedule = (RadioButton) popup.findViewById(2131297289);
        // Once mode shows only the date panel and moves the tab selection outside the three tabs;
        // it does not change repeatType.
        if (this.scheduleType.equals("1")) {
            onceSchedule.setChecked(true);
            repeatSchedule.setChecked(false);
            onceDateSet.setVisibility(View.VISIBLE);
            repeatSet.setVisibility(View.GONE);
            this.itemAdapter.setSelectedIndex(100);
            this.itemAdapter.refresh();
            repeatDateSet.setVisibility(View.GONE);
            repeatDaySet1.setVisibility(View.GONE);
            repeatDaySet2.setVisibility(View.GONE);
        } else {
            repeatSchedule.setChecked(true);
            onceSchedule.setChecked(false);
            onceDateSet.setVisibility(View.GONE);
            repeatSet.setVisibility(View.VISIBLE);
            // A repeat schedule without a stored repeat type starts on the second tab with
            // repeatType "2". A stored value n selects tab n minus 1, for example "3" selects tab
            // 2 and its panel.
            if (pRepeatType.equals("")) {
                this.repeatType = "2";
                this.itemAdapter.setSelectedIndex(1);
                repeatDateSet.setVisibility(View.GONE);
                repeatDaySet1.setVisibility(View.VISIBLE);
                repeatDaySet2.setVisibility(View.GONE);
            } else {
                this.repeatType = pRepeatType;
                this.itemAdapter.setSelectedIndex(Integer.parseInt(pRepeatType) - 1);
                if (pRepeatType.equals("1")) {
                    repeatDateSet.setVisibility(View.VISIBLE);
                    repeatDaySet1.setVisibility(View.GONE);
                    repeatDaySet2.setVisibility(View.GONE);
                }
                if (pRepeatType.equals("2")) {
                    repeatDateSet.setVisibility(View.GONE);
                    repeatDaySet1.setVisibility(View.VISIBLE);
                    repeatDaySet2.setVisibility(View.GONE);
                }
                if (pRepeatType.equals("3")) {
                    repeatDateSet.setVisibility(View.GONE);
                    repeatDaySet1.setVisibility(View.GONE);
                    repeatDaySet2.setVisibility(View.VISIBLE);
                }
            }
            this.itemAdapter.refresh();
        }
        // Switching to repeat always shows the second tab and its panel, whatever repeatType was
        // before. Both branches end by hiding the third panel.
        radioGroup.setOnCheckedChangeListener((group, selectedId) -> {
            if (selectedId == 2131297291) {
                this.scheduleType = "1";
                onceDateSet.setVisibility(View.VISIBLE);
                repeatSet.setVisibility(View.GONE);
                this.itemAdapter.setSelectedIndex(100);
                this.itemAdapter.refresh();
                repeatDateSet.setVisibility(View.GONE);
                repeatDaySet1.setVisibility(View.GONE);
            } else {
                this.scheduleType = "2";
                onceDateSet.setVisibility(View.GONE);
                repeatSet.setVisibility(View.VISIBLE);
                this.itemAdapter.setSelectedIndex(1);
                this.itemAdapter.refresh();
                repeatDateSet.setVisibility(View.GONE);
                repeatDaySet1.setVisibility(View.VISIBLE);
            }
            repeatDaySet2.setVisibility(View.GONE);
        });
        // The date field belongs to the once panel, and the four time fields are spread over the
        // once and repeat panels. All of them show the same time and write the same timeText
        // field, so the time picked last is the one submitted.
        EditText editText = (EditText) popup.findViewById(2131297470);
        EditText editText2 = (EditText) popup.findViewById(2131296880);
        EditText editText3 = (EditText) popup.findViewById(2131296882);
        EditText editText4 = (EditText) popup.findViewById(2131296883);
        EditText editText5 = (EditText) popup.findViewById(2131296881);
        // A new schedule defaults to the current time plus five minutes: 14:58 gives "15:03",
        // and 23:57 gives "00:02" with the following day's date, because both values come from the
        // same shifted instant.
        if (pDateTime.equals("")) {
            long defaultTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5L);
            this.dateText = this.dateFormat.format(defaultTime);
            this.timeText = this.timeFormat.format(defaultTime);
        } else {
            Date d;
            try {
                // An edited row's "tanggal" must match the "yyyy-MM-dd HH:mm:ss" pattern. A
                // ParseException is rethrown unchecked, and nothing in this method catches it.
                d = this.dateTimeFormat.parse(pDateTime);
            } catch (ParseException ex) {
                throw new RuntimeException(ex);
            }
            this.dateText = this.dateFormat.format(d);
            this.timeText = this.timeFormat.format(d);
        }
        editText.setText(this.dateText);
        editText2.setText(this.timeText);
        editText3.setText(this.timeText);
        editText4.setText(this.timeText);
        editText5.setText(this.timeText);
        this.dateSetListener = (datePicker, year, monthOfYear, dayOfMonth) -> onDateSelected(editText, datePicker, year, monthOfYear, dayOfMonth);
        editText.setOnClickListener(v -> showDatePicker(v));
        editText2.setOnClickListener(v -> showTimePicker(editText2));
        editText3.setOnClickListener(v -> showTimePicker(editText3));
        editText4.setOnClickListener(v -> showTimePicker(editText4));
        editText5.setOnClickListener(v -> showTimePicker(editText5));
        Button cancelBtn = (Button) popup.findViewById(2131296403);
        Button submitBtn = (Button) popup.findViewById(2131296431);
        // An empty transactionId, meaning a new schedule, picks the first title text; an edit
        // picks the second.
        if (transactionId.equals("")) {
            actionView.setText(2131886737);
        } else {
            actionView.setText(2131886222);
        }
        cancelBtn.setOnClickListener(view -> dismissDialog());
        // Submit goes through the confirmation dialog first; only its positive button calls
        // confirmSubmit with this dialog's transactionId.
        submitBtn.setOnClickListener(view -> showSubmitConfirm(transactionId));
        this.dialog.setView(popup);
        this.dialog.show();
    }

    private void onTabSelected(LinearLayout repeatDateSet, LinearLayout repeatDaySet1, LinearLayout repeatDaySet2, int index, String title, View tabView) {
        this.itemAdapter.setSelectedIndex(index);
        this.itemAdapter.refresh();
        // Index 0 selects the date-of-month panel with repeatType "1", index 1 the first
        // day-of-week panel with "2", and index 2 the other panel with "3". Any other index only
        // moves the tab highlight.
        if (index == 0) {
            this.repeatType = "1";
            repeatDateSet.setVisibility(View.VISIBLE);
            repeatDaySet1.setVisibility(View.GONE);
            repeatDaySet2.setVisibility(View.GONE);
        } else if (index == 1) {
            this.repeatType = "2";
            repeatDateSet.setVisibility(View.GONE);
            repeatDaySet1.setVisibility(View.VISIBLE);
            repeatDaySet2.setVisibility(View.GONE);
        } else if (index == 2) {
            this.repeatType = "3";
            repeatDateSet.setVisibility(View.GONE);
            repeatDaySet1.setVisibility(View.GONE);
            repeatDaySet2.setVisibility(View.VISIBLE);
        }
    }

    private void onDateSelected(EditText editText, DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // The picked date is written into the shared calendar but its time of day is kept.
        // DatePicker months start at 0, matching Calendar.MONTH, so no shift is needed.
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, monthOfYear);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.dateText = new SimpleDateFormat("d MMM yyyy", Locale.US).format(this.calendar.getTimeInMillis());
        editText.setText(this.dateText);
    }

    private void showDatePicker(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this.dateSetListener, this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH));
        // The lower limit sits one second before now, so today can still be picked but earlier
        // days cannot.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
        datePickerDialog.show();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    private void showTimePicker(EditText editText) {
        // The field's text must have the form hour:minute; text without a ":" makes pieces[1]
        // throw ArrayIndexOutOfBoundsException.
        String[] pieces = editText.getText().toString().split(":");
        int initialHour = Integer.parseInt(pieces[0]);
        int initialMinute = Integer.parseInt(pieces[1]);
        // The picked time is written as HH:mm, so 9:05 becomes "09:05". The same text goes into
        // the field and into timeText, and the next opening parses it back to 9 and 5.
        new TimePickerDialog(this, (timePicker, hourOfDay, minute) -> editText.setText(this.timeText = String.format(Locale.US, "%02d:%02d", hourOfDay, minute)), initialHour, initialMinute, false).show();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    private void showSubmitConfirm(String transactionId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(2131886371);
        builder.setMessage(2131886115);
        // Confirming calls confirmSubmit, which checks the form before anything is sent;
        // cancelling leaves the form dialog open.
        builder.setPositiveButton(2131886817, (dialogInterface, which) -> confirmSubmit(transactionId));
        builder.setNegativeButton(2131886757, (dialogInterface, which) -> dialogInterface.cancel());
        builder.show();
    }

    private void confirmSubmit(String transactionId) {
        // Requires a schedule type, an id or a product code, and the time fields for the chosen
        // mode. Once needs dateText and timeText, repeat needs repeatType and timeText. For
        // example, a new once schedule with a product, date and time passes, while one with an
        // empty product code and no id shows the toast.
        if (!this.scheduleType.equals("") && (!transactionId.equals("") || !this.productCode.equals(""))
                && (this.scheduleType.equals("1") && !this.dateText.equals("") && !this.timeText.equals("")
                || this.scheduleType.equals("2") && !this.repeatType.equals("") && !this.timeText.equals(""))) {
            submitSchedule();
        } else {
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(2131886691), Toast.LENGTH_SHORT).show();
        }
    }

    private void dismissDialog() {
        this.dialog.dismiss();
    }

    private void showSubmitResult(AlertDialog alertDialog, String title, String content) {
        alertDialog.dismiss();
        new AlertDialog.Builder(this).setTitle(title).setMessage(content).setPositiveButton("OK", (dialogInterface, which) -> onSubmitOk(dialogInterface)).show();
    }

    private void onSubmitOk(DialogInterface dialogInterface) {
        dialogInterface.cancel();
        // After a successful submit, closing the result also closes the form dialog and reloads
        // page "0" without filters, which drops any active search.
        this.dialog.dismiss();
        refreshList("0", "", "", "");
    }

    private void showResultDialog(AlertDialog alertDialog, String title, String content, String action) {
        alertDialog.dismiss();
        new AlertDialog.Builder(this).setTitle(title).setMessage(content).setPositiveButton("OK", (dialogInterface, which) -> onResultOk(action, dialogInterface)).show();
    }

    private void onResultOk(String action, DialogInterface dialogInterface) {
        dialogInterface.cancel();
        // Only "D" closes the form dialog, which may never have been opened in this activity,
        // hence the null check. Every action reloads page "0" unfiltered.
        if (action.equals("D")) {
            Dialog editDialog = this.dialog;
            if (editDialog != null) {
                editDialog.dismiss();
            }
        }
        refreshList("0", "", "", "");
    }

    private void handleActionResponse(AlertDialog loadingDialog, String requestName, JSONObject resultObject) {
        try {
            CryptoHelper crypto = new CryptoHelper();
            // On a success-shaped reply the user data is saved first. Code "00" shows a dialog
            // with the decrypted "1001" as title and "0101" as text; any other code shows "0101"
            // or a fallback string.
            if (resultObject != null && !resultObject.isNull("0001") && !resultObject.isNull("saldo")) {
                String code = resultObject.getString("0001");
                saveUser(resultObject);
                if (code.equals("00")) {
                    try {
                        String content = new String(crypto.decrypt(resultObject.getString("0101"), ""));
                        String title = new String(crypto.decrypt(resultObject.getString("1001"), ""));
                        runOnUiThread(() -> showResultDialog(loadingDialog, title, content, requestName));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        String message = !resultObject.isNull("0101") ? new String(crypto.decrypt(resultObject.getString("0101"), "")) : getApplicationContext().getString(2131886567);
                        runOnUiThread(() -> showMessageDialog(loadingDialog, message));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else if (resultObject != null && !resultObject.isNull("0101") && !resultObject.isNull("0102") && !resultObject.isNull("0103")) {
                String title = new String(crypto.decrypt(resultObject.getString("0101"), ""));
                String content = new String(crypto.decrypt(resultObject.getString("0102"), ""));
                String link = new String(crypto.decrypt(resultObject.getString("0103"), ""));
                runOnUiThread(() -> showErrorWithStore(loadingDialog, title, content, link));
            } else if (resultObject != null && !resultObject.isNull("0001") && !resultObject.isNull("0101") && !resultObject.isNull("0102") && resultObject.getString("0001").equals("04")) {
                String title = new String(crypto.decrypt(resultObject.getString("0101"), ""));
                String content = new String(crypto.decrypt(resultObject.getString("0102"), ""));
                runOnUiThread(() -> showLogoutError(loadingDialog, title, content));
            } else {
                String message = resultObject != null && !resultObject.isNull("0101") ? new String(crypto.decrypt(resultObject.getString("0101"), "")) : getApplicationContext().getString(2131886567);
                runOnUiThread(() -> showMessageDialog(loadingDialog, message));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void handleSubmitResponse(AlertDialog loadingDialog, JSONObject resultObject) {
        try {
            CryptoHelper crypto = new CryptoHelper();
            // Same decision order as handleActionResponse. The only change is that a "00" reply
            // goes to showSubmitResult, which also closes the form dialog and reloads the list.
            if (resultObject != null && !resultObject.isNull("0001") && !resultObject.isNull("saldo")) {
                String code = resultObject.getString("0001");
                saveUser(resultObject);
                if (code.equals("00")) {
                    try {
                        String content = new String(crypto.decrypt(resultObject.getString("0101"), ""));
                        String title = new String(crypto.decrypt(resultObject.getString("1001"), ""));
                        runOnUiThread(() -> showSubmitResult(loadingDialog, title, content));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        String message = !resultObject.isNull("0101") ? new String(crypto.decrypt(resultObject.getString("0101"), "")) : getApplicationContext().getString(2131886567);
                        runOnUiThread(() -> showMessageDialog(loadingDialog, message));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else if (resultObject != null && !resultObject.isNull("0101") && !resultObject.isNull("0102") && !resultObject.isNull("0103")) {
                String title = new String(crypto.decrypt(resultObject.getString("0101"), ""));
                String content = new String(crypto.decrypt(resultObject.getString("0102"), ""));
                String link = new String(crypto.decrypt(resultObject.getString("0103"), ""));
                runOnUiThread(() -> showErrorWithStore(loadingDialog, title, content, link));
            } else if (resultObject != null && !resultObject.isNull("0001") && !resultObject.isNull("0101") && !resultObject.isNull("0102") && resultObject.getString("0001").equals("04")) {
                String title = new String(crypto.decrypt(resultObject.getString("0101"), ""));
                String content = new String(crypto.decrypt(resultObject.getString("0102"), ""));
                runOnUiThread(() -> showLogoutError(loadingDialog, title, content));
            } else {
                String message = resultObject != null && !resultObject.isNull("0101") ? new String(crypto.decrypt(resultObject.getString("0101"), "")) : getApplicationContext().getString(2131886567);
                runOnUiThread(() -> showMessageDialog(loadingDialog, message));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean onTouchHideKeyboard(View mView, MotionEvent mEvent) {
        // Any touch on the content area also closes an expanded sheet, the same as the back press,
        // before the keyboard is hidden.
        if (this.sheetExpanded) {
            this.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
        return false;
    }

    private void onSheetCollapseClick(View mView) {
        this.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        Spinner spinner = (Spinner) adapterView;
        if (spinner.getId() == 2131297406) {
            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(2131100497));
            this.dayOfWeek = String.valueOf(i + 1);
        } else if (spinner.getId() == 2131297407) {
            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(2131100497));
            this.dayOfMonth = String.valueOf(i + 1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623966, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(2131297329).getActionView();
        // MAX_VALUE lets the expanded search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        EditText searchPlate = (EditText) searchView.findViewById(2131297338);
        searchPlate.setHintTextColor(ContextCompat.getColor(this, 2131100491));
        searchPlate.setTextColor(ContextCompat.getColor(this, 2131100491));
        // The searchable info ties the view to this activity, so a submitted query arrives as a
        // SEARCH intent, which handleSession runs as a destination filter.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getString(2131886681));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mItem) {
        int id = mItem.getItemId();
        // The reload item fetches page "0" with no filters, which also clears a search filter.
        if (id == 2131297298) {
            refreshList("0", "", "", "");
            return true;
        }
        if (id == 2131297459) {
            this.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            return true;
        }
        return super.onOptionsItemSelected(mItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also done in onStop; setting the field to null makes the second call skip
        // unregisterReceiver, which would throw for a receiver that is no longer registered.
        if (this.receiver != null) {
            unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh receiver is built and registered on every resume; onPause and onStop unregister
        // and drop it again.
        this.globals.setCurrentActivity(this);
        this.receiver = new BroadcastReceiver() {
            private void openReceipt(Intent intent, DialogInterface dialogInterface) {
                // The receipt screen receives the broadcast's "idtrx" under "kodedata"; the alert
                // dialog is then cancelled.
                Intent intenttemp = new Intent(getApplicationContext(), StrukTransaksi.class);
                intenttemp.putExtra("kodedata", intent.getStringExtra("idtrx"));
                startActivity(intenttemp);
                dialogInterface.cancel();
            }

            private void openBannerLink(String target, String url) {
                Intent intentlink;
                // A target of "1" opens the link inside WebViewActivity; any other value,
                // including the default "2", hands the URL to whatever app handles ACTION_VIEW.
                if (target.equals("1")) {
                    intentlink = new Intent(getApplicationContext(), WebViewActivity.class);
                    intentlink.putExtra("target", url);
                } else {
                    intentlink = new Intent(Intent.ACTION_VIEW);
                    intentlink.setData(Uri.parse(url));
                }
                startActivity(intentlink);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only this app's ".updsts" action with "act" equal to "alert" and both a title
                // and a message is handled; other broadcasts are ignored.
                if (intent.getAction().equals(getPackageName() + ".updsts") && intent.getStringExtra("act").equals("alert") && intent.getStringExtra("judul") != null && intent.getStringExtra("pesan") != null) {
                    if (alertsEnabled) {
                        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
                        String pesan = intent.getStringExtra("pesan");
                        AlertDialog.Builder builder;
                        // The receipt button is added only for a numeric, non-zero "idtrx" whose
                        // message contains one of the three words in any letter case. For example,
                        // "123" with "Transaksi Sukses" matches on "sukses".
                        if (intent.getStringExtra("idtrx") != null && StringUtils.isNumeric(intent.getStringExtra("idtrx")) && !intent.getStringExtra("idtrx").equals("0") && (pesan.toLowerCase().contains("sukses") || pesan.toLowerCase().contains("berhasil") || pesan.toLowerCase().contains("success"))) {
                            builder = new AlertDialog.Builder(JadwalTrxActivity.this)
                                    .setTitle(intent.getStringExtra("judul"))
                                    .setMessage(pesan)
                                    .setPositiveButton("OK", (dialogInterface, which) -> dialogInterface.cancel())
                                    .setNegativeButton(getApplicationContext().getString(2131886154), (dialogInterface, which) -> openReceipt(intent, dialogInterface));
                        } else {
                            // A non-empty "gbc" image turns the alert into a banner dialog.
                            // Missing link and button extras fall back to "", and a missing target
                            // falls back to "2".
                            if (intent.getStringExtra("gbc") != null && !intent.getStringExtra("gbc").equals("")) {
                                String imgurl = intent.getStringExtra("gbc") != null ? intent.getStringExtra("gbc") : "";
                                String linkurl = intent.getStringExtra("lbc") != null ? intent.getStringExtra("lbc") : "";
                                String btn1text = intent.getStringExtra("tb1") != null ? intent.getStringExtra("tb1") : "";
                                String btn2text = intent.getStringExtra("tb2") != null ? intent.getStringExtra("tb2") : "";
                                String linkTarget = intent.getStringExtra("trgbc") != null ? intent.getStringExtra("trgbc") : "2";
                                Dialog bannerDialog = new Dialog(JadwalTrxActivity.this);
                                // No title and a transparent background, so only the dialog's own
                                // layout is visible.
                                bannerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                bannerDialog.setContentView(2131493034);
                                bannerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // The banner cannot be dismissed by back or outside taps; only the
                                // second button closes it.
                                bannerDialog.setCancelable(false);
                                Button btndialog1 = (Button) bannerDialog.findViewById(2131296444);
                                Button btndialog2 = (Button) bannerDialog.findViewById(2131296445);
                                ImageView dialogmaster = (ImageView) bannerDialog.findViewById(2131296830);
                                TextView dialogtitle = (TextView) bannerDialog.findViewById(2131297528);
                                TextView dialogmessage = (TextView) bannerDialog.findViewById(2131296901);
                                dialogtitle.setText(intent.getStringExtra("judul"));
                                dialogmessage.setText(pesan);
                                dialogmaster.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(JadwalTrxActivity.this).load(imgurl).into(dialogmaster);
                                if (!linkurl.equals("")) {
                                    dialogmaster.setOnClickListener(v -> openBannerLink(linkTarget, linkurl));
                                }
                                // The image and the first button open the link only when "lbc" is
                                // set, and the first button also needs its "tb1" label; otherwise
                                // it is hidden.
                                if (!btn1text.equals("") && !linkurl.equals("")) {
                                    btndialog1.setText(btn1text);
                                    btndialog1.setVisibility(View.VISIBLE);
                                    btndialog1.setOnClickListener(v -> openBannerLink(linkTarget, linkurl));
                                } else {
                                    btndialog1.setVisibility(View.GONE);
                                }
                                if (!btn2text.equals("")) {
                                    btndialog2.setText(btn2text);
                                }
                                btndialog2.setOnClickListener(v -> bannerDialog.cancel());
                                bannerDialog.show();
                                // Returns here so the plain alert built below is not shown on top
                                // of the banner.
                                return;
                            }
                            builder = new AlertDialog.Builder(JadwalTrxActivity.this)
                                    .setTitle(intent.getStringExtra("judul"))
                                    .setMessage(pesan)
                                    .setPositiveButton("OK", (dialogInterface, which) -> dialogInterface.cancel());
                        }
                        builder.show();
                    }
                }
            }
        };
        try {
            // Only broadcasts sent by this app reach the receiver: from API 33 it is registered as
            // not exported; before that, senders must hold the app's signature permission.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(this.receiver, new IntentFilter(getPackageName() + ".updsts"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(this.receiver, new IntentFilter(getPackageName() + ".updsts"), getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.receiver != null) {
            unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    /**
     * Loads one page of schedules on a TaskRunner thread. Its params list must hold four strings
     * in the order refreshList builds.
     */
    class JadwalLoadCallable implements Callable<JSONObject> {
        private ArrayList params;

        @Override
        public JSONObject call() {
            String token = session.getToken();
            ArrayList jparams = this.params;
            RequestHelper helper = new RequestHelper();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String ssid = sharedPref.getString("regID", null);
            // These writes happen on the worker thread; finishSuccess later reads them on the UI
            // thread to pass the filters on to onResponse.
            filterType = (String) jparams.get(1);
            filterValue = (String) jparams.get(2);
            filterExtra = (String) jparams.get(3);
            int cidValue = 0;
            int lacValue = 0;
            String mcc = "";
            String mnc = "";
            // Cell data is gathered only with both permissions granted on a GSM phone with a known
            // operator and cell location; otherwise cid and lac stay 0 and mcc and mnc stay "".
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Build.VERSION.SDK_INT >= 29 ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager mTel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (mTel.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    String cop = mTel.getNetworkOperator();
                    if (cop != null && !cop.equals("")) {
                        GsmCellLocation loc = (GsmCellLocation) mTel.getCellLocation();
                        if (loc != null) {
                            cidValue = loc.getCid();
                            // The mask keeps the low 16 bits, so a negative area code such as -1
                            // is sent as 65535.
                            lacValue = loc.getLac() & 0xffff;
                            if (cop.length() >= 3) {
                                // The operator string is split after three characters: "12345"
                                // gives mcc "123" and mnc "45". A string shorter than three leaves
                                // both empty.
                                mcc = cop.substring(0, 3);
                                mnc = cop.substring(3);
                            }
                        }
                    }
                }
            }
            // The request is tagged "jdwl", with the page offset and filters as given, and the
            // cell values sent as decimal strings.
            return helper.request(token, ssid, "jdwl", (String) jparams.get(0), filterType, filterValue, filterExtra, Integer.toString(cidValue), Integer.toString(lacValue), mcc, mnc);
        }

        public JadwalLoadCallable(ArrayList params) {
            this.params = params;
        }
    }

    /**
     * Sends the form by reading the activity's form fields when call() runs on the worker thread,
     * so any change to them made after submit but before this point is what gets sent.
     */
    class JadwalSubmitCallable implements Callable<JSONObject> {
        @Override
        public JSONObject call() {
            Signer signer = new Signer();
            String token = session.getToken();
            String username = session.getUsername();
            String salt = session.getSalt();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String ssid = sharedPref.getString("regID", null);
            int cidValue = 0;
            int lacValue = 0;
            String mcc = "";
            String mnc = "";
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Build.VERSION.SDK_INT >= 29 ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager mTel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (mTel.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    String cop = mTel.getNetworkOperator();
                    if (cop != null && !cop.equals("")) {
                        GsmCellLocation loc = (GsmCellLocation) mTel.getCellLocation();
                        if (loc != null) {
                            cidValue = loc.getCid();
                            lacValue = loc.getLac() & 0xffff;
                            if (cop.length() >= 3) {
                                mcc = cop.substring(0, 3);
                                mnc = cop.substring(3);
                            }
                        }
                    }
                }
            }
            String cid = Integer.toString(cidValue);
            String lac = Integer.toString(lacValue);
            HashMap items = new HashMap<>();
            CryptoHelper crypto = new CryptoHelper();
            String encodedToken = "";
            String encodedSalt = "";
            String encodedRegid = "";
            String encodedId = "";
            String encodedProduct = "";
            String encodedDestination = "";
            String encodedEndUser = "";
            String encodedQty = "";
            String encodedDesc = "";
            String encodedEndUserTitle = "";
            String encodedQtyTitle = "";
            String encodedDate = "";
            String encodedRepeat = "";
            String encodedTime = "";
            String encodedDow = "";
            String encodedDom = "";
            try {
                // The token is encrypted twice, once without the salt for "1001" and once with it
                // for "1011". The username is encrypted only when non-empty and otherwise sent as
                // it is.
                encodedToken = CryptoHelper.encodeBase64(crypto.encrypt(token, ""));
                encodedSalt = CryptoHelper.encodeBase64(crypto.encrypt(token, salt));
                encodedRegid = CryptoHelper.encodeBase64(crypto.encrypt(ssid, ""));
                if (username != null && !username.equals("")) {
                    username = CryptoHelper.encodeBase64(crypto.encrypt(username, salt));
                }
                // Each form value is encrypted with the session salt and Base64-encoded only when
                // non-empty; an empty or null value is sent as "".
                encodedId = transactionId != null && !transactionId.equals("") ? CryptoHelper.encodeBase64(crypto.encrypt(transactionId, salt)) : "";
                encodedProduct = productCode != null && !productCode.equals("") ? CryptoHelper.encodeBase64(crypto.encrypt(productCode, salt)) : "";
                encodedDestination = destination != null && !destination.equals("") ? CryptoHelper.encodeBase64(crypto.encrypt(destination, salt)) : "";
                encodedEndUser = endUser != null && !endUser.equals("") ? CryptoHelper.encodeBase64(crypto.encrypt(endUser, salt)) : "";
                encodedQty = quantity != null && !quantity.equals("") ? CryptoHelper.encodeBase64(crypto.encrypt(quantity, salt)) : "";
                encodedDesc = description != null && !description.equals("") ? CryptoHelper.encodeBase64(crypto.encrypt(description, salt)) : "";
                encodedEndUserTitle = endUserTitle != null && !endUserTitle.equals("") ? CryptoHelper.encodeBase64(crypto.encrypt(endUserTitle, salt)) : "";
                encodedQtyTitle = quantityTitle != null && !quantityTitle.equals("") ? CryptoHelper.encodeBase64(crypto.encrypt(quantityTitle, salt)) : "";
                encodedDate = dateText != null && !dateText.equals("") ? CryptoHelper.encodeBase64(crypto.encrypt(dateText, salt)) : "";
                encodedRepeat = repeatType != null && !repeatType.equals("") ? CryptoHelper.encodeBase64(crypto.encrypt(repeatType, salt)) : "";
                encodedTime = timeText != null && !timeText.equals("") ? CryptoHelper.encodeBase64(crypto.encrypt(timeText, salt)) : "";
                encodedDow = dayOfWeek != null && !dayOfWeek.equals("") ? CryptoHelper.encodeBase64(crypto.encrypt(dayOfWeek, salt)) : "";
                encodedDom = dayOfMonth != null && !dayOfMonth.equals("") ? CryptoHelper.encodeBase64(crypto.encrypt(dayOfMonth, salt)) : "";
                // cid and lac are always non-empty here, because even an unknown cell gives "0";
                // mcc and mnc stay "" without an operator.
                if (cid != null && !cid.equals("")) {
                    cid = CryptoHelper.encodeBase64(crypto.encrypt(cid, ""));
                }
                if (lac != null && !lac.equals("")) {
                    lac = CryptoHelper.encodeBase64(crypto.encrypt(lac, ""));
                }
                if (mcc != null && !mcc.equals("")) {
                    mcc = CryptoHelper.encodeBase64(crypto.encrypt(mcc, ""));
                }
                if (mnc != null && !mnc.equals("")) {
                    mnc = CryptoHelper.encodeBase64(crypto.encrypt(mnc, ""));
                }
            } catch (Exception ex) {
                // The exception is only logged; the request below is still built and sent.
                ex.printStackTrace();
            }
            // "D0001" and the "j101" action code and schedule-type fields mark this as the
            // schedule submit. actionCode and scheduleType are the only form values sent
            // unencrypted.
            items.put("D0001", "1001j");
            items.put("1001", encodedToken);
            items.put("1011", encodedSalt);
            items.put("1110", username);
            items.put("j101", actionCode);
            items.put("1101", encodedProduct);
            items.put("0101", encodedDestination);
            items.put("1010", encodedEndUser);
            items.put("0100", encodedQty);
            items.put("k001", encodedId);
            items.put("3010", scheduleType);
            items.put("3110", encodedDate);
            items.put("3101", encodedRepeat);
            items.put("3011", encodedTime);
            items.put("3001", encodedDow);
            items.put("3111", encodedDom);
            items.put("4001", encodedDesc);
            items.put("4010", encodedEndUserTitle);
            items.put("4110", encodedQtyTitle);
            items.put("1111", encodedRegid);
            items.put("2020", cid);
            items.put("2121", lac);
            items.put("2222", mcc);
            items.put("1212", mnc);
            items.put("K0101", setting.appCode);
            items.put("N0101", setting.appName);
            items.put("N0111", setting.appVersion);
            items.put("V1001", "11");
            items.put("V1002", "94");
            items.put("V1003", "1");
            // The reply is stored in the static lastResponse as well as returned to TaskRunner for
            // handleSubmitResponse.
            lastResponse = signer.send(setting.baseUrl, items);
            return lastResponse;
        }
    }

    /**
     * Sends a single row action, taking the action code and row id from its constructor, so it
     * does not depend on the form fields that JadwalSubmitCallable reads.
     */
    class ConfirmActionCallable implements Callable<JSONObject> {
        private String actionCode;
        private String transactionRef;

        public ConfirmActionCallable(String action, String transactionId) {
            this.actionCode = action;
            this.transactionRef = transactionId;
        }

        @Override
        public JSONObject call() {
            Signer signer = new Signer();
            String token = session.getToken();
            String username = session.getUsername();
            String salt = session.getSalt();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String ssid = sharedPref.getString("regID", null);
            int cidValue = 0;
            int lacValue = 0;
            String mcc = "";
            String mnc = "";
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Build.VERSION.SDK_INT >= 29 ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager mTel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (mTel.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    String cop = mTel.getNetworkOperator();
                    if (cop != null && !cop.equals("")) {
                        GsmCellLocation loc = (GsmCellLocation) mTel.getCellLocation();
                        if (loc != null) {
                            cidValue = loc.getCid();
                            lacValue = loc.getLac() & 0xffff;
                            if (cop.length() >= 3) {
                                mcc = cop.substring(0, 3);
                                mnc = cop.substring(3);
                            }
                        }
                    }
                }
            }
            String cid = Integer.toString(cidValue);
            String lac = Integer.toString(lacValue);
            HashMap items = new HashMap<>();
            CryptoHelper cryptoHelper = new CryptoHelper();
            String encodedToken = "";
            String encodedSalt = "";
            String encodedRegid = "";
            String encodedAksi = "";
            String encodedId = "";
            try {
                encodedToken = CryptoHelper.encodeBase64(cryptoHelper.encrypt(token, ""));
                encodedSalt = CryptoHelper.encodeBase64(cryptoHelper.encrypt(token, salt));
                encodedRegid = CryptoHelper.encodeBase64(cryptoHelper.encrypt(ssid, ""));
                if (username != null && !username.equals("")) {
                    username = CryptoHelper.encodeBase64(cryptoHelper.encrypt(username, salt));
                }
                // An empty row id is sent as ""; otherwise it is encrypted with the salt under
                // "k001", the same key the submit uses for the id.
                if (transactionRef != null && !transactionRef.equals("")) {
                    encodedId = CryptoHelper.encodeBase64(cryptoHelper.encrypt(transactionRef, salt));
                } else {
                    encodedId = "";
                }
                if (actionCode != null && !actionCode.equals("")) {
                    encodedAksi = CryptoHelper.encodeBase64(cryptoHelper.encrypt(actionCode, salt));
                } else {
                    encodedAksi = "";
                }
                if (cid != null && !cid.equals("")) {
                    cid = CryptoHelper.encodeBase64(cryptoHelper.encrypt(cid, ""));
                }
                if (lac != null && !lac.equals("")) {
                    lac = CryptoHelper.encodeBase64(cryptoHelper.encrypt(lac, ""));
                }
                if (mcc != null && !mcc.equals("")) {
                    mcc = CryptoHelper.encodeBase64(cryptoHelper.encrypt(mcc, ""));
                }
                if (mnc != null && !mnc.equals("")) {
                    mnc = CryptoHelper.encodeBase64(cryptoHelper.encrypt(mnc, ""));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The request is marked by the "1001s" value of "D0001" and carries the encrypted
            // action under "0101"; the rest of the envelope matches the schedule submit.
            items.put("D0001", "1001s");
            items.put("1001", encodedToken);
            items.put("1011", encodedSalt);
            items.put("1110", username);
            items.put("0101", encodedAksi);
            items.put("k001", encodedId);
            items.put("1111", encodedRegid);
            items.put("2020", cid);
            items.put("2121", lac);
            items.put("2222", mcc);
            items.put("1212", mnc);
            items.put("K0101", setting.appCode);
            items.put("N0101", setting.appName);
            items.put("N0111", setting.appVersion);
            items.put("V1001", "11");
            items.put("V1002", "94");
            items.put("V1003", "1");
            // The reply is kept in lastResponse and returned for handleActionResponse, which also
            // receives the action code from requestAction.
            lastResponse = signer.send(setting.baseUrl, items);
            return lastResponse;
        }
    }
}
