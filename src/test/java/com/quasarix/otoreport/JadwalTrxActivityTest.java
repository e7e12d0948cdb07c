/*
 * Tests JadwalTrxActivity, the schedule list and form screen, against the server from the StandIn
 * rule. That server starts with two schedules, records what is submitted, and can be set to
 * refuse, demand a newer version, report an outage or stop. Helpers build the activity and poll
 * the list adapter's count, since loading is asynchronous. They also find the newest alert by
 * title, press dialog buttons while idling the main looper, open a row's popup action, and submit
 * the open form. The tests cover loading, paging, search, the form, row actions, copying, each
 * kind of server reply, alert broadcasts and the shortcut bottom sheet.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quasarix.otoreport.library.GlobalVariables;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JadwalTrxActivityTest {
    @Rule
    public final TestSession.StandIn standIn = new TestSession.StandIn();

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), JadwalTrxActivity.class);
    }

    /**
     * Builds and starts the activity, then blocks until the adapter holds the expected item count,
     * show-more row included.
     */
    private JadwalTrxActivity start(Intent intent, int rows) throws Exception {
        JadwalTrxActivity activity = Robolectric.buildActivity(JadwalTrxActivity.class, intent).setup().get();
        waitForRows(activity, rows);
        return activity;
    }

    private static ListView list(JadwalTrxActivity activity) {
        return activity.findViewById(R.id.schedule_list);
    }

    /**
     * Counts adapter items, not visible children, so the wait also covers rows that are off
     * screen.
     */
    private static void waitForRows(JadwalTrxActivity activity, int rows) throws Exception {
        TestSession.waitFor(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() == rows);
    }

    /**
     * Calls getView with a null convertView, which inflates a new row view, so any position can be
     * inspected even when it is not on screen.
     */
    private static View row(JadwalTrxActivity activity, int position) {
        return list(activity).getAdapter().getView(position, null, list(activity));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for an alert dialog with this title to show. */
    private static AlertDialog alert(String title) throws Exception {
        // getTitle returns a CharSequence that may be null, so String.valueOf is used for a
        // null-safe comparison with the expected title.
        TestSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A row click opens a PopupMenu. The test then calls that popup's click listener directly with
     * the item found by id, so it does not go through the popup's own UI.
     */
    private static void rowAction(JadwalTrxActivity activity, int position, int action) {
        list(activity).performItemClick(row(activity, position), position, position);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(action));
    }

    /** Presses the open form's submit button and confirms. */
    private void submitForm(JadwalTrxActivity activity) {
        ((AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.form_submit) != null)
                .reduce((a, b) -> b).get()).findViewById(R.id.form_submit).performClick();
        // After submitting, the positive button of the latest alert is pressed as the confirmation
        // step.
        press((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void loadsTheListThenANewScheduleIsSubmittedAndListed() throws Exception {
        // The id, tujuan and namaproduk extras prefill the form, which is already showing once the
        // list has loaded.
        Intent launch = intent().putExtra("id", "XL10").putExtra("tujuan", "087700001111").putExtra("namaproduk", "XL 10.000");
        JadwalTrxActivity activity = start(launch, 2);
        // The info line reads as shown count out of total count, here 2 of 2.
        assertEquals("Menampilkan 2 dari 2 jadwal", text(activity.getWindow().getDecorView(), R.id.info_text));
        assertEquals("Simpati 10.000 ke 081234567890", text(row(activity, 0), R.id.row_target));
        Dialog form = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.form_submit) != null).findFirst().get();
        assertEquals(activity.getString(R.string.jadwal_baru), text(form.findViewById(R.id.form_title), R.id.form_title));

        // Saving shows "Jadwal Tersimpan", closes the form and reloads the list to 3 rows. The
        // server's third schedule holds the product code, the target and jenis "1", and the new
        // row shows the code, not namaproduk.
        submitForm(activity);
        press(alert("Jadwal Tersimpan"), DialogInterface.BUTTON_POSITIVE);
        waitForRows(activity, 3);
        assertFalse(form.isShowing());
        JSONObject added = standIn.server.schedules().get(2);
        assertEquals("XL10", added.getString("kodeproduk"));
        assertEquals("087700001111", added.getString("tujuan"));
        assertEquals("1", added.getString("jenis"));
        assertEquals("XL10 ke 087700001111", text(row(activity, 2), R.id.row_target));
    }

    @Test
    public void pagesOfTwentyWithAShowMoreRowAndASearch() throws Exception {
        // 23 added schedules plus the 2 seeded ones make 25. The first page shows 20 of them plus
        // a show-more row at position 20, giving 21 items. Clicking that row loads the remaining
        // 5, for 25 items and no show-more row.
        for (int i = 0; i < 23; i++) {
            // Targets run from "085600000010" for i = 0 to "085600000032" for i = 22.
            standIn.server.addSchedule("T" + i, "0856000000" + (10 + i));
        }
        JadwalTrxActivity activity = start(intent(), 21);
        assertEquals(activity.getString(R.string.tampilkan_lagi), text(row(activity, 20), R.id.row_kind));
        list(activity).performItemClick(row(activity, 20), 20, 20);
        waitForRows(activity, 25);
        assertEquals("Menampilkan 25 dari 25 jadwal", text(activity.getWindow().getDecorView(), R.id.info_text));

        // An ACTION_SEARCH launch with a query narrows the list to the one seeded schedule whose
        // target contains "52300".
        Intent search = intent().setAction(Intent.ACTION_SEARCH).putExtra("query", "52300");
        JadwalTrxActivity found = start(search, 1);
        assertEquals("Token PLN 20.000 ke 523000112233", text(row(found, 0), R.id.row_target));

        // Reload drops back to the first page of 21, and show-more works again afterwards.
        // Clearing the server's schedules and reloading then leaves an adapter with 0 items.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload));
        waitForRows(activity, 21);
        list(activity).performItemClick(row(activity, 20), 20, 20);
        waitForRows(activity, 25);
        standIn.server.clearSchedules();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload));
        waitForRows(activity, 0);
    }

    @Test
    public void noTokenLoadsNothing() throws Exception {
        // With a blank token the activity never sets an adapter. Since the test checks for
        // something that never happens, it sleeps and idles the looper once instead of polling.
        TestSession.storeUser(new JSONObject(standIn.server.account().toString()).put("token", ""));
        JadwalTrxActivity activity = Robolectric.buildActivity(JadwalTrxActivity.class, intent()).setup().get();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, list(activity).getAdapter());
    }

    @Test
    public void theFormNeedsAProductAndOpensFromTheProductList() throws Exception {
        // The only product in the output JSON has an empty kode. Submitting it shows the
        // lengkapi_jadwal toast, and the server still holds its 2 schedules, so nothing was sent.
        String output = "{\"0101\":[{\"kode\":\"\",\"bnama\":\"Telkomsel\",\"nama\":\"Tanpa Kode\"}]}";
        JadwalTrxActivity activity = start(intent().putExtra("output", output).putExtra("tujuan", "0811"), 2);
        submitForm(activity);
        assertEquals(activity.getString(R.string.lengkapi_jadwal), ShadowToast.getTextOfLatestToast());
        assertEquals(2, standIn.server.schedules().size());

        // When the id extra matches an entry's kode, the form shows that entry's nama as the
        // product name and its bnama as the provider.
        String products = "{\"0101\":[{\"kode\":\"S25\",\"bnama\":\"Telkomsel\",\"nama\":\"Simpati 25.000\"}]}";
        JadwalTrxActivity fromList = start(intent().putExtra("output", products).putExtra("id", "S25").putExtra("tujuan", "0812"), 2);
        Dialog form = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.form_submit) != null)
                .reduce((a, b) -> b).get();
        assertEquals("Simpati 25.000", text(form.findViewById(R.id.form_product_name), R.id.form_product_name));
        assertEquals("Telkomsel", text(form.findViewById(R.id.form_provider), R.id.form_provider));
    }

    @Test
    public void editChangesTheScheduleAndRowActionsChangeOrRemoveIt() throws Exception {
        // The time part of the seeded tanggal shows as "12:30" in the edit form's one-time field.
        standIn.server.schedules().get(0).put("tanggal", "2026-12-20 12:30:00");
        JadwalTrxActivity activity = start(intent(), 2);
        rowAction(activity, 0, R.id.action_edit);
        Dialog form = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.form_submit) != null).findFirst().get();
        assertEquals(activity.getString(R.string.ubah_jadwal), text(form.findViewById(R.id.form_title), R.id.form_title));
        assertEquals("12:30", text(form.findViewById(R.id.form_time_once), R.id.form_time_once));
        RecyclerView tabs = form.findViewById(R.id.form_repeat_tabs);
        // The RecyclerView is measured and laid out by hand so it creates view holders; otherwise
        // findViewHolderForAdapterPosition would return null. Tab 2 shows the monthly panel, and
        // saving with it stores frekuensi "3".
        tabs.measure(0, 0);
        tabs.layout(0, 0, 600, 100);
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.form_repeat_monthly_panel).getVisibility());
        submitForm(activity);
        press(alert("Jadwal Tersimpan"), DialogInterface.BUTTON_POSITIVE);
        // The save is asynchronous, so the server record is polled; getString throws while the key
        // is missing, and that case counts as not yet saved.
        TestSession.waitFor(() -> {
            try {
                return standIn.server.schedules().get(0).getString("frekuensi").equals("3");
            } catch (Exception e) {
                return false;
            }
        });

        // Deactivating sets status "9" and activating sets status "1"; each shows a "Berhasil"
        // alert first.
        rowAction(activity, 0, R.id.action_deactivate);
        press(alert("Berhasil"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("9", standIn.server.schedules().get(0).getString("status"));
        rowAction(activity, 1, R.id.action_activate);
        press(alert("Berhasil"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", standIn.server.schedules().get(1).getString("status"));

        // Delete first asks for confirmation under the konfirmasi title, then reports success, and
        // the list shrinks to 1 row.
        rowAction(activity, 0, R.id.action_delete);
        press(alert(activity.getString(R.string.konfirmasi)), DialogInterface.BUTTON_POSITIVE);
        press(alert("Berhasil"), DialogInterface.BUTTON_POSITIVE);
        waitForRows(activity, 1);
        assertEquals(1, standIn.server.schedules().size());
    }

    @Test
    public void copyActionsPutTheRowOnTheClipboard() throws Exception {
        JadwalTrxActivity activity = start(intent(), 2);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The popup copy action puts "name ke target" on the clipboard. A long click copies the
        // row_copy_id text instead and shows a toast with the schedule id followed by the
        // id_disalin text.
        rowAction(activity, 0, R.id.action_copy);
        assertEquals("Simpati 10.000 ke 081234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        View second = row(activity, 1);
        list(activity).getOnItemLongClickListener().onItemLongClick(list(activity), second, 1, 1);
        assertEquals(text(second, R.id.row_copy_id), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(standIn.server.schedules().get(1).getString("id") + " " + activity.getString(R.string.id_disalin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachReplyShapeShowsItsDialog() throws Exception {
        // With no destination the server refuses the schedule, and its message appears in an
        // info_judul dialog.
        String noDestination = "{\"0101\":[{\"kode\":\"S25\",\"bnama\":\"Telkomsel\",\"nama\":\"Simpati 25.000\"}]}";
        JadwalTrxActivity activity = start(intent().putExtra("output", noDestination).putExtra("id", "S25"), 2);
        submitForm(activity);
        AlertDialog refused = alert(activity.getString(R.string.info_judul));
        assertEquals("Data jadwal belum lengkap: nomor tujuan.", shadowOf(refused).getMessage().toString());
        press(refused, DialogInterface.BUTTON_POSITIVE);

        // A minimum version of 1000 makes the next reload show an update dialog whose positive
        // button reads "Perbarui".
        standIn.server.setMinimumVersion(1000);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload));
        AlertDialog update = alert("Versi Baru Tersedia");
        assertEquals("Perbarui", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        update.dismiss();

        standIn.server.setMinimumVersion(0);
        // During an outage a reload shows the gagal_judul alert, while a row action shows the
        // outage message in an info_judul dialog.
        standIn.server.setOutage("Server sedang dalam pemeliharaan.");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload));
        alert(activity.getString(R.string.gagal_judul)).dismiss();
        rowAction(activity, 0, R.id.action_deactivate);
        assertEquals("Server sedang dalam pemeliharaan.", shadowOf(alert(activity.getString(R.string.info_judul))).getMessage().toString());
        standIn.server.setOutage(null);
        // An unknown token leads to "Sesi Berakhir". Its positive button starts an intent with the
        // logout extra set to true.
        TestSession.storeUser(new JSONObject(standIn.server.account().toString()).put("token", "tok-lama"));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload));
        press(alert("Sesi Berakhir"), DialogInterface.BUTTON_POSITIVE);
        Intent logout = shadowOf(activity).getNextStartedActivity();
        assertTrue(logout.getBooleanExtra("logout", false));

        // Once the server is stopped, a reload fails with gagal_judul. Its positive button starts
        // MainActivity and sets the redirect flag on the GlobalVariables application.
        standIn.server.stop();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload));
        press(alert(activity.getString(R.string.gagal_judul)), DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((GlobalVariables) activity.getApplication()).getRedirectToMain());
    }

    @Test
    public void alertBroadcastsShowPlainReceiptAndBannerDialogs() throws Exception {
        JadwalTrxActivity activity = start(intent(), 2);
        // Alert broadcasts use the package name plus ".updsts" as the action and act "alert".
        // judul and pesan alone give a plain dialog with its negative button hidden.
        String action = activity.getPackageName() + ".updsts";
        activity.sendBroadcast(new Intent(action).putExtra("act", "alert").putExtra("judul", "Info").putExtra("pesan", "Server sibuk"));
        AlertDialog plain = alert("Info");
        assertEquals(View.GONE, plain.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        plain.dismiss();

        // Adding idtrx makes the negative button open StrukTransaksi, with the idtrx value passed
        // as kodedata.
        activity.sendBroadcast(new Intent(action).putExtra("act", "alert").putExtra("judul", "Transaksi").putExtra("pesan", "Transaksi SUKSES")
                .putExtra("idtrx", "123"));
        press(alert("Transaksi"), DialogInterface.BUTTON_NEGATIVE);
        Intent receipt = shadowOf(activity).getNextStartedActivity();
        assertEquals(StrukTransaksi.class.getName(), receipt.getComponent().getClassName());
        assertEquals("123", receipt.getStringExtra("kodedata"));

        // Adding gbc, lbc and tb1 gives a banner dialog instead. Its open button starts an intent
        // with the lbc link as data, and its close button dismisses it.
        activity.sendBroadcast(new Intent(action).putExtra("act", "alert").putExtra("judul", "Promo").putExtra("pesan", "Diskon")
                .putExtra("gbc", standIn.server.url() + "Banner-Red.png").putExtra("lbc", "https://promo.otoreport.example").putExtra("tb1", "Lihat"));
        // The banner is not an AlertDialog, so the latest plain dialog is polled until it contains
        // banner_title.
        TestSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.banner_title) != null);
        Dialog banner = ShadowDialog.getLatestDialog();
        assertEquals("Promo", text(banner.findViewById(R.id.banner_title), R.id.banner_title));
        banner.findViewById(R.id.banner_button_open).performClick();
        assertEquals("https://promo.otoreport.example", shadowOf(activity).getNextStartedActivity().getDataString());
        banner.findViewById(R.id.banner_button_close).performClick();
        assertFalse(banner.isShowing());
    }

    @Test
    public void theShortcutSheetOpensMenusInScheduleModeAndBackCollapsesIt() throws Exception {
        // Putting "3834" in the stored user's hiddenmenu hides that shortcut and leaves the others
        // visible.
        TestSession.storeUser(new JSONObject(standIn.server.account().toString()).put("hiddenmenu", "3834"));
        JadwalTrxActivity activity = start(intent(), 2);
        assertEquals(View.GONE, activity.findViewById(R.id.menu3834).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu3833).getVisibility());
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet));
        // The shortcuts action expands the bottom sheet; idling one second lets the sheet settle
        // before its state and the sheetExpanded field are checked.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_shortcuts));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertTrue(activity.sheetExpanded);

        // A shortcut opened from this screen passes modejadwal "1" to IsiPulsaActivity.
        activity.findViewById(R.id.menu3833).performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(IsiPulsaActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getStringExtra("modejadwal"));

        // The first back press only collapses the expanded sheet and keeps the activity open; the
        // second one finishes it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
