/*
 * Build constants and endpoint addresses for the app. Each URL is read from the Java system
 * property of the same name when the class is initialized, and the literal default is used when
 * that property is unset. Class initialization also looks up the public Downloads directory
 * through Environment. That initialization runs on the first access to any field that is not a
 * compile-time constant. Literal constants such as versionCode are inlined and do not trigger it.
 */
package com.ellafen.universal_vision_technology;

/**
 * App Config
 */
public final class AppConfig {
    /**
     * 是否是调试环境
     */
    public static final boolean isDebug = false;
    //应用包名
    public static final String packageName = "com.ellafen.universal_vision_technology";

    /**
     * Fixed literal, independent of the system properties below.
     */
    public static final String BUILD_TYPE = "release";
    //版本号
    public static final int versionCode = 90;
    //版本名称
    public static final String versionName = "2.2.45";

    /*
     * 以下各地址读取同名的 Java 系统属性（如 -DapiBaseUrl=http://127.0.0.1:8080/interface/），没有时用这里的值。
     */

    /**
     * 基础URL
     */
    public final static String apiBaseUrl = System.getProperty("apiBaseUrl", "https://api.example/interface/");

    /**
     * 附件上传URL
     */
    public final static String fileUploadUrl = System.getProperty("fileUploadUrl", "https://files.example/upload/");

    /**
     * 上传服务URL（ApiClient2）
     */
    public final static String uploadBaseUrl = System.getProperty("uploadBaseUrl", "https://upload-host.example/upload/");

    /**
     * 文件服务URL（FileApi）
     */
    public final static String fileServerUrl = System.getProperty("fileServerUrl", "https://file-server.example/upload/");

    /**
     * 维护公告
     */
    public final static String appMaintainUrl = System.getProperty("appMaintainUrl", "https://portal.example/appMaintain.json");

    /**
     * OOS 图片地址
     */
    public final static String ossImageUrl = System.getProperty("ossImageUrl", "https://storage.example/image");

    /**
     * H5路径
     */
    public final static String h5Url = System.getProperty("h5Url", "https://api.example/apph5/#/");

    /**
     * Overridable through the imageBaseUrl property like the other addresses.
     */
    public final static String imageBaseUrl = System.getProperty("imageBaseUrl", "https://api.example/image/");

    /**
     * 文件下载地址前缀（营销资料、安装包等）
     */
    public final static String fileDownloadUrl = System.getProperty("fileDownloadUrl", "https://files.example/image");

    /**
     * 头像地址前缀（我的、基本信息）
     */
    public final static String ossHeadImageUrl = System.getProperty("ossHeadImageUrl", "https://oss.example/image");

    /**
     * Overridable through the cdnImageUrl property.
     */
    public final static String cdnImageUrl = System.getProperty("cdnImageUrl", "https://cdn.example/image");

    /**
     * ITR H5路径
     */
    public final static String itrH5Url = System.getProperty("itrH5Url", "https://quiz.example/itr/#/");

    /**
     * Overridable through the itrBaseUrl property; unlike the other defaults, this one has no
     * trailing path.
     */
    public final static String itrBaseUrl = System.getProperty("itrBaseUrl", "https://course.example");

    /**
     * 下载文件保存目录
     */
    public static String downloadDirectory = android.os.Environment
            .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    /**
     * 腾讯 IM 的 SDKAppID
     */
    public static final int epochSeconds = 0;

    /**
     * 服务器时间：最近一次接口响应的 date 头
     */
    public static String startDate;
}
