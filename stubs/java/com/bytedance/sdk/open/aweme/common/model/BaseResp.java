/*
 * Stand-in for the Douyin open SDK's BaseResp (com.bytedance.sdk.open), which no registry here
 * serves: the answer of an authorization request; 0 is success.
 */
package com.bytedance.sdk.open.aweme.common.model;

public class BaseResp {

    public int errorCode;

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
