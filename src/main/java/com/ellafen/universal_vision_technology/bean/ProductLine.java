/*
 * A dealer's product-line record: ids, company and sales names, dealer number, deadline, a default
 * flag, status and level. Only isDefault and status have setters, so those are the only two fields
 * code can change after the record is built.
 */
package com.ellafen.universal_vision_technology.bean;

/**
 * 经销商产品线
 */
public class ProductLine {
    private String id;
    private String categoryName;
    private String primaryCompanyName;
    private String saleName;
    private String companyName;
    private String dealerNo;
    private String deadline;
    private String isDefault;
    /**
     * status and officialLevel are ints, so they read 0 when never set, while unset string fields
     * stay null.
     */
    private int status;
    private int officialLevel;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPrimaryCompanyName() {
        return primaryCompanyName;
    }

    public String getSaleName() {
        return saleName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDealerNo() {
        return dealerNo;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOfficialLevel() {
        return officialLevel;
    }
}
