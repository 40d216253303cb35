/*
 * Describes one product manual by file name, handbook name, file reference, number, id and file
 * type. The constructor takes all six strings in field order, so swapping two still compiles.
 */
package com.ellafen.universal_vision_technology.bean;

public class ProductManualBean {

    public String fileName;
    public String handbookName;
    public String handbookFile;
    public String handbookNum;
    public String id;
    public String fileType;

    public ProductManualBean(String fileName, String handbookName, String handbookFile, String handbookNum, String id, String fileType) {
        this.fileName = fileName;
        this.handbookName = handbookName;
        this.handbookFile = handbookFile;
        this.handbookNum = handbookNum;
        this.id = id;
        this.fileType = fileType;
    }
}
