/*
 * Describes one level or category option with names in two languages, contract amounts, and need
 * flags such as needIdCard, needBindSeller and needBindSuperior, all stored as strings.
 */
package com.ellafen.universal_vision_technology.bean;

public class OfficeBean {
    public String officialLevel;
    public String nameEn;
    public String id;
    public String code;
    public String needBindSuperior;
    public String committedContractAmount;
    public String name;
    public String level;
    public String dealerCategoryName;
    public String type;
    public String needIdCard;
    public String dealerCategoryNameEn;
    public String minContractAmount;
    public String needBindSeller;
}
