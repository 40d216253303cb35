/*
 * Holds a label's id, names in two languages and its order index; the index is text, so it sorts
 * lexically unless parsed.
 */
package com.ellafen.universal_vision_technology.bean;

public class UserLabelBean {

    public String id;
    public String name;
    public String nameEn;
    public String orderIndex;

}
