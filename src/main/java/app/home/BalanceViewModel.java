/*
 * Exposes the stored user row, read from the application's UserStore, as LiveData for the home
 * screens to observe.
 */
package app.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.quasarix.otoreport.library.UserStore;
import com.quasarix.otoreport.library.VerificationState;

/**
 * The user row with its balance figures, for the home screens.
 */
public class BalanceViewModel extends AndroidViewModel {

    public BalanceViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<VerificationState> getProfile() {
        return UserStore.get(getApplication()).getState();
    }

    /**
     * Same LiveData as getProfile under a second name; both observe one source.
     */
    public LiveData<VerificationState> getUserData() {
        return getProfile();
    }
}
