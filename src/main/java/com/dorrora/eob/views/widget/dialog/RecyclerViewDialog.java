/*
 * Bottom-sheet list of text options, built on an internal adapter over the dialog's own ItemModel
 * list. setList replaces that list and refreshes the adapter. A tap closes the dialog, then
 * reports the chosen item's name and then its id to GetCouponListener.
 */
package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.GetCouponListener;
import com.dorrora.eob.models.ItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的文字选项列表，点中一项后回调 getValue(名称)、getId(id) 并关闭
 */
public class RecyclerViewDialog extends Dialog {
    /**
     * Backing data that the adapter reads on every bind; it changes only through setList, which
     * notifies the adapter after each change.
     */
    private final List<ItemModel> list = new ArrayList<>();
    private final GetCouponListener listener;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * @param isShowAll 调用处都传false，未用到
     */
    public RecyclerViewDialog(Context context, boolean isShowAll, GetCouponListener listener) {
        super(context, R.style.MyDialogTheme);
        this.listener = listener;
        setContentView(R.layout.dialog_recycler_list);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_text, parent, false);
                // ViewHolder is abstract in RecyclerView, so an empty anonymous subclass holds the
                // inflated row.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The row layout's root has to be a TextView for the cast below to succeed.
                ItemModel item = list.get(position);
                ((TextView) holder.itemView).setText(item.getName());
                // The click uses the item bound at this position. Dismiss runs before the
                // callbacks, and with a null listener the tap only closes the dialog.
                holder.itemView.setOnClickListener(v -> {
                    dismiss();
                    if (RecyclerViewDialog.this.listener != null) {
                        RecyclerViewDialog.this.listener.getValue(item.getName());
                        RecyclerViewDialog.this.listener.getId(item.getId());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Same bottom-docked, full-width, content-height window setup as the other list dialogs;
        // skipped when getWindow returns null.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DialogBottomAnimation);
        }
    }

    public void setList(List<ItemModel> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        // A full refresh is used because the whole list may change; a null items argument leaves
        // the dialog with no rows.
        adapter.notifyDataSetChanged();
    }
}
