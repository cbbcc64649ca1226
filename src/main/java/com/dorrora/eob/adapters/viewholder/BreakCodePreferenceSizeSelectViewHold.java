/*
 * Holds a name label and a size container for one size-selection row. Both fields come from the
 * layout annotation and stay null until the layout has been inflated and the fields looked up.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 断码特惠尺码选择。视图由BreakCodePreferenceSizeSelectViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_break_code_preference_size_select)
public class BreakCodePreferenceSizeSelectViewHold extends LinearLayout {

    /**
     * These fields are package-private, so code in this package can read them directly once they
     * are set.
     */
    @ViewById(R.id.txtName)
    TextView txtName;
    @ViewById(R.id.llSize)
    LinearLayout llSize;

    public BreakCodePreferenceSizeSelectViewHold(Context context) {
        super(context);
    }

    public BreakCodePreferenceSizeSelectViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
