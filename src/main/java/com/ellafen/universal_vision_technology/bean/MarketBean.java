/*
 * Holds a person's id, name and mobile number as public strings.
 */
package com.ellafen.universal_vision_technology.bean;

public class MarketBean {

    public String mobile;
    public String name;
    public String id;
}
