/*
 * Describes one entrance with a name, English name, id, icon, target and category. It is
 * Serializable, so it can travel inside HomeTypeBean lists. Each constructor fills only the name,
 * target and English name it receives and leaves every other field null.
 */
package com.ellafen.universal_vision_technology.bean;

import java.io.Serializable;

public class HomeTagBean implements Serializable {

    public String entranceName;
    public String entranceId;
    public String iconImg;
    public String target;
    public String categoryId;
    public String entranceNameEn;

    /**
     * Shared constants held on the class; nothing in this class reads them.
     */
    public static final String KEY_DOWN = "download";
    public static final String KEY_MORE = "key_more";
    public static final String PROGRAMME = "https://portal.example/#/pages/planCenter/index";
    public static final String ZPROGRAMME = "https://portal.example/h5/#/pages/planCenter/index";
    public static final String CPROGRAMME = "https://staging.example/h5/#/pages/planCenter/index";

    public HomeTagBean(String name) {
        this.entranceName = name;
    }

    public HomeTagBean(String name, String target) {
        this.entranceName = name;
        this.target = target;
    }

    /**
     * The English name comes first in the argument list, ahead of the name and target.
     */
    public HomeTagBean(String nameEn, String name,String target) {
        this.entranceName = name;
        this.target = target;
        this.entranceNameEn=nameEn;
    }
}
