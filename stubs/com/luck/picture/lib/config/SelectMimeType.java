// Stand-in for PictureSelector v3 (com.luck.picture.lib.config.SelectMimeType); the served v3.11.1 has another
// API than the app. Working replacement: the kinds of media the gallery offers.
package com.luck.picture.lib.config;

public final class SelectMimeType {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private SelectMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
