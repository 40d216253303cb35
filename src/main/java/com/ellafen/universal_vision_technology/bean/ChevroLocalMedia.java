/*
 * Wraps a picked LocalMedia together with upload paths and a type. Each constructor sets only one
 * field: the first leaves type at 0, and the second leaves localMedia null.
 */
package com.ellafen.universal_vision_technology.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;

public class ChevroLocalMedia  implements Serializable {
    public LocalMedia localMedia;
    public String uploadImagePath;
    public String uploadVideoPath;
    public int type;

    public ChevroLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public ChevroLocalMedia(int type) {
        this.type = type;
    }
}
