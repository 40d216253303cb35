/*
 * An event carrying a single product-line id, fixed at construction, for subscribers that refresh
 * product-line data.
 */
package com.ellafen.universal_vision_technology.bean.eventbus;

/**
 * 产品线变更（更换主体后刷新）
 */
public class ProductLineRefreshEvent {
    private String productLineId;

    public ProductLineRefreshEvent(String productLineId) {
        this.productLineId = productLineId;
    }

    public String getProductLineId() {
        return productLineId;
    }
}
