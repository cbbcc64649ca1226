/*
 * One product spec with its id, name and list of selectable values, and Serializable so it can be
 * written out with standard Java serialization.
 */
package com.dorrora.eob.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品的一项规格(propId 为 1 时是颜色)及其可选值
 */
public class StandardMapModle implements Serializable {
    private int propId;
    private String propName;
    /**
     * Starts as an empty list rather than null, but setPropValueMapList can replace it with any
     * list, including null.
     */
    private List<ColorModle> propValueMapList = new ArrayList<>();

    public int getPropId() {
        return propId;
    }

    public void setPropId(int propId) {
        this.propId = propId;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public List<ColorModle> getPropValueMapList() {
        return propValueMapList;
    }

    public void setPropValueMapList(List<ColorModle> propValueMapList) {
        this.propValueMapList = propValueMapList;
    }
}
