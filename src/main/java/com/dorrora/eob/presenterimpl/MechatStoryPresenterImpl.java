/*
 * Builds the list shown on a merchant's story page. setMchtId and setRepStatusAndReqmsg store the
 * merchant id and a status/message pair. getshopStoryDetail requests the story for that merchant
 * and the current member, and setListData turns the response into adapter items. Whenever
 * repStatus equals "2", setMechatPause replaces the list with one EmptyPage carrying repMsg; this
 * check runs before the request, on success and on failure. isLoadding is true while a request is
 * in flight and is reset on success, failure or refresh.
 */
package com.dorrora.eob.presenterimpl;

import android.content.Context;
import android.text.TextUtils;

import com.dorrora.eob.base.BasePresenterImpl;
import com.dorrora.eob.contract.MechatStoryContract;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.EmptyPage;
import com.dorrora.eob.models.MechatStoryMode;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.models.requests.ShopStoryRequest;
import com.dorrora.eob.network.models.responses.ShopStoryResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class MechatStoryPresenterImpl extends BasePresenterImpl<MechatStoryContract.View> implements MechatStoryContract.MechatStoryPresenter {

    MechatStoryContract.View mView;
    private String mchtId;
    private boolean isLoadding=false;
    /**
     * Shared item list passed to the adapter; it holds story entries or EmptyPage placeholders.
     */
    private List<Object> objects=new ArrayList<>();
    /**
     * Taken from the response code on success and compared with the story count to decide whether
     * to add the empty placeholder.
     */
    private int pageSize=0;
    private String repStatus;
    private String repMsg;
    public MechatStoryPresenterImpl(MechatStoryContract.View view) {
        super(view);
    }

    @Override
    public void getView(MechatStoryContract.View view) {
        mView=view;
    }

    @Override
    public void setMchtId(String mchtId) {
        this.mchtId=mchtId;
    }


    @Override
    public void setRepStatusAndReqmsg(String repStatus,String repMsg) {
        this.repStatus = repStatus;
        this.repMsg = repMsg;
        // Status "2" shows the paused page at once, without waiting for a load.
        if (repStatus.equals("2")){
            setMechatPause();
        }
    }

    @Override
    public boolean isLoadding() {
        return isLoadding;
    }

    @Override
    public void refreshData(Context context) {
        // Resets the flag before reloading so a caller's loading check does not block the refresh.
        isLoadding=false;
        getshopStoryDetail(context);
    }

    @Override
    public void getshopStoryDetail(Context context) {
        if (!TextUtils.isEmpty(repStatus)&&repStatus.equals("2")){
            setMechatPause();
            return;
        }

        isLoadding=true;
        // The member id is read from the shared user preferences at call time.
        String mMemberId= UserSpreManager.getInstance().getUserId();
        ShopStoryRequest request=new ShopStoryRequest();
        request.setMchtId(mchtId);
        request.setMemberId(mMemberId);

        InterfaceManager manager=new InterfaceManager();
        Subscription subscription=manager.getshopStoryDetail(request, new ResultResponseListener<ShopStoryResponse>() {

            @Override
            public void success(ShopStoryResponse responseData, String code, String desc, String token) {
                mView.finishLoad();
                // Checked again because repStatus may have been set while the request was running.
                if (!TextUtils.isEmpty(repStatus)&&repStatus.equals("2")){
                    setMechatPause();
                    return;
                }
                // The response code is parsed as an integer and used as pageSize.
                pageSize=Integer.valueOf(code);
                setListData(responseData);
            }

            @Override
            public void fialed(String code, String desc, boolean isNetWorkErro) {
                if (mView.isActive()){
                    mView.finishLoad();
                    if (!TextUtils.isEmpty(repStatus)&&repStatus.equals("2")){
                        setMechatPause();
                    }else {
                        objects.clear();
                        mView.clearAdapterData();
                        // On failure the list becomes a single error placeholder, unless the
                        // status forces the paused page.
                        objects.add(EmptyPage.getEroorInstance());
                        mView.setAdapterData(objects);
                    }
                }
                isLoadding=false;
            }
        });
        mView.addSubscription(subscription);
    }

    private void setListData(ShopStoryResponse responseData) {
        isLoadding=false;
        if (responseData==null){
            return;
        }
        objects.clear();
        mView.clearAdapterData();
        List<MechatStoryMode> storyModes=responseData.getDetailList();
        // The introduction is shown only when there is at least one detail entry. It is inserted
        // at index 0 of the response's own list so it appears first.
        if (storyModes.size() > 0) {
            if (!TextUtils.isEmpty(responseData.getStoryIntroduction())){
                MechatStoryMode introductionMode=new MechatStoryMode();
                introductionMode.setContent(responseData.getStoryIntroduction());
                storyModes.add(0,introductionMode);
            }
            objects.addAll(storyModes);
        }
        // An EmptyPage is added only when the count is below pageSize and nothing was added. For
        // example, pageSize 10 with no details gives one EmptyPage. Three details plus an
        // introduction give 4 items and no placeholder.
        if (storyModes.size()<pageSize) {
            if (objects.size() == 0) {
                objects.add(new EmptyPage());
            }
        }
        mView.setAdapterData(objects);
    }

    /**
     * Clears both the local list and the adapter before adding the single page, so no earlier
     * story items remain.
     */
    private void setMechatPause(){
        objects.clear();
        mView.clearAdapterData();
        EmptyPage emptyPage=new EmptyPage();
        emptyPage.setRepMsg(repMsg);
        objects.add(emptyPage);
        mView.setAdapterData(objects);
    }
}
