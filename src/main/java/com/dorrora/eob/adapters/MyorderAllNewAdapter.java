/*
 * Renders an order list that mixes two kinds of entries. A String is an image URL drawn in a
 * full-width ImageView. Any other entry is cast to MyorderResponse and drawn as a sub-order card
 * with its code, status text, total, one product row per item and up to two action buttons chosen
 * by the status. Every tap, including one on the card itself, goes to OrderListListener with the
 * order and its bound position.
 */
package com.dorrora.eob.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.OrderListListener;
import com.dorrora.eob.models.MyOrderItem;
import com.dorrora.eob.network.models.responses.MyorderResponse;
import com.dorrora.eob.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 订单列表：条目为 String(列表顶部图片，只在第 0 位)或 MyorderResponse(一个子订单及其商品)。
 * 按子订单状态给出操作按钮，操作交给 OrderListListener。setData 追加一页，clearData 清空
 */
public class MyorderAllNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** subOrderStatus 对应的文字 */
    public static final String[] STATUS = {"", "待付款", "待发货", "待收货", "待评价", "已完成", "已取消"};

    private final Activity activity;
    /**
     * The constructor and setData copy entries into this list, so later changes to the caller's
     * list do not show here.
     */
    private final ArrayList<Object> list = new ArrayList<>();
    private final OrderListListener listener;

    public MyorderAllNewAdapter(Activity activity, ArrayList<Object> data, OrderListListener listener) {
        this.activity = activity;
        this.list.addAll(data);
        this.listener = listener;
    }

    public void setData(ArrayList<Object> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /** 状态码的文字，未知的状态原样给出 */
    public static String statusText(String status) {
        try {
            // E.g. "3" indexes STATUS to 待收货 and "0" gives the empty string; "9", "-1", "abc" or
            // null throw and fall back to the raw value, so null returns null.
            return STATUS[Integer.parseInt(status)];
        } catch (RuntimeException e) {
            return status;
        }
    }

    /** 把订单的商品逐个加进 parent(布局 adapter_order_product 或以它开头的布局) */
    public static View addProduct(LayoutInflater inflater, int layout, LinearLayout parent, MyOrderItem item) {
        // Inflated against parent for its layout params but not attached, so the explicit addView
        // appends it after the earlier products.
        View view = inflater.inflate(layout, parent, false);
        ImageLoader.loadImage(item.getSkuPic(), (ImageView) view.findViewById(R.id.img_product));
        ((TextView) view.findViewById(R.id.tv_product_name)).setText(item.getProductName());
        ((TextView) view.findViewById(R.id.tv_product_prop)).setText(item.getProductPropDesc());
        ((TextView) view.findViewById(R.id.tv_product_price)).setText("¥" + item.getSalePrice() + " x" + item.getQuantity());
        parent.addView(view);
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header image and 1 the order card; onCreateViewHolder relies on exactly
        // these two values.
        return list.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = new ImageView(activity);
            // The view is built in code rather than inflated against the parent, so it needs
            // RecyclerView.LayoutParams set by hand.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.adapter_order_item, parent, false);
        }
        // An anonymous holder is enough because onBindViewHolder finds every child through
        // itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = list.get(position);
        if (item instanceof String) {
            // Header entries bind only the image and return, so none of the order logic runs for
            // them.
            ImageLoader.loadImage((String) item, (ImageView) holder.itemView);
            return;
        }
        // Any non-String entry must be a MyorderResponse; another type fails here with
        // ClassCastException.
        final MyorderResponse order = (MyorderResponse) item;
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tv_order_code)).setText("订单号：" + order.getSubOrderCode());
        ((TextView) v.findViewById(R.id.tv_order_status)).setText(statusText(order.getSubOrderStatus()));
        ((TextView) v.findViewById(R.id.tv_order_total)).setText("合计：¥" + order.getTotalAmount());
        LinearLayout products = v.findViewById(R.id.ll_products);
        // A recycled card still holds the previous order's product rows, so they are removed
        // before this order's items are added.
        products.removeAllViews();
        for (MyOrderItem product : order.getData()) {
            addProduct(LayoutInflater.from(activity), R.layout.adapter_order_product, products, product);
        }
        TextView left = v.findViewById(R.id.tv_btn_left);
        TextView right = v.findViewById(R.id.tv_btn_right);
        // Both buttons are reset on every bind: the left one stays hidden unless a case shows it,
        // and the right one stays visible unless the default hides it, so a recycled card keeps no
        // stale buttons.
        left.setVisibility(View.GONE);
        right.setVisibility(View.VISIBLE);
        String subOrderId = order.getSubOrderId();
        // String.valueOf turns a null status into "null", which reaches the default branch instead
        // of making the switch throw.
        switch (String.valueOf(order.getSubOrderStatus())) {
            case "1":
                // Status 1 (待付款) offers cancel on the left and pay on the right.
                button(left, "取消订单", b -> listener.onDeleteOrder(order.getCombineOrderId(), subOrderId, "取消订单"));
                button(right, "去支付", b -> listener.payOrderListener(subOrderId, order.getSubOrderCode(), order));
                break;
            case "2":
                button(right, "提醒发货", b -> listener.remindDeliveryListener(position, order));
                break;
            case "3":
                button(left, "查看物流", b -> listener.viewLogistListener(subOrderId, order.getExpressName(), order.getExpressNo(),
                        order.getData().isEmpty() ? "" : order.getData().get(0).getSkuPic()));
                button(right, "确认收货", b -> listener.sureGetOrder(subOrderId, order));
                break;
            case "4":
                button(right, "去评价", b -> listener.gotoComment(position, order));
                break;
            case "5":
                button(right, "查看评价", b -> listener.lookComment(position, order));
                break;
            default:
                // Status 6 (已取消), "0" and unknown codes show no buttons at all.
                right.setVisibility(View.GONE);
        }
        // The card click passes the position captured at bind time, not the live adapter position.
        v.setOnClickListener(view -> listener.onClick(view, position, order));
    }

    private static void button(TextView view, String text, View.OnClickListener click) {
        // Makes the button visible and replaces any earlier listener, so a recycled button carries
        // no old action.
        view.setVisibility(View.VISIBLE);
        view.setText(text);
        view.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
