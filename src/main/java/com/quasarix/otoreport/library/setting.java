package com.quasarix.otoreport.library;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * The app's fixed identity and the server address. The address is a setting (preference
 * "serverurl"); every screen reads it back through new setting(context).
 */
public class setting {
    public static final String DEFAULT_SERVER = "https://server.otoreport.example/api/";
    public static String serverUrl = DEFAULT_SERVER;
    public static String baseUrl = DEFAULT_SERVER;
    public static String appKey = "otoreport-app-key";
    public static String appId = "com.quasarix.otoreport";
    public static String appVersion = "94";
    public static String appCode = "OTR";
    public static String appName = "OtoReport";

    public setting(Context context) {
        serverUrl = PreferenceManager.getDefaultSharedPreferences(context).getString("serverurl", DEFAULT_SERVER);
        baseUrl = serverUrl;
    }
}
