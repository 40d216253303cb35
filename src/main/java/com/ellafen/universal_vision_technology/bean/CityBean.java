/*
 * Two-level city list; Second is a non-static inner class, so it needs an enclosing CityBean.
 */
package com.ellafen.universal_vision_technology.bean;

import java.util.List;

public class CityBean  {
    public String id;
    public String name;
    public List<Second> second;

    public class Second {
        public String id;
        public String name;
    }
}
