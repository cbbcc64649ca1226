/*
 * Wraps one request object of any type in a single requestParameter field.
 */
package com.dorrora.eob.network.models;

/**
 * 请求的外层数据
 */
public class ResquestParent {
    private Object requestParameter;

    public ResquestParent(Object requestParameter) {
        this.requestParameter = requestParameter;
    }
}
