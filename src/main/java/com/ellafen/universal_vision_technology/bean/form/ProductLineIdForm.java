/*
 * Request body with two shapes. The one-argument constructor sets only id; the three-argument one
 * sets only the product type and the two ID-card images. Unset fields stay null.
 */
package com.ellafen.universal_vision_technology.bean.form;

/**
 * 产品线：按 id 设为默认，或按产品类型新增（附身份证正反面）
 */
public class ProductLineIdForm {
    private String id;
    private String productTypeId;
    private String idCardFront;
    private String idCardRear;

    public ProductLineIdForm(String id) {
        this.id = id;
    }

    public ProductLineIdForm(String productTypeId, String idCardFront, String idCardRear) {
        this.productTypeId = productTypeId;
        this.idCardFront = idCardFront;
        this.idCardRear = idCardRear;
    }
}
