package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quasarix.otoreport.IsiPulsaActivity;
import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.TestSession;
import com.quasarix.otoreport.TiketDepositActivity;
import com.quasarix.otoreport.TukarKomisiActivity;
import com.quasarix.otoreport.TukarPoinActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final TestSession.StandIn standIn = new TestSession.StandIn();

    private MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * The helper first idles the main looper so that posted clicks run. It then pops the next
     * started intent and returns its class name, or its data string for an intent without a
     * component such as the store link, or null when nothing was started.
     */
    private static String started(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName();
    }

    /**
     * Returns the drawable resource a dot's image was created from, which tells selected from
     * unselected.
     */
    private static int dot(LinearLayout dots, int index) {
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeShowsTheRowTilesAndBannersAndTilesOpenTheirMenus() throws Exception {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.pager);
        RecyclerView carousel = activity.findViewById(R.id.recyclerView1);
        // Banners, carousel and tile images appear only after the server's replies are handled, so
        // the test waits for all three before asserting.
        TestSession.waitFor(() -> pager.getAdapter() != null && carousel.getAdapter() != null
                && ((ImageView) activity.findViewById(R.id.imageView32)).getDrawable() != null);
        assertEquals("Toko Sinar Jaya", ((TextView) activity.findViewById(R.id.labelText3)).getText().toString());
        assertEquals("ID AG1001", ((TextView) activity.findViewById(R.id.labelText1)).getText().toString());
        assertEquals("Agen resmi", ((TextView) activity.findViewById(R.id.labelText2)).getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, carousel.getAdapter().getItemCount());

        activity.findViewById(R.id.containerLayout33).performClick();
        assertEquals(IsiPulsaActivity.class.getName(), started(activity));
        activity.findViewById(R.id.containerLayout54).performClick();
        assertEquals(TiketDepositActivity.class.getName(), started(activity));
        activity.findViewById(R.id.containerLayout55).performClick();
        assertEquals(TukarKomisiActivity.class.getName(), started(activity));
        activity.findViewById(R.id.containerLayout56).performClick();
        assertEquals(TukarPoinActivity.class.getName(), started(activity));
    }

    @Test
    public void theRowFilterHidesTilesAndAChangedFilterShowsThemAgain() throws Exception {
        MainActivity activity = start();
        View pulsa = activity.findViewById(R.id.containerLayout33);
        View data = activity.findViewById(R.id.containerLayout34);
        // Storing the row again with a new hiddenmenu value must update the running activity's
        // tiles without a restart.
        TestSession.storeUser(new JSONObject(standIn.server.account().toString()).put("hiddenmenu", "3833|3834"));
        assertEquals(View.GONE, pulsa.getVisibility());
        assertEquals(View.GONE, data.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.containerLayout35).getVisibility());

        // Narrowing the list to one id must show the other tile again, so hiding is recomputed
        // from the whole list each time, not only added to.
        TestSession.storeUser(new JSONObject(standIn.server.account().toString()).put("hiddenmenu", "3834"));
        assertEquals(View.VISIBLE, pulsa.getVisibility());
        assertEquals(View.GONE, data.getVisibility());
    }

    @Test
    public void thePagerAdvancesWrapsAndFollowsItsDots() throws Exception {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.pager);
        LinearLayout dots = activity.findViewById(R.id.containerLayout1);
        TestSession.waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.dot_selected, dot(dots, 0));
        assertEquals(R.drawable.dot_unselected, dot(dots, 1));

        // Each 5000 ms of clock time moves the pager one page forward along with the selected dot,
        // and after the last of the three pages it wraps back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.dot_selected, dot(dots, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(2, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(0, pager.getCurrentItem());

        // Clicking dot 2 must jump straight to page 2 and swap the dot images.
        dots.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.dot_selected, dot(dots, 2));
        assertEquals(R.drawable.dot_unselected, dot(dots, 0));

        // A view that is destroyed while the fragment stays takes its loop along.
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment home = fragments.findFragmentById(R.id.fragment_container);
        fragments.beginTransaction().detach(home).commitNow();
        fragments.beginTransaction().attach(home).commitNow();
        TestSession.waitFor(() -> ((ViewPager) activity.findViewById(R.id.pager)).getAdapter() != null);
        // pager still refers to the view from before the detach, and it staying on page 2 after
        // 5000 ms shows that view's loop has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aBannerReplyAfterTheFragmentIsGoneIsDropped() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A late reply may be handled off the test thread, so a default handler collects anything
        // thrown there instead of letting it pass unseen.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        // The socket accepts connections but never answers, so the banner request hangs while the
        // fragment is removed. Closing the socket at the end of the block ends that request, and
        // its failure then reaches a fragment that is gone.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("serverurl", "http://127.0.0.1:" + silent.getLocalPort() + "/").commit();
            FragmentManager fragments = start().getSupportFragmentManager();
            fragments.beginTransaction().remove(fragments.findFragmentById(R.id.fragment_container)).commitNow();
        }
        // Half a second lets that callback run before the old handler is restored, and the
        // collected list must stay empty.
        Thread.sleep(500);
        Thread.setDefaultUncaughtExceptionHandler(previous);
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void updatePromptAndExpiredSessionShowTheirDialogs() throws Exception {
        standIn.server.setMinimumVersion(1000);
        MainActivity activity = start();
        TestSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Versi Baru Tersedia", shadowOf(update).getTitle().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button must open the store page for the app's package.
        assertTrue(started(activity).startsWith("market://details?id=com.quasarix.otoreport"));

        // reset clears the recorded dialogs, so the wait below sees only the dialog of the second
        // activity.
        ShadowAlertDialog.reset();
        standIn.server.setMinimumVersion(0);
        TestSession.storeUser(new JSONObject(standIn.server.account().toString()).put("idmember", "AG9999"));
        MainActivity expired = start();
        TestSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sesi Berakhir", shadowOf(dialog).getTitle().toString());
        assertEquals(expired.getString(R.string.login_again), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(expired).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Logging in again restarts MainActivity with the logout extra set to true.
        assertTrue(main.getBooleanExtra("logout", false));
    }

    @Test
    public void aNotificationOpensItsMenuOnce() throws Exception {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("menuid", "3834"));
        assertEquals(IsiPulsaActivity.class.getName(), started(activity));
        // After a further second of clock time nothing else may have started, so the menu id is
        // acted on only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(started(activity));
    }

    @Test
    public void anEmptyMemberIdLoadsNoBanners() throws Exception {
        TestSession.storeUser(new JSONObject(standIn.server.account().toString()).put("idmember", ""));
        MainActivity activity = start();
        // The sleep and idle give any banner reply time to arrive and be handled, and even then
        // the pager must have no adapter.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((ViewPager) activity.findViewById(R.id.pager)).getAdapter());
    }
}
