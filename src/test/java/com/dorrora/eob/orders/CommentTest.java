/*
 * Drives the order review flows under Robolectric against the seeded shop server, with member 3
 * signed in by OrdersTestBase. The first test opens the order pager and goes to tab 4. There it
 * opens the comment form for order SO2024305, sets two star ratings, text and one camera picture,
 * and submits. It then reads the stored comment row and the order's status back from the server
 * tables. The second test opens the append form from order 306's detail, checks the empty-text and
 * over-200 guards, submits, and finds the appended text on the my-comments screen.
 */
package com.dorrora.eob.orders;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.AddCommentActivity_;
import com.dorrora.eob.activities.AppendCommentActivity_;
import com.dorrora.eob.activities.MyCommentActivity_;
import com.dorrora.eob.activities.MyOrderActivity_;
import com.dorrora.eob.models.AddCommentResponseBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopserver.ShopServer.str;

/** Comment an order from the to-review tab, append a comment from the order detail, read my comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends OrdersTestBase {

    @Test
    public void commentFromTheToReviewTabSavesScoresTextAndPictureAndCompletesTheOrder() throws Exception {
        MyOrderActivity_ orders = start(MyOrderActivity_.class, intent(MyOrderActivity_.class));
        ViewPager pager = orders.findViewById(R.id.vp_order);
        android.support.v4.app.FragmentPagerAdapter tabs = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
        // The all-orders tab must show 去评价 on this row now, so that the final check can show the
        // button is gone after commenting.
        assertNotNull(find(awaitRow(tabs.getItem(0).getView().findViewById(R.id.mAutoLoadRecycler), "订单号：SO2024305"), "去评价"));
        pager.setCurrentItem(4);
        View tab = tabs.getItem(4).getView();
        tap(awaitRow(tab.findViewById(R.id.mAutoLoadRecycler), "订单号：SO2024305"), "去评价");
        // The form is started from the intent that the tap produced, taken through next().
        AddCommentActivity_ form = start(AddCommentActivity_.class, next());
        RecyclerView rows = form.findViewById(R.id.mRecyclerView);
        // Two rows are expected: row 0 carries the product rating, text field and picture grid,
        // and row 1 carries the logistics rating used below.
        TestShop.await(() -> count(rows) == 2);
        layout(rows);
        View product = rows.getChildAt(0);
        // Tapping child 3 of the seller rating bar selects the fourth star, which is saved as
        // productScore 4 and labelled 好.
        tap(((ViewGroup) product.findViewById(R.id.rb_seller_rate)).getChildAt(3));
        assertEquals("好", text(product, R.id.myTextView));
        ((EditText) product.findViewById(R.id.edt_addcommentitem_describe)).getText().append("帽子很轻，戴着不闷");
        // Child 2 of the logistics bar is the third star, which the server stores as wuliuScore
        // "3.0".
        tap(((ViewGroup) rows.getChildAt(1).findViewById(R.id.rb_logistics_rate)).getChildAt(2));

        // Permission is granted before the add cell is tapped, and pickCameraPictures then answers
        // the picker's start-for-result with one JPEG named p1.jpg.
        grantPictures();
        tapAddPicture(product.findViewById(R.id.mRecyclerView));
        pickCameraPictures(form, "p1.jpg");
        // The form's private products field is read by reflection. The wait polls the first bean's
        // photos until they hold a single http URL ending in _p1.jpg, with the local camera path
        // replaced by the uploaded one.
        List<AddCommentResponseBean> beans = ReflectionHelpers.getField(form, "products");
        TestShop.await(() -> {
            layout(rows);
            return beans.get(0).getPhotos().toString().matches("\\[http.*_p1.jpg]");
        });
        tap(form.findViewById(R.id.tv_commit));
        // Server rows are read only after the form has finished, so the submit has been handled.
        TestShop.await(form::isFinishing);
        // The comment is keyed by detail id 3051 of order 305. After it is saved, the order's
        // status must read "5".
        JsonObject comment = row("comments", "orderDtlId", "3051");
        assertEquals(4, comment.get("productScore").getAsInt());
        assertEquals("帽子很轻，戴着不闷", str(comment, "content"));
        assertEquals(1, comment.getAsJsonArray("commentPics").size());
        assertEquals("3.0", str(comment, "wuliuScore"));
        assertEquals("9002", str(comment, "productId"));
        assertEquals("5", status("305"));

        // the all-orders tab shows the order moved on, with no pull to refresh
        pager.setCurrentItem(0);
        // settle lets the tab's pending work run. find then returning null for 去评价 shows that the
        // row no longer offers a review.
        TestShop.settle();
        assertNull(find(awaitRow(tabs.getItem(0).getView().findViewById(R.id.mAutoLoadRecycler), "订单号：SO2024305"), "去评价"));
    }

    @Test
    public void appendCommentKeepsItsTextWithin200AndShowsInMyComments() {
        // fromOrderDetail opens order 306's detail, taps 追加评论 and returns the intent it started,
        // which carries the first item's detail id 3061.
        Intent append = fromOrderDetail("306", "追加评论");
        assertEquals("3061", append.getStringExtra("orderDtlId"));
        AppendCommentActivity_ form = start(AppendCommentActivity_.class, append);
        // The form first shows the earlier comment for that item, fetched from the server.
        TestShop.await(() -> text(form, R.id.tv_append_content).equals("凉席很凉快，就是有点味道"));
        tap(form.findViewById(R.id.tv_commit));
        // Committing with an empty append field is refused with this toast.
        awaitToast("请输入追评内容");
        EditText text = form.findViewById(R.id.edt_append_describe);
        // full is 7 + 193 = 200 characters: the seven-character lead plus 193 full stops made by
        // replacing the zero chars of a new char array.
        String full = "用了一周很满意" + new String(new char[193]).replace('\0', '。');
        text.getText().append(full);
        // Inserting a comma at index 3 would make 201 characters, so the field shows the 200 toast
        // and keeps full unchanged, as the next assertion checks.
        text.getText().insert(3, "，");
        awaitToast("亲最多输入200个中文哟");
        assertEquals(full, form.<EditText>findViewById(R.id.edt_append_describe).getText().toString());

        tap(form.findViewById(R.id.tv_commit));
        TestShop.await(form::isFinishing);
        // A successful append finishes with result code 73 and stores full as appendContent on the
        // 3061 row.
        assertEquals(73, shadowOf(form).getResultCode());
        assertEquals(full, str(row("comments", "orderDtlId", "3061"), "appendContent"));
        MyCommentActivity_ mine = start(MyCommentActivity_.class, intent(MyCommentActivity_.class).putExtra("subOrderId", "306"));
        TestShop.await(() -> text(mine, R.id.tv_content).contains("追评：用了一周很满意"));
        // My comments show the product name and 4星 with the original text first, and the append
        // later, prefixed with 追评：.
        assertTrue(text(mine, R.id.tv_content).startsWith("冰丝凉席  4星\n凉席很凉快，就是有点味道"));
    }
}
