/*
 * A recommended app built in code from an icon resource id, a label and a link string. None of
 * these has a setter.
 */
package com.ellafen.universal_vision_technology.bean;

/**
 * 推荐应用：图标资源、名称、链接（包名）
 */
public class RecommendApp {
    private int icon;
    private String label;
    private String link;

    public RecommendApp(int icon, String label, String link) {
        this.icon = icon;
        this.label = label;
        this.link = link;
    }

    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }
}
