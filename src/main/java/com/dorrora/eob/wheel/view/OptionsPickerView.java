/*
 * Builds a dialog in code, with a cancel / title / confirm bar above two NumberPicker wheels. The
 * second wheel is filled from the inner list at the first wheel's current index. setPicker stores
 * both lists, fills the first wheel and selects the starting pair. Turning the first wheel refills
 * the second wheel and resets it to index 0 before the listeners hear of it. Confirm passes both
 * wheel values, with 0 as the third, to OnOptionsSelectListener, and closes the dialog unless
 * setSureDismiss(false) was called.
 */
package com.dorrora.eob.wheel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorrora.eob.interfaces.WheelOption1Listener;
import com.dorrora.eob.interfaces.WheelOption2Listener;
import com.dorrora.eob.wheel.model.IPickerViewData;

import java.util.ArrayList;

/**
 * 两级联动选择器(省、市)：滚动省份时通知加载城市，确定后回调所选位置
 */
public class OptionsPickerView<T> {

    private final Dialog dialog;
    private final TextView tvTitle;
    private final NumberPicker wvOption1;
    private final NumberPicker wvOption2;
    /**
     * These start empty so that setSelectOptions and showOption2 can run before setPicker without
     * a null list; the second wheel then shows one blank entry.
     */
    private ArrayList<T> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<T>> options2Items = new ArrayList<>();
    private boolean sureDismiss = true;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context, final WheelOption1Listener option1Listener, final WheelOption2Listener option2Listener) {
        dialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setPadding(30, 30, 30, 30);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        TextView tvSubmit = new TextView(context);
        tvSubmit.setText("确定");
        tvSubmit.setPadding(30, 30, 30, 30);
        bar.addView(tvCancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tvSubmit);
        LinearLayout wheels = new LinearLayout(context);
        wvOption1 = new NumberPicker(context);
        wvOption2 = new NumberPicker(context);
        wheels.addView(wvOption1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wvOption2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(bar);
        content.addView(wheels);
        dialog.setContentView(content);

        // NumberPicker calls this for user scrolling only, not for setValue calls made in code, so
        // setSelectOptions does not reach these listeners.
        wvOption1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            showOption2(newVal, 0);
            if (option1Listener != null) {
                option1Listener.onOptionChanged(0, newVal);
            }
        });
        wvOption2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (option2Listener != null) {
                option2Listener.onOptionChanged(wvOption1.getValue(), newVal);
            }
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvSubmit.setOnClickListener(v -> {
            if (optionsSelectListener != null) {
                // Both values are indexes, into options1Items and into the inner list of
                // options2Items at the first value.
                optionsSelectListener.onOptionsSelect(wvOption1.getValue(), wvOption2.getValue(), 0);
            }
            if (sureDismiss) {
                dialog.dismiss();
            }
        });
    }

    public void setSureDismiss(boolean sureDismiss) {
        this.sureDismiss = sureDismiss;
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, ArrayList<ArrayList<ArrayList<T>>> options3Items,
                          boolean linkage, int option1, int option2, int textSize, int visibleCount) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        setDisplayed(wvOption1, options1Items);
        // Selecting after the first wheel has its range lets option1 be checked against the list
        // just stored.
        setSelectOptions(option1, option2);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wvOption1.setWrapSelectorWheel(cyclic1);
        wvOption2.setWrapSelectorWheel(cyclic2);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setSelectOptions(int option1, int option2) {
        // An out-of-range option1 is ignored and the first wheel keeps its value, but the second
        // wheel is still refilled for whatever index the first wheel shows.
        if (option1 < options1Items.size()) {
            wvOption1.setValue(option1);
        }
        showOption2(wvOption1.getValue(), option2);
    }

    private void showOption2(int option1, int option2) {
        // A first index with no matching inner list gives an empty second wheel, which shows one
        // blank entry.
        ArrayList<T> items = option1 < options2Items.size() ? options2Items.get(option1) : new ArrayList<T>();
        setDisplayed(wvOption2, items);
        // An out-of-range option2 leaves the second wheel on whatever value it holds after the
        // refill.
        if (option2 < items.size()) {
            wvOption2.setValue(option2);
        }
    }

    private void setDisplayed(NumberPicker picker, ArrayList<T> items) {
        // Dropping the old labels before the range changes keeps the picker from reading an older,
        // shorter label array against the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, items.size() - 1));
        // For 3 items the range is 0..2 with 3 labels. For no items the range is 0..0 with the
        // single label "" set below, so the wheel's range is never empty.
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            // An IPickerViewData item supplies its own label; anything else goes through
            // String.valueOf, which gives "null" for a null item.
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(texts);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dissmissOptionsPickerView() {
        dialog.dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
