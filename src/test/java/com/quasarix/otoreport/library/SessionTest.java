/*
 * Checks the client side of a session against the StubServer. The tests cover RequestHelper
 * sending a signed balance request, CryptoHelper round trips and RequestHelper.contains. They also
 * cover ScheduleViewModel.saveUser updating the session, and MainActivity's logout and keluar
 * extras. The rule gives each test a fresh server with the account's user row stored.
 */
package com.quasarix.otoreport.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import androidx.lifecycle.ViewModelProvider;

import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.TestSession;

import java.nio.charset.StandardCharsets;

import home.ScheduleViewModel;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Rule
    public final TestSession.StandIn standIn = new TestSession.StandIn();

    /**
     * Sends the ceksaldo command with the given token and the reg id that TestSession stores in
     * preferences; the other arguments are empty or zero. The reply is the parsed JSON, or null
     * once the server is stopped.
     */
    private JSONObject ask(String token) {
        return new RequestHelper().request(token, "reg-0001", "ceksaldo", "", "", "", "", "0", "0", "", "");
    }

    /**
     * The StubServer encrypts its messages with an empty salt, so replies are decrypted with "" as
     * well.
     */
    private String dec(JSONObject reply, String key) throws Exception {
        return new String(new CryptoHelper().decrypt(reply.getString(key), ""), StandardCharsets.UTF_8);
    }

    @Test
    public void figuresFromTheServerReachTheSession() throws Exception {
        standIn.server.setBalance("990000");
        JSONObject reply = ask(standIn.server.account().getString("token"));
        assertEquals("00", reply.getString("0001"));

        ScheduleViewModel model = new ViewModelProvider(Robolectric.buildActivity(MainActivity.class).setup().get()).get(ScheduleViewModel.class);
        // Both values go through sqlEscapeString, which quotes them and doubles the apostrophe in
        // O'Neil, so the name comes back unchanged.
        model.saveUser("user", "saldo=" + DatabaseUtils.sqlEscapeString(reply.getString("saldo"))
                + ", nama=" + DatabaseUtils.sqlEscapeString("Toko O'Neil"), "1");
        // The session changes on the main looper, so the test polls for the new balance.
        TestSession.waitFor(() -> model.getSession().getValue().getBalance().equals("990000"));
        assertEquals("Toko O'Neil", model.getSession().getValue().getAccountName());
        assertEquals(standIn.server.account().getString("token"), model.getSession().getValue().getToken());
    }

    @Test
    public void rejectedRequestsGetTheirReplyShapes() throws Exception {
        // A token the server doesn't hold gets the expired shape: code "04" with a title and a
        // message.
        JSONObject expired = ask("not-a-token");
        assertEquals("04", expired.getString("0001"));
        assertEquals("Sesi Berakhir", dec(expired, "0101"));
        assertFalse(dec(expired, "0102").isEmpty());

        // Set one above the app's own version, so the server returns the update shape, which has
        // no figures and therefore no saldo.
        standIn.server.setMinimumVersion(Integer.parseInt(setting.appVersion) + 1);
        JSONObject update = ask(standIn.server.account().getString("token"));
        assertTrue(update.isNull("saldo"));
        assertEquals("Perbarui", dec(update, "0103"));
        assertFalse(dec(update, "0101").isEmpty() || dec(update, "0102").isEmpty());

        // With the server down, the request is expected to return null instead of throwing.
        standIn.server.stop();
        assertEquals(null, ask(standIn.server.account().getString("token")));
    }

    @Test
    public void cryptoRoundTripsWithAndWithoutSalt() {
        CryptoHelper crypto = new CryptoHelper();
        String plain = CryptoHelper.encodeBase64(crypto.encrypt("081234567890", ""));
        String salted = CryptoHelper.encodeBase64(crypto.encrypt("081234567890", "garam"));
        assertNotEquals(plain, salted);
        assertArrayEquals("081234567890".getBytes(), crypto.decrypt(plain, ""));
        assertArrayEquals("081234567890".getBytes(), crypto.decrypt(salted, "garam"));
        // Decrypting with the wrong salt may either throw IllegalArgumentException or give other
        // text; the test accepts both outcomes.
        boolean wrongSaltFails;
        try {
            wrongSaltFails = !new String(crypto.decrypt(salted, "")).equals("081234567890");
        } catch (IllegalArgumentException e) {
            wrongSaltFails = true;
        }
        assertTrue(wrongSaltFails);
    }

    @Test
    public void containsMatchesWholeEntriesOnly() {
        assertTrue(RequestHelper.contains("3833", "|4101|3833|"));
        // Entries are delimited by "|", so "383" must not match as a prefix of 3833, and "||"
        // holds no entry at all.
        assertFalse(RequestHelper.contains("383", "|4101|3833|"));
        assertFalse(RequestHelper.contains("3833", "||"));
    }

    @Test
    public void logoutClearsTheTokenAndKeluarCloses() throws Exception {
        android.content.Intent logout = new android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("logout", true);
        Robolectric.buildActivity(MainActivity.class, logout).setup();
        UserStore store = UserStore.get(RuntimeEnvironment.getApplication());
        // Logout is expected to empty the stored token while keeping the member id from the
        // account.
        TestSession.waitFor(() -> store.getState().getValue().getToken().isEmpty());
        assertEquals("AG1001", store.load().getMemberId());

        android.content.Intent exit = new android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("keluar", true);
        // The keluar extra is expected to finish MainActivity already during setup.
        assertTrue(Robolectric.buildActivity(MainActivity.class, exit).setup().get().isFinishing());
    }
}
