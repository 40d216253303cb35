/*
 * Encodes a script file with a standalone main and decodes it inside the app. encodeFileTo reads
 * the source file and drops comment and blank lines. encodeText then shifts each character up by
 * its index mod 5, and writeFile writes the result as UTF-8. readAssetDecoded loads an asset
 * through App.getInstance(), so App.onCreate must have run first, and decodeText reverses the
 * shift.
 */
package com.ellafen.universal_vision_technology;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class ScriptEncoder {

    private static final String projectMainDir = "D:\\xunlei\\AndroidProject-master\\app\\src\\main\\";

    private static final String scriptFileName = "main.js";

    private static final String mainAssetPath = "D:\\xunlei\\AndroidProject-master\\app\\src\\main\\assets\\main.js";

    /**
     * 字符串加密简单实现
     */
    private static String encodeText(String source) {
        StringBuilder result = new StringBuilder();
        long length = source.length();
        for (int i = 0; i < length; i++) {
            // Example: "abc" encodes to "ace" (+0, +1, +2); the shift cycles back to +0 at index
            // 5, and sums above 0xFFFF wrap when cast to char.
            result.append((char) (source.charAt(i) + i % 5));
        }
        System.out.println("=========encode string======================");
        System.out.print("AA..:\\" + result.toString());
        return result.toString();
    }

    /**
     * 加密文件后写入指定路径的文件
     */
    private static boolean encodeFileTo(String source, String destFile) {
        File scriptMainAsset = new File(source);
        try {
            if (!scriptMainAsset.exists()) {
                System.out.println("encodeFile..:" + !scriptMainAsset.exists());
                return false;
            }
            StringBuilder content = new StringBuilder();

            BufferedReader br = new BufferedReader(new FileReader(scriptMainAsset));
            String tmp;
            while ((tmp = br.readLine()) != null) {
                // Trimmed lines starting with # and empty lines are dropped, and each kept line
                // ends with "\n", so a round trip returns this filtered text rather than the
                // source verbatim.
                if (!tmp.trim().startsWith("#") && !tmp.trim().equals("")) {
                    content.append(tmp + "\n");
                }
            }
            System.out.print("AA..:" + content.toString());
            // The encoded text is also printed by encodeText before writing.
            writeFile(encodeText(content.toString()), destFile);
            return true;
        } catch (IOException e) {
            System.out.print("encodeFile..: 文件出错");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 写入字符到文件
     *
     * @param content              写入的内容
     * @param absoluteFilePathName 全路径的文件名
     */
  private static void writeFile(String content, String absoluteFilePathName) {
        try {
            File localFile = new File(absoluteFilePathName);
            // Creates the parent directories when needed; an existing file is deleted and
            // recreated, so its old contents never remain.
            if (!localFile.exists()) {
                File localPath = new File(localFile.getParent());
                localPath.mkdirs();
                localFile.createNewFile();
            } else {
                localFile.delete();
                File localPath = new File(localFile.getParent());
                localPath.mkdirs();
                localFile.createNewFile();
            }
            FileOutputStream os = new FileOutputStream(localFile);
            os.write(content.getBytes("UTF-8"));
            os.close();
        } catch (Exception e) {
            // Write errors are only printed, so encodeFileTo still returns true if this write
            // fails.
            e.printStackTrace();

        }
    }

    /**
     * 解码,返回明文
     *
     * @param source 加密字符串
     */
    private static String decodeText(String source) {
        StringBuilder result = new StringBuilder();
        long length = source.length();

        for (int i = 0; i < length; i++) {
            // The indexes must match those used when encoding, so the text has to be decoded in
            // one piece starting from its first character.
            result.append((char) (source.charAt(i) - (i % 5)));
        }
        return result.toString();
    }

    /**
     * 读取加密后的assets文件,返回明文
     *
     * @param assetPath assets文件路径
     * @return 明文字符串
     */
    public static String readAssetDecoded(String assetPath) {
        InputStream input = null;
        ByteArrayOutputStream out = null;

        try {
            input = App.getInstance().getAssets().open(assetPath);
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = input.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, len);
            }
            // The whole asset is buffered before UTF-8 decoding; decoding each 1024-byte chunk
            // alone could split multi-byte characters and restart the index count.
            String res = new String(out.toByteArray(), "UTF-8");
            String result = decodeText(res);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns null when the asset cannot be opened or read; errors while closing are only
        // printed.
        return null;
    }

    public static void main(String[] args) {
        // Encodes the asset source and writes it as main.js under projectMainDir; prints false if
        // the source is missing or cannot be read.
        boolean result = encodeFileTo(mainAssetPath, projectMainDir + "main.js");
        System.out.println("result-------" + result);
    }
}
