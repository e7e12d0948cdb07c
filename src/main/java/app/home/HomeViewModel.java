package app.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * What the home screens share with their activity: a menu to open from a notification, the banner
 * auto-scroll flag, a menu id to open, and the balance refresh's loading flag (false at the start).
 */
public class HomeViewModel extends ViewModel {
    private final MutableLiveData<String> notification = new MutableLiveData<>();
    private final MutableLiveData<Boolean> autoScroll = new MutableLiveData<>();
    private final MutableLiveData<String> menuId = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);

    public LiveData<String> getNotification() {
        return notification;
    }

    public void setNotification(String value) {
        notification.setValue(value);
    }

    public LiveData<Boolean> getAutoScroll() {
        return autoScroll;
    }

    public void setAutoScroll(Boolean value) {
        autoScroll.setValue(value);
    }

    public LiveData<String> getMenuId() {
        return menuId;
    }

    public void setMenuId(String value) {
        menuId.setValue(value);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(Boolean value) {
        loading.setValue(value);
    }
}
