/*
 * Maps a menu code string to the screen it should open, and puts an optional password in front of
 * the settings screen. openMenu switches on the code, builds one Intent with a fixed set of string
 * extras, and starts it from the held Activity. Unknown codes do nothing. Product codes forward
 * the schedule mode given at construction as an extra. When the app lock preference is on and a
 * password is stored, openMenu shows a password dialog instead of opening settings. Settings then
 * open only if checkPasswordAndOpenSettings matches the typed text against the stored preference;
 * a wrong entry offers either a retry or a restart of the main activity.
 */
package app.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.CekSaldoActivity;
import com.quasarix.otoreport.CsoActivity;
import com.quasarix.otoreport.DaftarkanAgenActivity;
import com.quasarix.otoreport.HistoryInboxActivity;
import com.quasarix.otoreport.HistoryMutasiActivity;
import com.quasarix.otoreport.HistoryTrxActivity;
import com.quasarix.otoreport.IsiPulsaActivity;
import com.quasarix.otoreport.ListDownlineActivity;
import com.quasarix.otoreport.ListPengirim;
import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.PilihKategoriActivity;
import com.quasarix.otoreport.PilihProdukActivity;
import com.quasarix.otoreport.PriceListActivity;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.Settings2Activity;
import com.quasarix.otoreport.SettingsActivity;
import com.quasarix.otoreport.StrukActivity;
import com.quasarix.otoreport.SubKategoriActivity;
import com.quasarix.otoreport.TiketDepositActivity;
import com.quasarix.otoreport.TransaksiDownlineActivity;
import com.quasarix.otoreport.TransferSaldoActivity;
import com.quasarix.otoreport.WebViewActivity;
import com.quasarix.otoreport.library.VerificationState;

/**
 * The only state is the fields set at construction. Each openMenu call builds a fresh Intent and
 * each dialog call builds a fresh dialog, so one instance can serve repeated menu taps from the
 * same screen.
 */
public class MenuLauncher {
	
	/**
	 * This activity is the Context for every Intent, dialog, inflater and preference lookup here.
	 * It also makes every startActivity call, so the new screen is stacked on its task and the
	 * dialogs are attached to its window.
	 */
	Activity activity;
	VerificationState config;
	/**
	 * Stays "0" when the two-argument constructor is used. It is copied into the "modejadwal"
	 * extra of every product case. The account, history, contact, web and settings cases never
	 * read it.
	 */
	String scheduleMode="0";
		
	/**
	 * Leaves scheduleMode at its field default of "0".
	 */
	public MenuLauncher(Activity activity, VerificationState config) {

		this.activity = activity;
		this.config = config;

	}

	/**
	 * scheduleMode is stored exactly as passed. A null here therefore reaches each product screen
	 * as a null "modejadwal" extra rather than "0".
	 */
	public MenuLauncher(Activity activity, VerificationState config, String scheduleMode) {

		this.activity = activity;
		this.config = config;
		this.scheduleMode = scheduleMode;

	}


	/**
	 * Handler for the password dialog's continue button. It reads the stored password from the
	 * default preferences on every try, so a password changed elsewhere applies to the next
	 * attempt. The typed text must equal the stored string exactly, case and spaces included: with
	 * "1234" stored, typing "1234 " fails. A null or empty stored password never matches, so every
	 * input then ends in the error dialog.
	 */
	private void checkPasswordAndOpenSettings(EditText passwordEditText,DialogInterface dialog, int which){
		// Read at click time, so this is whatever the user typed into the field of the dialog
		// built by showPasswordDialog.
		String password = passwordEditText.getText().toString();
		SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(this.activity);
		String passwordSetting = sharePref.getString("setpassword", null);
		// The null and empty checks run first, so an unset password can never be matched, not even
		// by an empty input. The typed string is never null, because toString on the field's text
		// always returns a string.
		if(passwordSetting!=null && !passwordSetting.isEmpty() && password.equals(passwordSetting)){
			// The password dialog is dismissed before the settings screen starts, so the dialog
			// does not remain above the current activity when the user comes back.
			dialog.dismiss();

			Intent intent;
			intent = new Intent(activity, SettingsActivity.class);
			activity.startActivity(intent);

		} else{
			//jika user salah memasukkan password
			String message = activity.getString(R.string.pesan_password_salah);
			// A new error dialog is built on every failed attempt. It keeps the builder's default
			// cancelable setting, so the back key closes it and leaves the user on the current
			// screen without taking either action.
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
			// The lambda parameters are named dialog1/which1 and dialog12/which2 because Java does
			// not allow a lambda parameter to reuse the enclosing method's dialog and which names.
			// The "Cancel" button restarts the main activity and the second button asks for the
			// password again.
			builder	.setTitle("Error")
					.setMessage(message)
					.setPositiveButton("Cancel",(dialog1, which1) -> this.returnToMainAfterError(dialog1,which1))
					.setNegativeButton(activity.getString(R.string.pesan_coba_lagi),(dialog12, which2) -> this.showPasswordDialogAgain(dialog12,which2));
			android.app.AlertDialog alert = builder.create();
			alert.show();
		}

	}

