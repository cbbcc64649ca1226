/*
 * Event object that stores the received message Bundle reference as passed.
 */
package com.dorrora.eob.interfaces;

import android.os.Bundle;

/**
 * 极光推送消息(EventBus)
 */
public class JupshReceiveListener {
    public Bundle bundle;

    public JupshReceiveListener(Bundle bundle) {
        this.bundle = bundle;
    }
}
