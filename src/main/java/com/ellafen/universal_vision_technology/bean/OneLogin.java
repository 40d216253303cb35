package com.ellafen.universal_vision_technology.bean;

/**
 * isOneLogin is compared as a String; nothing here parses it.
 */
public class OneLogin {

    /**
     * isOneLogin : 1-是 0-否
     */

    public String isOneLogin;

}
