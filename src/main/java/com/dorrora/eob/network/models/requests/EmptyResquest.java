package com.dorrora.eob.network.models.requests;

/**
 * 无参数的请求
 */
public class EmptyResquest {
}
