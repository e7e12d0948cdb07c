package com.quasarix.otoreport;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.UserStore;
import com.quasarix.otoreport.library.setting;

/**
 * The launcher: hosts the home screen. "logout" clears the stored session, "keluar" closes the app.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("keluar", false)) {
            finish();
            return;
        }
        if (getIntent().getBooleanExtra("logout", false)) {
            UserStore.get(this).update("user", "token=''", "1");
        }
        setContentView(R.layout.activity_main);
        ((GlobalVariables) getApplicationContext()).setCurrentActivity(this);
        new setting(this);
    }
}
