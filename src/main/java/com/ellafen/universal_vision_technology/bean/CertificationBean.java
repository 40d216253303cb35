/*
 * Plain certification record of public string fields with no constructor logic, so each field
 * stays null until assigned.
 */
package com.ellafen.universal_vision_technology.bean;

public class CertificationBean {
    public String country;
    public String area;
    public String companyName;
    public String companyAddress;
    public String id;
    public String bindMerchant;
    public String bindMerchantStatus;
    public String userCategory;
    public String username;
    public String dealerCategoryId;
}
