/*
 * Null-safe string helpers: the emptiness checks treat null and "" alike, and getValue turns null
 * into "".
 */
package com.ellafen.universal_vision_technology.utils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isNotEmpty(String s){
        return !TextUtils.isEmpty(s);
    }
    public static boolean isEmpty(String s){
        return TextUtils.isEmpty(s);
    }
    public static String getValue(String s){
        if(s==null)return "";
        return s;
    }

}
