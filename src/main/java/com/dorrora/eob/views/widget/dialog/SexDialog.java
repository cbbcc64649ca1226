/*
 * Two-choice gender dialog. The option equal to currentSex is drawn red and the other dark grey.
 * Taps go to the caller's listeners, which have to close the dialog themselves.
 */
package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 性别选择：男/女，当前性别高亮
 */
public class SexDialog extends Dialog {
    private static final String[] SEX = {"男", "女"};
    private TextView tvMan;
    private TextView tvWomen;

    public SexDialog(Context context, String currentSex) {
        super(context, R.style.MyDialogTheme);
        setContentView(R.layout.dialog_sex);
        tvMan = findViewById(R.id.tv_sex_man);
        tvWomen = findViewById(R.id.tv_sex_women);
        // A null or unmatched currentSex highlights neither option.
        tvMan.setTextColor(SEX[0].equals(currentSex) ? Color.RED : Color.parseColor("#333333"));
        tvWomen.setTextColor(SEX[1].equals(currentSex) ? Color.RED : Color.parseColor("#333333"));
    }

    public void setManListener(View.OnClickListener listener) {
        tvMan.setOnClickListener(listener);
    }

    public void setWomenListener(View.OnClickListener listener) {
        tvWomen.setOnClickListener(listener);
    }

    /**
     * 0男 1女
     */
    public String getselect(int index) {
        // Indexes other than 0 and 1 throw ArrayIndexOutOfBoundsException.
        return SEX[index];
    }
}
