/*
 * Wraps the product-series list of a response. Each SeriesListDTO entry gives an id, Chinese and
 * English names, and a type string, all read-only.
 */
package com.ellafen.universal_vision_technology.bean;

import java.util.List;

/**
 * 产品系列列表
 */
public class listSeriesBean {
    private List<SeriesListDTO> seriesList;

    public List<SeriesListDTO> getSeriesList() {
        return seriesList;
    }

    public static class SeriesListDTO {
        private String id;
        private String name;
        private String nameEn;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getType() {
            return type;
        }
    }
}
