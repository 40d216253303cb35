package com.ellafen.universal_vision_technology.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {

    /**
     * name : 统一版本android
     * appType : 0
     * number : v3.0
     * id : 8
     * publishTime : 1590758350000
     * isForce : 1
     * isUpdate : 0
     * content : 内容
     */

    public String name;
    public String appType;
    public String number;
    public String id;
    public String publishTime;
    /**
     * downloadUrl has no sample in the Javadoc above.
     */
    public String downloadUrl;
    /**
     * isForce and isUpdate are Strings; compare them as text, as with the sample values 1 and 0.
     */
    public String isForce;
    public String isUpdate;
    public String content;

}