	/**
	 * Restarts the main activity as the root of a new task after a failed password.
	 * makeRestartActivityTask already sets NEW_TASK and CLEAR_TASK, so every activity in the task,
	 * including the current one, is cleared. The boolean "keluar" extra is left for the main
	 * activity to read.
	 */
	private void returnToMainAfterError(DialogInterface dialog, int which){
		dialog.dismiss();
		// A temporary Intent is built only to take its ComponentName, which names the main
		// activity through its class rather than a hard-coded string.
		Intent intent = Intent.makeRestartActivityTask((new Intent(activity, MainActivity.class)).getComponent());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// NO_HISTORY keeps the restarted main activity off the back stack once the user navigates
		// away from it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.putExtra("keluar", true);
		activity.startActivity(intent);
	}

	/**
	 * Cancel handler of the password dialog. It performs the same restart, with the same flags and
	 * "keluar" extra, as returnToMainAfterError. Cancelling and giving up after a wrong password
	 * therefore land the user in the same place.
	 */
	private void returnToMainAfterCancel(DialogInterface dialog, int which){
		dialog.dismiss();
		Intent intent2 = Intent.makeRestartActivityTask((new Intent(activity, MainActivity.class)).getComponent());
		intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent2.putExtra("keluar", true);
		activity.startActivity(intent2);
	}

	/**
	 * Retry handler of the error dialog. It ignores both arguments and builds a brand-new password
	 * dialog, so the previously typed text is not carried over and the user starts from an empty
	 * field.
	 */
	private void showPasswordDialogAgain(DialogInterface dialog,int which){
		showPasswordDialog();
	}

