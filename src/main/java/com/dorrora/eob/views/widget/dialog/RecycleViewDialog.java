/*
 * Bottom-sheet dialog that wraps a RecyclerView around a caller-supplied ComplainTypeAdapter. It
 * has no buttons or callbacks of its own, so handling a selection and closing the dialog are done
 * by code outside it.
 */
package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.dorrora.eob.R;
import com.dorrora.eob.adapters.ComplainTypeAdapter;

/**
 * 底部弹出的选择列表(投诉/售后类型、原因)，列表的点击由适配器的回调处理
 */
public class RecycleViewDialog extends Dialog {

    public RecycleViewDialog(Context context, ComplainTypeAdapter adapter) {
        super(context, R.style.MyDialogTheme);
        setContentView(R.layout.dialog_recycler_list);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Full-width, content-height window docked at the bottom with the bottom animation;
        // skipped if getWindow returns null.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DialogBottomAnimation);
        }
    }
}
