/*
 * Public fields for an agent level and a member id, assigned directly.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 代理商充值计算金额
 */
public class AgentLevelRequest {
    public String agentLevel;
    public String memberId;
}
