/*
 * Drives one app screen by hand against the in-process StubServer. TestSession sets up the
 * session, and the chosen activity is built with extras read from system properties. After letting
 * it run for a while, the code dumps its visible text depth-first and renders the decor view to a
 * PNG before stopping the server.
 */
package com.quasarix.otoreport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.StubServer;

/**
 * The start: mvn test -Dtest=StartApp [-Dactivity=JadwalTrxActivity] [-Dextras="key=value;key=value"].
 * Starts the server stand-in, stores the user row of its account (as login would), starts the
 * chosen screen, prints what it shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = TestSession.begin();
        System.out.println("== server stand-in at " + server.url());
        // The property is a simple class name inside com.quasarix.otoreport; an unknown name fails
        // here with ClassNotFoundException.
        Class<?> screen = Class.forName("com.quasarix.otoreport." + System.getProperty("activity", "MainActivity"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Pairs are split on ";" and each at its first "=", so a value may itself contain "=".
        // Pieces without "=" are skipped, including the empty default, and every extra is put as a
        // String.
        for (String extra : System.getProperty("extras", "").split(";")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
        // About three seconds: each round advances the main looper's clock by 100 ms and also
        // sleeps 100 ms of real time. This lets replies from background threads land and their
        // posted work run before the dump.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + screen.getSimpleName() + " shows:");
        print(root);
        // The native graphics mode makes this draw real pixels; a root with zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote target/screen.png");
        server.stop();
    }

    /**
     * Skips any view that is not VISIBLE together with its whole subtree. It prints the text of
     * every non-empty TextView, which includes subclasses such as buttons and edit fields.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
