/*
 * Runs UserManager.login and InterfaceManager.getBundlePicture against the shop server started in
 * setUp and checks what reaches the listener. Each listener fills a Result and sets done, and
 * TestShop.await blocks until done is true, so the asserts read delivered values. Both the success
 * and the failure callback set done, so a failing call also ends the wait.
 */
package com.dorrora.eob.network;

import com.dorrora.eob.TestShop;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.network.models.requests.BundlePictureResquest;
import com.dorrora.eob.network.models.responses.BundlePictureResponse;
import com.dorrora.eob.network.models.responses.LoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rx path of UserManager and InterfaceManager against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostSubscriberTest {

    /** What a call delivered: data and returnSize on success, or the error code and message. */
    static class Result<T> {
        T data;
        String size;
        String code;
        String msg;
        /**
         * done is the flag that await polls; each callback sets it last, after the values it
         * stores.
         */
        boolean done;
    }

    @Before
    public void setUp() {
        // Runs before every test so the calls have a server to reach; the returned value is not
        // needed here.
        TestShop.server();
    }

    /**
     * Wraps the listener in a PostSubscriber and blocks until one callback has fired; the version,
     * channel, address and device arguments are the same for every login here.
     */
    private static Result<LoginResponse> login(String phone, String password) {
        Result<LoginResponse> r = new Result<>();
        UserManager.login(phone, password, "1.0", "1", "127.0.0.1", "test", "device-1",
                new PostSubscriber<LoginResponse>().getSubscriber(new ResponseResultListener<LoginResponse>() {
                    @Override
                    public void success(LoginResponse data) {
                        r.data = data;
                        r.done = true;
                    }

                    @Override
                    public void fialed(String code, String msg) {
                        r.code = code;
                        r.msg = msg;
                        r.done = true;
                    }
                }));
        TestShop.await(() -> r.done);
        return r;
    }

    @Test
    public void loginDeliversTheParsedMember() {
        Result<LoginResponse> r = login("13800000001", "abc12345");
        assertNull(r.code);
        assertEquals("1", r.data.getMemberId());
        assertEquals("13800000001", r.data.getMobile());
    }

    @Test
    public void wrongPasswordReachesFialedWithTheServersCodeAndMessage() {
        Result<LoginResponse> r = login("13800000001", "wrong");
        assertNull(r.data);
        // The code 1004 and the message arrive through fialed exactly as the server sent them, and
        // data stays null.
        assertEquals("1004", r.code);
        assertEquals("账号或密码错误", r.msg);
    }

    @Test
    public void bundlePictureDeliversTheListAndReturnSize() {
        Result<List<BundlePictureResponse>> r = new Result<>();
        BundlePictureResquest request = new BundlePictureResquest();
        request.setType("1");
        request.setCatalog("1");
        request.setPosition("1");
        // This listener's success takes two extra arguments beyond the data; only returnSize is
        // kept, and fialed stores only the code.
        new InterfaceManager().getBundlePicture(request, new ResultResponseListener<List<BundlePictureResponse>>() {
            @Override
            public void success(List<BundlePictureResponse> data, String returnSize, String extra1, String extra2) {
                r.data = data;
                r.size = returnSize;
                r.done = true;
            }

            @Override
            public void fialed(String code, String msg, boolean flag) {
                r.code = code;
                r.done = true;
            }
        });
        TestShop.await(() -> r.done);
        assertNull(r.code);
        // returnSize is delivered as a string, so it is compared with "2" and not with a number.
        assertEquals("2", r.size);
        assertEquals("banner/home1.png", r.data.get(0).getPic());
        assertEquals(2, r.data.get(1).getLinkType());
    }
}
