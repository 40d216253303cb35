/*
 * Describes a product or post entry: names and content in two languages, two prices, images, view
 * and like counts, and author data. It implements MultiItemEntity, so a multi-type list adapter
 * can pick a row layout from itemType. It is Serializable, and every field except itemType is a
 * string.
 */
package com.ellafen.universal_vision_technology.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ProductBean implements Serializable,MultiItemEntity{


    /**
     * nameEn :
     * contentEn :
     * id : 6
     * name : 边缘系列产品
     * content :
     * onePrice : 1
     * twoPrice : 1
     * images :
     * title : .
     * userName : .
     * headImg : .
     * likeNum : .
     * lookNum : .
     * surfacePlot : .
     * description : .
     */

    public String nameEn;
    public String contentEn;
    public String id;
    public String name;
    public String content;
    public String onePrice;
    public String twoPrice;
    public String images;
    /**
     * Nothing in this class sets it, so it stays 0 unless a caller assigns it, and an adapter then
     * treats 0 as the layout type.
     */
    public int itemType;
    public String description;
    public String surfacePlot;
    public String lookNum;
    public String likeNum;
    public String headImg;
    public String userName;
    public String masterImage;
    public String title;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Prints all seventeen fields in declaration order, quoting the strings and leaving itemType
     * unquoted; a null field prints as null.
     */
    @Override
    public String toString() {
        return "ProductBean{" +
                "nameEn='" + nameEn + '\'' +
                ", contentEn='" + contentEn + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", onePrice='" + onePrice + '\'' +
                ", twoPrice='" + twoPrice + '\'' +
                ", images='" + images + '\'' +
                ", itemType=" + itemType +
                ", description='" + description + '\'' +
                ", surfacePlot='" + surfacePlot + '\'' +
                ", lookNum='" + lookNum + '\'' +
                ", likeNum='" + likeNum + '\'' +
                ", headImg='" + headImg + '\'' +
                ", userName='" + userName + '\'' +
                ", masterImage='" + masterImage + '\'' +
                ", titile='" + title + '\'' +
                '}';
    }
}
