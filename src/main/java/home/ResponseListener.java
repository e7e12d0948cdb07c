package home;

import org.json.JSONObject;

/**
 * Receives a loaded page of the schedule list with the filters it was loaded with.
 */
public interface ResponseListener {
    void onResponse(JSONObject response, String filterType, String filterValue, String filterExtra);
}