	/**
	 * Public so that callers can ask for the password directly; openMenu reaches it for both
	 * settings codes when the lock is on. The dialog opens nothing itself. Continue passes the
	 * field to checkPasswordAndOpenSettings, and cancel restarts the main activity.
	 */
	public void showPasswordDialog(){
		// Inflated with a null parent because the dialog supplies its own container. As a result,
		// layout parameters declared on the root of layout_dialog_password are not applied.
		View mView = LayoutInflater.from(this.activity).inflate(R.layout.layout_dialog_password, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setView(mView);
		// Must be final, or effectively final, for the continue lambda to capture it. The
		// input_password id has to exist in the inflated layout, or this returns null and the
		// click handler fails when it calls getText.
		final EditText passwordEditText = mView.findViewById(R.id.input_password);
		// Not cancelable, so back presses and taps outside the dialog do nothing. The two buttons
		// are the only way out: continue goes to the password check, cancel restarts the main
		// activity.
		builder.setCancelable(false)
				.setPositiveButton(this.activity.getString(R.string.lanjut), (dialog, which) -> this.checkPasswordAndOpenSettings(passwordEditText,dialog,which))
				.setNegativeButton("Cancel", (dialog, which) -> this.returnToMainAfterCancel(dialog, which));

		// Each call creates and shows an independent dialog. Repeated calls, for example through
		// the retry path, stack a new dialog each time rather than reusing one.
		AlertDialog passwordDialog = builder.create();
		passwordDialog.show();	
	}
	
	/**
	 * Looks up the code in a single switch. Each matching case builds one Intent and breaks to the
	 * shared startActivity call at the end. The lock-guarded settings cases may return early after
	 * showing the password dialog, and the default case returns, so an unknown code is ignored.
	 * The code must not be null, since isEmpty is called on it first; an empty code is ignored
	 * like an unknown one.
	 */
	public void openMenu(String code){
		if(!code.isEmpty()){
			// Starts as null, but every case either assigns it or returns, so the final
			// startActivity never receives null.
			Intent intent=null;
			// A string switch matches by equals, so codes are case-sensitive and are not trimmed:
			// " 3833" or "SIDEMENU594" falls to the default and opens nothing.
			switch (code){
				// Every product case sends the same fourteen keys, with fixed text in all of them
				// except modejadwal. This case, like the next three, goes straight to the top-up
				// screen with flowmenu "5" and skips the category picker that most later codes
				// use.
				case "3833":{
					intent = new Intent(this.activity, IsiPulsaActivity.class);
					intent.putExtra("jenis", "PREPAID");
					intent.putExtra("title", "Pulsa Reguler");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					// The "<br>" is a literal HTML line break inside the string. Many later cases
					// use ". " between the same two sentences instead, so the receiving screen
					// gets either form depending on the code.
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "5");
					intent.putExtra("subkategori", "0");
					// In every product case of this switch, subkategori is "0" and tujuan is an
					// empty string. Nothing here pre-fills a destination.
					intent.putExtra("tujuan", "");
					// Taken from the field at the moment of the call: whatever the three-argument
					// constructor received, or "0" by default.
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same screen, prompts and flowmenu "5" as the previous case; only jenis and title
				// differ.
				case "3834":{
					intent = new Intent(this.activity, IsiPulsaActivity.class);
					intent.putExtra("jenis", "INTERNET");
					intent.putExtra("title", "Paket Data");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "5");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Third code that goes straight to the top-up screen with flowmenu "5". Its title
				// carries the HTML entity described just below.
				case "3835":{
					intent = new Intent(this.activity, IsiPulsaActivity.class);
					intent.putExtra("jenis", "TLPSMS");
					// "&amp;" is stored as those literal characters and is shown as a plain "&"
					// only if the receiving screen renders the title as HTML.
					intent.putExtra("title", "Paket Telpon &amp; SMS");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "5");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}

				// Last of the four consecutive codes that go straight to the top-up screen. Apart
				// from these four, only the token case further down uses that screen.
				case "4101":{
					intent = new Intent(this.activity, IsiPulsaActivity.class);
					intent.putExtra("jenis", "TRANSFER");
					intent.putExtra("title", "Pulsa Transfer");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "5");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// First case routed to the category picker. It uses flowmenu "4", the value shared
				// by most picker cases, and its destination prompt asks for a customer ID instead
				// of a phone number.
				case "3836":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "POSTPAID");
					intent.putExtra("title", "Tagihan PLN");
					intent.putExtra("descnotujuan", "ID Pelanggan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Returns to the direct top-up screen with flowmenu "5", like the first four
				// codes, but keeps the customer-ID prompt of the previous case.
				case "3837":{
					intent = new Intent(this.activity, IsiPulsaActivity.class);
					intent.putExtra("jenis", "TOKEN");
					intent.putExtra("title", "Token PLN");
					intent.putExtra("descnotujuan", "ID Pelanggan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "5");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Picker case with flowmenu "4". Its title has the same literal "&amp;" entity as
				// the call-and-SMS case, with the same rendering caveat.
				case "3838":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "TLP");
					intent.putExtra("title", "Internet &amp; TV");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Customer-ID prompt, category picker, flowmenu "4"; every other value is the
				// picker default.
				case "3839":{//pdam
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "PDAM");
					intent.putExtra("title", "Pembayaran PDAM");
					intent.putExtra("descnotujuan", "ID Pelanggan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same layout of extras as the previous case; only jenis and title change.
				case "3840":{//bpjs
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "BPJS");
					intent.putExtra("title", "Pembayaran BPJS");
					intent.putExtra("descnotujuan", "ID Pelanggan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// From this case through the next several, the codes differ from one another only
				// in jenis and title. All of them use the category picker, flowmenu "4" and a
				// destination-number prompt.
				case "3843":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "GOJEK");
					intent.putExtra("title", "GO-JEK");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Identical in shape to the previous case; only jenis and title change.
				case "3844":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "GRAB");
					intent.putExtra("title", "GRAB");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same picker defaults as the two cases above.
				case "4103":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "DANA");
					intent.putExtra("title", "Dana");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same picker defaults; only jenis and title differ.
				case "4104":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "OVO");
					intent.putExtra("title", "OVO");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// This numeric code is five digits long while its neighbours have four. Matching
				// is by full string equality, so length does not matter.
				case "52572":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "SHOPEE");
					intent.putExtra("title", "Shopee Pay");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same picker defaults as the surrounding wallet cases.
				case "9880":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "LINK");
					intent.putExtra("title", "Link Aja");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// First of three codes that send flowmenu "3". The other two are the next case and
				// one further down. Every other extra matches the ordinary picker cases.
				case "11998":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "ALFAMART");
					intent.putExtra("title", "Deposit Melalui Alfamart");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "3");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Second flowmenu "3" case; it differs from the previous one only in jenis and
				// title.
				case "12000":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "INDOMARET");
					intent.putExtra("title", "Deposit Melalui Indomaret");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "3");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// From this case on, many codes write textnoenduser with ". " between its two
				// sentences rather than "<br>". The difference matters only if the receiving
				// screen renders the text as HTML.
				case "260854":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "ASURANSI");
					intent.putExtra("title", "Bayar Asuransi");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Ordinary picker case with flowmenu "4" and a destination-number prompt.
				case "187216":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "GAS");
					intent.putExtra("title", "Bayar Gas");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// The picker case that departs most from the defaults. Both styleinput and
				// styleinputqty are "1", and the destination, phone and quantity prompts are
				// replaced with vehicle-specific text. The quantity step here asks for an engine
				// number instead of an amount.
				case "260855":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "ESAMSAT");
					intent.putExtra("title", "Bayar Pajak Kendaraan");
					intent.putExtra("descnotujuan", "Nomor Polisi");
					intent.putExtra("styleinput", "1");
					intent.putExtra("titlenoenduser", "Nomor HP");
					intent.putExtra("textnoenduser", "Akan menerima SMS link untuk Cetak E-TBPKP");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Nomor Mesin");
					intent.putExtra("textqty", "Silakan isi nomor Mesin");
					intent.putExtra("styleinputqty", "1");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Back to the plain picker defaults with flowmenu "4".
				case "260856":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "CICILAN");
					intent.putExtra("title", "Kredit / Cicilan");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same picker defaults as the previous case.
				case "260859":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "TOPED");
					intent.putExtra("title", "Saldo TokoPedia");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same picker defaults; only jenis and title differ.
				case "260861":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "TIXID");
					intent.putExtra("title", "TIX ID");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same picker defaults; only jenis and title differ.
				case "187215":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "BUKALAPAK");
					intent.putExtra("title", "Saldo BukaLapak");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same picker defaults; only jenis and title differ.
				case "260864":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "MAXIM");
					intent.putExtra("title", "MAXIM");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Third and last flowmenu "3" case in the switch; otherwise identical to the other
				// picker cases.
				case "368573":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "SAKUKU");
					intent.putExtra("title", "Sakuku");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "3");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// First case that opens the product picker rather than the category picker. It
				// uses flowmenu "2" and an account-number prompt. Every product-picker case in
				// this switch sends flowmenu "2", and no other screen does.
				case "260888":{
					intent = new Intent(this.activity, PilihProdukActivity.class);
					intent.putExtra("jenis", "BCA");
					intent.putExtra("title", "BCA");
					intent.putExtra("descnotujuan", "Nomor Rekening:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "2");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Opens the second settings screen with no extras and no password check, unlike
				// the lock-guarded settings codes further down. The side-menu code sidemenu593
				// opens the same screen the same way.
				case "260906":{
					intent = new Intent(this.activity, Settings2Activity.class);
					break;
				}
				// Category picker with styleinput "1", while keeping the generic
				// destination-number prompt and flowmenu "4".
				case "260907":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "PBB");
					intent.putExtra("title", "Bayar PBB");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "1");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Ordinary picker case with flowmenu "4".
				case "260908":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "HALO");
					intent.putExtra("title", "Kartu Halo");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same product picker, account-number prompt and flowmenu "2" as the first bank
				// case; only jenis and title differ.
				case "260889":{
					intent = new Intent(this.activity, PilihProdukActivity.class);
					intent.putExtra("jenis", "BRI");
					intent.putExtra("title", "BRI");
					intent.putExtra("descnotujuan", "Nomor Rekening:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "2");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Another product-picker bank case, identical in shape to the one above.
				case "260890":{
					intent = new Intent(this.activity, PilihProdukActivity.class);
					intent.putExtra("jenis", "MANDIRI");
					intent.putExtra("title", "MANDIRI");
					intent.putExtra("descnotujuan", "Nomor Rekening:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "2");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Another product-picker bank case. Its code sits in a different numeric range
				// from its neighbours, which has no effect on matching.
				case "244341":{
					intent = new Intent(this.activity, PilihProdukActivity.class);
					intent.putExtra("jenis", "BNI");
					intent.putExtra("title", "BNI");
					intent.putExtra("descnotujuan", "Nomor Rekening:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "2");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Unlike the named-bank codes above, this code goes through the category picker
				// with flowmenu "4" and a destination-number prompt instead of an account-number
				// prompt.
				case "260891":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "BANK");
					intent.putExtra("title", "Bank Lainnya");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Prompts for a virtual account number; otherwise an ordinary category-picker case
				// with flowmenu "4".
				case "426386":{//virtual account
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "VIRTUAL");
					intent.putExtra("title", "Virtual Account");
					intent.putExtra("descnotujuan", "Nomor Virtual Account:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// This case and the next use the "<br>" form of textnoenduser again.
				case "4139":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "GAME");
					intent.putExtra("title", "Voucher Game");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Category picker with flowmenu "4" and the "<br>" form of the phone prompt.
				case "110092":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "TGESEK");
					intent.putExtra("title", "Voucher Fisik Telkomsel");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Ordinary picker case using the ". " form of the phone prompt.
				case "426460":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "MUSIK");
					intent.putExtra("title", "Langganan Musik Premium");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// The only case that sets styleinputenduser to "1". Everything else matches the
				// picker defaults.
				case "426202":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "DIGITAL");
					intent.putExtra("title", "Paket Streaming Film");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "1");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Its title is the same as that of a later picker case whose jenis differs. The
				// two menu entries look alike to the user but send different jenis values.
				case "174962":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "ISATGESEK");
					intent.putExtra("title", "Indosat");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Ordinary picker case with flowmenu "4".
				case "174961":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "AXISGESEK");
					intent.putExtra("title", "Axis Aigo");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same picker defaults as the previous case.
				case "174960":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "SMARTGESEK");
					intent.putExtra("title", "Voucher Smart Data");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same picker defaults; only jenis and title differ.
				case "368572":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "THREEFISIK");
					intent.putExtra("title", "Tembak Voucher Data Three");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same picker defaults; only jenis and title differ.
				case "174963":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "XLGESEK");
					intent.putExtra("title", "Voucher XL");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same picker defaults as the neighbouring wallet-style cases.
				case "174970":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "ISAKU");
					intent.putExtra("title", "Isaku");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same picker defaults; only jenis and title differ.
				case "174969":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "KASPRO");
					intent.putExtra("title", "Kaspro");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Category picker with the "<br>" form of the phone prompt; the title is passed
				// exactly as written.
				case "28177":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "AKTIF");
					intent.putExtra("title", "Aktifasi Prerdana Three");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same as the previous case apart from jenis and title.
				case "28194":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "MTIX");
					intent.putExtra("title", "M-Tix");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// First of four cases, ending with the TSELKOSONG one, that share the picker
				// defaults and differ only in jenis and title.
				case "174957":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "THREEKOSONG");
					intent.putExtra("title", "Three");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same picker defaults as the case above.
				case "321096":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "XLKOSONG");
					intent.putExtra("title", "XL");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same picker defaults as the two cases above.
				case "174958":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "AXISKOSONG");
					intent.putExtra("title", "Axis");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Last of this group of four; same picker defaults.
				case "321098":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "TSELKOSONG");
					intent.putExtra("title", "TELKOMSEL");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Product picker with flowmenu "2", prompting for a code rather than a destination
				// number.
				case "378823":{
					intent = new Intent(this.activity, PilihProdukActivity.class);
					intent.putExtra("jenis", "OMNI");
					intent.putExtra("title", "Telkomsel Omni");
					intent.putExtra("descnotujuan", "Masukkan Nomor Kode:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "2");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Category picker with flowmenu "4", even though jenis names a postpaid product.
				// Routing is decided by the target class and flowmenu here, not by jenis.
				case "170799":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "TSELPOSPAID");
					intent.putExtra("title", "Telkomsel Data pospaid");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Ordinary picker case with flowmenu "4".
				case "244249":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "TVKABEL");
					intent.putExtra("title", "TV Berbayar");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Card top-up codes from here through the E-Money case all use the product picker
				// with flowmenu "2" and a destination-number prompt.
				case "187218":{
					intent = new Intent(this.activity, PilihProdukActivity.class);
					intent.putExtra("jenis", "BRIZZI");
					intent.putExtra("title", "TopUp Brizzi");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "2");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same product-picker shape as the previous case.
				case "187220":{
					intent = new Intent(this.activity, PilihProdukActivity.class);
					intent.putExtra("jenis", "TAPCASHBNI");
					intent.putExtra("title", "TopUp BNI Tap");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "2");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Same product-picker shape; only jenis and title differ.
				case "174987":{
					intent = new Intent(this.activity, PilihProdukActivity.class);
					intent.putExtra("jenis", "FLAZZ");
					intent.putExtra("title", "E Tol BCA / Flazz");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "2");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}

				// Last product-picker case. It uses the "<br>" form of the phone prompt, unlike
				// the three card cases just above.
				case "4140":{
					intent = new Intent(this.activity, PilihProdukActivity.class);
					intent.putExtra("jenis", "EMONEY");
					intent.putExtra("title", "E-Money");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "2");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Shares its title with an earlier picker case but sends a different jenis, so the
				// screens receive different product groups under the same label.
				case "4143":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "ISATKOSONG");
					intent.putExtra("title", "Indosat");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Ordinary picker case with flowmenu "4" and the "<br>" form of the phone prompt.
				case "4145":{
					intent = new Intent(this.activity, PilihKategoriActivity.class);
					intent.putExtra("jenis", "MULTI");
					intent.putExtra("title", "Multi Payment");
					intent.putExtra("descnotujuan", "Nomor Tujuan:");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;
				}
				// Account and history screens from here on send at most title and jenis and never
				// modejadwal, so scheduleMode has no effect on them.
				case "3847":{
					intent = new Intent(this.activity, TiketDepositActivity.class);
					intent.putExtra("title", "Tambah Saldo");
					intent.putExtra("jenis", "");
					break;
				}
				// Account information screen; jenis is sent as an empty string rather than left
				// out.
				case "3845":{
					intent = new Intent(this.activity, CekSaldoActivity.class);
					intent.putExtra("title", "Info Akun");
					intent.putExtra("jenis", "");
					break;
				}
				// The same sender list is reachable from sidemenu591, which passes a different
				// title.
				case "3855":{
					intent = new Intent(this.activity, ListPengirim.class);
					intent.putExtra("title", "List Paralel");
					intent.putExtra("jenis", "");
					break;
				}
				// The same registration screen with the same extras is reachable from sidemenu590.
				case "3849":{
					intent = new Intent(this.activity, DaftarkanAgenActivity.class);
					intent.putExtra("title", "Daftarkan Agen");
					intent.putExtra("jenis", "");
					break;
				}
				// Also reachable from sidemenu589, which sends the same title.
				case "3848":{
					intent = new Intent(this.activity, TransferSaldoActivity.class);
					intent.putExtra("title", "Transfer Saldo");
					intent.putExtra("jenis", "");
					break;
				}
				// Downline list with only a title.
				case "3852":{
					intent = new Intent(this.activity, ListDownlineActivity.class);
					intent.putExtra("title", "List Downline");
					intent.putExtra("jenis", "");
					break;
				}
				// Transaction-count screen for the downline, again with only a title and an empty
				// jenis.
				case "3856":{
					intent = new Intent(this.activity, TransaksiDownlineActivity.class);
					intent.putExtra("title", "Jml Transaksi Downline");
					intent.putExtra("jenis", "");
					break;
				}
				// Three codes reuse this history screen and tell the histories apart only by
				// jenis, each with an empty title.
				case "3857":{
					intent = new Intent(this.activity, HistoryMutasiActivity.class);
					intent.putExtra("title", "");
					intent.putExtra("jenis", "transfersaldo");
					break;
				}
				// Second of the three history-screen codes, with a different jenis value.
				case "3858":{
					intent = new Intent(this.activity, HistoryMutasiActivity.class);
					intent.putExtra("title", "");
					intent.putExtra("jenis", "tukarkomisi");
					break;
				}
				// The transaction history receives both extras as empty strings.
				case "3862":{
					intent = new Intent(this.activity, HistoryTrxActivity.class);
					intent.putExtra("title", "");
					intent.putExtra("jenis", "");
					break;
				}
				// Third history-screen code, with its own jenis value.
				case "3863":{
					intent = new Intent(this.activity, HistoryMutasiActivity.class);
					intent.putExtra("title", "");
					intent.putExtra("jenis", "tambahsaldo");
					break;
				}
				// Inbox screen with a fixed title and an empty jenis.
				case "3850":{
					intent = new Intent(this.activity, HistoryInboxActivity.class);
					intent.putExtra("title", "Messenger");
					intent.putExtra("jenis", "");
					break;
				}

				// This code and sidemenu588 open the same screen with different title text.
				case "5943":{
					intent = new Intent(this.activity, CsoActivity.class);
					intent.putExtra("title", "Hubungi CS");
					intent.putExtra("jenis", "");
					break;
				}
				// Implicit view intent: Android picks an installed app that can handle the link.
				// If none can, startActivity throws ActivityNotFoundException, and nothing in this
				// method catches it.
				case "5944":{
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://t.me/cs_sampleshop"));
					break;
				}
				// Another implicit view of a web link, resolved the same way as the case above,
				// with the phone number embedded as a query parameter.
				case "6287":{
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=6280000000000"));
					break;
				}
				// Receipt screen with a fixed title.
				case "3851":{
					intent = new Intent(this.activity, StrukActivity.class);
					intent.putExtra("title", "Cetak Struk");
					intent.putExtra("jenis", "");
					break;
				}

				// Price list screen with a fixed title.
				case "3860":{
					intent = new Intent(this.activity, PriceListActivity.class);
					intent.putExtra("title", "Price List");
					intent.putExtra("jenis", "");
					break;
				}

				// The return inside this case skips the shared startActivity. Settings then open
				// only from the dialog's success path, so openMenu returns before the user has
				// answered.
				case "3853":{
					// with the app lock on, the password is asked before the settings open
					SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(this.activity);
					// Both conditions are required. The lock flag defaults to false, and a lock
					// with no stored password (null or empty) falls through to opening settings
					// directly, because the dialog could never succeed against an empty password.
					boolean gunakanapplock = sharePref.getBoolean("gunakanapplock",false);
					String password = sharePref.getString("setpassword", null);
					if(gunakanapplock && password!=null && !password.isEmpty()){
						showPasswordDialog();
						return;
					} else{
						intent = new Intent(this.activity, SettingsActivity.class);
					}
					break;
				}
				// Side-menu codes are plain strings matched by the same switch. This one
				// duplicates the numeric register-agent case, extras included.
				case "sidemenu590":{
					intent = new Intent(this.activity, DaftarkanAgenActivity.class);
					intent.putExtra("title", "Daftarkan Agen");
					intent.putExtra("jenis", "");
					break;
				}
				// Same screen as code 5943 but with a different title.
				case "sidemenu588":{
					intent = new Intent(this.activity, CsoActivity.class);
					intent.putExtra("title", "Customer Service");
					intent.putExtra("jenis", "");
					break;
				}
				// Duplicates the numeric balance-transfer case, title included.
				case "sidemenu589":{
					intent = new Intent(this.activity, TransferSaldoActivity.class);
					intent.putExtra("title", "Transfer Saldo");
					intent.putExtra("jenis", "");
					break;
				}
				// Opens the same sender list as the numeric list case but with its own title.
				case "sidemenu591":{
					intent = new Intent(this.activity, ListPengirim.class);
					intent.putExtra("title", "Pengirim Terdaftar");
					intent.putExtra("jenis", "");
					break;
				}
				// Same lock check as the numeric settings case. The two must stay in step, or one
				// entry point would open settings without the password.
				case "sidemenu592":{
					SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(this.activity);
					boolean gunakanapplock = sharePref.getBoolean("gunakanapplock",false);
					String password = sharePref.getString("setpassword", null);
					if(gunakanapplock && password!=null && !password.isEmpty()){
						showPasswordDialog();
						return;
					} else{
						intent = new Intent(this.activity, SettingsActivity.class);
					}
					break;
				}
				// Opens the second settings screen without any lock check, like the numeric code
				// above.
				case "sidemenu593":{
					intent = new Intent(this.activity, Settings2Activity.class);
					break;
				}
				// In-app web screen that receives its page through the "target" extra and has
				// "modekhusus" set to "1". No other case sends either key.
				case "sidemenu28355":{
					intent = new Intent(this.activity, WebViewActivity.class);
					intent.putExtra("target", "https://sampleshop.example/privacypolicy.php");
					intent.putExtra("modekhusus", "1");
					break;
				}
				// Plain http link handed to an outside app through a view intent, with the same
				// no-handler rule as the other view intents.
				case "sidemenu596":{
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("http://report.sampleshop.example"));
					break;
				}
				// Starts the main activity with a boolean "logout" extra and no flags. It is
				// therefore started on top of the current task rather than restarting it; how an
				// existing instance is reused depends on the activity's launch mode.
				case "sidemenu594":{
					intent = new Intent(this.activity, MainActivity.class);
					intent.putExtra("logout", true);
					break;
				}
				// Same restart-as-root intent as the password dialog's exit handlers, flags and
				// "keluar" extra included, so the whole task is replaced by a fresh main activity.
				case "sidemenu595":{
					intent = Intent.makeRestartActivityTask((new Intent(this.activity, MainActivity.class)).getComponent());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					intent.putExtra("keluar", true);
					break;
				}

				// Another messaging-channel link opened through a view intent.
				case "174999":{
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://t.me/infoonline_sampleshop"));
					break;
				}case "342843":{
					//kuis
					intent = new Intent(this.activity, SubKategoriActivity.class);
					// The only case that targets the sub-category screen. It adds a "grupkategori"
					// key to the fourteen product keys and uses flowmenu "7". Its main prompt asks
					// for an answer and has styleinput "1".
					intent.putExtra("grupkategori", "KUIS");
					intent.putExtra("jenis", "KUIS");
					intent.putExtra("title", "Kuis Berhadiah");
					intent.putExtra("descnotujuan", "Jawaban");
					intent.putExtra("styleinput", "1");
					intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
					intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");
					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");
					intent.putExtra("flowmenu", "7");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					intent.putExtra("modejadwal", this.scheduleMode);
					break;

				}
				// Unknown codes return without starting anything and without a message, so a
				// mistyped code in a menu definition fails silently.
				default:{
					return;
				}
			}

			// Started from the held activity, which stays beneath the new screen unless the
			// intent's own flags clear the task, as in the exit case.
			activity.startActivity(intent);
		}
	}
}
