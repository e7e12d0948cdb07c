/*
 * Screen that shows a photo whose path arrives in the "file" intent extra and uploads it as an
 * account verification request, with a description and encrypted account and cell-tower fields.
 * The account id and name come from AccountViewModel's verification state, which the observer
 * copies into verificationState. Submitting needs a non-empty account id and an existing photo
 * file. Retaking opens a camera activity and finishes this one, and the photo file is deleted on
 * back, pause, retake and retry. Server replies are parsed as JSON in the upload callback and
 * turned into dialogs that update account info, show messages, open the store page or open
 * MainActivity with a logout extra.
 */
package com.quasarix.otoreport;

import app.home.AccountViewModel;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.ApiRequest;
import com.quasarix.otoreport.library.CryptoHelper;
import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.VerificationState;
import com.quasarix.otoreport.library.setting;

import java.io.File;

import org.json.JSONObject;

public class VerifikasiAkun2Activity extends AppCompatActivity {
    /**
     * Built in onCreate from the "file" extra. The file lasts only while this screen stays in the
     * foreground, since onPause deletes it.
     */
    File photoFile;
    /**
     * Photo kind from the "casefoto" extra, or empty. It is passed back to the camera and sent
     * with the upload, and the value "idcard" shows the description form.
     */
    String caseFoto = "";
    String description = "";
    CryptoHelper cryptoHelper = new CryptoHelper();
    GlobalVariables globalVariables;
    /**
     * Created anew on each upload. showProgress and hideProgress swallow exceptions, so they do
     * nothing while this is still null.
     */
    ProgressDialog progressDialog;
    /**
     * Placeholder until the AccountViewModel observer delivers a state; onSubmitClick and
     * uploadVerification read the account id and name from it.
     */
    VerificationState verificationState = new VerificationState();
    setting settings;
    private AccountViewModel accountViewModel;
    boolean stateLoaded = false;
    /**
     * Renders server message HTML: API 24 and up take the legacy mode flag, and older versions use
     * the one-argument form.
     */
    public static Spanned toHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }

    }
    /**
     * The toolbar up arrow goes through onBackPressed, so the photo is deleted on that path too.
     */
    private void onNavigationClick(View widgetView){ onBackPressed(); }
    private void applyState(VerificationState verificationState)
    {
        // Keeps the latest emitted state, so later taps use the current account.
        this.verificationState = verificationState;
        if (!verificationState.getAccountId().isEmpty() && (stateLoaded==false))
        {
            stateLoaded=true;
        }

    }
    private void openCamera(View widgetView)
    {

        // The old photo is removed before the camera opens, so a photo exists again only after a
        // new capture.
        if (photoFile.exists())
            photoFile.delete();
        Intent in = null;
        // API 23 and up use Camera2Activity, and older versions use CameraActivity; caseFoto goes
        // along so the photo kind carries over.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            in = new Intent(getApplicationContext(), Camera2Activity.class);
        }else{
            in = new Intent(getApplicationContext(), CameraActivity.class);
        }
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("casefoto",caseFoto);
        startActivity(in);
        // This screen closes itself instead of staying beneath the camera activity.
        finish();
    }
    private static void cancelDialog(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }
    private void onSubmitClick(View widgetView)
    {
        EditText descriptionView = findViewById(R.id.editText0);
        // The description is read at submit time, not while typing.
        description = descriptionView.getText().toString();
        // Both an account id from the observed state and the photo file must exist; otherwise a
        // dialog asks for a photo and nothing is sent.
        if (verificationState.getAccountId().isEmpty() || !photoFile.exists())
        {
            new AlertDialog.Builder(this)
                    .setTitle(getApplicationContext().getString(R.string.string_sorry))
                    .setMessage(getApplicationContext().getString(R.string.string_please_take_photo))
                    .setPositiveButton("OK", (dialog,id)->{ cancelDialog(dialog, id); })
                    .show();
            return;
        }
        uploadVerification();
    }
    public void hideProgress() {

        try {
            // Any exception, including one from a null dialog, is ignored.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception ex) {

        }
    }
    public void showProgress(String message) {
        try {
            progressDialog.setCancelable(false);
            progressDialog.setTitle(getApplicationContext().getString(R.string.string_please_wait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setMessage(message);
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog.show();
        } catch (Exception ex) {

        }
    }

    public void updateProgress(int downloadProgress,String title,String message)
    {
        // Unlike showProgress, this catches nothing and needs progressDialog to exist, which holds
        // once uploadVerification has run.
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setProgress(downloadProgress);
    }
    public void uploadVerification(){


        progressDialog = new ProgressDialog(this);
        // A one-element array holding the photo is the upload's file list.
        File[] images = new File[1];

        images[0] = photoFile;
        // Cell fields default to 0 and empty strings. They keep these values when a permission is
        // missing, the phone is not GSM, the operator is empty or no cell location is returned.
        int phoneType = 0;
        String networkOperator = "";
        String mnc = "";
        String mcc = "";
        int cid = 0;
        int lac = 0;
        String accountId = verificationState.getAccountId();
        String accountName = verificationState.getAccountName();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String enAccountId = "";
        String enuserId = "";
        String enRegId = "";
        // Registration id saved under "regID" in the default preferences; null when it was never
        // stored.
        String regId = pref.getString("regID", null);


        // Cell tower info of a GSM network is sent along with the upload; from API 29 reading it
        // needs fine location.
        int permissionCheckLocation = ContextCompat.checkSelfPermission(getApplicationContext(), Build.VERSION.SDK_INT >= 29 ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionCheckReadPhone = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        // Both permissions must be granted before TelephonyManager is queried.
        if((permissionCheckLocation == PackageManager.PERMISSION_GRANTED) && (permissionCheckReadPhone == PackageManager.PERMISSION_GRANTED)) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            phoneType = telephonyManager.getPhoneType();
            GsmCellLocation localgsmCellLocation;
            switch (phoneType) {
                case (TelephonyManager.PHONE_TYPE_GSM):
                    networkOperator = telephonyManager.getNetworkOperator();
                    if (networkOperator != null && !networkOperator.equals("")) {
                        localgsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
                        // With no cell location the switch is left with cid and lac still at 0.
                        if (localgsmCellLocation == null) {
                            break;
                        }

                        cid = localgsmCellLocation.getCid();
                        // Masking keeps the low 16 bits, so -1 becomes 65535.
                        lac = localgsmCellLocation.getLac() & 0xffff;
                        // The operator string holds a three-digit country code followed by the
                        // network code; for example "12345" gives mcc "123" and mnc "45". Shorter
                        // strings leave both empty.
                        if (networkOperator.length() >= 3) {
                            mcc = networkOperator.substring(0, 3);
                            mnc = networkOperator.substring(3);
                        }
                    }
                    break;

                default:
                    break;
            }


        }
        // cid and lac always become strings such as "0", never null or empty, so the checks below
        // always encrypt them.
        String cidStr = Integer.toString(cid);
        String lacStr = Integer.toString(lac);


        try{
            // Each value is encrypted and Base64 encoded; the user id encrypts accountId with
            // accountName as the second argument. An exception skips the remaining steps, so later
            // fields go out as their plain values and unset ids stay empty.
            enAccountId = CryptoHelper.encodeBase64(cryptoHelper.encrypt(accountId,""));
            enuserId = CryptoHelper.encodeBase64(cryptoHelper.encrypt(accountId,accountName));
            enRegId = CryptoHelper.encodeBase64(cryptoHelper.encrypt(regId,""));
            if(cidStr != null && !cidStr.equals("")) cidStr = CryptoHelper.encodeBase64(cryptoHelper.encrypt(cidStr,""));
            if(lacStr != null && !lacStr.equals("")) lacStr = CryptoHelper.encodeBase64(cryptoHelper.encrypt(lacStr,""));
            if(mcc != null && !mcc.equals("")) mcc = CryptoHelper.encodeBase64(cryptoHelper.encrypt(mcc,""));
            if(mnc != null && !mnc.equals("")) mnc = CryptoHelper.encodeBase64(cryptoHelper.encrypt(mnc,""));
        }catch(Exception e){e.printStackTrace();}

        // The progress dialog is shown before the request starts and hidden in onResult and
        // onError.
        showProgress(getApplicationContext().getString(R.string.string_wait_veification));
        // Sends the photo with the encoded fields, the description, the photo kind and the app
        // settings; the callback reports replies, errors and progress.
        new ApiRequest().uploadFiles(setting.serverUrl, "10106", enAccountId,enuserId, enRegId, cidStr,lacStr,mcc, mnc, caseFoto, description, setting.appKey, setting.appId, setting.appVersion,"11","94","1","file",images,new ApiRequest.UploadCallback(){
            @Override
            public void onResult(String[] result){
                hideProgress();
                // Each reply string is parsed on its own and can raise its own dialog; the dialog
                // work is posted with runOnUiThread.
                for(int i=0;i<result.length;i++){
                    final String strMsg = result[i];
                    Log.e("exxx",strMsg);
                    runOnUiThread(() -> {
                        JSONObject jsonResObj;
                        AlertDialog.Builder builder = null;
                        try{
                            String errorMsg = "";
                            jsonResObj = new JSONObject(strMsg);
                            // Replies with both 0001 and saldo update the account info first.
                            // getString throws if any of level, komisi, poin, nama or flashnews is
                            // missing, which ends this reply with no dialog. Code "01" then shows
                            // a sorry dialog, "00" an info dialog, and any other code shows
                            // nothing.
                            if(!jsonResObj.isNull("0001") && !jsonResObj.isNull("saldo")) {
                                accountViewModel.updateAccountInfo(jsonResObj.getString("level"),jsonResObj.getString("saldo"),jsonResObj.getString("komisi"),jsonResObj.getString("poin"),jsonResObj.getString("nama"),jsonResObj.getString("flashnews"));
                                switch (jsonResObj.getString("0001")) {
                                    case "01":
                                        errorMsg = "";
                                        try{
                                            errorMsg = jsonResObj.getString("0011");
                                            // If 0011 is missing the message stays empty; if
                                            // decryption fails, the raw 0011 text is shown.
                                            errorMsg = new String(cryptoHelper.decrypt(errorMsg, ""));
                                        }catch(Exception ex){

                                            ex.printStackTrace();
                                        }
                                        // The OK button of the sorry dialog only closes it.
                                        builder = new AlertDialog.Builder(VerifikasiAkun2Activity.this)
                                                .setTitle(getApplicationContext().getString(R.string.string_sorry))
                                                .setMessage(toHtml(errorMsg))
                                                .setPositiveButton("OK",(dialog,id)->{ dismissDialog(dialog,id); }) ;

                                    break;
                                    case "00":
                                        errorMsg = "";
                                        try{
                                            errorMsg = jsonResObj.getString("0011");
                                            errorMsg = new String(cryptoHelper.decrypt(errorMsg, ""));
                                        }catch(Exception ex){

                                            ex.printStackTrace();
                                        }
                                        // OK deletes the photo and opens VerifikasiAkunActivity
                                        // through onRetryClick.
                                        builder = new AlertDialog.Builder(VerifikasiAkun2Activity.this)
                                                .setTitle(getApplicationContext().getString(R.string.string_info))
                                                .setMessage(toHtml(errorMsg))
                                                .setPositiveButton("OK", (dialog,id)->{ onRetryClick(dialog,id); }) ;

                                    break;
                                    default:

                                    break;
                                }
                            }
                            else
                            {
                                // Without 0001 or saldo, a reply with 0101, 0102 and 0103 gives a
                                // dialog with decrypted title, message and button text, and its
                                // button opens the store page. This check runs before the "04"
                                // case.
                                if(!jsonResObj.isNull("0101") && !jsonResObj.isNull("0102") && !jsonResObj.isNull("0103"))
                                {
                                    String title = new String(cryptoHelper.decrypt(jsonResObj.getString("0101"),""));
                                    String message = new String(cryptoHelper.decrypt(jsonResObj.getString("0102"),""));
                                    String btnCaption = new String(cryptoHelper.decrypt(jsonResObj.getString("0103"),""));
                                    builder = new AlertDialog.Builder(VerifikasiAkun2Activity.this)
                                            .setTitle(title)
                                            .setMessage(toHtml(message))
                                            .setPositiveButton(btnCaption,(dialog,id)-> {openStore(dialog,id); });

                                }
                                else if(!jsonResObj.isNull("0001") && !jsonResObj.isNull("0101") && !jsonResObj.isNull("0102") && jsonResObj.getString("0001").equals("04"))
                                {
                                    String title = new String(cryptoHelper.decrypt(jsonResObj.getString("0101"),""));
                                    String message = new String(cryptoHelper.decrypt(jsonResObj.getString("0102"),""));
                                    builder = new AlertDialog.Builder(VerifikasiAkun2Activity.this)
                                            .setTitle(title)
                                            .setMessage(toHtml(message))
                                            .setPositiveButton(R.string.string_login_now,(dialog,id)-> {logoutAndOpenMain(dialog,id); });
                                }
                            }

                            if (builder != null)
                            {
                                builder.show();
                            }
                        }catch(Exception ex){ex.printStackTrace();return;}


                    });
                }

            }

            // Deletes the photo and opens VerifikasiAkunActivity. This screen is not finished, so
            // it stays beneath the new one.
            private void onRetryClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
                if(photoFile.exists()) photoFile.delete();
                Intent in = new Intent(getApplicationContext(), VerifikasiAkunActivity.class);
                startActivity(in);
            }

            private static void dismissDialog(DialogInterface dialog, int id)
            {
                dialog.cancel();
            }


            private void openStore(DialogInterface dialog, int id)
            {
                dialog.cancel();
                Intent intent = null;
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // Tries the store app's market URI first and falls back to the web store page
                    // when no activity handles that URI.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    startActivity(intent);
                }
            }
            private void logoutAndOpenMain(DialogInterface dialog, int id)
            {
                dialog.cancel();
                Intent in = new Intent(getApplicationContext(), MainActivity.class);
                in.putExtra("logout",true);
                startActivity(in);
            }


            @Override
            public void onError(){
                // On a failed request only the progress dialog is hidden, and no message is shown.
                hideProgress();
            }
            @Override
            public void onProgress(int downloadProgress,int iprocessing,int togg){
                // The second argument is shown as the progress, against the maximum of 100 set in
                // showProgress.
                updateProgress(iprocessing,getApplicationContext().getString(R.string.string_please_wait),getApplicationContext().getString(R.string.string_wait_veification));
            }
        });
    }
    @Override
    public void onBackPressed(){

        // The photo is discarded before leaving.
        if(photoFile.exists()) photoFile.delete();
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifikasiakun2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); setSupportActionBar(toolbar); getSupportActionBar().setDisplayHomeAsUpEnabled(true); toolbar.setNavigationOnClickListener(v->onNavigationClick(v));
        // The application object is a GlobalVariables and records this activity as the current
        // one.
        globalVariables = (GlobalVariables) getApplicationContext();
        globalVariables.setCurrentActivity(this);
        settings = new setting(this);

        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        // Each emitted state replaces verificationState through applyState, for as long as this
        // activity's lifecycle is active.
        accountViewModel.getVerificationState().observe(this, verificationState -> {
            applyState(verificationState);
        });
        Intent intent = getIntent();
        String fileUri =  intent.getStringExtra("file");
        caseFoto = (intent.hasExtra("casefoto")) ?intent.getStringExtra("casefoto") : "" ;
        // new File throws if the "file" extra is missing, so callers must supply it.
        photoFile = new File(fileUri);
        if(photoFile.exists())
        {
            Bitmap imageBitmap;
            // The photo is shown only if the file still exists; decodeFile returns null for an
            // unreadable file, which leaves the image empty.
            imageBitmap =  BitmapFactory.decodeFile(photoFile.getAbsolutePath());
            ImageView imageView  = (ImageView) findViewById(R.id.imageView1);
            imageView.setImageBitmap(imageBitmap);
        }


        LinearLayout formIdentityData = (LinearLayout) findViewById(R.id.btnLayout0);
        // The description form is shown only for the "idcard" photo kind.
        if (caseFoto.equals("idcard"))
            formIdentityData.setVisibility(View.VISIBLE);
        else
            formIdentityData.setVisibility(View.GONE);

        Button buttonCamera = (Button) findViewById(R.id.btnCapture);
        buttonCamera.setOnClickListener(v -> openCamera(v));
        Button buttonSave = (Button) findViewById(R.id.btnSave);
        buttonSave.setOnClickListener(v-> onSubmitClick(v));

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground for any reason deletes the photo, after which submit asks for a
        // new one.
        if(photoFile.exists()) photoFile.delete();
    }
}
