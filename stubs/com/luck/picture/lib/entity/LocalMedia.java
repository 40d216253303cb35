// Stand-in for PictureSelector v3 (com.luck.picture.lib.entity.LocalMedia); the served v3.11.1 has another API
// than the app. Working replacement: one picked medium, its content path and the file the app reads it from.
// Nothing is compressed or cropped here, so those paths stay empty.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String realPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getCompressPath() {
        return null;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public boolean isCut() {
        return false;
    }
}
