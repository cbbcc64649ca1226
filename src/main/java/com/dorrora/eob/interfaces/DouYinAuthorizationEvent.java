/*
 * Event object holding an authorization state string, set at construction.
 */
package com.dorrora.eob.interfaces;

/**
 * 抖音授权结果(EventBus)
 */
public class DouYinAuthorizationEvent {
    public String authorizationState;

    public DouYinAuthorizationEvent(String authorizationState) {
        this.authorizationState = authorizationState;
    }
}
