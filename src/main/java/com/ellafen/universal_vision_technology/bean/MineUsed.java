/*
 * Pairs an int icon with a text label, both set at construction.
 */
package com.ellafen.universal_vision_technology.bean;

public class MineUsed {

    public int icon;
    public String labe;

    public MineUsed(int icon, String labe) {
        this.icon = icon;
        this.labe = labe;
    }
}
