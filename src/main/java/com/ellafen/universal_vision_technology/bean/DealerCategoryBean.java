/*
 * Holds one dealer category record, mostly as strings, with the identifier as a Long and the level
 * as an Integer, and exposes a getter and setter for each field. It implements Serializable, so
 * instances can be written through Java object serialization. It offers an empty constructor and
 * one that sets all eleven fields.
 */
package com.ellafen.universal_vision_technology.bean;

import java.io.Serializable;

public class DealerCategoryBean implements Serializable {
    /**
     * The contract amounts and the need flags are kept as text, and this class never parses or
     * checks them.
     */
    private String committedContractAmount;
    private String minContractAmount;
    private String needBindSeller;
    private String needBindSuperior;
    private String needIdCard;
    private String officialLevel;
    private String dealerCategoryNameEn;

    public DealerCategoryBean() {
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCommittedContractAmount() {
        return committedContractAmount;
    }

    public String getDealerCategoryNameEn() {
        return dealerCategoryNameEn;
    }

    /**
     * Returns a boxed Long that is null until set; unboxing a null value into a primitive long
     * throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    /**
     * The same rule holds for level: assigning a null Integer to an int throws
     * NullPointerException.
     */
    public Integer getLevel() {
        return level;
    }

    public String getMinContractAmount() {
        return minContractAmount;
    }

    public String getNeedBindSeller() {
        return needBindSeller;
    }

    public String getNeedBindSuperior() {
        return needBindSuperior;
    }

    public String getNeedIdCard() {
        return needIdCard;
    }

    public String getOfficialLevel() {
        return officialLevel;
    }

    public String getType() {
        return type;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCommittedContractAmount(String committedContractAmount) {
        this.committedContractAmount = committedContractAmount;
    }

    public void setDealerCategoryNameEn(String dealerCategoryNameEn) {
        this.dealerCategoryNameEn = dealerCategoryNameEn;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setMinContractAmount(String minContractAmount) {
        this.minContractAmount = minContractAmount;
    }

    public void setNeedBindSeller(String needBindSeller) {
        this.needBindSeller = needBindSeller;
    }

    public void setNeedBindSuperior(String needBindSuperior) {
        this.needBindSuperior = needBindSuperior;
    }

    public void setNeedIdCard(String needIdCard) {
        this.needIdCard = needIdCard;
    }

    public void setOfficialLevel(String officialLevel) {
        this.officialLevel = officialLevel;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * These fields are declared after the methods but are still ordinary instance fields, and
     * their position in the class body does not affect their use by the methods above.
     */
    private String categoryName;

    private Integer level;

    private Long id;

    private String type;

    /**
     * Parameter order differs from field declaration order: categoryName, level,
     * dealerCategoryNameEn, id and type come first, then the amounts and flags. The Long and
     * Integer positions are type-checked, but String arguments can be swapped without error.
     */
    public DealerCategoryBean(String categoryName, Integer level, String dealerCategoryNameEn, Long id, String type, String committedContractAmount, String minContractAmount, String needBindSeller, String needBindSuperior, String needIdCard, String officialLevel) {
        this.categoryName = categoryName;
        this.level = level;
        this.dealerCategoryNameEn = dealerCategoryNameEn;
        this.id = id;
        this.type = type;
        this.committedContractAmount = committedContractAmount;
        this.minContractAmount = minContractAmount;
        this.needBindSeller = needBindSeller;
        this.needBindSuperior = needBindSuperior;
        this.needIdCard = needIdCard;
        this.officialLevel = officialLevel;
    }
}
