/*
 * Pairs each scan purpose with a type string and the ZXing barcode format to scan, and resolves a
 * type string back to its constant, falling back to COMMON.
 */
package com.ellafen.universal_vision_technology.bean.enums;

import com.google.zxing.BarcodeFormat;

public enum ScanTypeEnum {
    MAINTAIN("maintain", BarcodeFormat.CODE_128),
    REPAIR("repair", BarcodeFormat.CODE_128),
    SIGN("sign", BarcodeFormat.QR_CODE),
    MAINTAIN_QUERY("MAINTAIN_QUERY", BarcodeFormat.CODE_128),//保养查询
    COMMON("common", BarcodeFormat.QR_CODE);

    private String scanType;
    private BarcodeFormat scanFormat;

    ScanTypeEnum(String scanType, BarcodeFormat scanFormat) {
        this.scanType = scanType;
        this.scanFormat = scanFormat;
    }

    /**
     * Walks the constants in declaration order and returns the first whose type string equals the
     * argument exactly. Case matters, so "repair" gives REPAIR, while "REPAIR" or null gives
     * COMMON.
     */
    public static ScanTypeEnum getScanTypeEnumByType(String type) {
        ScanTypeEnum[] scanTypeEnums = values();
        for (ScanTypeEnum value : scanTypeEnums) {
            if (value.scanType.equals(type))
                return value;
        }
        return COMMON;
    }

    public BarcodeFormat getScanFormat() {
        return scanFormat;
    }

    public String getScanType() {
        return scanType;
    }

    /**
     * These setters change the shared constant, so later lookups and format reads see the new
     * values.
     */
    public void setScanFormat(BarcodeFormat scanFormat) {
        this.scanFormat = scanFormat;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }
}
