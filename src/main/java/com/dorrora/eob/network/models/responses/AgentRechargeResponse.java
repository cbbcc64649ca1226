/*
 * Holds the agent flag as an int and the level list for the recharge page; both are read-only.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.AgentRechagerBean;
import java.util.List;

/**
 * 代理商充值页面
 */
public class AgentRechargeResponse {
    private int isAgent;
    private List<AgentRechagerBean> agentLevelList;

    public int getIsAgent() {
        return isAgent;
    }

    public List<AgentRechagerBean> getAgentLevelList() {
        return agentLevelList;
    }
}
