/*
 * Shows a horizontal row of seckill time slots, each with its time and status text, drawing the
 * slot at selectPosition in red and every other slot in dark gray. The caller owns the selection.
 * A click only reports the model and its current adapter position to the listener. The highlight
 * moves only when the caller passes the new index to setSelectPosition, which rebinds every row.
 */
package com.dorrora.eob.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.models.DecorateModuleSeckillTimeModel;

import java.util.List;

/**
 * 首页秒杀场次(横向)：选中的场次高亮
 */
public class HomeSeckillTimeAdapter extends RecyclerView.Adapter<HomeSeckillTimeAdapter.ViewHolder> {

    private Context mContext;
    private List<DecorateModuleSeckillTimeModel> mList;
    /**
     * Index of the highlighted slot; a value outside 0..size-1 highlights nothing.
     */
    private int selectPosition;
    private OnHomeSeckillTimeItemClickLitener listener;

    public HomeSeckillTimeAdapter(Context context, List<DecorateModuleSeckillTimeModel> list, int selectPosition,
                                  OnHomeSeckillTimeItemClickLitener listener) {
        this.mContext = context;
        this.mList = list;
        this.selectPosition = selectPosition;
        this.listener = listener;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full refresh repaints both the old and the new selected rows, e.g. moving from 0 to 2
        // recolors both.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_seckill_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DecorateModuleSeckillTimeModel model = mList.get(position);
        holder.tvTime.setText(model.getShowTime());
        holder.tvStatus.setText(model.getStatusDesc());
        // Both texts get their color on every bind, because a recycled holder still carries the
        // previous row's color.
        int color = position == selectPosition ? Color.RED : Color.DKGRAY;
        holder.tvTime.setTextColor(color);
        holder.tvStatus.setTextColor(color);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the row is tapped, so it reflects inserts or moves
                // since binding; it is NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(model, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_seckill_time);
            tvStatus = itemView.findViewById(R.id.tv_seckill_status);
        }
    }

    public interface OnHomeSeckillTimeItemClickLitener {
        void onItemClick(DecorateModuleSeckillTimeModel seckillTimeModels, int position);
    }
}
