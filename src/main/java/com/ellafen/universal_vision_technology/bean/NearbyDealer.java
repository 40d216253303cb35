package com.ellafen.universal_vision_technology.bean;

public class NearbyDealer {

    /**
     * companyName : 企业名称
     * dealerNo : 经销商编号
     * distance : 距离 米
     * headImg : 企业头像
     * id : 码仓Id

     */

    public String longitude;
    public String companyName;
    public String dealerNo;
    /**
     * Per the Javadoc this is in metres, but it is stored as a String.
     */
    public String distance;
    public String latitude;
    public String headImg;
    public String id;

}
