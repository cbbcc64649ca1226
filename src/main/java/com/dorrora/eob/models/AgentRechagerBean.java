/*
 * Carries one agent level with its tag price and price, all as unparsed strings. There are only
 * getters; nothing here assigns the fields.
 */
package com.dorrora.eob.models;

/**
 * 代理商等级
 */
public class AgentRechagerBean {
    private String agentLevel;
    private String agentLevelTagPrice;
    private String agentLevelPrice;

    public String getAgentLevel() {
        return agentLevel;
    }

    public String getAgentLevelTagPrice() {
        return agentLevelTagPrice;
    }

    public String getAgentLevelPrice() {
        return agentLevelPrice;
    }
}
