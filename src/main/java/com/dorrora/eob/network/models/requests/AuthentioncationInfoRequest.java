/*
 * Public fields for a member id and three identity-card picture values.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 用户信息认证
 */
public class AuthentioncationInfoRequest {
    public String memberId;
    public String idcardFrontPic;
    public String idcardBackPic;
    public String handIdcardPic;
}
