/*
 * Bottom sheet for choosing a payment method. It shows the amount, hosts the caller's adapter as
 * the method list and reports confirmation through SurePayListener. Selection of a method lives in
 * the adapter; this dialog only forwards the confirm tap and closes on the close icon.
 */
package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.adapters.PayTypeAdapter;

import java.util.Locale;

/**
 * 选择支付方式的底部弹窗：显示金额和支付方式列表，点确认支付回调 SurePayListener
 */
public class PayTypeDialog extends Dialog {
    private TextView tvPayAmount;

    public interface SurePayListener {
        /** 本弹窗没有密码输入，password 为空字符串 */
        void surePay(String password);
    }

    public PayTypeDialog(Context context, PayTypeAdapter adapter, String amount, SurePayListener surePayListener) {
        super(context, R.style.MyDialogTheme);
        setContentView(R.layout.dialog_pay_type);
        tvPayAmount = findViewById(R.id.tv_pay_amount);
        // The constructor shows amount exactly as passed, unlike setPayAmount, which formats a
        // number to two decimals.
        tvPayAmount.setText("\u00a5" + amount);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Confirm does not dismiss the dialog, so the listener decides whether to close it; with a
        // null listener the tap does nothing.
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (surePayListener != null) {
                surePayListener.surePay("");
            }
        });
        // The window is pinned to the bottom at full width and content height, with the bottom
        // animation style; the null check skips this styling when no window is available.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DialogBottomAnimation);
        }
    }

    public void setPayAmount(double amount) {
        // Example: 12.5 becomes ¥12.50; Locale.CHINA fixes the decimal point whatever the device
        // locale is.
        tvPayAmount.setText("\u00a5" + String.format(Locale.CHINA, "%.2f", amount));
    }
}
