/*
 * One home category, an id and a name, stored as a greenDAO entity, with the empty constructor
 * greenDAO needs and setters for every field.
 */
package com.dorrora.eob.network.models.responses;

import org.greenrobot.greendao.annotation.Entity;

/**
 * 首页分类，缓存在greenDAO
 */
@Entity
public class MainCategoryId {
    private String id;
    private String name;

    public MainCategoryId(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public MainCategoryId() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
