/*
 * Drives the shop info screen. getMchtShopInfo loads the shop and caches its favourite state and
 * customer service type in fields that collectuonShop and connectServer read later. initMechatId
 * must run first, because every request and the chat launch use mchtId. Each callback checks
 * view.isActive() before it touches the view, so a screen that is no longer active is not updated.
 */
package com.dorrora.eob.presenterimpl;

import android.text.TextUtils;

import com.dorrora.eob.activities.mine.ChatListActivity;
import com.dorrora.eob.base.BasePresenterImpl;
import com.dorrora.eob.contract.MechatInfoContract;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.models.responses.MchtShopInfoResponse;

/**
 * 店铺信息：取店铺信息、收藏或取消收藏店铺、联系店铺客服(未开通客服时交给页面提示平台热线)
 */
public class MechatInfoPresenterImpl extends BasePresenterImpl<MechatInfoContract.View> implements MechatInfoContract.MechatInfoPresenter {

    /**
     * Shared state: mchtId comes from initMechatId, while collect and customerServiceSoftType come
     * from the load or from their setters.
     */
    private String mchtId;
    private boolean collect;
    private String customerServiceSoftType;

    public MechatInfoPresenterImpl(MechatInfoContract.View view) {
        super(view);
    }

    @Override
    public void initMechatId(String mchtId) {
        this.mchtId = mchtId;
    }

    @Override
    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    @Override
    public void setCustomerServiceSoftType(String customerServiceSoftType) {
        this.customerServiceSoftType = customerServiceSoftType;
    }

    @Override
    public void getMchtShopInfo() {
        view.showLoading();
        UserManager.getMchtShopInfo(mchtId, new ResponseResultListener<MchtShopInfoResponse>() {
            @Override
            public void success(MchtShopInfoResponse info) {
                if (view.isActive()) {
                    view.hideLoading();
                    // The favourite state is cached so that the next toggle knows which request to
                    // send.
                    collect = info.isCollectuonShop();
                    // An empty value here makes connectServer show the not-open dialog.
                    customerServiceSoftType = info.getCustomerServiceSoftType();
                    view.setMechatView(info);
                }
            }

            @Override
            public void fialed(String code, String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public boolean isCollect() {
        return collect;
    }

    @Override
    public void collectuonShop() {
        // An empty user id means the user is not logged in, so the method sends them to login
        // without making a request.
        if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
            view.intentLogin();
            return;
        }
        view.showLoading();
        // This sends the target state. For example, when collect is true it sends "0" to remove
        // the favourite, and when collect is false it sends "1".
        UserManager.collectionShop(mchtId, collect ? "0" : "1", new ResponseResultListener<String>() {
            @Override
            public void success(String data) {
                // The flag is flipped before the isActive check, so the presenter's state follows
                // the successful request even when the view is no longer active.
                collect = !collect;
                if (view.isActive()) {
                    view.hideLoading();
                    view.setCollectView(collect);
                    // The toast reads the state that was just flipped, so a successful add shows
                    // the success text.
                    view.showToast(collect ? "收藏成功" : "已取消收藏");
                }
            }

            @Override
            public void fialed(String code, String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public void connectServer() {
        // This is checked before login. If the type is empty, for example before getMchtShopInfo
        // returns, the dialog appears even for a logged-out user.
        if (TextUtils.isEmpty(customerServiceSoftType)) {
            view.showServerNotopenDialog();
        } else if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
            view.intentLogin();
        } else {
            // Opens the chat for this shop through the static start method on ChatListActivity.
            ChatListActivity.start(mchtId);
        }
    }
}
