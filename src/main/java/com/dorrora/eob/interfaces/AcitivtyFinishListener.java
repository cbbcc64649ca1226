/*
 * Event object holding whether to finish and whether to open login; the one-argument constructor
 * leaves intentLogin at true.
 */
package com.dorrora.eob.interfaces;

/**
 * 关闭界面事件(EventBus)，intentLogin为true时主界面打开登录页
 */
public class AcitivtyFinishListener {
    public boolean isfinish;
    public boolean intentLogin = true;

    public AcitivtyFinishListener(boolean isfinish) {
        this.isfinish = isfinish;
    }

    public AcitivtyFinishListener(boolean isfinish, boolean intentLogin) {
        this.isfinish = isfinish;
        this.intentLogin = intentLogin;
    }
}
