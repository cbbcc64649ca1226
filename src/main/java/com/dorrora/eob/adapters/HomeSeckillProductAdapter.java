/*
 * Recycler adapter for flash-sale products on the home screen. It keeps a private copy of the
 * starting list, grows it with addAll (announcing only the new range) and empties it with clear.
 * Each row shows the picture, the name and the sale price formatted with the money string, and a
 * tap passes the model to the listener.
 */
package com.dorrora.eob.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.models.DecorateModuleSeckillProductInfoModel;
import com.dorrora.eob.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页秒杀商品(横向)
 */
public class HomeSeckillProductAdapter extends RecyclerView.Adapter<HomeSeckillProductAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter; the constructor throws on a null list, since copying reads it.
     */
    private List<DecorateModuleSeckillProductInfoModel> mList;
    private OnHomeSeckillProductItemClickLitener listener;

    public HomeSeckillProductAdapter(Context context, List<DecorateModuleSeckillProductInfoModel> list,
                                     OnHomeSeckillProductItemClickLitener listener) {
        this.mContext = context;
        // A copy: the home adapter adds each answer both to its own list and through addAll.
        this.mList = new ArrayList<>(list);
        this.listener = listener;
    }

    public void addAll(List<DecorateModuleSeckillProductInfoModel> list) {
        // Null adds nothing; an empty list is appended and announces a range of zero.
        if (list == null) {
            return;
        }
        // The start index is taken before adding: 4 items plus 3 new announces positions 4 to 6.
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_seckill_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DecorateModuleSeckillProductInfoModel model = mList.get(position);
        ImageLoader.loadImage(model.getPic(), holder.ivPic);
        holder.tvName.setText(model.getProductName());
        // The money_default format gets the flash-sale price as its argument.
        holder.tvPrice.setText(mContext.getString(R.string.money_default, model.getSeckillPrice()));
        // The handler is set on every bind and captures this row's model; taps are ignored when
        // the listener is null.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Child views are looked up once when the holder is made.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_product_pic);
            tvName = itemView.findViewById(R.id.tv_product_name);
            tvPrice = itemView.findViewById(R.id.tv_product_price);
        }
    }

    public interface OnHomeSeckillProductItemClickLitener {
        void onItemClick(DecorateModuleSeckillProductInfoModel seckillProductInfoModel);
    }
}
