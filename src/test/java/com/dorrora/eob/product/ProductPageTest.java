package com.dorrora.eob.product;

import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.ProductDetailActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The product page (issue 10): showing a product and its parts. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest extends ProductTestBase {

    @Test
    public void showsTheProduct() {
        ProductDetailActivity_ page = open("5001");
        assertEquals("纯棉短袖T恤", text(page, R.id.textView21));
        assertEquals("¥ 59.00", text(page, R.id.singMoney));
        assertEquals(View.VISIBLE, page.findViewById(R.id.mBottomShoppingView).getVisibility());
    }
}
