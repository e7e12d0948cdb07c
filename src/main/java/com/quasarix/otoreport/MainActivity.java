/*
 * Hosts the home screen and wires it to the stored user row. onCreate reads the launch extras in
 * order: keluar, logout, home to choose the fragment, then menuid, which it forwards to the shared
 * HomeViewModel. The model's loading flag drives refreshBalance, which asks the server for the
 * balance on a background task and writes the figures back through AccountViewModel.
 */
package com.quasarix.otoreport;

import android.content.ContentValues;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.home.AccountViewModel;
import app.home.HomeFragment;
import app.home.HomeFragment2;
import app.home.HomeViewModel;

import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.RequestHelper;
import com.quasarix.otoreport.library.TaskRunner;
import com.quasarix.otoreport.library.UserStore;
import com.quasarix.otoreport.library.setting;

import org.json.JSONObject;

/**
 * The launcher: hosts the home screen ("home" 2 picks the second one). "logout" clears the stored
 * session, "keluar" closes the app, "menuid" opens that menu once. While the home screen's loading
 * flag is up, it asks the server for the balance and writes the figures into the user row.
 */
public class MainActivity extends AppCompatActivity {
    private HomeViewModel homeViewModel;
    private UserStore userStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked first, so a closing launch finishes before any store, layout or fragment is set
        // up.
        if (getIntent().getBooleanExtra("keluar", false)) {
            finish();
            return;
        }
        userStore = UserStore.get(this);
        if (getIntent().getBooleanExtra("logout", false)) {
            ContentValues noToken = new ContentValues();
            noToken.put("token", "");
            userStore.update(noToken);
        }
        setContentView(R.layout.activity_main);
        ((GlobalVariables) getApplicationContext()).setCurrentActivity(this);
        new setting(this);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Compares the extra as text, so both int 2 and string "2" pick the second home; with no
        // home key String.valueOf gives "null" and the first home is used.
        boolean secondHome = getIntent().getExtras() != null && "2".equals(String.valueOf(getIntent().getExtras().get("home")));
        // Only on first creation; after a restart the fragment manager restores the fragment, and
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            String memberId = userStore.load().getMemberId();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,
                    secondHome ? HomeFragment2.newInstance(2, memberId) : HomeFragment.newInstance(1, memberId)).commit();
        }
        String menuId = getIntent().getStringExtra("menuid");
        if (menuId != null && secondHome) {
            homeViewModel.setMenuId(menuId);
        } else if (menuId != null) {
            homeViewModel.setNotification(menuId);
        }
        // Loading starts false, so nothing is fetched at launch; a true value starts a request,
        // and the reply sets it back to false, which this observer skips.
        homeViewModel.getLoading().observe(this, loading -> {
            if (loading) {
                refreshBalance();
            }
        });
    }

    private void refreshBalance() {
        String token = userStore.load().getToken();
        String regId = PreferenceManager.getDefaultSharedPreferences(this).getString("regID", null);
        AccountViewModel account = new ViewModelProvider(this).get(AccountViewModel.class);
        new TaskRunner().execute(() -> new RequestHelper().request(token, regId, "ceksaldo", "", "", "", "", "0", "0", "", ""),
                (JSONObject reply) -> runOnUiThread(() -> {
                    // Accepts a reply only when it exists, its 0001 field is 00 and saldo is
                    // present and not null; otherwise the stored figures stay as they were.
                    if (reply != null && "00".equals(reply.optString("0001")) && !reply.isNull("saldo")) {
                        account.updateAccountInfo(reply.optString("level"), reply.optString("saldo"), reply.optString("komisi"),
                                reply.optString("poin"), reply.optString("nama"), reply.optString("flashnews"));
                    }
                    // Clears the flag whatever the reply, so a later true starts a new request.
                    homeViewModel.setLoading(false);
                }));
    }
}
