/*
 * Tracks connectivity from one broadcast to the next and raises a reload event only when the state
 * goes from disconnected to connected.
 */
package com.dorrora.eob.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrora.eob.interfaces.EventBusNormal;
import com.dorrora.eob.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化的广播接收器：网络从断开恢复为连接时发出 EventBusNormal("0001")，首页据此重新加载
 */
public class NetWorkChangReceiver extends BroadcastReceiver {
    /** 上一次收到广播时是否有网络；注册时的粘性广播只用来记下当前状态 */
    private Boolean lastConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetUtil.getIsHasNetWorkState(context);
        // The null check skips the first broadcast, because there is no earlier state to compare
        // against; staying connected, or losing the network, posts nothing.
        if (lastConnected != null && !lastConnected && connected) {
            EventBus.getDefault().post(new EventBusNormal("0001", "", ""));
        }
        lastConnected = connected;
    }
}
