/*
 * Holds a software version's id, display name and path, all set by the single constructor.
 */
package com.ellafen.universal_vision_technology.bean;

public class SoftwareBean {

    public String id;
    public String  versionName;
    public String versionPath;

    public SoftwareBean(String id, String versionName, String versionPath) {
        this.id = id;
        this.versionName = versionName;
        this.versionPath = versionPath;

    }
}
