/*
 * Carries one dealer record as flat public string fields. It covers classification, company and
 * contact people, the region and area hierarchy, contract terms, tax data and business figures.
 * Every value is stored as text, including coordinates, amounts and counts, so a caller must parse
 * it before any arithmetic or comparison. A field the source leaves out stays null.
 */
package com.ellafen.universal_vision_technology.bean;

public class HomeDealer {

    /**
     * customerClassificationCode : 1
     * customerClassificationName : 系统集成
     * dealerName : 经销商名称
     * userId : 用户ID
     * deadline : 员工平均工龄
     * companyShortName : 公司简称
     * id : 码仓id
     * longitude : 经度
     * level : 1级
     * latitude : 纬度
     * dealerNo : 经销商编号
     */

    public String customerClassificationCode;
    public String customerClassificationName;
    public String dealerName;
    public String userId;
    public String deadline;
    public String companyShortName;
    public String id;
    /**
     * Longitude and latitude are separate strings, and a map position needs both parsed; either
     * one may be null or not a number.
     */
    public String longitude;
    public String level;
    public String latitude;
    public String dealerNo;
    public String detailedAddress;

    public String companyName;
    public String regionDeptName;
    public String regionDeptId;
    public String commercialOfficerName;
    public String applyTime;

    /**
     * Region and area ids and names come in pairs, such as regionCityId with regionCityName;
     * updating one side alone leaves the pair out of step.
     */
    public String regionCityName;
    public String areaCityName;
    public String regionCityId;
    public String placeCityName;

    public String dealerCategoryName;
    /**
     * Amounts such as registeredFund and committedContractAmount are strings, so comparing them as
     * text orders "9" after "10".
     */
    public String registeredFund;
    public String committedContractAmount;
    public String areaDistrictId;
    public String areaDistrictName;
    public String areaCityId;
    public String areaProvinceName;
    public String regionRegionId;
    public String regionRegionName;
    public String regionMarketId;
    public String regionMarketName;
    public String areaProvinceId;
    public String regionSecId;
    public String regionSecName;
    public String foundingTime;
    public String legalPersonName;
    public String legalPersonPhone;
    public String legalPersonMail;
    public String generalManagerName;
    public String generalManagerPhone;
    public String generalManagerMail;
    public String technicalDirectorName;
    public String technicalDirectorPhone;
    public String technicalDirectorMail;
    public String commercialOfficerPhone;
    public String commercialOfficerMail;
    public String taxpayerType;
    public String url;
    public String dealerRoleName;
    public String dealerRoleCode;
    public String contractTypeName;
    public String contractType;
    public String postcode;
    public String faxNumber;
    /**
     * Counts such as storeNum and personNum are also text and need parsing before use as numbers.
     */
    public String storeNum;
    public String generalNumber;
    public String juniorClientNum;
    public String personNum;
    public String securityProductProportion;
    public String almostYearRevenue;
    public String recommendYushiSellName;
    public String recommendParentDealerName;
    public String dealerCategoryId;
    public String taxId;


    public String sellerName;
}
