/*
 * Holds an int icon plus name, type (field typy), size and download flag strings, all set by the
 * single constructor. The download flag is text, not a boolean.
 */
package com.ellafen.universal_vision_technology.bean;

public class ProductDetBean {

    public int icon;
    public String name;

    public ProductDetBean(int icon, String name, String typy, String size, String isDownLoad) {
        this.icon = icon;
        this.name = name;
        this.typy = typy;
        this.size = size;
        this.isDownLoad = isDownLoad;
    }

    public String typy;
    public String size;
    public String isDownLoad;
}
