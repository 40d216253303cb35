/*
 * Request body carrying the company-name text to search for.
 */
package com.ellafen.universal_vision_technology.bean.form;

/**
 * 按公司名搜索
 */
public class SearchCompanyForm {
    private String companyName;

    public SearchCompanyForm(String companyName) {
        this.companyName = companyName;
    }
}
