/*
 * One home-page solution banner: id, Chinese and English names, and a cover image field, all
 * read-only strings.
 */
package com.ellafen.universal_vision_technology.bean;

/**
 * 首页方案轮播
 */
public class ProgramBannerBean {
    private String id;
    private String name;
    private String nameEn;
    private String surfacePlot;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getSurfacePlot() {
        return surfacePlot;
    }
}
