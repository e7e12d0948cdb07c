package com.quasarix.otoreport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.UserStore;
import com.quasarix.otoreport.library.setting;

import java.util.Iterator;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/**
 * What the tests and the start class share: the stand-in started on 127.0.0.1, the settings
 * pointed at it, and the user row of its account stored as login would store it.
 */
public final class TestSession {

    private TestSession() {
    }

    /** The stand-in with the stored user row for one test: {@code @Rule public final TestSession.StandIn standIn}. */
    public static class StandIn extends ExternalResource {
        public StubServer server;

        @Override
        protected void before() throws Exception {
            server = begin();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    public static StubServer begin() throws Exception {
        // AndroidViewModelFactory keeps the first test's Application in a static field; each test has its own.
        java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        StubServer server = StubServer.start();
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("serverurl", server.url()).putString("regID", "reg-0001").commit();
        new setting(app);
        storeUser(server.account());
        return server;
    }

    public static void storeUser(JSONObject row) throws Exception {
        ContentValues values = new ContentValues();
        values.put("id", 1);
        for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, row.getString(key));
        }
        UserStore store = UserStore.get(RuntimeEnvironment.getApplication());
        store.getWritableDatabase().replace("user", null, values);
        store.reload();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and the clock) until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }
}
