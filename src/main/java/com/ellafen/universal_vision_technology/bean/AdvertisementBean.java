/*
 * Holds one advertisement record as twelve string fields, with getters, setters and a field-wise
 * equals, hashCode and toString. sortByOrderIndex orders a list of these in place by the numeric
 * value of orderIndex, highest first. An empty constructor allows filling fields one by one, and a
 * second constructor takes every field in declaration order.
 */
package com.ellafen.universal_vision_technology.bean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class AdvertisementBean {
    private String isListing;
    private String adName;
    private String adType;
    private String otherId;
    private String targetCode;
    private String adUrl;
    /**
     * Holds an integer in text form. sortByOrderIndex parses it, so every entry being sorted needs
     * a value that Integer.parseInt accepts.
     */
    private String orderIndex;
    private String targetType;
    private String updateTime;
    private String id;
    private String type;
    private String fileUrl;

    public AdvertisementBean() {
    }

    /**
     * Sorts the given list in place, descending by the parsed orderIndex; for example, values 1,
     * 3, 2 end up as 3, 2, 1. A null or non-numeric orderIndex makes parseInt throw
     * NumberFormatException, which ends the sort. Collections.sort is stable, so entries with
     * equal indexes keep their relative order.
     */
    public static void sortByOrderIndex(List<AdvertisementBean> list) {
        Collections.sort(list, new Comparator<AdvertisementBean>() {
            @Override
            public int compare(AdvertisementBean o1, AdvertisementBean o2) {
                // Subtracting o1 from o2 gives descending order: for o1=1 and o2=3 the result is
                // 2, which is positive, so o1 is placed after o2.
                return Integer.parseInt(o2.getOrderIndex()) - Integer.parseInt(o1.getOrderIndex());
            }
        });
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance is never equal to a plain
     * AdvertisementBean. All twelve fields must match, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdvertisementBean that = (AdvertisementBean) o;
        return Objects.equals(isListing, that.isListing) && Objects.equals(adName, that.adName) && Objects.equals(adType, that.adType) && Objects.equals(otherId, that.otherId) && Objects.equals(targetCode, that.targetCode) && Objects.equals(adUrl, that.adUrl) && Objects.equals(orderIndex, that.orderIndex) && Objects.equals(targetType, that.targetType) && Objects.equals(updateTime, that.updateTime) && Objects.equals(id, that.id) && Objects.equals(type, that.type) && Objects.equals(fileUrl, that.fileUrl);
    }

    public String getAdName() {
        return adName;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsListing() {
        return isListing;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public String getOtherId() {
        return otherId;
    }

    public String getTargetCode() {
        return targetCode;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Hashes the same twelve fields that equals compares, so equal beans produce equal hash codes,
     * which hash sets and maps rely on.
     */
    @Override
    public int hashCode() {
        return Objects.hash(isListing, adName, adType, otherId, targetCode, adUrl, orderIndex, targetType, updateTime, id, type, fileUrl);
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsListing(String isListing) {
        this.isListing = isListing;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Wraps each value in single quotes; a null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "AdvertisementBean{" +
                "isListing='" + isListing + '\'' +
                ", adName='" + adName + '\'' +
                ", adType='" + adType + '\'' +
                ", otherId='" + otherId + '\'' +
                ", targetCode='" + targetCode + '\'' +
                ", adUrl='" + adUrl + '\'' +
                ", orderIndex='" + orderIndex + '\'' +
                ", targetType='" + targetType + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                '}';
    }

    /**
     * Parameters follow the field declaration order. All are Strings, so a swapped argument
     * compiles without error.
     */
    public AdvertisementBean(String isListing, String adName, String adType, String otherId, String targetCode, String adUrl, String orderIndex, String targetType, String updateTime, String id, String type, String fileUrl) {
        this.isListing = isListing;
        this.adName = adName;
        this.adType = adType;
        this.otherId = otherId;
        this.targetCode = targetCode;
        this.adUrl = adUrl;
        this.orderIndex = orderIndex;
        this.targetType = targetType;
        this.updateTime = updateTime;
        this.id = id;
        this.type = type;
        this.fileUrl = fileUrl;
    }
}
