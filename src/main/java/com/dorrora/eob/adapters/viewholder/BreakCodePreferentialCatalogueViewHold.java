/*
 * Row of the preferential category menu that shows one product type name and draws it in a
 * selected or unselected style. The annotations name the layout and the three views, and a
 * subclass inflates that layout and assigns them. bind reads only the item's name and selection
 * flag. Because each branch sets every styled property again, a reused row never keeps the look of
 * a previously bound item.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.models.BreakCodePreferentialProductTypeNameItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.adapter_break_code_prefential_catagoryl_menu)
public class BreakCodePreferentialCatalogueViewHold extends LinearLayout {
    @ViewById(R.id.view17)
    View viewReaLine;

    @ViewById(R.id.txtMenuItem)
    TextView txtMenuItem;

    @ViewById(R.id.relaItem)
    RelativeLayout relaItem;

    public BreakCodePreferentialCatalogueViewHold(Context context) {
        super(context);
    }

    public BreakCodePreferentialCatalogueViewHold(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs the annotated views to be assigned, which happens when the subclass inflates the
     * layout, before the first call.
     */
    public void bind(BreakCodePreferentialProductTypeNameItem item){
        String proType = item.getProductTypeName();
        txtMenuItem.setText(proType);

        // Selected: white background, text size 15 in red, underline view visible. Unselected:
        // size 14 in grey on the window background colour, with the line made INVISIBLE so it
        // still takes its space and the row height does not change.
        if(item.isSelect()){
            relaItem.setBackgroundColor(getResources().getColor(R.color.white));
            txtMenuItem.setTextSize(15);
            txtMenuItem.setTextColor(getResources().getColor(R.color.color_ff5050));
            viewReaLine.setVisibility(VISIBLE);
        }else{
            txtMenuItem.setTextSize(14);
            txtMenuItem.setTextColor(getResources().getColor(R.color.color_666666));
            viewReaLine.setVisibility(INVISIBLE);
            relaItem.setBackgroundColor(getResources().getColor(R.color.windowbackcolor));
        }
    }


}
