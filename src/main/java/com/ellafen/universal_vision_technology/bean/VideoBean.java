/*
 * One page of home videos; records holds the ProductBean items of that page.
 */
package com.ellafen.universal_vision_technology.bean;

import java.util.List;

/**
 * 首页视频分页结果
 */
public class VideoBean {
    private List<ProductBean> records;

    public List<ProductBean> getRecords() {
        return records;
    }
}
