package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.PriceListActivity;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.TestSession;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragment2Test {
    @Rule
    public final TestSession.StandIn standIn = new TestSession.StandIn();

    /**
     * setup() takes the activity through create, start and resume, so the fragment's views exist
     * when it returns.
     */
    private MainActivity start(String menuId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("home", 2);
        if (menuId != null) intent.putExtra("menuid", menuId);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String ticker(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.textInfo)).getText().toString();
    }

    @Test
    public void tickerShowsTheRowAndTilesOpenTheirMenus() throws Exception {
        MainActivity activity = start(null);
        assertEquals("Halo Toko Sinar Jaya (AG1001) - saldo Rp 1250000, komisi Rp 15000, poin 120", ticker(activity));
        // waitFor runs the main looper until the tile's icon is set, so the click lands after the
        // menu's image has loaded.
        TestSession.waitFor(() -> ((ImageView) activity.findViewById(R.id.imgMenu3860)).getDrawable() != null);
        activity.findViewById(R.id.menu3860).performClick();
        assertEquals(PriceListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRefreshLoopBringsTheServersBalanceEveryThreeSeconds() throws Exception {
        MainActivity activity = start(null);
        standIn.server.setBalance("777000");
        // idleFor moves Robolectric's clock 3000 ms forward and runs what falls due, which reaches
        // the first refresh; waitFor then lets the reply land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        TestSession.waitFor(() -> ticker(activity).contains("saldo Rp 777000"));

        standIn.server.setBalance("555000");
        // The clock now stands at 5000 ms, one second before the next refresh due at 6000. The
        // sleep and idle give any stray reply time to land, and the old balance must still show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, ticker(activity).contains("saldo Rp 777000"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        TestSession.waitFor(() -> ticker(activity).contains("saldo Rp 555000"));
    }

    @Test
    public void aMenuIdOpensItsMenuOnce() throws Exception {
        MainActivity activity = start("3860");
        assertEquals(PriceListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A further second of clock time gives any repeated handling of the extra a chance to run,
        // and no second activity may start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
