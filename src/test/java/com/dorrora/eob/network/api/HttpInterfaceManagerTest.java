/*
 * Calls HttpInterfaceManager directly against the shop server and checks how each reply reaches
 * the ResponseCallback: parsed data goes to onResponse, and server error codes and messages go to
 * onError. record() and mobileIsReg() wrap the callback-and-wait pattern for the
 * phone-registration call. The last test removes the shadowed network to show that a call fails at
 * once without reaching the server.
 */
package com.dorrora.eob.network.api;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dorrora.eob.MyApplication;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.EmptyResquest;
import com.dorrora.eob.network.models.requests.MobileRequest;
import com.dorrora.eob.network.models.responses.SysConfigResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpInterfaceManagerTest {

    /** What a call delivered: data on success, or the error code and message. */
    static class Result<T> {
        T data;
        String code;
        String msg;
        boolean done;
    }

    @Before
    public void setUp() {
        TestShop.server();
    }

    /**
     * Returns a callback that stores either the response or the error in r and marks it done;
     * returnSize, success, mobile, the cache flag and the parsed parent are ignored.
     */
    private static ResponseCallback<String> record(Result<String> r) {
        return new ResponseCallback<String>() {
            @Override
            public void onResponse(String response, String returnSize, String success, String mobile) {
                r.data = response;
                r.done = true;
            }

            @Override
            public void onError(boolean isFromCache, String errorCode, String errorMsg, ResponseParent<String> mResponse) {
                r.code = errorCode;
                r.msg = errorMsg;
                r.done = true;
            }
        };
    }

    /**
     * Sends one registration check and blocks until a callback has fired, so callers always get a
     * finished Result.
     */
    private static Result<String> mobileIsReg(String phone) {
        Result<String> r = new Result<>();
        MobileRequest request = new MobileRequest();
        request.mobile = phone;
        HttpInterfaceManager.isMobileRegiest("test", request, record(r));
        TestShop.await(() -> r.done);
        return r;
    }

    @Test
    public void sysConfigParsesReturnData() {
        Result<SysConfigResponse> r = new Result<>();
        HttpInterfaceManager.getSysConfig("test", new EmptyResquest(), new ResponseCallback<SysConfigResponse>() {
            @Override
            public void onResponse(SysConfigResponse response, String returnSize, String success, String mobile) {
                r.data = response;
                r.done = true;
            }

            @Override
            public void onError(boolean isFromCache, String errorCode, String errorMsg, ResponseParent<SysConfigResponse> mResponse) {
                r.code = errorCode;
                r.done = true;
            }
        });
        TestShop.await(() -> r.done);
        assertNull(r.code);
        assertEquals(10, r.data.getViewProductTime());
        // Only the prefix is fixed, because the port of the local test server is not checked.
        assertTrue(r.data.getWebsocketUrl().startsWith("ws://127.0.0.1:"));
    }

    @Test
    public void mobileIsRegTellsMembersFromStrangersAndRefusesMalformedPhones() {
        // The reply data is the text "1" for a registered number and "0" for an unknown one; the
        // five-digit number gets error 1003 instead.
        assertEquals("1", mobileIsReg("13800000001").data);
        assertEquals("0", mobileIsReg("13900000009").data);
        Result<String> bad = mobileIsReg("12345");
        assertEquals("1003", bad.code);
        assertEquals("手机号格式不正确", bad.msg);
    }

    @Test
    public void blacklistedMemberReachesOnErrorWithItsMessage() {
        Result<String> r = mobileIsReg("13800000002");
        // A frozen account arrives at onError with the code
        // ResponseCodeCommonManager.DEFAULT_BLACKUSER and the server's message passed through
        // unchanged.
        assertEquals(ResponseCodeCommonManager.DEFAULT_BLACKUSER, r.code);
        assertEquals("您的账号已被冻结，请联系客服", r.msg);
    }

    @Test
    public void offlineCallFailsAtOnceWithoutARequest() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity check sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        long before = TestShop.server().served.get();
        Result<String> r = new Result<>();
        MobileRequest request = new MobileRequest();
        request.mobile = "13800000001";
        HttpInterfaceManager.isMobileRegiest("test", request, record(r));
        // No await is needed, because done is already true when the call returns: the failure is
        // delivered on the calling thread with an empty code.
        assertTrue(r.done);
        assertEquals("", r.code);
        // An unchanged served count proves that no request left the app.
        assertEquals(before, TestShop.server().served.get());
    }
}
