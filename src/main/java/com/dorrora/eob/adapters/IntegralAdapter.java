/*
 * Lists points-balance records, each row showing the business type text, the creation date and the
 * points value, in the same row layout as other detail lists.
 */
package com.dorrora.eob.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrora.eob.R;
import com.dorrora.eob.network.models.responses.IntegralBalanceDtResponse;

import java.util.List;

/**
 * 积分明细：类型、时间和积分
 */
public class IntegralAdapter extends BaseQuickAdapter<IntegralBalanceDtResponse, BaseViewHolder> {

    public IntegralAdapter() {
        super(R.layout.adapter_comein_detail);
    }

    public void clear() {
        // Replaces the data with none, which empties the list before a fresh load.
        setNewData(null);
    }

    public void addAll(List<IntegralBalanceDtResponse> items) {
        // Appends a page after the existing rows; call clear first to replace them instead.
        addData(items);
    }

    public List<IntegralBalanceDtResponse> getList() {
        return getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBalanceDtResponse item) {
        helper.setText(R.id.tv_describe, item.getBizTypeStr());
        helper.setText(R.id.tv_time, item.getCreateDate());
        helper.setText(R.id.tv_money, item.getIntegral());
    }
}
