package com.ellafen.universal_vision_technology.bean.enums;

import f.e.e.a;

public enum ScanTypeEnum {
    MAINTAIN("maintain", a.CODE_128),
    REPAIR("repair", a.CODE_128),
    SIGN("sign", a.QR_CODE),
    MAINTAIN_QUERY("MAINTAIN_QUERY", a.CODE_128),//保养查询
    COMMON("common", a.QR_CODE);

    private String scanType;
    private a scanFormat;

    ScanTypeEnum(String scanType, a scanFormat) {
        this.scanType = scanType;
        this.scanFormat = scanFormat;
    }

    /**
     * Falls back to COMMON when nothing matches, including a null type. Matching is
     * case-sensitive: "MAINTAIN_QUERY" matches but "maintain_query" does not.
     */
    public static ScanTypeEnum getScanTypeEnumByType(String type) {
        ScanTypeEnum[] scanTypeEnums = values();
        for (ScanTypeEnum value : scanTypeEnums) {
            if (value.scanType.equals(type))
                return value;
        }
        return COMMON;
    }

    public a getScanFormat() {
        return scanFormat;
    }

    public String getScanType() {
        return scanType;
    }

    /**
     * Setters alter the shared constant, which changes later lookups by type.
     */
    public void setScanFormat(a scanFormat) {
        this.scanFormat = scanFormat;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }
}
