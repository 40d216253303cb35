/*
 * Three plain constants that tell images, videos and other files apart; they carry no data.
 */
package com.ellafen.universal_vision_technology.bean.enums;

public enum FileTypeEnum {
    IMAGE,
    VIDEO,
    FILE
}
