/*
 * Plain contact record of seven public string fields with no behavior.
 */
package com.ellafen.universal_vision_technology.bean;

public class ContactsBean {

    public String companyName;
    public String id;
    public String headImg;
    public String name;
    public String mobile;
    public String userName;
    public String phone;
}
