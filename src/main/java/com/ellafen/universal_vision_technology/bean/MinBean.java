/*
 * A flat set of public string fields describing a user's profile, label, company and dealer
 * binding, with English variants of the dealer and label names. Every value is text, including
 * flags such as isBind and authStatus.
 */
package com.ellafen.universal_vision_technology.bean;

public class MinBean {

    public String type;
    public String isChild;
    public String name;
    public String isVisitor;
    public String userLabelId;
    public String userType;
    public String headImg;
    public String email;
    public String haveIdCard;
    public String mobile;
    public String isBind;
    public String userDealerName;
    public String userLabelNameEn;
    public String applying;
    public String authStatus;
    public String userDealerNameEn;
    public String level;
    public String userLabelName;
    public String dealerNo;
    public String id;
    public String jobNumber;
    public String parentCompanyName;
    public String parentUserDealerNo;
    public String companyName;


}
