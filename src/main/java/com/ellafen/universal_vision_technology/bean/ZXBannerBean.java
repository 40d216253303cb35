/*
 * Holds a banner's id, name and image address behind getters and setters. The constructor stores
 * its url argument as masterImage, so getMasterImage returns whatever was passed as url.
 */
package com.ellafen.universal_vision_technology.bean;

public class ZXBannerBean {
    private String id;
    private String name;
    private String masterImage;

    public ZXBannerBean(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.masterImage = url;
    }

    public String getId() {
        return id;
    }

    public String getMasterImage() {
        return masterImage;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMasterImage(String masterImage) {
        this.masterImage = masterImage;
    }

    public void setName(String name) {
        this.name = name;
    }
}
