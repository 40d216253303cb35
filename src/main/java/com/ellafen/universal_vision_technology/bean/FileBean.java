/*
 * Pairs a file's url with its file name as public strings.
 */
package com.ellafen.universal_vision_technology.bean;

public class FileBean {
    public String url;
    public String fileName;

}
