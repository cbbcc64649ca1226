/*
 * Lists payment methods, each with a name and a check box that mirrors the model's getDefaultPay
 * flag. A tap does not change the check itself. It reports the live position and the model through
 * AdapterClickListener, and the caller then updates the flags and refreshes the list.
 */
package com.dorrora.eob.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.models.PayTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式列表(在 PayTypeDialog 里)，勾选的是 getDefaultPay() 为true的一项；
 * 点中一项回调 setOnItemClickListener(位置, 该项)，由页面改选中状态后刷新
 */
public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned list, filled only through addAll; clear and addAll each trigger a full refresh.
     */
    private final List<PayTypeModel> list = new ArrayList<>();
    private final AdapterClickListener adapterClickListener;

    public PayTypeAdapter(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<PayTypeModel> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public int size() {
        return list.size();
    }

    public PayTypeModel get(int position) {
        return list.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_type, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * The listener type is used without a type argument, so the call to it is unchecked, which
     * this annotation silences.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PayTypeModel item = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_pay_name)).setText(item.getPayName());
        ((CheckBox) holder.itemView.findViewById(R.id.cb_select)).setChecked(item.getDefaultPay());
        holder.itemView.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                // Live adapter position at tap time, which is NO_POSITION (-1) while the row is
                // being removed.
                adapterClickListener.setOnItemClickListener(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
