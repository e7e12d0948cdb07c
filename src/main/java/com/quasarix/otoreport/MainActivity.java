package com.quasarix.otoreport;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.home.HomeFragment;
import app.home.HomeViewModel;

import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.UserStore;
import com.quasarix.otoreport.library.setting;

/**
 * The launcher: hosts the home screen. "logout" clears the stored session, "keluar" closes the app,
 * "menuid" opens that menu once.
 */
public class MainActivity extends AppCompatActivity {
    private HomeViewModel homeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("keluar", false)) {
            finish();
            return;
        }
        UserStore userStore = UserStore.get(this);
        if (getIntent().getBooleanExtra("logout", false)) {
            userStore.update("user", "token=''", "1");
        }
        setContentView(R.layout.activity_main);
        ((GlobalVariables) getApplicationContext()).setCurrentActivity(this);
        new setting(this);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        if (savedInstanceState == null) {
            String memberId = userStore.load().getMemberId();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, HomeFragment.newInstance(1, memberId)).commit();
        }
        String menuId = getIntent().getStringExtra("menuid");
        if (menuId != null) {
            homeViewModel.setNotification(menuId);
        }
    }
}
