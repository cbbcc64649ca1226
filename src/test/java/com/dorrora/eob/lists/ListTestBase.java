package com.dorrora.eob.lists;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.mine.MineTestBase;

import java.util.ArrayList;
import java.util.List;

/** Reads the product grids the list screens show. */
abstract class ListTestBase extends MineTestBase {

    /** The product names the grid shows, row by row. */
    static List<String> names(RecyclerView rv) {
        layout(rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(text(rv.getChildAt(i), R.id.tv_product_name));
        }
        return names;
    }

    /** The list of id under root, once it shows count products. */
    static RecyclerView grid(View root, int id, int count) {
        RecyclerView rv = root.findViewById(id);
        TestShop.await(() -> count(rv) == count);
        return rv;
    }

    /** The first view showing text, or null. */
    static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
