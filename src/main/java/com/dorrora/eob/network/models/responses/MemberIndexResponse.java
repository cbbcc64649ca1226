/*
 * Holds agent and member counts as ints, which default to 0 if never set.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 粉丝首页统计
 */
public class MemberIndexResponse {
    private int agentCount;
    private int memberCount;

    public int getAgentCount() {
        return agentCount;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
