/*
 * One option with fixed text set at construction. selection stays false until setSelection changes
 * it. There is no no-argument constructor.
 */
package com.dorrora.eob.models;

/**
 * 注销原因
 */
public class CancleUserModel {
    private String content;
    private boolean selection;

    public CancleUserModel(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
