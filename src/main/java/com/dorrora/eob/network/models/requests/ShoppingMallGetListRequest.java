/*
 * Carries a product list query. The page number is set at construction and can be changed later.
 * Search text, productTypeId, brandId, the two price bounds and three sort fields stay null until
 * set. Getters exist only for the search, type, brand and price fields, so callers can read back
 * those values. The page and sort fields can be written but not read.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 商城商品列表（分页、搜索、分类/品牌、排序）
 */
public class ShoppingMallGetListRequest {
    private String currentPage;
    private String searchName;
    private String productTypeId;
    private String brandId;
    /**
     * Both price bounds are kept as text, not numbers.
     */
    private String priceMin;
    private String priceMax;
    private String salePriceSorf;
    private String saleWeightSorf;
    private String commentSorf;

    public ShoppingMallGetListRequest(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Lets one request be reused for another page, for example moving from "1" to "2", while the
     * filters already set stay unchanged.
     */
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    /**
     * The three sort fields have no getters, and each is set independently of the others.
     */
    public void setSalePriceSorf(String salePriceSorf) {
        this.salePriceSorf = salePriceSorf;
    }

    public void setSaleWeightSorf(String saleWeightSorf) {
        this.saleWeightSorf = saleWeightSorf;
    }

    public void setCommentSorf(String commentSorf) {
        this.commentSorf = commentSorf;
    }
}
