package com.ellafen.universal_vision_technology.constants;

import java.util.Date;

/**
 * Values shared by the older callbacks and screens.
 */
public class Constants {

    /**
     * Date header of the last API answer (BaseCallback, BaseListCallBack); null when it had none.
     */
    public static Date sServerDate;
}
