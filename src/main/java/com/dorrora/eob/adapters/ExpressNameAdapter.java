/*
 * List of courier names, one per row in the shared text-row layout; a tap reports the tapped item
 * rather than its position.
 */
package com.dorrora.eob.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.network.models.responses.IDAndNameResponse;

import java.util.List;

/**
 * 填写退货物流时按输入筛出的快递公司，点中一项回调 setOnViewClickListener
 */
public class ExpressNameAdapter extends BaseQuickAdapter<IDAndNameResponse, BaseViewHolder> {

    public ExpressNameAdapter(AdapterClickListener<IDAndNameResponse> listener) {
        super(R.layout.item_dialog_text);
        // getItem runs when the tap happens, so it reads the data as it is after any clear or
        // addAll.
        setOnItemClickListener((adapter, view, position) -> listener.setOnViewClickListener(getItem(position)));
    }

    public void clear() {
        // Null data leaves the adapter with an empty list.
        setNewData(null);
    }

    public void addAll(List<IDAndNameResponse> items) {
        addData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, IDAndNameResponse item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
