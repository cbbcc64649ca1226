/*
 * Public paging fields, both held as text, plus an optional menu id.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 分页请求：页码与每页条数
 */
public class PageAndSizeRequest {
    public String currentPage;
    public String pageSize;
    public String activityRecommendMenuId;//选中的特惠推荐菜单id
}
