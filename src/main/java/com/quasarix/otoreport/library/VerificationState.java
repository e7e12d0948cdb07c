package com.quasarix.otoreport.library;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user row as one object. An empty state (no row) answers "" everywhere.
 */
public class VerificationState {
    private final Map<String, String> columns = new HashMap<>();

    public VerificationState() {
    }

    VerificationState(Cursor cursor) {
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            columns.put(cursor.getColumnName(i), cursor.getString(i));
        }
    }

    private String get(String column) {
        String value = columns.get(column);
        return value == null ? "" : value;
    }

    public String getToken() { return get("token"); }
    public String getUsername() { return get("username"); }
    public String getSalt() { return get("salt"); }
    public String getMemberId() { return get("idmember"); }
    public String getCode() { return get("idmember"); }
    public String getAccountId() { return get("idmember"); }
    public String getName() { return get("nama"); }
    public String getAccountName() { return get("nama"); }
    public String getGroup() { return get("level"); }
    public String getHiddenMenus() { return get("hiddenmenu"); }
    public String getFilterKey() { return get("hiddenmenu"); }
    public String getTitle() { return get("judul"); }
    public String getSubtitle() { return get("subjudul"); }
    public String getFooter() { return get("footer"); }
    public String getInfoText() { return get("flashnews"); }
    public String getBalance() { return get("saldo"); }
    public String getCommission() { return get("komisi"); }
    public String getPoints() { return get("poin"); }
}
