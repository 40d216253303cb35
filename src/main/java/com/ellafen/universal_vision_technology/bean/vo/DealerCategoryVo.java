/*
 * Holds a dealer category's attributes: its id, name, level, the three need flags and an official
 * level. It is a plain holder with a no-argument constructor that leaves every field null and an
 * all-fields constructor. Its getters and setters read and write each field directly.
 */
package com.ellafen.universal_vision_technology.bean.vo;

public class DealerCategoryVo {

    /**
     * Id and level are boxed types and stay null until set, so unboxing either before then throws
     * NullPointerException.
     */
    private Long id;
    /**
     * 经销商类型名称
     */
    private String categoryName;
    /**
     * 类型等级
     */
    private Integer level;
    /**
     * 是否需要绑定商务
     */
    private String needBindSeller;
    /**
     * 是否需要绑定上级
     */
    private String needBindSuperior;
    /**
     * 是否需要上传身份证
     */
    private String needIdCard;
    /**
     * Held as a string, like the three need flags, not as a number or boolean.
     */
    private String officialLevel;

    public DealerCategoryVo() {
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Long getId() {
        return id;
    }

    public Integer getLevel() {
        return level;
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

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLevel(Integer level) {
        this.level = level;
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

    /**
     * Arguments follow field order. Five of them are strings, so swapping two of those still
     * compiles and silently stores values in the wrong fields.
     */
    public DealerCategoryVo(Long id, String categoryName, Integer level, String needBindSeller, String needBindSuperior, String needIdCard, String officialLevel) {
        this.id = id;
        this.categoryName = categoryName;
        this.level = level;
        this.needBindSeller = needBindSeller;
        this.needBindSuperior = needBindSuperior;
        this.needIdCard = needIdCard;
        this.officialLevel = officialLevel;
    }
}
