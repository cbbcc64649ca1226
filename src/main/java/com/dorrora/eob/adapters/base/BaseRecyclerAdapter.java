/*
 * Base for adapters whose rows are plain View subclasses. Subclasses create a row view in
 * onCreateItemView and fill it in onBindView. This class wraps each view in a ViewWrapper, owns
 * the list, and attaches the item click listener after each bind when one is registered. clear and
 * addAll each trigger a full refresh.
 */
package com.dorrora.eob.adapters.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 条目为View(多为@EViewGroup的viewholder)的列表适配器：子类创建并绑定条目View，条目点击交给OnItemClickListener
 */
public abstract class BaseRecyclerAdapter<T, V extends View> extends RecyclerView.Adapter<ViewWrapper<V>> {

    /**
     * Protected so subclasses can change it directly, as replaceAll does; such changes need their
     * own notify.
     */
    protected List<T> list = new ArrayList<>();
    private OnItemClickListener<T> itemClickListener;

    @Override
    public final ViewWrapper<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewWrapper<V>(onCreateItemView(parent, viewType));
    }

    protected abstract V onCreateItemView(ViewGroup parent, int viewType);

    protected abstract void onBindView(V view, T item, int position);

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<V> holder, int position) {
        final T item = list.get(position);
        final int pos = position;
        V view = holder.getView();
        onBindView(view, item, position);
        // Set after onBindView, so it overrides any click listener the subclass put on the row
        // view; with no registered listener the row keeps whatever listener it already had.
        if (itemClickListener != null) {
            view.setOnClickListener(v -> itemClickListener.onItemClick(v, item, pos));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public T get(int position) {
        return list.get(position);
    }

    public int size() {
        return list.size();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<? extends T> items) {
        // A null list is a no-op with no refresh.
        if (items == null) {
            return;
        }
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }
}
