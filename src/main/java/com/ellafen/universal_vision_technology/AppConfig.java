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
     * These are compile-time constants, so javac inlines their values. Changing one requires
     * recompiling every class that uses it.
     */
    public static final String BUILD_TYPE = "release";
    //版本号
    public static final int versionCode = 90;
    //版本名称
    public static final String versionName = "2.2.45";

    /**
     * 基础URL
     */
    public final static String apiBaseUrl = "https://api.example/interface/";

    /**
     * 附件上传URL
     */
    public final static String fileUploadUrl = "https://files.example/upload/";

    /**
     * OOS 图片地址
     */
    public final static String ossImageUrl = "https://storage.example/image";

    /**
     * H5路径
     */
    public final static String h5Url = "https://api.example/apph5/#/";

    public final static String imageBaseUrl = "https://api.example/image/";

    /**
     * ITR H5路径
     */
    public final static String itrH5Url = "https://quiz.example/itr/#/";

    public final static String itrBaseUrl = "https://course.example";
}
