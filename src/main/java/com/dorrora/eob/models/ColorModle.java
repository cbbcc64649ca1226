/*
 * Serializable spec value, such as a colour or size, with mutable click and status flags. specPic
 * has a getter but no setter.
 */
package com.dorrora.eob.models;

import java.io.Serializable;

/**
 * 规格的一个值(颜色、尺码…)：click 为已选中，status 为当前组合下可选
 */
public class ColorModle implements Serializable {
    private String propValId;
    private String propValue;
    private String specPic;
    private boolean click;
    /**
     * Defaults to true, so every value is selectable until setStatus(false) rules it out. click
     * defaults to false.
     */
    private boolean status = true;

    public String getPropValId() {
        return propValId;
    }

    public void setPropValId(String propValId) {
        this.propValId = propValId;
    }

    public String getPropValue() {
        return propValue;
    }

    public void setPropValue(String propValue) {
        this.propValue = propValue;
    }

    public String getSpecPic() {
        return specPic;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
