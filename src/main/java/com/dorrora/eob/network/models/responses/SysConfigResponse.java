/*
 * Holds system settings: the websocket address, and viewProductTime, an int that reads 0 when
 * absent.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 系统配置
 */
public class SysConfigResponse {
    private String websocketUrl;
    private int viewProductTime;

    public String getWebsocketUrl() {
        return websocketUrl;
    }

    public int getViewProductTime() {
        return viewProductTime;
    }
}
