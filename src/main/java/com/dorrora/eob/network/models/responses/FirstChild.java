/*
 * Generic page wrapper with public fields, so callers read and write them directly.
 */
package com.dorrora.eob.network.models.responses;

import java.util.List;

/**
 * 分页列表的外层：总页数和本页数据
 */
public class FirstChild<T> {
    public int totalPage;
    public List<T> dataMapList;
}
