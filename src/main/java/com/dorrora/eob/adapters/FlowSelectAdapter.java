/*
 * Spec picker where each row is built in code: a name label above a line of value chips for one
 * spec. The caller holds the selection state in hashPosition, mapping spec id to chosen value id,
 * and this adapter only reads it. A chip tap reports a cancel or a select to the listener, then
 * redraws every row so the chips follow the updated map and availability flags.
 */
package com.dorrora.eob.adapters;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.interfaces.OnSelectListener;
import com.dorrora.eob.models.ColorModle;
import com.dorrora.eob.models.StandardMapModle;
import com.dorrora.eob.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * 规格列表：每行一项规格(名称和它的值)，已选的值(hashPosition 里 propId 对应的 propValId)为红底，
 * 当前组合下不可选的值为灰字不可点；点选、取消交给 OnSelectListener
 */
public class FlowSelectAdapter extends BaseRecyclerAdapter<StandardMapModle, LinearLayout> {

    private final OnSelectListener listener;
    /**
     * Keyed by propId; a missing key means nothing is chosen for that spec. setHashPosition does
     * not redraw, so its change shows on the next bind.
     */
    private HashMap<Integer, String> hashPosition;

    public FlowSelectAdapter(OnSelectListener listener, HashMap<Integer, String> hashPosition) {
        this.listener = listener;
        this.hashPosition = hashPosition;
    }

    public void setHashPosition(HashMap<Integer, String> hashPosition) {
        this.hashPosition = hashPosition;
    }

    public void replaceAll(List<StandardMapModle> items) {
        list.clear();
        addAll(items);
    }

    @Override
    protected LinearLayout onCreateItemView(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    protected void onBindView(LinearLayout row, StandardMapModle stand, int position) {
        // Rows are recycled, so the old label and chips are removed before rebuilding.
        row.removeAllViews();
        // 8dp converted to pixels for this screen; chips use twice that as horizontal padding.
        int padding = Utils.dip2px(row.getContext(), 8);
        TextView name = new TextView(row.getContext());
        name.setText(stand.getPropName());
        name.setPadding(padding, padding, padding, 0);
        row.addView(name);
        LinearLayout values = new LinearLayout(row.getContext());
        // A LinearLayout defaults to horizontal, so all chips for one spec sit on a single line
        // without wrapping.
        row.addView(values);
        for (ColorModle value : stand.getPropValueMapList()) {
            // The value id comes first, so a spec with no entry compares against null and counts
            // as not selected.
            boolean selected = value.getPropValId().equals(hashPosition.get(stand.getPropId()));
            TextView chip = new TextView(row.getContext());
            chip.setText(value.getPropValue());
            chip.setPadding(padding * 2, padding, padding * 2, padding);
            chip.setBackgroundResource(selected ? R.drawable.shape_color_red_stroke : R.drawable.shape_color_fafafa);
            // Text color order: selected is white; otherwise an available value is dark gray and
            // an unavailable one is gray. A selected value that is now unavailable still shows
            // white on red.
            chip.setTextColor(row.getResources().getColor(selected ? R.color.white : value.isStatus() ? R.color.color_333333 : R.color.gray));
            // Selected chips stay enabled even when unavailable, so the user can cancel them.
            chip.setEnabled(selected || value.isStatus());
            chip.setOnClickListener(v -> {
                // selected was fixed at bind time; the redraw below rebuilds the chips, so the
                // next tap sees the updated map.
                if (selected) {
                    listener.cancleSelect(stand);
                } else {
                    listener.onSelected(position, stand, value);
                }
                // Redraws every row, not just this one, so each row reads hashPosition and the
                // status flags again.
                notifyDataSetChanged();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, padding, 0, padding);
            values.addView(chip, params);
        }
    }
}
