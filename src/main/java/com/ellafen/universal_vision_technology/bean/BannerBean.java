/*
 * Serializable banner record; the constructor sets only bannerImg, and the other five public
 * fields stay null until assigned.
 */
package com.ellafen.universal_vision_technology.bean;

import java.io.Serializable;

public class BannerBean  implements Serializable {
    public String id;
    public String bannerImg;
    public String otherId;
    public String targetType;
    public String bannerType;
    public String targetCode;

    public BannerBean(String bannerImg) {
        this.bannerImg = bannerImg;
    }
}
