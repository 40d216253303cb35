/*
 * Maps each named attribute to the string key it stands for, read through getKey. Several
 * constants use keys that differ from their own names, such as OFFICE with "bsc".
 */
package com.ellafen.universal_vision_technology.bean.constant;

public enum AuthKeyEnum {
    REGION_CITY("yj_city"),
    CITY("city"),
    OFFICE("bsc"),
    TAX_CATEGORY("taxpayerType"),
    LEVEL("level"),
    ROLE("role"),
    DEALER_TYPE("dealerType"),
    SELL_NAME("recommendYushiSellName"),
    SELL_JOB_NUMBER("recommendYushiSellJobNumber"),
    PARENT_DEALER("recommendParentDealerName"),
    TAX_ID("taxId");

    private String key;

    AuthKeyEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
