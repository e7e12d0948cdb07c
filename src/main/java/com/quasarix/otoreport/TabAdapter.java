/*
 * Shows tab titles as a RecyclerView row. selectedIndex decides which tab is drawn highlighted;
 * setSelectedIndex only stores it, and refresh rebinds every item so the change shows. A tap
 * passes the tab's current position, its title and its view to the listener.
 */
package com.quasarix.otoreport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A row of tabs over their titles; the selected one is highlighted and a tap reports the index,
 * the title and the tab's view.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.Holder> {

    public interface OnTabClickListener {
        void onTabClick(int index, String title, View view);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tab_title);
        }
    }

    private final List<String> titles;
    private final OnTabClickListener listener;
    /**
     * Starts at 0, so the first tab is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex;

    public TabAdapter(List titles, OnTabClickListener listener) {
        this.titles = titles;
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        boolean selected = position == selectedIndex;
        holder.title.setText(titles.get(position));
        holder.title.setSelected(selected);
        holder.title.setBackgroundResource(selected ? R.color.colorPrimary : R.color.tab_idle);
        // Opaque ARGB colours: white text on the selected tab, a fixed colour on the others.
        holder.title.setTextColor(selected ? 0xFFFFFFFF : 0xFF212121);
        // Reads the position at tap time, not at bind time, so the index and title follow the tab
        // if items moved since binding.
        holder.itemView.setOnClickListener(view -> listener.onTabClick(holder.getAdapterPosition(), titles.get(holder.getAdapterPosition()), view));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
