/*
 * Holds a user's identity check record: three card picture addresses, a status string and a reject
 * reason, all read-only.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 用户认证信息
 */
public class AuthenticationInfoResponse {
    private String idcardFrontPic;
    private String idcardBackPic;
    private String handIdcardPic;
    /**
     * The status is a raw string; this class does no mapping from it to states.
     */
    private String status;
    private String rejectReason;

    public String getIdcardFrontPic() {
        return idcardFrontPic;
    }

    public String getIdcardBackPic() {
        return idcardBackPic;
    }

    public String getHandIdcardPic() {
        return handIdcardPic;
    }

    public String getStatus() {
        return status;
    }

    public String getRejectReason() {
        return rejectReason;
    }
}
