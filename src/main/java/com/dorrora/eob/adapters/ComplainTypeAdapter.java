/*
 * Recycler adapter showing each complaint option as one text row. Callers fill it with clear and
 * addAll, and both redraw the whole list.
 */
package com.dorrora.eob.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.models.ComplainModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉/售后类型(原因)的选择列表，点中一项回调 setOnItemClickListener(位置, 该项)
 */
public class ComplainTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ComplainModel> list = new ArrayList<>();
    private final AdapterClickListener<ComplainModel> adapterClickListener;

    public ComplainTypeAdapter(AdapterClickListener<ComplainModel> adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<ComplainModel> items) {
        // Appends without clearing, so call clear first to replace the options.
        list.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_text, parent, false);
        // Anonymous subclass because ViewHolder is abstract; the bind step casts the row root to
        // TextView, so the layout's root must be one.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComplainModel item = list.get(position);
        ((TextView) holder.itemView).setText(item.getText());
        // The listener is set again on every bind. The position is read at tap time from
        // getAdapterPosition, while item is the one bound here.
        holder.itemView.setOnClickListener(v -> {
            // A null listener makes taps do nothing.
            if (adapterClickListener != null) {
                adapterClickListener.setOnItemClickListener(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
