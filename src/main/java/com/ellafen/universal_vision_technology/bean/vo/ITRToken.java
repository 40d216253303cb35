/*
 * Wraps a single token string, set by the constructor or the setter and read back with
 * getItrToken.
 */
package com.ellafen.universal_vision_technology.bean.vo;

public class ITRToken {
    private String itrToken;

    /**
     * Leaves the token null until setItrToken is called.
     */
    public ITRToken() {
    }

    public String getItrToken() {
        return itrToken;
    }

    public void setItrToken(String itrToken) {
        this.itrToken = itrToken;
    }

    public ITRToken(String itrToken) {
        this.itrToken = itrToken;
    }
}
