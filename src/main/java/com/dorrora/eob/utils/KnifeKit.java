/*
 * Thin pass-through to ButterKnife that binds an activity's annotated views, or a target's views
 * found under a given root; keep the returned Unbinder in order to unbind later.
 */
package com.dorrora.eob.utils;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * ButterKnife 绑定
 */
public class KnifeKit {

    public static Unbinder bind(Activity target) {
        return ButterKnife.bind(target);
    }

    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
