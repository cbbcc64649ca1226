/*
 * Stores one home decoration module as a greenDAO row holding its JSON text.
 */
package com.dorrora.eob.network.models.responses;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 首页装修模块缓存：一个模块存一条JSON
 */
@Entity
public class DecorateInfo {
    /**
     * The boxed Long lets the key be null, so greenDAO can have the database assign it on insert.
     */
    @Id
    private Long id;
    private String decorateInfo;

    public DecorateInfo(Long id, String decorateInfo) {
        this.id = id;
        this.decorateInfo = decorateInfo;
    }

    public DecorateInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDecorateInfo() {
        return decorateInfo;
    }

    public void setDecorateInfo(String decorateInfo) {
        this.decorateInfo = decorateInfo;
    }
}
