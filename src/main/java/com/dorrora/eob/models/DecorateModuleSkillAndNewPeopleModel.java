/*
 * Content for the combined seckill and new-user module. It holds a needShow flag, two titles, two
 * product lists of the same seckill product type, and a nested SeckillInfo that carries the
 * timing. Only the seckill half has timing; the new-user list has none. Every field has a plain
 * setter with no checks, and the lists are stored as given, so they may be null.
 */
package com.dorrora.eob.models;

import java.util.List;

/**
 * 秒杀+新人模块
 */
public class DecorateModuleSkillAndNewPeopleModel {
    /**
     * Defaults to false, so a module whose flag is never set reads as not to be shown.
     */
    private boolean needShow;
    private String seckillTitle;
    private String newPeopleTitle;
    private List<DecorateModuleSeckillProductInfoModel> seckillProductList;
    private List<DecorateModuleSeckillProductInfoModel> newPeopleProductList;
    private SeckillInfo seckillInfo;

    public boolean isNeedShow() {
        return needShow;
    }

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }

    public String getSeckillTitle() {
        return seckillTitle;
    }

    public void setSeckillTitle(String seckillTitle) {
        this.seckillTitle = seckillTitle;
    }

    public String getNewPeopleTitle() {
        return newPeopleTitle;
    }

    public void setNewPeopleTitle(String newPeopleTitle) {
        this.newPeopleTitle = newPeopleTitle;
    }

    public List<DecorateModuleSeckillProductInfoModel> getSeckillProductList() {
        return seckillProductList;
    }

    public void setSeckillProductList(List<DecorateModuleSeckillProductInfoModel> seckillProductList) {
        this.seckillProductList = seckillProductList;
    }

    public List<DecorateModuleSeckillProductInfoModel> getNewPeopleProductList() {
        return newPeopleProductList;
    }

    public void setNewPeopleProductList(List<DecorateModuleSeckillProductInfoModel> newPeopleProductList) {
        this.newPeopleProductList = newPeopleProductList;
    }

    public SeckillInfo getSeckillInfo() {
        return seckillInfo;
    }

    public void setSeckillInfo(SeckillInfo seckillInfo) {
        this.seckillInfo = seckillInfo;
    }

    /**
     * Timing for the seckill half, using the type codes described on the type field. For example,
     * with type "1", systemCurrentTime 1000000 and endTime 4600000, the time left by the end time
     * is 4600000 - 1000000 = 3600000.
     */
    public static class SeckillInfo {
        private String type;    //1:秒杀中，按结束时间倒计时 2:未开始，按开始时间倒计时
        private long beginTime;
        private long endTime;
        /**
         * Server-side current time stored with begin and end, so differences use one clock.
         */
        private long systemCurrentTime;
        /**
         * -1 is the marker for "not yet computed", which leaves 0 free to mean no time left.
         */
        private long countDown = -1;    //剩余毫秒，-1未计算

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getSystemCurrentTime() {
            return systemCurrentTime;
        }

        public void setSystemCurrentTime(long systemCurrentTime) {
            this.systemCurrentTime = systemCurrentTime;
        }

        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }
    }
}
