/*
 * Lets the verification screens observe the stored user row and write the account figures from a
 * server reply back into it, going to the application's UserStore on each call.
 */
package app.home;

import android.app.Application;
import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.quasarix.otoreport.library.UserStore;
import com.quasarix.otoreport.library.VerificationState;

/**
 * The user row for the account-verification screens, and the account figures that a reply brings.
 */
public class AccountViewModel extends AndroidViewModel {

    public AccountViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<VerificationState> getVerificationState() {
        return UserStore.get(getApplication()).getState();
    }

    /**
     * Every argument is stored as a string under its own column key, saldo included; a null
     * argument is put as null rather than skipped.
     */
    public void updateAccountInfo(String level, String saldo, String komisi, String poin, String nama, String flashnews) {
        ContentValues values = new ContentValues();
        values.put("level", level);
        values.put("saldo", saldo);
        values.put("komisi", komisi);
        values.put("poin", poin);
        values.put("nama", nama);
        values.put("flashnews", flashnews);
        UserStore.get(getApplication()).update(values);
    }
}
