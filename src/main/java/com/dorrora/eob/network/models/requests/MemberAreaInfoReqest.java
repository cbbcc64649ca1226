/*
 * Holds a member id, a province and a city. Each has its own setter, and any field not set stays
 * null.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 保存所在地区
 */
public class MemberAreaInfoReqest {
    private String memberId;
    private String province;
    private String city;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
