/*
 * Wraps a single type string, which is null until assigned.
 */
package com.ellafen.universal_vision_technology.bean;

public class StrBean {

    public String type;
}
