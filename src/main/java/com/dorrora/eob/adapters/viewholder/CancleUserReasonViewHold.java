/*
 * Row of a cancel-reason list: an image that shows whether the reason is chosen, and the reason
 * text. A subclass inflates the annotated layout and assigns both views before bind may be used.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.models.CancleUserModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.adapter_cancle_reason)
public class CancleUserReasonViewHold extends LinearLayout {
    @ViewById(R.id.img_select)
    ImageView img_select;

    @ViewById(R.id.tv_reasondes)
    TextView tv_reasondes;
    public CancleUserReasonViewHold(Context context) {
        super(context);
    }

    public CancleUserReasonViewHold(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both image branches set a resource, so a reused row always reflects this model's selection
     * and never the previous one's.
     */
    public void bind(CancleUserModel model){
        if(model.isSelection()){
            img_select.setImageResource(R.mipmap.icon_select);
        }else {
            img_select.setImageResource(R.drawable.ic_unselected_roundnew);
        }

        tv_reasondes.setText(model.getContent());
    }
}
