/*
 * Wraps one row of banner pictures.
 */
package com.dorrora.eob.models;

import com.dorrora.eob.network.models.responses.BundlePictureResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图一行
 */
public class HomeBundleList {
    private List<BundlePictureResponse> mlistBundle;

    /**
     * A null list becomes an empty ArrayList, so getMlistBundle never returns null. A non-null
     * list is kept as given, not copied.
     */
    public HomeBundleList(List<BundlePictureResponse> mlistBundle) {
        this.mlistBundle = mlistBundle == null ? new ArrayList<>() : mlistBundle;
    }

    public List<BundlePictureResponse> getMlistBundle() {
        return mlistBundle;
    }
}
