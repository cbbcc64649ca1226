/*
 * Runs the identity-verification screen for member 1 against the server. It first removes that
 * member's stored verification row so the screen opens with nothing on record. It then checks that
 * submitting with no photo is refused, fills the three photo slots through the system picker, and
 * submits. After that it reads the stored row and opens the screen again, which must now show the
 * pending state.
 */
package com.dorrora.eob.mine;

import android.content.Intent;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.mine.AuthenticationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest extends MineTestBase {

    private AuthenticationActivity open() {
        return start(AuthenticationActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class));
    }

    /** The three ID photos are uploaded and submitted; the next open shows the check pending. */
    @Test
    public void threePhotosAreSubmittedAndTheNextOpenShowsThemPending() throws Exception {
        // Without this removal, a row left from an earlier run would open the screen in a status
        // other than the submit label awaited below.
        server.table("mineAuthentications").remove(server.find("mineAuthentications", "memberId", "1"));
        AuthenticationActivity a = open();
        TestShop.await(() -> text(a, R.id.tv_submit).equals("提交认证"));
        tap(a.findViewById(R.id.tv_submit));
        // The first missing photo is reported before any request is made, so the tap only raises a
        // toast.
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());

        grantPictures();
        // slots and removes are paired by index: tapping slots[i] opens the picker, and removes[i]
        // is that slot's remove icon, which shows once its picture is set.
        int[] slots = {R.id.rl_licence_pref, R.id.rl_licence_back, R.id.iv_licence_hold};
        int[] removes = {R.id.iv_licence_pre_cancle, R.id.iv_licence_back_cancle, R.id.iv_hold_cancle};
        for (int i = 0; i < slots.length; i++) {
            tap(a.findViewById(slots[i]));
            pickPicture(a);
            View remove = a.findViewById(removes[i]);
            // Waiting for the remove icon makes each slot finish taking its picture before the
            // next tap opens the picker again.
            TestShop.await(() -> remove.getVisibility() == View.VISIBLE);
        }
        tap(a.findViewById(R.id.tv_submit));
        awaitToast("提交成功");
        assertTrue(a.isFinishing());
        JsonObject row = server.find("mineAuthentications", "memberId", "1");
        assertEquals("1", row.get("status").getAsString());
        // Only the hand-held photo is checked; its stored value must be an uploaded URL under the
        // server's pic/ path.
        assertTrue(row.get("handIdcardPic").getAsString().startsWith(server.baseUrl() + "pic/"));

        AuthenticationActivity again = open();
        TestShop.await(() -> text(again, R.id.tv_submit).equals("待审核"));
        assertEquals(View.GONE, again.findViewById(R.id.iv_licence_pre_camera).getVisibility());
    }
}
