/*
 * Holds string identifiers of the map coordinate systems, two integer mode values and a five-entry
 * weight table in ascending order.
 */
package com.ellafen.universal_vision_technology.ui.login.bind.coords;

/**
 * 项目中坐标系常量
 */

public class CoordConstants {

    public static final String COORD_BD09LL = "bd09ll";

    /**
     * gcj02
     */
    public static final String COORD_GCJ02 = "gcj02";

    /**
     * bd09
     */
    public static final String COORD_BD09 = "bd09";

    public static final int MODE_FIRST = 1;

    public static final int MODE_SECOND = 2;

    public static float[] LEVEL_WEIGHTS = new float[] {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};

}
