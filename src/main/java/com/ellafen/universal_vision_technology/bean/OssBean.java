/*
 * Holds object-storage access keys, a security token and its expiration, plus the bucket, endpoint
 * and object key.
 */
package com.ellafen.universal_vision_technology.bean;

public class OssBean {

    public String expiration;
    public String securityToken;
    public String accessKeySecret;
    public String bucket;
    public String accessKeyId;
    public String endpoint;
    public String objectKey;
}
