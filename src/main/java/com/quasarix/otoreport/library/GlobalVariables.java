package com.quasarix.otoreport.library;

import android.app.Activity;
import android.app.Application;

/**
 * The application: remembers the screen in front, whether a screen asked to go back to the main
 * screen, and holds the one store of the user row.
 */
public class GlobalVariables extends Application {
    private Activity currentActivity;
    private Boolean redirectToMain = Boolean.FALSE;
    UserStore userStore;

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public void setRedirectToMain(Boolean redirect) {
        this.redirectToMain = redirect;
    }

    public Boolean getRedirectToMain() {
        return redirectToMain;
    }
}
