/*
 * Screen contract for real-name verification: it receives the loaded verification info, the
 * uploaded picture URL or an upload failure, and the submit outcome as separate success and
 * failure calls.
 */
package com.dorrora.eob.presenterimpl.view.mine;

import com.dorrora.eob.base.BaseVPView;
import com.dorrora.eob.network.models.responses.AuthenticationInfoResponse;

/**
 * 实名认证
 */
public interface AuthenticationView extends BaseVPView {
    void getAuthenticationInfo(AuthenticationInfoResponse authenticationInfoResponse);

    void updatePictureSuccess(String picUrl);

    void updatePictureFail();

    void submitSuccess();

    void submitFail();
}
