/*
 * Stand-in for Matisse's IncapableCause (com.zhihu.matisse), which no registry here serves: why a
 * Filter turns an item down.
 */
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    public static final int DIALOG = 1;

    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
