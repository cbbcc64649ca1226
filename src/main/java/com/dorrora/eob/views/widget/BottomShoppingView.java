/*
 * Drives the product detail page's bottom bar. Each state method funnels into show, which sets
 * whether add-to-cart is visible, the buy button's text and color, and the canClick flag.
 * setBuyAndPutGrayAndTopCluesText instead grays both buttons and pins canClick to false. Taps on
 * the buy button go through one fixed handler that picks the deposit or buy-now listener from the
 * deposit flag. Other buttons get their listeners attached directly. show clears deposit, so
 * setTrailButton must set it after calling show.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 商品详情底部栏：店铺、客服、购物车(件数)，右边加入购物车与购买按钮。
 * 按钮随活动状态变化(未开始的提醒、即将开抢、抢购、购买、售罄、已结束、预售的订金)，
 * isCanclick() 为 false 时按钮点了不起作用。
 */
public class BottomShoppingView extends LinearLayout {

    private final TextView tvClues;
    private final TextView tvShopCar;
    private final TextView tvAddCar;
    private final TextView tvBuy;
    /**
     * Exposed through isCanclick; the click handlers in this class do not read it.
     */
    private boolean canClick = true;
    /** 预售付订金阶段，购买按钮点了交给订金监听 */
    private boolean deposit;
    private OnClickListener buyNowListener;
    private OnClickListener depositListener;

    public BottomShoppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_bottom_shopping, this);
        tvClues = findViewById(R.id.tv_clues);
        tvShopCar = findViewById(R.id.tv_shop_car);
        tvAddCar = findViewById(R.id.tv_add_car);
        tvBuy = findViewById(R.id.tv_buy);
        // The handler reads deposit and both listener fields at tap time, so later setter calls
        // take effect without rebinding. With no matching listener set, the tap does nothing.
        tvBuy.setOnClickListener(v -> {
            OnClickListener listener = deposit ? depositListener : buyNowListener;
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void setOnAddtoshopcarClickListener(OnClickListener listener) {
        tvAddCar.setOnClickListener(listener);
    }

    public void setOnBuyNowClickListener(OnClickListener listener) {
        buyNowListener = listener;
    }

    public void setOnDepositClickListener(OnClickListener listener) {
        depositListener = listener;
    }

    /** 购物车 */
    public void setOnShopClickLisetner(OnClickListener listener) {
        tvShopCar.setOnClickListener(listener);
    }

    /** 店铺 */
    public void setOnShopHomeClickListener(OnClickListener listener) {
        findViewById(R.id.tv_shop_home).setOnClickListener(listener);
    }

    public void setOnServerClickListener(OnClickListener listener) {
        findViewById(R.id.tv_server).setOnClickListener(listener);
    }

    public boolean isCanclick() {
        return canClick;
    }

    public void setShopingCount(String count) {
        // Example: null, "" or "0" give 购物车, while "3" gives 购物车(3).
        tvShopCar.setText(isEmptyCount(count) ? "购物车" : "购物车(" + count + ")");
    }

    /** 限购等提示：显示在按钮上方，按钮置灰不可点 */
    public void setBuyAndPutGrayAndTopCluesText(String text) {
        tvClues.setText(text);
        tvClues.setVisibility(VISIBLE);
        tvAddCar.setBackgroundResource(R.color.gray);
        tvBuy.setBackgroundResource(R.color.gray);
        // Nothing in this class hides tvClues again, so every later show call also leaves canClick
        // false.
        canClick = false;
    }

    /** 普通购买 */
    public void buyActiviyGood() {
        show(true, "立即购买", true);
    }

    /** 秒杀进行中 */
    public void SeckillExplo() {
        show(false, "立即抢购", true);
    }

    /** 秒杀未开始 */
    public void SeckillExploSoon() {
        show(false, "即将开抢", false);
    }

    /** 秒杀快开始(不到5分钟)，带剩余时间 */
    public void SeckillExploSoon(String startTime) {
        show(false, "即将开抢 " + startTime, false);
    }

    /** 活动未开始：开售提醒，已设置时可取消 */
    public void alertActivityStart(boolean alert, String activityType) {
        show(false, alert ? "取消提醒" : "开售提醒", true);
    }

    public void setActivityFinish() {
        show(false, "活动已结束", false);
    }

    public void stockDeney() {
        show(false, "已售罄", false);
    }

    public void stockDeneySkill() {
        show(false, "已抢光", false);
    }

    /**
     * 预售按钮：state "0" 未到付订金时间，"1" 付订金中，"2" 活动中(正常购买)，"3" 已结束
     */
    public void setTrailButton(String state, String timeText, String priceText, String buttonText) {
        if ("2".equals(state)) {
            buyActiviyGood();
        } else if ("3".equals(state)) {
            setActivityFinish();
        } else {
            // Example: state "1", priceText ¥10, buttonText 付订金 and timeText 剩余2小时 give a
            // clickable two-line button, "¥10 付订金" above "剩余2小时". State "0" gives the same text on
            // a gray background.
            show(false, priceText + " " + buttonText + "\n" + timeText, "1".equals(state));
            // Must come after show, which resets deposit to false; only state "1" routes taps to
            // depositListener.
            deposit = "1".equals(state);
        }
    }

    private void show(boolean addCar, String buyText, boolean clickable) {
        deposit = false;
        tvAddCar.setVisibility(addCar ? VISIBLE : GONE);
        tvBuy.setText(buyText);
        tvBuy.setBackgroundResource(clickable ? R.color.colorPrimary : R.color.gray);
        // A visible tip line overrides clickable here, while the background color above still
        // follows clickable alone.
        canClick = clickable && tvClues.getVisibility() != VISIBLE;
    }

    private static boolean isEmptyCount(String count) {
        return count == null || count.isEmpty() || "0".equals(count);
    }
}
