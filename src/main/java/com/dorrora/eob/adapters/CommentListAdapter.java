/*
 * Recycler adapter for product comments. Rows are inflated from a layout and filled on each bind
 * by looking up child views by id. Item taps go through the base adapter's click listener, which
 * forwards the position and item to the caller's listener.
 */
package com.dorrora.eob.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.models.CommentInfoListModel;
import com.dorrora.eob.utils.ImageLoader;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * 商品评价列表：头像、昵称、评分、内容、规格与日期；点击条目交给 AdapterClickListener
 */
public class CommentListAdapter extends BaseRecyclerAdapter<CommentInfoListModel, View> {

    private final Activity activity;

    @SuppressWarnings("unchecked")
    public CommentListAdapter(Activity activity, AdapterClickListener adapterClickListener) {
        this.activity = activity;
        // Adapts the base three-argument click callback to the caller's (position, item) callback.
        setItemClickListener((view, item, position) -> adapterClickListener.setOnItemClickListener(position, item));
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(activity).inflate(R.layout.adapter_comment_item, parent, false);
    }

    @Override
    protected void onBindView(View view, CommentInfoListModel item, int position) {
        // A null or empty avatar URL sets the default icon directly; otherwise the circle loader
        // is given the same icon along with the URL.
        if (!TextUtils.isEmpty(item.getMemberPic())) {
            ImageLoader.loadCircleImage(item.getMemberPic(), (ImageView) view.findViewById(R.id.img_head), R.drawable.icon_default);
        } else {
            ((ImageView) view.findViewById(R.id.img_head)).setImageResource(R.drawable.icon_default);
        }
        ((TextView) view.findViewById(R.id.tv_nick)).setText(item.getMemberNick());
        ((ScaleRatingBar) view.findViewById(R.id.rb_score)).setRating(item.getProductScore());
        ((TextView) view.findViewById(R.id.tv_content)).setText(item.getContent());
        ((TextView) view.findViewById(R.id.tv_desc)).setText(item.getCreateDate() + "  " + item.getProductPropDesc());
    }
}
