/*
 * Lists messages of one category in the detail row layout. Title and content share one text view
 * on two lines, with the date beside them. A tap passes the row's position and message to
 * AdapterClickListener.
 */
package com.dorrora.eob.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.models.AppMessageModel;

import java.util.List;

/**
 * 一类消息的列表：标题、内容和时间，点中一条回调 setOnItemClickListener
 */
public class SysmessageAdapter extends BaseQuickAdapter<AppMessageModel, BaseViewHolder> {

    public SysmessageAdapter(AdapterClickListener<AppMessageModel> listener) {
        super(R.layout.adapter_comein_detail);
        // getItem is read at tap time, so the listener receives the message currently at that
        // position.
        setOnItemClickListener((adapter, view, position) -> listener.setOnItemClickListener(position, getItem(position)));
    }

    public void clear() {
        setNewData(null);
    }

    public void addAll(List<AppMessageModel> items) {
        addData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppMessageModel item) {
        // A null title or content appears as the text "null" through string concatenation.
        helper.setText(R.id.tv_describe, item.getTitle() + "\n" + item.getContent());
        helper.setText(R.id.tv_time, item.getCreateDate());
    }
}
