/*
 * Request body holding the single job number to be checked.
 */
package com.ellafen.universal_vision_technology.bean.form;

/**
 * 校验宇视销售工号
 */
public class CheckJobNumberForm {
    private String jobNumber;

    public CheckJobNumberForm(String jobNumber) {
        this.jobNumber = jobNumber;
    }
}
