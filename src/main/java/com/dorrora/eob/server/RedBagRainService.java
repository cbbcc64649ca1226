package com.dorrora.eob.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorrora.eob.interfaces.RedBagsRainEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 红包雨服务：登录或退出后启动。
 * 查询红包雨场次的接口不在本工程里，所以这里只发出"已结束"的粘性状态后停止，
 * 页面上不显示红包雨入口。
 */
public class RedBagRainService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EventBus.getDefault().postSticky(new RedBagsRainEvent(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
