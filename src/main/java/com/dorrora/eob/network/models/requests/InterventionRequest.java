/*
 * Gathers an intervention's member id, intervention and service order ids, reason, contacts, tel,
 * message and pics. Each of the eight fields has its own setter and stays null until set.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 申请/修改平台介入
 */
public class InterventionRequest {
    private String memberId;
    /**
     * Kept separate from serviceOrderId; the two ids are set independently.
     */
    private String interventionOrderId;
    private String serviceOrderId;
    private String reason;
    private String contacts;
    private String tel;
    private String message;
    private String pics;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setInterventionOrderId(String interventionOrderId) {
        this.interventionOrderId = interventionOrderId;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Takes all pictures as one string value.
     */
    public void setPics(String pics) {
        this.pics = pics;
    }
}
