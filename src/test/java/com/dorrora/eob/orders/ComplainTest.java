/*
 * Tests the merchant complaint form reached through the 投诉 button of order 304's detail. The first
 * test fills the contact fields and shows that typing past 200 message characters is refused. It
 * then picks a complaint type and shows that submitting without a picture is refused. Finally it
 * uploads one camera picture and checks the saved complaint row. The second test checks only that
 * a file named with .jpeg is accepted and uploaded.
 */
package com.dorrora.eob.orders;

import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.ComplainActivity_;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static shopserver.ShopServer.str;

/** Complain about the merchant of an order. */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest extends OrdersTestBase {

    @Test
    public void complaintNeedsAnUploadedPictureAndAMessageOfAtMost200Characters() throws Exception {
        ComplainActivity_ form = start(ComplainActivity_.class, fromOrderDetail("304", "投诉"));
        TestShop.settle();
        type(form, R.id.contactName, "李四");
        type(form, R.id.contactPhone, "13800000003");
        EditText message = form.findViewById(R.id.edtBes);
        // The 200 characters fill the message exactly, so the single character typed next must be
        // refused and the length stays 200.
        type(form, R.id.edtBes, new String(new char[200]).replace('\0', '慢'));
        type(form, R.id.edtBes, "！");
        awaitToast("投诉留言不能超过200个字~");
        assertEquals(200, message.getText().length());
        // btnBes opens the bottom list dialog from which choose picks 发货问题, which is saved as
        // appealType "4".
        tap(form.findViewById(R.id.btnBes));
        choose("发货问题");
        // textView167 submits. With photos still empty, this first tap only shows 请上传图片.
        tap(form.findViewById(R.id.textView167));
        awaitToast("请上传图片");

        grantPictures();
        tapAddPicture(form.findViewById(R.id.mRecyclerView));
        pickCameraPictures(form, "c1.jpg");
        // The cast to Object makes String.valueOf take its Object overload, so the generic
        // getField result is never treated as a char array.
        TestShop.await(() -> String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(form, "photos")).matches("\\[http.*_c1.jpg]"));
        tap(form.findViewById(R.id.textView167));
        TestShop.await(form::isFinishing);
        // The form finishes with result code 100. The row for detail id 3041 holds merchant id
        // "0", the full 200-character message and one entry in the comma-separated pics.
        assertEquals(100, shadowOf(form).getResultCode());
        JsonObject appeal = row("complaints", "orderDtlId", "3041");
        assertEquals("4", str(appeal, "appealType"));
        assertEquals("0", str(appeal, "mchtId"));
        assertEquals(200, str(appeal, "message").length());
        assertEquals(1, str(appeal, "pics").split(",").length);
    }

    @Test
    public void aJpegPictureIsTaken() throws Exception {
        ComplainActivity_ form = start(ComplainActivity_.class, fromOrderDetail("304", "投诉"));
        grantPictures();
        tapAddPicture(form.findViewById(R.id.mRecyclerView));
        // The helper writes JPEG bytes for every name, so only the file name's extension differs
        // from the first test.
        pickCameraPictures(form, "c2.jpeg");
        TestShop.await(() -> String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(form, "photos")).matches("\\[http.*_c2.jpeg]"));
    }
}
