/*
 * Holds only the page number, as text; it stays null until its setter is called.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 热门品牌（分页）
 */
public class FindHotBrandResquest {
    private String currentPage;

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
}
