/*
 * Holds one mchtId, fixed by the constructor with no setter.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 商家id
 */
public class MchIdRequest {
    private String mchtId;

    public MchIdRequest(String mchtId) {
        this.mchtId = mchtId;
    }
}
