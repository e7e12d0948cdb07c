package home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.quasarix.otoreport.library.UserStore;
import com.quasarix.otoreport.library.VerificationState;

/**
 * Hands out the stored user row and runs the updates that the schedule screen makes to it.
 */
public class ScheduleViewModel extends AndroidViewModel {

    public ScheduleViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<VerificationState> getSession() {
        return UserStore.get(getApplication()).getState();
    }

    public void saveUser(String table, String assignments, String id) {
        UserStore.get(getApplication()).update(table, assignments, id);
    }
}
