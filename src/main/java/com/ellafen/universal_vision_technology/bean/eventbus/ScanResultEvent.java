/*
 * An event holding what a scan produced: a scan type string and the scanned content, both fixed at
 * construction.
 */
package com.ellafen.universal_vision_technology.bean.eventbus;

/**
 * 扫码结果：扫码类型 + 内容
 */
public class ScanResultEvent {
    private String scanType;
    private String code;

    public ScanResultEvent(String scanType, String code) {
        this.scanType = scanType;
        this.code = code;
    }

    public String getScanType() {
        return scanType;
    }

    public String getCode() {
        return code;
    }
}
