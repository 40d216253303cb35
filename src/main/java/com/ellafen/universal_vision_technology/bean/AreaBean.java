/*
 * Models a three-level area tree in which each level has an id, areaCode and name. The nested
 * classes are non-static, so each needs an enclosing instance.
 */
package com.ellafen.universal_vision_technology.bean;

import java.util.List;

public class AreaBean  {
    public List<Second> second;

    public String id;
    public String areaCode;
    public String name;
    public class Second{
        public List<Three> three;
        public String id;
        public String areaCode;
        public String name;

        public class Three{
            public String id;
            public String areaCode;
            public String name;

        }
    }
}
