/*
 * Home-page banner row that wraps a rolling picture pager. On the first bind it picks an indicator
 * by item count, sets the pager's timing and attaches a BundlePictureAdapter filled with the ad
 * data. The annotations name the layout and the pager view, and a subclass inflates them; the
 * context saved by the constructors builds the hint views and the adapter.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.dorrora.eob.R;
import com.dorrora.eob.adapters.BundlePictureAdapter;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.network.models.responses.AdInfosResponse;
import com.dorrora.eob.views.widget.EmptyShapHintView;
import com.dorrora.eob.views.widget.MyRollPagerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.adapter_viewhold_home_bundle)
public class BundleViewHold extends LinearLayout {

    @ViewById(R.id.roll_view_pager)
    MyRollPagerView mRollPagerView;

    /**
     * Null until the first bind; once set, it marks the pager as configured.
     */
    private BundlePictureAdapter testAdapter;

    private Context mContext;

    public BundleViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public BundleViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @AfterViews
    void afaterView() {}

    /**
     * Later calls do nothing, so new data passed to an already-bound holder is not shown. The
     * response data list must be non-null because its size is read.
     */
    public void bind(AdInfosResponse adInfosResponse,int position,AdapterClickListener adapterClickListener) {
        if (testAdapter == null) {
            // With 0 or 1 pictures an EmptyShapHintView replaces the dot indicator. For example, 3
            // pictures get a ColorPointHintView with Color.GRAY as its second colour.
            if (adInfosResponse.getData().size() <= 1) {
                EmptyShapHintView emptyShapHintView = new EmptyShapHintView(mContext);
                mRollPagerView.setHintView(emptyShapHintView);
            } else {
                ColorPointHintView colorPointHintView = new ColorPointHintView(mContext, -1, Color.GRAY);
                mRollPagerView.setHintView(colorPointHintView);
            }
            mRollPagerView.setPlayDelay(2000);
            mRollPagerView.setAnimationDurtion(1000);
            // The adapter is attached to the pager before its pictures are set, so the pager
            // starts out with an empty adapter that then receives the list.
            testAdapter = new BundlePictureAdapter(mContext,adapterClickListener);
            mRollPagerView.setAdapter(testAdapter);
            testAdapter.setPicture(adInfosResponse.getData());
        }
    }
}
