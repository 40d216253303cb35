/*
 * Computes MD5 digests of strings and renders them as hex text. bytesToHex and byteToHex turn each
 * digest byte into two lowercase hex digits, and the callers upper-case the result.
 */
package com.ellafen.universal_vision_technology.utils;

import java.security.MessageDigest;

public class MD5Utils {


    /**
     * 16进制字符
     */
    private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };



    /**
     * 计算MD5并转为大写16进制，encName为空时使用默认编码
     */
    public static String encryptMd5(String strSrc, String encName) throws Exception {
        // The digest is 16 bytes, so the result is 32 uppercase hex characters. Without encName,
        // the platform default charset encodes the text. An unknown encName throws, and the catch
        // rethrows it.
        MessageDigest md = null;
        String strDes = null;

        byte[] bt = strSrc.getBytes();
        try {
            md = MessageDigest.getInstance("MD5");

            if (encName == null || "".equals(encName)) {
                strDes = bytesToHex(md.digest(bt));
            } else {
                strDes = bytesToHex(md.digest(strSrc.getBytes(encName)));
            }
        } catch (Exception e) {
            throw e;
        }
        return strDes.toUpperCase();
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成md5字符串

        for (int i = 0; i < bytes.length; i++) {

            md5str.append(byteToHex(bytes[i]));
        }

        return md5str.toString();
    }

    public static String byteToHex(byte b) {
        int n = b;

        // Java bytes are signed, so 256 is added to map -128..-1 onto 128..255. Example: -1
        // becomes 255, which gives f = 15 and e = 15, so ff. A byte of 10 gives 0a.
        if (n < 0) {
            n += 256;
        }

        int f = n / 16;

        int e = n % 16;

        return HEX_DIGITS[f] + HEX_DIGITS[e];
    }

    /**
     * Null input returns null. A failure to get the MD5 digest is printed and also returns null.
     */
    public static String md5(String str) {
        if (str == null)
            return null;

        try {

            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.update(str.getBytes());

            return bytesToHex(messageDigest.digest()).toUpperCase();

        } catch (Exception e) {

            e.printStackTrace();

            return null;

        }

    }

    public static void main(String args[]) {
        try {
            String res = MD5Utils.md5("123456");
            System.out.println(res);
        } catch (Exception e) {
        }
    }
}
