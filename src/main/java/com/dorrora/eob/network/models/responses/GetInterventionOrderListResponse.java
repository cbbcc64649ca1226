/*
 * Describes one platform intervention order: its own and service order ids, reason code and text,
 * contact, phone, message, pictures and status text. It is read-only and Serializable.
 */
package com.dorrora.eob.network.models.responses;

import java.io.Serializable;
import java.util.List;

/**
 * 平台介入单
 */
public class GetInterventionOrderListResponse implements Serializable {
    private String interventionOrderId;
    private String serviceOrderId;
    /**
     * reason and reasonStr sit side by side; neither is derived from the other here.
     */
    private String reason;
    private String reasonStr;
    private String contacts;
    private String tel;
    private String message;
    private List<String> picList;
    private String statusDesc;

    public String getInterventionOrderId() {
        return interventionOrderId;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonStr() {
        return reasonStr;
    }

    public String getContacts() {
        return contacts;
    }

    public String getTel() {
        return tel;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
