/*
 * Bottom list dialog that counts down in its subheading once a second from SECONDS, then dismisses
 * and passes the current CouponRainInfoModel to the listener. The countdown runs on a main-looper
 * Handler and is stopped whenever the dialog is dismissed.
 */
package com.dorrora.eob.views.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrora.eob.interfaces.RedBagRainCountDownDialogCountDownEndListener;
import com.dorrora.eob.models.CouponRainInfoModel;

/**
 * 红包雨开抢前的倒计时(3、2、1)，数完关闭并回调 countDownEnd
 */
public class RedBagRainCountDownDialog extends BottomListDialog {

    private static final int SECONDS = 3;
    private CouponRainInfoModel couponRainInfoModel;
    private final RedBagRainCountDownDialogCountDownEndListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int left;

    /**
     * Trace with SECONDS at 3: shows 3, 2 and 1 one second apart; one second after 1, left is 0,
     * so the dialog closes about three seconds after show.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left == 0) {
                dismiss();
                // The model passed here is whichever one was set last through
                // setCouponRainInfoModel.
                listener.countDownEnd(couponRainInfoModel);
                return;
            }
            setSubHead(String.valueOf(left--));
            handler.postDelayed(this, 1000);
        }
    };

    public RedBagRainCountDownDialog(Context context, CouponRainInfoModel model, RedBagRainCountDownDialogCountDownEndListener listener) {
        super(context, "红包雨马上开始");
        this.couponRainInfoModel = model;
        this.listener = listener;
        // Dismissing at any time, including through a cancel, removes the pending tick so the
        // listener is not called. A Dialog keeps only one dismiss listener, so replacing this one
        // would lose that cleanup.
        setOnDismissListener(d -> handler.removeCallbacks(tick));
    }

    @Override
    public void show() {
        super.show();
        left = SECONDS;
        // Clearing pending ticks before restarting keeps a second show from running two countdowns
        // at once.
        handler.removeCallbacks(tick);
        tick.run();
    }

    public CouponRainInfoModel getCouponRainInfoModel() {
        return couponRainInfoModel;
    }

    public void setCouponRainInfoModel(CouponRainInfoModel couponRainInfoModel) {
        this.couponRainInfoModel = couponRainInfoModel;
    }
}
