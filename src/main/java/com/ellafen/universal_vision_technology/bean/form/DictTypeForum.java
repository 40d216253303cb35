/*
 * Request body with one dictType string, such as DictTypeEnum.ROLE's value.
 */
package com.ellafen.universal_vision_technology.bean.form;

/**
 * 按字典类型查询
 */
public class DictTypeForum {
    private String dictType;

    public DictTypeForum(String dictType) {
        this.dictType = dictType;
    }
}
