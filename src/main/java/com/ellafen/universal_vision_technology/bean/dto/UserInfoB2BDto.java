/*
 * Carries a business-account user's profile as plain mutable properties: company name, symbol,
 * user name and number, level, user type, a child-account flag and a mobile number. Values arrive
 * through the all-arguments constructor or the setters and are read back through matching
 * accessors. There is no validation and no derived state.
 */
package com.ellafen.universal_vision_technology.bean.dto;

public class UserInfoB2BDto {
    private String companyName;
    private String symbol;
    private String userName;
    private String userNumber;
    private String level;
    private String userType;
    private boolean isChild;
    private String mobile;

    public UserInfoB2BDto() {
    }

    /**
     * Arguments map to fields in declaration order, so swapping two String parameters at a call
     * site still compiles but stores the values in the wrong fields.
     */
    public UserInfoB2BDto(String companyName, String symbol, String userName, String userNumber, String level, String userType, boolean isChild, String mobile) {
        this.companyName = companyName;
        this.symbol = symbol;
        this.userName = userName;
        this.userNumber = userNumber;
        this.level = level;
        this.userType = userType;
        this.isChild = isChild;
        this.mobile = mobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLevel() {
        return level;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getUserType() {
        return userType;
    }

    public boolean isChild() {
        return isChild;
    }

    /**
     * Returns the mobile String despite the is prefix. There is no getMobile accessor, so callers
     * read the number through this name.
     */
    public String isMobile() {
        return mobile;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
