package com.dorrora.eob.network.models.requests;

/**
 * 悬浮图标请求（无参数）
 */
public class PushcodeRequest {
}
