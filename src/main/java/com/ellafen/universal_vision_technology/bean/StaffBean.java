/*
 * Describes a staff member with contact data, a list of role entries, and an isCheck flag that
 * starts false.
 */
package com.ellafen.universal_vision_technology.bean;

import com.ellafen.universal_vision_technology.bean.vo.DictVo;

import java.io.Serializable;
import java.util.List;

public class StaffBean implements Serializable {

    public String id;
    public String mobile;
    public String email;
    public String name;
    public List<DictVo> roleName;

    public boolean isCheck;

}
