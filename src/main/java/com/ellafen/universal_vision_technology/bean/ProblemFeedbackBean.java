/*
 * One feedback type, holding only its read-only display name.
 */
package com.ellafen.universal_vision_technology.bean;

/**
 * 问题反馈类型
 */
public class ProblemFeedbackBean {
    private String name;

    public String getName() {
        return name;
    }
}
