/*
 * Recycler adapter for home navigation buttons. Each row shows an icon loaded from the model's
 * picture URL and its name, and a tap passes the model to the listener. The list is the caller's
 * own object, held without copying, so the caller and clearData change the same list.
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
import com.dorrora.eob.models.DecorateModuleNavigationModel;
import com.dorrora.eob.utils.ImageLoader;

import java.util.List;

/**
 * 首页导航按钮(横向，按列排好的顺序)
 */
public class HomeNavigationAdapter extends RecyclerView.Adapter<HomeNavigationAdapter.ViewHolder> {

    private Context mContext;
    /**
     * getItemCount treats null as an empty list.
     */
    private List<DecorateModuleNavigationModel> mList;
    private OnHomeNavigationItemClickLitener listener;

    public HomeNavigationAdapter(Context context, List<DecorateModuleNavigationModel> list,
                                 OnHomeNavigationItemClickLitener listener) {
        this.mContext = context;
        this.mList = list;
        this.listener = listener;
    }

    public void clearData() {
        // This also empties the caller's list, since it is the same object.
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_navigation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DecorateModuleNavigationModel model = mList.get(position);
        ImageLoader.loadImage(model.getPic(), holder.ivIcon);
        holder.tvName.setText(model.getName());
        // The handler is set on every bind and captures this row's model; a null listener ignores
        // taps.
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
     * Child views are looked up once per holder, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_navigation_icon);
            tvName = itemView.findViewById(R.id.tv_navigation_name);
        }
    }

    /**
     * Tap callback that receives the whole model.
     */
    public interface OnHomeNavigationItemClickLitener {
        void onItemClick(DecorateModuleNavigationModel model);
    }
}
