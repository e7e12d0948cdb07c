/*
 * Tests how MenuLauncher turns a menu code into a screen launch from a real MainActivity, and how
 * the app lock guards the settings screen. The ShadowActivity records every started intent, and
 * each getNextStartedActivity call pops the oldest one, so the asserts read launches in the order
 * they happened. The lock tests store the lock flag and password in default shared preferences and
 * then drive the password and error dialogs by clicking their buttons. After each click they idle
 * the main looper so posted work runs.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.IsiPulsaActivity;
import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.SettingsActivity;
import com.quasarix.otoreport.library.VerificationState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuLauncherTest {
    private MainActivity activity;
    private ShadowActivity shadow;

    /**
     * Builds a fresh MainActivity for each test, so no recorded intent or preference edit from
     * another test is seen through the shadow.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    @Test
    public void codesOpenTheirScreensWithExtras() {
        // Code 3833 opens IsiPulsaActivity with jenis "PREPAID" and flowmenu "5"; the two-argument
        // constructor leads to modejadwal "0".
        new MenuLauncher(activity, new VerificationState()).openMenu("3833");
        Intent product = shadow.getNextStartedActivity();
        assertEquals(IsiPulsaActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("PREPAID", product.getStringExtra("jenis"));
        assertEquals("5", product.getStringExtra("flowmenu"));
        assertEquals("0", product.getStringExtra("modejadwal"));

        // Code 5944 starts an ACTION_VIEW intent for a Telegram link rather than an app screen.
        new MenuLauncher(activity, new VerificationState()).openMenu("5944");
        Intent link = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://t.me/cs_sampleshop", link.getDataString());

        new MenuLauncher(activity, new VerificationState()).openMenu("3853");
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownAndEmptyCodesOpenNothing() {
        // Both calls run before the single assertNull, so neither the unknown code nor the empty
        // one may start anything.
        new MenuLauncher(activity, new VerificationState()).openMenu("no-such-menu");
        new MenuLauncher(activity, new VerificationState()).openMenu("");
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void scheduleModeReachesTheProductScreen() {
        // The third constructor argument is the schedule mode, and it is passed on unchanged as
        // the modejadwal extra.
        new MenuLauncher(activity, new VerificationState(), "1").openMenu("3834");
        assertEquals("1", shadow.getNextStartedActivity().getStringExtra("modejadwal"));
    }

    /**
     * Stores the lock flag and password with commit, which writes synchronously, so the launcher
     * sees them at once. It then opens the settings code and checks that no activity starts. It
     * returns the password dialog that appears instead.
     */
    private AlertDialog lockAndOpenSettings() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("gunakanapplock", true).putString("setpassword", "4321").commit();
        new MenuLauncher(activity, new VerificationState()).openMenu("sidemenu592");
        assertNull(shadow.getNextStartedActivity());
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void type(AlertDialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.input_password)).setText(text);
    }

    /**
     * Leaving the app is done by restarting MainActivity with the keluar extra set to true, not by
     * finishing the activity.
     */
    private void assertRestartsMainToExit() {
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("keluar", false));
    }

    @Test
    public void lockAsksThePasswordBeforeTheSettings() {
        AlertDialog dialog = lockAndOpenSettings();
        type(dialog, "4321");
        // Clicks the positive button with the correct password "4321" and idles the looper; only
        // then is the settings launch recorded.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordOffersRetryOrExit() {
        AlertDialog dialog = lockAndOpenSettings();
        type(dialog, "0000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadow.getNextStartedActivity());
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.pesan_password_salah), shadowOf(error).getMessage().toString());

        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog retry = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The retry dialog must be a new instance, distinct from both the first password dialog
        // and the error dialog, and it must be showing.
        assertTrue(retry != error && retry != dialog && retry.isShowing());
        assertEquals("", ((EditText) retry.findViewById(R.id.input_password)).getText().toString());

        type(retry, "1111");
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertRestartsMainToExit();
    }

    @Test
    public void cancellingThePasswordDialogExits() {
        AlertDialog dialog = lockAndOpenSettings();
        // The negative button on the password dialog exits the app the same way a wrong password
        // does.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertRestartsMainToExit();
    }
}
