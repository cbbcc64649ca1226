/*
 * Opens the category list for column "7" and waits for its three products. It checks the title bar
 * and the second row's name and price, then taps that row and checks the recorded intent for the
 * product screen and its propValId extra.
 */
package com.dorrora.eob.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.CategoryListActivity;
import com.dorrora.eob.activities.ProductDetailActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest extends MineTestBase {

    /** A column's products under its name; a product opens the product screen. */
    @Test
    public void columnProductsShowAndOpenTheProduct() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class);
        intent.putExtra("columnId", "7");
        CategoryListActivity a = start(CategoryListActivity.class, intent);
        RecyclerView list = a.findViewById(R.id.mAutoLoadRecycler);
        // count reads the adapter, so the items can exist before any row view does; layout below
        // creates the views that getChildAt returns.
        TestShop.await(() -> count(list) == 3);
        assertEquals("夏日特惠", text(a.findViewById(R.id.mEaseCommonTitleBar), R.id.title));
        layout(list);
        assertEquals("防晒帽", text(list.getChildAt(1), R.id.tv_brand_name));
        assertEquals("39.00", text(list.getChildAt(1), R.id.txtSalePrice));
        tap(list.getChildAt(1));
        Intent product = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity_.class.getName(), product.getComponent().getClassName());
        // The tapped row is the second product, and its prop value id is passed on as the extra.
        assertEquals("9002", product.getStringExtra("propValId"));
    }
}
