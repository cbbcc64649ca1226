/*
 * One row of the agent recharge list. It gives a multi-type adapter a fixed view type and carries
 * either a picture or an agent level, plus a selection flag.
 */
package com.dorrora.eob.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 代理商充值列表的一行：0 顶部图片，1 代理商等级
 */
public class MultiAgentBean implements MultiItemEntity {
    /**
     * Set only in the constructor and has no setter, so a row cannot switch between the picture
     * and level layouts.
     */
    private int itemType;
    private int picturePath;
    private AgentRechagerBean agentRechagerBean;
    /**
     * Defaults to false until setSelect is called.
     */
    private boolean select;

    public MultiAgentBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(int picturePath) {
        this.picturePath = picturePath;
    }

    public AgentRechagerBean getAgentRechagerBean() {
        return agentRechagerBean;
    }

    public void setAgentRechagerBean(AgentRechagerBean agentRechagerBean) {
        this.agentRechagerBean = agentRechagerBean;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
