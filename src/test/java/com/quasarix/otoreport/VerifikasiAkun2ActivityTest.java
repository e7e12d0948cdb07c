/*
 * Exercises VerifikasiAkun2Activity, which shows the photo named by the "file" extra and uploads
 * it with a description and the "casefoto" extra. Each test gets a fresh StubServer and stored
 * user row from the rule, plus a temporary copy of a PNG as the photo. Tests delete, empty or
 * rewrite that file to set up each case. start builds the screen through resume, and
 * submitAndWaitForReply presses save and waits for the dialog that follows the wait dialog.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quasarix.otoreport.library.UserStore;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VerifikasiAkun2ActivityTest {
    @Rule
    public final TestSession.StandIn standIn = new TestSession.StandIn();
    private StubServer server;
    private File photo;

    @Before
    public void setUp() throws Exception {
        server = standIn.server;
        // Created per test so a deletion by one activity never affects the next test; tearDown
        // removes whatever is left.
        photo = File.createTempFile("ktp", ".png");
        Files.write(photo.toPath(), Files.readAllBytes(Paths.get("stubs/server/stub/banner-blue.png")));
    }

    @After
    public void tearDown() {
        photo.delete();
    }

    private ActivityController<VerifikasiAkun2Activity> start(String caseFoto) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifikasiAkun2Activity.class)
                .putExtra("file", photo.getAbsolutePath()).putExtra("casefoto", caseFoto);
        return Robolectric.buildActivity(VerifikasiAkun2Activity.class, intent).setup();
    }

    private AlertDialog submitAndWaitForReply(VerifikasiAkun2Activity activity) throws Exception {
        activity.findViewById(R.id.btnSave).performClick();
        // The activity first shows a please-wait dialog, so the condition only accepts a latest
        // dialog with another title. waitFor idles the main looper for up to 10 s before failing.
        TestSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals(activity.getString(R.string.string_please_wait)));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void uploadsThePhotoAndOpensTheVerificationScreen() throws Exception {
        // The StubServer's figures carry this balance in its reply, and the wait below checks that
        // it reaches UserStore.
        server.setBalance("880000");
        VerifikasiAkun2Activity activity = start("idcard").get();
        assertTrue(((ImageView) activity.findViewById(R.id.imageView1)).getDrawable() != null);
        // An idcard photo shows btnLayout0; the selfie case expects it GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnLayout0).getVisibility());
        ((EditText) activity.findViewById(R.id.editText0)).setText("KTP atas nama pemilik");

        AlertDialog reply = submitAndWaitForReply(activity);
        assertEquals(activity.getString(R.string.string_info), shadowOf(reply).getTitle().toString());
        // The StubServer stores one Upload per file part and takes description and caseFoto from
        // plain form fields. That is what lets the stored bytes be compared with the source PNG.
        StubServer.Upload upload = server.uploads().get(0);
        assertEquals("KTP atas nama pemilik", upload.description);
        assertEquals("idcard", upload.caseFoto);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/stub/banner-blue.png")), upload.data);
        TestSession.waitFor(() -> UserStore.get(activity).getState().getValue().getBalance().equals("880000"));

        reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VerifikasiAkunActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Confirming the info dialog is expected both to open VerifikasiAkunActivity and to delete
        // the photo file.
        assertFalse(photo.exists());
    }

    @Test
    public void withoutPhotoOrAccountNothingIsSent() throws Exception {
        VerifikasiAkun2Activity activity = start("selfie").get();
        assertEquals(View.GONE, activity.findViewById(R.id.btnLayout0).getVisibility());
        // With the photo gone, save is expected to show the take-photo message instead of sending
        // anything.
        photo.delete();
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals(activity.getString(R.string.string_please_take_photo), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The account is copied through toString so the StubServer's own account keeps its
        // idmember; only the stored user row loses it.
        TestSession.storeUser(new JSONObject(server.account().toString()).put("idmember", ""));
        VerifikasiAkun2Activity noAccount = start("selfie").get();
        noAccount.findViewById(R.id.btnSave).performClick();
        assertEquals(noAccount.getString(R.string.string_please_take_photo), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Sending happens off the test thread, so a short real wait gives any stray request time
        // to arrive before checking that nothing was stored.
        Thread.sleep(300);
        assertTrue(server.uploads().isEmpty());
    }

    @Test
    public void eachReplyShapeShowsItsDialog() throws Exception {
        // The StubServer answers an upload whose file parts are all empty with code "01", and the
        // screen is expected to show that under the sorry title.
        Files.write(photo.toPath(), new byte[0]);
        VerifikasiAkun2Activity activity = start("selfie").get();
        assertEquals(activity.getString(R.string.string_sorry), shadowOf(submitAndWaitForReply(activity)).getTitle().toString());

        // Without the reset, the previous reply dialog would still be the latest one and would
        // satisfy the wait at once.
        ShadowAlertDialog.reset();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The StubServer checks the sent version against this minimum right after the signature
        // and before any credential, so the update reply comes back. The test expects its title
        // and button text.
        server.setMinimumVersion(1000);
        AlertDialog update = submitAndWaitForReply(activity);
        assertEquals("Versi Baru Tersedia", shadowOf(update).getTitle().toString());
        assertEquals("Perbarui", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        ShadowAlertDialog.reset();
        server.setMinimumVersion(0);
        // The version check is turned off again. The stored row now names member AG9999 while the
        // StubServer's account keeps its own, so the upload's member check fails and the
        // session-expired reply comes back.
        TestSession.storeUser(new JSONObject(server.account().toString()).put("idmember", "AG9999"));
        // The new row reaches the activity through the main looper, so the test waits until
        // verificationState shows it before submitting.
        TestSession.waitFor(() -> activity.verificationState.getAccountId().equals("AG9999"));
        AlertDialog expired = submitAndWaitForReply(activity);
        assertEquals("Sesi Berakhir", shadowOf(expired).getTitle().toString());
        // Confirming the expired dialog is expected to start MainActivity with logout set.
        expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("logout", false));
    }

    @Test
    public void pauseDeletesThePhotoAndRetakeOpensTheCamera() throws Exception {
        // Pausing alone is expected to delete the photo.
        start("idcard").pause();
        assertFalse(photo.exists());

        // Rewritten so the second activity has a photo to discard on retake.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        VerifikasiAkun2Activity activity = start("idcard").get();
        // Retake is expected to start Camera2Activity with the same casefoto, delete the photo and
        // finish this screen.
        activity.findViewById(R.id.btnCapture).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(Camera2Activity.class.getName(), camera.getComponent().getClassName());
        assertEquals("idcard", camera.getStringExtra("casefoto"));
        assertFalse(photo.exists());
        assertTrue(activity.isFinishing());
    }
}
