package com.quasarix.otoreport.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * The local "user" table (one row, id 1): reads it into a VerificationState, runs updates on it and
 * hands the reloaded state to every observer. One store per application, shared by the view models.
 */
public class UserStore extends SQLiteOpenHelper {
    private final MutableLiveData<VerificationState> state = new MutableLiveData<>();

    private UserStore(Context context) {
        super(context, "otoreport.db", null, 1);
        state.setValue(load());
    }

    public static synchronized UserStore get(Context context) {
        GlobalVariables app = (GlobalVariables) context.getApplicationContext();
        if (app.userStore == null) {
            app.userStore = new UserStore(app);
        }
        return app.userStore;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY, token TEXT, username TEXT, salt TEXT, idmember TEXT,"
                + " nama TEXT, level TEXT, saldo TEXT, komisi TEXT, poin TEXT, flashnews TEXT, hiddenmenu TEXT,"
                + " judul TEXT, subjudul TEXT, footer TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public MutableLiveData<VerificationState> getState() {
        return state;
    }

    public VerificationState load() {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM user WHERE id = ?", new String[]{"1"})) {
            return cursor.moveToFirst() ? new VerificationState(cursor) : new VerificationState();
        }
    }

    /** Runs UPDATE table SET assignments WHERE id = ? (the assignments are given SQL) and reloads. */
    public void update(String table, String assignments, String id) {
        getWritableDatabase().execSQL("UPDATE " + table + " SET " + assignments + " WHERE id = ?", new Object[]{id});
        reload();
    }

    /** Writes the given columns into the row and reloads. */
    public void update(ContentValues values) {
        getWritableDatabase().update("user", values, "id = ?", new String[]{"1"});
        reload();
    }

    /** Hands the row, as it is when the main thread gets to it, to the observers. */
    public void reload() {
        new Handler(Looper.getMainLooper()).post(() -> state.setValue(load()));
    }
}
