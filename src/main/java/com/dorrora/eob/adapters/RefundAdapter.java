/*
 * Lists after-sale orders, each with a picture, the after-sale order number and the order number.
 * setClearData replaces the data and setData appends a page; both accept null and both refresh. A
 * tap on a row and a tap on its detail text go to two separate ClickItemListener methods.
 */
package com.dorrora.eob.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.models.CustomServer;
import com.dorrora.eob.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款/售后列表：点击一行处理售后，点击"查看详情"看售后详情
 */
public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.MyViewHold> {

    private Activity activity;
    private ClickItemListener clickItemListener;
    /**
     * Owned list; callers' lists are copied in, never kept.
     */
    private List<CustomServer> mList = new ArrayList<>();

    public RefundAdapter(Activity activity, ClickItemListener clickItemListener) {
        this.activity = activity;
        this.clickItemListener = clickItemListener;
    }

    public interface ClickItemListener {
        void onClick(CustomServer customServer, int postion);

        void onDetailClickListener(CustomServer customServer);
    }

    /** 替换全部数据 */
    public void setClearData(List<CustomServer> data) {
        mList.clear();
        // null means no rows, so the list ends up empty but the view still refreshes.
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** 追加一页数据 */
    public void setData(List<CustomServer> data) {
        if (data != null) {
            // null adds nothing, but the refresh still runs.
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHold(LayoutInflater.from(activity).inflate(R.layout.adapter_refund_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHold holder, int position) {
        final CustomServer item = mList.get(position);
        // onClick receives this bind-time position, not the live adapter position.
        final int pos = position;
        ImageLoader.loadImage(item.getPic(), holder.imgPic);
        // A null id shows the label alone instead of the text "null" that concatenation would
        // produce.
        holder.txtServiceOrderId.setText("售后单号：" + (item.getCustomerServiceOrderId() == null ? "" : item.getCustomerServiceOrderId()));
        holder.txtSubOrderCode.setText("订单号：" + (item.getSubOrderCode() == null ? "" : item.getSubOrderCode()));
        // clickItemListener is called without a null check, so the adapter needs a listener.
        holder.itemView.setOnClickListener(v -> clickItemListener.onClick(item, pos));
        // The detail text has its own listener and takes the tap, so it calls
        // onDetailClickListener rather than the row's onClick.
        holder.txtDetail.setOnClickListener(v -> clickItemListener.onDetailClickListener(item));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up its four views once, at creation.
     */
    public class MyViewHold extends RecyclerView.ViewHolder {
        ImageView imgPic;
        TextView txtServiceOrderId;
        TextView txtSubOrderCode;
        TextView txtDetail;

        public MyViewHold(View itemView) {
            super(itemView);
            imgPic = itemView.findViewById(R.id.img_refund_pic);
            txtServiceOrderId = itemView.findViewById(R.id.tv_refund_service_order);
            txtSubOrderCode = itemView.findViewById(R.id.tv_refund_sub_order);
            txtDetail = itemView.findViewById(R.id.tv_refund_detail);
        }
    }
}
