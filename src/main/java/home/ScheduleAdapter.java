/*
 * Feeds a list view with schedule rows, each a map of string fields keyed by the server's names.
 * getView inflates or reuses a schedule_row view and copies the row's fields into its text views.
 * For a row whose iddata is "showmore", only the id and kind views stay visible.
 */
package home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quasarix.otoreport.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of the schedule list: what and where, when, the kind of schedule and its status. The
 * "showmore" row shows only its label.
 */
public class ScheduleAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<HashMap<String, String>> rows;

    /**
     * The caller's list is held, not copied, and its elements must be string maps, or getItem
     * fails with a ClassCastException when it casts one.
     */
    public ScheduleAdapter(Context context, ArrayList rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled, so every text and visibility below is set on each call.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.schedule_row, parent, false);
        HashMap<String, String> row = getItem(position);
        boolean showMore = "showmore".equals(row.get("iddata"));
        ((TextView) view.findViewById(R.id.row_data_id)).setText(row.get("iddata"));
        ((TextView) view.findViewById(R.id.row_copy_id)).setText(showMore ? "" : row.get("iddata"));
        ((TextView) view.findViewById(R.id.row_kind)).setText(row.get("jenisjadwal"));
        ((TextView) view.findViewById(R.id.row_target)).setText(row.get("keterangan"));
        ((TextView) view.findViewById(R.id.row_time)).setText(row.get("waktujadwal"));
        TextView status = view.findViewById(R.id.row_status);
        status.setText("1".equals(row.get("status")) ? R.string.status_aktif : R.string.status_nonaktif);
        // Setting VISIBLE as well as GONE matters, because a reused view that last held the
        // "showmore" row would otherwise keep its details hidden.
        int details = showMore ? View.GONE : View.VISIBLE;
        for (int id : new int[]{R.id.row_copy_id, R.id.row_target, R.id.row_time, R.id.row_status, R.id.row_detail}) {
            view.findViewById(id).setVisibility(details);
        }
        return view;
    }
}
