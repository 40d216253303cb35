/*
 * Models one labelled entry: a left label, a right-side value or hint, how the right side is
 * edited (INPUT, SELECT or TEXT), whether it is required or hidden, and a rightKey naming the
 * field. The constructors fill different subsets of these fields. Any field not passed keeps its
 * default: rightType stays SELECT, the booleans stay false and the strings stay null.
 */
package com.ellafen.universal_vision_technology.bean;

import java.io.Serializable;

public class IdentifyBean implements Serializable {


    public static final int INPUT = 1;
    public static final int SELECT = 2;
    public static final int TEXT = 3;

    public boolean isRequired;
    public String leftValue;
    public String rightValue;
    public String rightHint;
    /**
     * Defaults to SELECT, so a constructor that takes no rightType, such as the three-string one,
     * produces a select entry.
     */
    public int rightType = SELECT;
    public String rightKey;
    public boolean isGone;
    /**
     * Free text that only the one- and two-argument constructors set; those constructors set no
     * label or hint.
     */
    public String str;

    /**
     * Key strings used for rightKey. BUSI_TYPE and JXS_BUSI_TYPE carry the same comment but hold
     * different key text, so they cannot stand in for each other.
     */
    public static final String CUSTOMERTYPE = "customertype";//客户类型
    public static final String TAX_CATEGORY = "taxpayerType";//纳税人大类
    public static final String REGION = "region";//大区
    public static final String YJ_CITY = "yj_city";//大区 类型 library
    public static final String BUSI_TYPE = "level";//经销商等级
    public static final String JXS_BUSI_TYPE = "dealerGrades";//经销商等级
    public static final String SIGN_TYPE = "contractTypes";//签约类型
    public static final String COUNTRY = "country";//国家
    public static final String BIND_MERCHANT="bind_merchant";
    public static final String CUSTOMER_CLASSIFICATION="customer_classification";//销售业务

    public IdentifyBean(boolean isRequired, String leftValue, String rightHint, int rightType) {
        this.isRequired = isRequired;
        this.rightType = rightType;
        this.leftValue = leftValue;
        this.rightHint = rightHint;
    }

    /**
     * The only constructor that sets isGone; every other constructor leaves it false.
     */
    public IdentifyBean(boolean isRequired, String leftValue, String rightHint, String rightValue, int rightType, String rightKey, boolean isGone) {
        this.isRequired = isRequired;
        this.rightType = rightType;
        this.rightValue = rightValue;
        this.leftValue = leftValue;
        this.rightHint = rightHint;
        this.rightKey = rightKey;
        this.isGone = isGone;
    }

    public IdentifyBean(boolean isRequired, String leftValue, String rightHint, String rightValue, int rightType, String rightKey) {
        this.isRequired = isRequired;
        this.rightType = rightType;
        this.rightValue = rightValue;
        this.leftValue = leftValue;
        this.rightHint = rightHint;
        this.rightKey = rightKey;
    }

    public IdentifyBean(boolean isRequired, String leftValue, String rightHint, String rightValue, int rightType) {
        this.isRequired = isRequired;
        this.rightType = rightType;
        this.rightValue = rightValue;
        this.leftValue = leftValue;
        this.rightHint = rightHint;
    }

    public IdentifyBean(String leftValue, String rightHint, String rightValue) {
        this.rightValue = rightValue;
        this.leftValue = leftValue;
        this.rightHint = rightHint;
    }

    /**
     * Sets only rightKey and str; the label, hint and value stay null and rightType stays SELECT.
     */
    public IdentifyBean(String key, String str) {

        this.rightKey = key;
        this.str = str;
    }

    public IdentifyBean() {
    }

    public IdentifyBean(String str) {
        this.str = str;
    }

    public IdentifyBean(boolean isRequired, String leftValue, String rightHint, int rightType, String rightKey) {
        this.isRequired = isRequired;
        this.rightType = rightType;
        this.leftValue = leftValue;
        this.rightHint = rightHint;
        this.rightKey = rightKey;
    }
}
