/*
 * Groups a category's name and English name with its list of HomeTagBean entrances. Because it is
 * Serializable, the list elements must be Serializable too, and HomeTagBean is.
 */
package com.ellafen.universal_vision_technology.bean;

import java.io.Serializable;
import java.util.List;

public class HomeTypeBean implements Serializable {


    /**
     * entranceCategoryName : IPC
     */

    public String entranceCategoryName;
    public String entranceCategoryNameEn;
    public String id;
    public List<HomeTagBean> entranceVOList;

    public HomeTypeBean(String nameEn, String name, List<HomeTagBean> entranceVOList) {
        this.entranceCategoryName = name;
        this.entranceCategoryNameEn = nameEn;
        this.entranceVOList = entranceVOList;
    }
}
