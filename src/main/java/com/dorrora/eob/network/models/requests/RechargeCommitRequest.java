/*
 * Public fields for agent level, payment id, upMemberMobile and member id.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 代理商充值提交
 */
public class RechargeCommitRequest {
    public String agentLevel;
    public String paymentId;
    public String upMemberMobile;
    public String memberId;
}
