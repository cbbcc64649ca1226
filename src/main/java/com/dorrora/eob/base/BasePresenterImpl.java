/*
 * Base presenter that keeps the view given at construction for subclasses.
 */
package com.dorrora.eob.base;

/**
 * Presenter 基类，持有构造时传入的 View
 */
public class BasePresenterImpl<V> {

    protected V view;

    public BasePresenterImpl(V view) {
        this.view = view;
    }
}
