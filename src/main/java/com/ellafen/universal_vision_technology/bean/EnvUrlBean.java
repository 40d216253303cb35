/*
 * Holds one route string handed over from a web page, with a getter and a setter.
 */
package com.ellafen.universal_vision_technology.bean;

/**
 * H5 传入的跳转路由
 */
public class EnvUrlBean {
    private String route;

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
