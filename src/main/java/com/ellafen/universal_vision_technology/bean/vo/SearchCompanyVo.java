/*
 * One company-search hit: the company id and name, readable through getters only.
 */
package com.ellafen.universal_vision_technology.bean.vo;

/**
 * 公司搜索结果
 */
public class SearchCompanyVo {
    private String id;
    private String companyName;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }
}
