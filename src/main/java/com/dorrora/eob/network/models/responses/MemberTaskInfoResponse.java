/*
 * Holds task progress as the required and viewed product counts, a gained amount string and a
 * sign-in flag, all read-only.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 用户任务详情
 */
public class MemberTaskInfoResponse {
    private int mustViewProductNum;
    private int todayWiewProductCount;
    private String taskGainAmount;
    private boolean signIn;

    public int getMustViewProductNum() {
        return mustViewProductNum;
    }

    public int getTodayWiewProductCount() {
        return todayWiewProductCount;
    }

    public String getTaskGainAmount() {
        return taskGainAmount;
    }

    public boolean isSignIn() {
        return signIn;
    }
}
