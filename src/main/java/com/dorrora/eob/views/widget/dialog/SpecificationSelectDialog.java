/*
 * Bottom dialog for picking product specifications and a quantity before buying or adding to the
 * cart. The constructor builds the body in code (an image with price and stock, a spec list driven
 * by FlowSelectAdapter and the selection map, a quantity stepper and a submit row) and fills it
 * through the private show method. setNewData refreshes it after a selection. On submit, every
 * spec must be in the selection map and stock must not be "0" before getsubmitData is called.
 */
package com.dorrora.eob.views.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.adapters.FlowSelectAdapter;
import com.dorrora.eob.interfaces.OnSelectListener;
import com.dorrora.eob.models.ProductModel;
import com.dorrora.eob.models.StandardMapModle;
import com.dorrora.eob.network.models.responses.SkuModel;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.utils.Utils;
import com.dorrora.eob.views.widget.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 选规格和数量：图片、价格、库存、各项规格(点选交给 OnSelectListener)、数量加减和确定。
 * 确定时每项规格都要选了，库存不能为 0，然后交给 getsubmitData(商品id, 数量, 是否加入购物车)。
 */
public class SpecificationSelectDialog extends BottomListDialog {

    private final List<StandardMapModle> standList;
    /**
     * Selected value for each spec property id; submit checks its keys against each
     * StandardMapModle's prop id. setNewData replaces it rather than merging into it.
     */
    private HashMap<Integer, String> hashMap;
    private final String productId;
    private final ImageView ivPic;
    private final TextView tvPrice;
    private final TextView tvStock;
    private final TextView tvQuantity;
    private final TextView tvSubmit;
    private final FlowSelectAdapter adapter;
    private boolean addCart;
    /**
     * Last stock text given to show, checked against "0" on submit.
     */
    private String stock;
    /**
     * Stays at least 1 and changes only through setQuantity.
     */
    private int quantity = 1;

    public SpecificationSelectDialog(Context context, List<StandardMapModle> standList, HashMap<Integer, String> hashMap,
                                     OnSelectListener onSelectListener, ProductModel productModel, String productId,
                                     boolean fromBottom, boolean addCart, String activityType, long currentTime, long beginTime,
                                     long endTime, String stock, String skuSmallPic, String preSellAuditStatus, String jumpFlow,
                                     String svipSalePrice, String preheatTime) {
        // The product name becomes the dialog heading, so productModel must not be null.
        super(context, productModel.getName());
        this.standList = standList;
        this.hashMap = hashMap;
        this.productId = productId;
        LinearLayout top = new LinearLayout(context);
        ivPic = new ImageView(context);
        int size = Utils.dip2px(context, 80);
        top.addView(ivPic, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        tvPrice = new TextView(context);
        tvPrice.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvStock = new TextView(context);
        texts.addView(tvPrice);
        texts.addView(tvStock);
        top.addView(texts);
        addBody(top);
        RecyclerView specs = new RecyclerView(context);
        specs.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the initial selection map, and replaceAll fills it with the spec rows.
        adapter = new FlowSelectAdapter(onSelectListener, hashMap);
        specs.setAdapter(adapter);
        adapter.replaceAll(standList);
        addBody(specs);
        LinearLayout count = new LinearLayout(context);
        count.setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = new TextView(context);
        minus.setText("  -  ");
        tvQuantity = new TextView(context);
        TextView plus = new TextView(context);
        plus.setText("  +  ");
        count.addView(minus);
        count.addView(tvQuantity);
        count.addView(plus);
        addBody(count);
        // Minus at 1 asks for 0, which setQuantity brings back to 1; only this lower bound is
        // applied.
        minus.setOnClickListener(v -> setQuantity(quantity - 1));
        plus.setOnClickListener(v -> setQuantity(quantity + 1));
        // The submit row is a bottom list row restyled as a centered, primary-colored button; show
        // sets its text later.
        tvSubmit = addRow("", v -> submit());
        tvSubmit.setGravity(Gravity.CENTER);
        tvSubmit.setBackgroundResource(R.color.colorPrimary);
        tvSubmit.setTextColor(context.getResources().getColor(R.color.white));
        // Sets quantity to 1 and its label before the first show call fills in the price, stock,
        // image and button text.
        setQuantity(1);
        // The SKU image is used unless it is null or empty, in which case the product image is
        // shown instead.
        show(productModel.getSalePrice(), stock, TextUtils.isEmpty(skuSmallPic) ? productModel.getSkuPic() : skuSmallPic, addCart);
    }

    /** 选了规格(或重新打开)后的 SKU；sku 为 null 时只换按钮与库存 */
    public void setNewData(HashMap<Integer, String> hashMap, SkuModel sku, boolean fromBottom, boolean addCart, String activityType,
                           long currentTime, long beginTime, long endTime, String stock, String jumpFlow,
                           String svipSalePrice, String preheatTime) {
        // Replacing hashMap and redrawing the spec list with it keeps the highlighted choices and
        // the submit check in step.
        this.hashMap = hashMap;
        adapter.setHashPosition(hashMap);
        adapter.replaceAll(standList);
        // With no SKU, the null price and image keep the current ones, and only the stock and
        // button text change; with a SKU, price, stock and image all come from it, and the stock
        // argument is ignored.
        show(sku == null ? null : sku.getSalePrice(), sku == null ? stock : sku.getStock(), sku == null ? null : sku.getSkuPic_S(), addCart);
    }

    /** 确定：productid 为商品id，quantity 为数量，addCart 为是否加入购物车 */
    public void getsubmitData(String productid, String quantity, boolean addCart) {
    }

    /**
     * Despite its name, this only refreshes the views and stored state and does not display the
     * dialog; its different signature means it does not override Dialog.show().
     */
    private void show(String price, String stock, String pic, boolean addCart) {
        this.addCart = addCart;
        this.stock = stock;
        // A null price or picture leaves the previous value on screen.
        if (price != null) {
            tvPrice.setText("¥ " + Tool.formatPrice(price, 2));
        }
        if (pic != null) {
            ImageLoader.loadImage(pic, ivPic);
        }
        tvStock.setText("库存 " + stock);
        tvSubmit.setText(addCart ? "加入购物车" : "确定");
    }

    private void setQuantity(int quantity) {
        // Example: 0 or -3 becomes 1.
        this.quantity = Math.max(1, quantity);
        tvQuantity.setText(String.valueOf(this.quantity));
    }

    private void submit() {
        // Specs are checked in list order, and the first unselected one is named in the toast.
        for (StandardMapModle stand : standList) {
            if (!hashMap.containsKey(stand.getPropId())) {
                ToastUtil.showToast(getContext(), "请选择" + stand.getPropName());
                return;
            }
        }
        // Only the exact text "0" blocks submission.
        if ("0".equals(stock)) {
            ToastUtil.showToast(getContext(), "库存不足");
            return;
        }
        // The quantity is passed on as a string.
        getsubmitData(productId, String.valueOf(quantity), addCart);
    }
}
