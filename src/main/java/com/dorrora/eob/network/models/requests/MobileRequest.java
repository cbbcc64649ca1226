/*
 * Holds a single public mobile field, assigned directly by callers.
 */
package com.dorrora.eob.network.models.requests;

public class MobileRequest {
    public String mobile;
}
