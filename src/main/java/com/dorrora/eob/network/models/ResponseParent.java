/*
 * Holds one reply envelope with a typed returnData. Every field is set once through the
 * seven-argument constructor and read back through getters.
 */
package com.dorrora.eob.network.models;

/**
 * 服务器返回的外层数据
 */
public class ResponseParent<T> {
    private String returnCode;
    private String returnMsg;
    private String returnSize;
    private T returnData;
    private String success;
    private String errorMsg;
    private String mobile;

    /**
     * Argument order must match the field order; six of the seven arguments are strings, so
     * swapped arguments still compile.
     */
    public ResponseParent(String returnCode, String returnMsg, String returnSize, T returnData, String success, String errorMsg, String mobile) {
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
        this.returnSize = returnSize;
        this.returnData = returnData;
        this.success = success;
        this.errorMsg = errorMsg;
        this.mobile = mobile;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getReturnSize() {
        return returnSize;
    }

    /**
     * Typed by the class parameter T, unlike the other fields, which are all strings.
     */
    public T getReturnData() {
        return returnData;
    }

    public String getSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getMobile() {
        return mobile;
    }
}
