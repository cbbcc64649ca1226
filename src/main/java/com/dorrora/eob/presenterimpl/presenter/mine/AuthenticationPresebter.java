/*
 * Handles real-name verification: uploading ID photos, loading existing verification info and
 * submitting the verification. updateHeadimg uploads one picture and returns the result string to
 * the view. memberAuthentication sends three picture values together with the cached member id.
 * Every callback returns early when isViewActive is false, so no result reaches a closed view.
 */
package com.dorrora.eob.presenterimpl.presenter.mine;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.AuthentioncationInfoRequest;
import com.dorrora.eob.network.models.requests.MemberIdRequest;
import com.dorrora.eob.network.models.responses.AuthenticationInfoResponse;
import com.dorrora.eob.presenterimpl.view.mine.AuthenticationView;

public class AuthenticationPresebter extends BaseVPPresenter<AuthenticationView> {

    public AuthenticationPresebter(AuthenticationView authenticationView) {
        super(authenticationView);
    }

    /**
     * 上传图片
     */
    public void updateHeadimg(String mToken,String picPath,int modleNub){
        getView().showLoading();
        // The upload goes through UserManager with a PostSubscriber-wrapped listener instead of
        // HttpInterfaceManager.
        UserManager.uploadPic(mToken,picPath, new PostSubscriber<String>().getSubscriber(new ResponseResultListener<String>() {
            @Override
            public void success(String responseData) {
                if (!AuthenticationPresebter.this.isViewActive()){
                    return;
                }
                getView().hideLoading();
                // The result string from the upload goes to the view unchanged.
                getView().updatePictureSuccess(responseData);
            }

            @Override
            public void fialed(String code, String desc) {
                if (!AuthenticationPresebter.this.isViewActive()){
                    return;
                }
                getView().hideLoading();
                // A failure is reported only through updatePictureFail; no error code or message
                // reaches the view.
                getView().updatePictureFail();
            }
        }));
    }

    /**
     * 实名认证信息
     * @param mToken
     */
    public void getAuthenticationInfo(String mToken) {
        getView().showLoading();
        MemberIdRequest request=new MemberIdRequest();
        // The member id comes from the cached login response, which must be present.
        request.memberId=UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        HttpInterfaceManager.getAuthenticationInfo(mToken, request, new ResponseCallback<AuthenticationInfoResponse>() {
            @Override
            public void onResponse(AuthenticationInfoResponse responseData, String code, String desc, String token) {
                if (!AuthenticationPresebter.this.isViewActive()){
                    return;
                }
                getView().hideLoading();
                // The full response is passed to the view for display.
                getView().getAuthenticationInfo(responseData);
            }

            @Override
            public void onError(boolean isNetWorkErro, String code, String desc, ResponseParent<AuthenticationInfoResponse> resultClass) {
                if (!AuthenticationPresebter.this.isViewActive()){
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isNetWorkErro,code,desc);
            }
        });
    }

    /**
     * 实名认证
     * @param mToken
     * @param idcardFrontPic
     * @param idcardBackPic
     * @param handIdcardPic
     */
    public void memberAuthentication(String mToken,String idcardFrontPic,String idcardBackPic,String handIdcardPic){
        getView().showLoading();
        // The front, back and handheld picture values are taken as given by the caller.
        AuthentioncationInfoRequest request=new AuthentioncationInfoRequest();
        request.memberId=UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.idcardFrontPic=idcardFrontPic;
        request.idcardBackPic=idcardBackPic;
        request.handIdcardPic=handIdcardPic;
        HttpInterfaceManager.memberAuthentication(mToken, request, new ResponseCallback<String>() {
            @Override
            public void onResponse(String responseData, String code, String desc, String token) {
                if (!AuthenticationPresebter.this.isViewActive()){
                    return;
                }
                getView().hideLoading();
                // The response body is ignored; only success is signalled.
                getView().submitSuccess();
            }

            @Override
            public void onError(boolean isNetWorkErro, String code, String desc, ResponseParent<String> resultClass) {
                if (!AuthenticationPresebter.this.isViewActive()){
                    return;
                }
                getView().hideLoading();
                // A failure both marks the submission as failed and passes on the error details,
                // in that order.
                getView().submitFail();
                getView().handleErrorMsg(isNetWorkErro,code,desc);
            }
        });
    }

}
