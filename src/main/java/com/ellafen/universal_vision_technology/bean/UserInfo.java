/*
 * Holds a user account record as public strings: identity, company and department, login tokens,
 * verification and lock status, and linked third-party account ids. The class is Serializable, so
 * the password, saltCode and token fields go into every serialized copy.
 */
package com.ellafen.universal_vision_technology.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public String createTime;
    public String companyCode;
    public String password;
    public String adminToken;
    public String deptName;
    public String unionId;
    public String userType;
    public String id;
    public String updateTime;
    public String companyName;
    public String isDelete;
    public String deptCode;
    public String userName;
    public String mobile;
    public String saltCode;
    public String parentId;
    public String userNumber;

    public String email;
    public String name;
    public String isLock;
    public String token;
    public String type;
    public String jobNumber;
    public String isListing;
    public String listingTime;
    public String haveIdCard;
    public String authStatus;
    public String registrationId;
    public String  appleId;
    public String appAlipayId;
    public String appOpenId;
}
