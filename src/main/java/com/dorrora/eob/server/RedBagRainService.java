/*
 * Runs a timing loop, on a main-thread Handler, for one fetched rain session. onStartCommand first
 * cancels any pending tick, then either ends at once or fetches the session and runs tick. tick
 * reads rain and reschedules itself, so rain must be set before its first run. Every event is
 * posted sticky, so a subscriber that registers later still gets the latest status.
 */
package com.dorrora.eob.server;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.dorrora.eob.interfaces.RedBagsRainEvent;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.CouponRainInfoModel;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.models.requests.MemberIdRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * 红包雨服务：登录或退出后启动。取会员的红包雨场次，开始前每秒发出粘性的倒计时状态(距开始的毫秒数和场次)，
 * 开始时发出"进行中"(并允许再弹一次开抢弹窗)，结束时发出"已结束"后停止；没有会员或没有场次时直接"已结束"。
 */
public class RedBagRainService extends Service {

    /**
     * The main looper makes tick, and the events it posts, run on the UI thread, and lets
     * removeCallbacks cancel a tick that is waiting.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CouponRainInfoModel rain;

    /**
     * Before the start, tick re-runs after min(1000, ms left): with 2500 ms left it runs at 2500,
     * 1500 and 500, and the last delay of 500 lands exactly on the start time. During the session
     * it waits in one delay until the end, and the run after that calls end.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            if (now < rain.getBeginTime()) {
                post(rain.getBeginTime() - now, RedBagsRainEvent.REDBAGSRAINSTATUS_COUNTDOWNSTART);
                handler.postDelayed(this, Math.min(1000, rain.getBeginTime() - now));
            } else if (now < rain.getEndTime()) {
                UserSpreManager.getInstance().setRedPacketgameAgainAble(true);
                post(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTING);
                // A single delay covers the rest of the session, so the next run falls into the
                // else branch and stops the service.
                handler.postDelayed(this, rain.getEndTime() - now);
            } else {
                end();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing a waiting tick keeps a second start command from running two loops side by
        // side.
        handler.removeCallbacks(tick);
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        if (TextUtils.isEmpty(memberId)) {
            end();
            return START_NOT_STICKY;
        }
        new InterfaceManager().getCouponRainInfo(new MemberIdRequest(memberId), new ResultResponseListener<CouponRainInfoModel>() {
            @Override
            public void success(CouponRainInfoModel model, String code, String msg, String extra) {
                rain = model;
                // A successful call with no session is treated the same as having no session.
                if (rain == null) {
                    end();
                } else {
                    tick.run();
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isNetworkError) {
                // A network or server failure is also reported as ended, so subscribers are never
                // left with a countdown state.
                end();
            }
        });
        return START_NOT_STICKY;
    }

    private void post(long countDown, String status) {
        EventBus.getDefault().postSticky(new RedBagsRainEvent(countDown, status, rain));
    }

    private void end() {
        // The ended event carries null as the session, so subscribers must not read session data
        // from it.
        EventBus.getDefault().postSticky(new RedBagsRainEvent(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));
        // stopSelf leads to onDestroy, which removes any tick still waiting.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
