/*
 * Empty-state page model. A plain new EmptyPage has error false and takes its message through
 * setRepMsg.
 */
package com.dorrora.eob.models;

/**
 * 空页面；repMsg 为店铺暂停营业等提示，error 为加载失败
 */
public class EmptyPage {
    private String repMsg;
    private boolean error;

    /**
     * error has no setter, so this factory is the only code that sets it to true.
     */
    public static EmptyPage getEroorInstance() {
        EmptyPage page = new EmptyPage();
        page.error = true;
        return page;
    }

    public String getRepMsg() {
        return repMsg;
    }

    public void setRepMsg(String repMsg) {
        this.repMsg = repMsg;
    }

    public boolean isError() {
        return error;
    }
}
