package com.ellafen.universal_vision_technology.bean;

import java.io.Serializable;

/**
 * 用户关联信息类
 */
public class UserLinkBean implements Serializable {
    /**
     * All fields are plain Strings with no defaults.
     */
    public String role;//用户角色
    public String dealerNo;//经销商编号
    public String name;//用户名称
    public String companyName;//所属公司
    public String parentNo;//上级经销商编号
}
