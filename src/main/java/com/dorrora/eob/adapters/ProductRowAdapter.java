/*
 * Lists product rows of any type T, taking each row's picture URL and text from a RowBinder. When
 * a chosen list is given, each row shows a check box whose state mirrors chosen.contains(item).
 * Toggling the box adds the item to or removes it from that shared list, then runs onChosenChange.
 * When chosen is null the box is hidden.
 */
package com.dorrora.eob.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.utils.ImageLoader;

import java.util.List;

/**
 * 商品行的列表(购物车、收藏、确认订单)：每行图片和文字由 RowBinder 给出；
 * 给了 chosen 时行前有勾选框，勾选改变 chosen 后调用 onChosenChange
 */
public class ProductRowAdapter<T> extends BaseRecyclerAdapter<T, View> {

    public interface RowBinder<T> {
        String pic(T item);

        CharSequence text(T item);
    }

    private final RowBinder<T> binder;
    private final List<T> chosen;
    /**
     * Must be non-null whenever chosen is given, since every toggle runs it.
     */
    private final Runnable onChosenChange;

    public ProductRowAdapter(RowBinder<T> binder, List<T> chosen, Runnable onChosenChange) {
        this.binder = binder;
        this.chosen = chosen;
        this.onChosenChange = onChosenChange;
    }

    public void replaceAll(List<T> items) {
        // Clears without its own notify and relies on addAll to refresh; a null items leaves the
        // list empty with no refresh.
        list.clear();
        addAll(items);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_product_row, parent, false);
    }

    @Override
    protected void onBindView(View view, T item, int position) {
        ImageLoader.loadImage(binder.pic(item), (ImageView) view.findViewById(R.id.iv_pic));
        ((TextView) view.findViewById(R.id.tv_text)).setText(binder.text(item));
        CheckBox choose = view.findViewById(R.id.cb_choose);
        choose.setVisibility(chosen == null ? View.GONE : View.VISIBLE);
        if (chosen != null) {
            // The listener is removed before setChecked, so restoring a recycled row's state does
            // not fire the previous item's listener and edit chosen.
            choose.setOnCheckedChangeListener(null);
            choose.setChecked(chosen.contains(item));
            choose.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    chosen.add(item);
                } else {
                    // contains and remove match by equals, so T needs a fitting equals for the
                    // check state and unchecking to work.
                    chosen.remove(item);
                }
                onChosenChange.run();
            });
        }
    }
}
